/*
 * Declares a callback that receives a question and the answers given for it.
 */
package com.obdera.ruidalawmaster.question_bank.listener;

import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkQuestionInfo;

public interface HomeworkAnswerListener {

    void onAnswersSubmitted(HomeworkQuestionInfo quesInfo, String[] answers);
}
