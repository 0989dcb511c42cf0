/*
 * Multi-question callbacks: a stop by int id, plus a notify and a result sync that each pass a
 * list of HomeworkLocalCacheDao entries.
 */
package com.tortavo.classroomproto.inter;

import protocol.HomeworkLocalCacheDao;

import java.util.List;

public interface OnMultiQuestionListener {
    public void onTeacherMultiQuestionStop(int qId);
    public void onMultiQuestionNotify(List<HomeworkLocalCacheDao.QuestionNotify> list);
    public void onMultiQuestionResultSync(List<HomeworkLocalCacheDao.QuestionResultSync> list);

}
