/*
 * Turns a paper's JSON into question objects for the answering screens and keeps those objects in
 * step with the raw paper held by HomeworkSession. parseHomework and parseCommonInfo read the
 * paper, and flattenQuestions numbers the top-level questions into the page list. The answer
 * counters, resetHomework and setRightFlags then all work on that flat list. resetHomework and
 * setRightFlags both end by copying each question's answer state into the session's map by
 * questionID, so the session paper must already be set or nothing is copied. The settings popup
 * reads and saves its switches through QuestionPageExtra.
 */
package com.obdera.ruidalawmaster.question_bank.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.widget.CustomPopupWindow;
import com.obdera.ruidalawmaster.question_bank.listener.PositionSelectListener;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkCommonInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkQuestionInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkQuestionOptionInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkQuestionTypeInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;
import com.obdera.ruidalawmaster.question_bank.night.NightModeManager;
import com.obdera.ruidalawmaster.question_bank.widget.TouchChangeTextSize;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers of the answering screens: reading a paper, flattening its question groups into the
 * page list, counting answers, resetting for a redo and the in-exercise settings popup.
 *
 * A paper ("result" of /qz/paper/create/*) looks like:
 * {"commonInfo":{...}, "totalPoints":"100", "questionTypeList":[{"typeID":"1","typeName":"单选题",
 * "questionList":[{"questionID":"12","content":"...","answer":"A","optionList":[{"optionKey":"A",
 * "optionValue":"..."}], ...}]}]}
 */
public class HomeworkUtils {

    /**
     * Only static helpers; the class is never instantiated.
     */
    private HomeworkUtils() {
    }

    /**
     * Reads the question groups, total points and user score of a paper. The common info is read
     * separately by parseCommonInfo. Options already answered (userAnswer) are marked as chosen.
     */
    public static HomeworkInfo parseHomework(JSONObject paper) {
        // Gson reads text, not org.json objects, so the paper is turned back into a string and
        // mapped onto HomeworkInfo by field name.
        HomeworkInfo homeworkInfo = new Gson().fromJson(paper.toString(), HomeworkInfo.class);
        if (homeworkInfo == null) {
            homeworkInfo = new HomeworkInfo();
        }
        // An absent group list becomes empty, so callers can iterate it without a null check.
        if (homeworkInfo.getQuestionTypeList() == null) {
            homeworkInfo.setQuestionTypeList(new ArrayList<HomeworkQuestionTypeInfo>());
        }
        for (HomeworkQuestionTypeInfo typeInfo : homeworkInfo.getQuestionTypeList()) {
            if (typeInfo == null || typeInfo.getQuestionList() == null) {
                continue;
            }
            for (HomeworkQuestionInfo question : typeInfo.getQuestionList()) {
                // Children are prepared with the group's typeInfo, not their parent's, so a child
                // without its own typeID takes the group's type.
                prepareQuestion(question, typeInfo);
                if (question.getChildQuestionList() != null) {
                    for (HomeworkQuestionInfo child : question.getChildQuestionList()) {
                        prepareQuestion(child, typeInfo);
                        // A child's parentID falls back to the enclosing question's ID; a child
                        // that already names a parent keeps it.
                        if (TextUtils.isEmpty(child.getParentID())) {
                            child.setParentID(question.getQuestionID());
                        }
                    }
                }
            }
        }
        return homeworkInfo;
    }

    /**
     * Reads the "commonInfo" object of a paper. A paper that does not say whether its report and
     * analysis follow the hand-in ("isShowAnalysis") shows them.
     */
    public static HomeworkCommonInfo parseCommonInfo(JSONObject commonInfo) {
        HomeworkCommonInfo info = new Gson().fromJson(commonInfo.toString(), HomeworkCommonInfo.class);
        if (info == null) {
            info = new HomeworkCommonInfo();
        }
        // The check is made on the raw JSON, so only an absent key turns analysis on; an explicit
        // value, even false, is kept as Gson parsed it.
        if (!commonInfo.has("isShowAnalysis")) {
            info.setShowAnalysis(true);
        }
        return info;
    }

    /**
     * Fills in what a question lacks from its group and marks its options from the saved answer.
     * Type fields fall back to the group's values. A null answer becomes "" so later equality
     * checks compare strings. A missing option list becomes empty and ends the method, since there
     * is nothing to mark.
     */
    private static void prepareQuestion(HomeworkQuestionInfo question, HomeworkQuestionTypeInfo typeInfo) {
        if (question == null) {
            return;
        }
        if (TextUtils.isEmpty(question.getTypeID())) {
            question.setTypeID(typeInfo.getTypeID());
        }
        if (TextUtils.isEmpty(question.getTypeName())) {
            question.setTypeName(typeInfo.getTypeName());
        }
        if (question.getAnswer() == null) {
            question.setAnswer("");
        }
        ArrayList<HomeworkQuestionOptionInfo> options = question.getOptionList();
        if (options == null) {
            question.setOptionList(new ArrayList<HomeworkQuestionOptionInfo>());
            return;
        }
        String userAnswer = question.getUserAnswer();
        for (int i = 0; i < options.size(); i++) {
            HomeworkQuestionOptionInfo option = options.get(i);
            // sort records the option's 0-based position in the list.
            option.setSort(i);
            // An option counts as chosen when its key appears anywhere in userAnswer: with
            // userAnswer "AC", options A and C get selectType 2 and B gets 0. An empty or null
            // userAnswer leaves every option at 0.
            boolean chosen = !TextUtils.isEmpty(userAnswer) && option.getOptionKey() != null
                    && userAnswer.contains(option.getOptionKey());
            option.setSelectType(chosen ? 2 : 0);
        }
    }

    /**
     * The pages of the answering screen: the questions of every group in order, numbered from 1
     * (answerCardNum). Sub-questions stay inside their parent and are numbered from 1 within it.
     */
    public static ArrayList<HomeworkQuestionInfo> flattenQuestions(List<HomeworkQuestionTypeInfo> typeList) {
        ArrayList<HomeworkQuestionInfo> questions = new ArrayList<>();
        if (typeList == null) {
            return questions;
        }
        for (HomeworkQuestionTypeInfo typeInfo : typeList) {
            if (typeInfo == null || typeInfo.getQuestionList() == null) {
                continue;
            }
            for (HomeworkQuestionInfo question : typeInfo.getQuestionList()) {
                if (question == null) {
                    continue;
                }
                questions.add(question);
                // The number is the list size after the add, so numbers run on across groups and
                // skip null entries: groups of 3 and 2 questions give 1 to 5.
                question.setAnswerCardNum(questions.size());
                ArrayList<HomeworkQuestionInfo> children = question.getChildQuestionList();
                if (children != null) {
                    // Children are numbered 1..n within their parent but are not added to the page
                    // list, so the page count equals the number of top-level questions.
                    for (int i = 0; i < children.size(); i++) {
                        children.get(i).setAnswerCardNum(i + 1);
                    }
                }
            }
        }
        return questions;
    }

    /**
     * True when no question (nor sub-question) has an answer; an empty or null list counts as
     * unanswered.
     */
    public static boolean isAllUnanswered(List<HomeworkQuestionInfo> questions) {
        if (questions == null) {
            return true;
        }
        for (HomeworkQuestionInfo question : questions) {
            if (isAnswered(question)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Number of questions without an answer.
     */
    public static int countUnanswered(List<HomeworkQuestionInfo> questions) {
        // A question with sub-questions counts as answered once any child has an answer, so it
        // adds at most 1 here.
        int count = 0;
        if (questions == null) {
            return 0;
        }
        for (HomeworkQuestionInfo question : questions) {
            if (!isAnswered(question)) {
                count++;
            }
        }
        return count;
    }

    /**
     * A question with a non-empty child list is judged only by its children: its own userAnswer is
     * ignored, and one answered child is enough. A question without children is answered when its
     * own userAnswer is non-empty.
     */
    private static boolean isAnswered(HomeworkQuestionInfo question) {
        if (question == null) {
            return false;
        }
        ArrayList<HomeworkQuestionInfo> children = question.getChildQuestionList();
        if (children != null && children.size() > 0) {
            for (HomeworkQuestionInfo child : children) {
                if (child != null && !TextUtils.isEmpty(child.getUserAnswer())) {
                    return true;
                }
            }
            return false;
        }
        return !TextUtils.isEmpty(question.getUserAnswer());
    }

    /**
     * Clears every answer for a redo: answers, right flags, times, chosen options and opened
     * analyses; the paper keeps its name and its score goes back to 0.
     */
    public static void resetHomework(HomeworkCommonInfo commonInfo, List<HomeworkQuestionInfo> questions, String paperName) {
        // The common info is reset even when questions is null; paperName is taken from the
        // argument.
        if (commonInfo != null) {
            commonInfo.setUserScore(0);
            commonInfo.setSpendTime(0);
            commonInfo.setPaperName(paperName);
        }
        if (questions == null) {
            return;
        }
        for (HomeworkQuestionInfo question : questions) {
            // Children are reset here too, because the flat list holds only top-level questions.
            resetQuestion(question);
            if (question != null && question.getChildQuestionList() != null) {
                for (HomeworkQuestionInfo child : question.getChildQuestionList()) {
                    resetQuestion(child);
                }
            }
        }
        // The cleared state is copied into the session paper, so whatever is stored next holds no
        // answers either.
        writeAnswersToSession(questions);
    }

    private static void resetQuestion(HomeworkQuestionInfo question) {
        if (question == null) {
            return;
        }
        // Every answer field goes back to its empty value. The correct answer and the options
        // themselves stay; only the option marks (selectType, answerType) are cleared.
        question.setUserAnswer("");
        question.setIsAnswer(0);
        question.setIsRight(0);
        question.setSpendTime(0);
        question.setAnalysisType(0);
        if (question.getOptionList() != null) {
            for (HomeworkQuestionOptionInfo option : question.getOptionList()) {
                option.setSelectType(0);
                option.setAnswerType(0);
            }
        }
    }

    /**
     * Marks each question answered or not and right or wrong (an answer is right when it equals the
     * correct answer), before the paper is kept on the device; the answers are also written into
     * the paper held by HomeworkSession, which is what gets stored.
     */
    public static void setRightFlags(HomeworkCommonInfo commonInfo, List<HomeworkQuestionInfo> questions) {
        if (questions == null) {
            return;
        }
        // Only top-level spendTime is summed; children's times are not added.
        int spendTime = 0;
        for (HomeworkQuestionInfo question : questions) {
            markQuestion(question);
            if (question != null) {
                spendTime += question.getSpendTime();
                if (question.getChildQuestionList() != null) {
                    for (HomeworkQuestionInfo child : question.getChildQuestionList()) {
                        markQuestion(child);
                    }
                }
            }
        }
        // The summed time is used only when the paper has no time of its own; a non-zero spendTime
        // already on commonInfo wins.
        if (commonInfo != null && commonInfo.getSpendTime() == 0) {
            commonInfo.setSpendTime(spendTime);
        }
        writeAnswersToSession(questions);
    }

    /**
     * isRight needs an exact string match. With answer "B", userAnswer "B" gives isAnswer 1 and
     * isRight 1, "C" gives 1 and 0, and "" gives 0 and 0.
     */
    private static void markQuestion(HomeworkQuestionInfo question) {
        if (question == null) {
            return;
        }
        boolean answered = !TextUtils.isEmpty(question.getUserAnswer());
        question.setIsAnswer(answered ? 1 : 0);
        question.setIsRight(answered && TextUtils.equals(question.getUserAnswer(), question.getAnswer()) ? 1 : 0);
    }

    /**
     * Copies userAnswer, isAnswer, isRight and spendTime of the questions into the raw paper kept
     * in HomeworkSession (matched by questionID).
     */
    @SuppressWarnings("unchecked")
    private static void writeAnswersToSession(List<HomeworkQuestionInfo> questions) {
        // The session holds the paper as nested maps and lists. Every level is type-checked and
        // skipped when its shape differs, so an odd or missing entry is passed over instead of
        // throwing.
        Map<String, Object> paper = HomeworkSession.getInstance().getExtras();
        if (paper == null || !(paper.get("questionTypeList") instanceof List)) {
            return;
        }
        for (Object type : (List<Object>) paper.get("questionTypeList")) {
            if (!(type instanceof Map) || !(((Map<String, Object>) type).get("questionList") instanceof List)) {
                continue;
            }
            for (Object raw : (List<Object>) ((Map<String, Object>) type).get("questionList")) {
                if (!(raw instanceof Map)) {
                    continue;
                }
                Map<String, Object> rawQuestion = (Map<String, Object>) raw;
                // IDs are compared as strings; String.valueOf turns a missing questionID into
                // "null".
                HomeworkQuestionInfo question = findQuestion(questions, String.valueOf(rawQuestion.get("questionID")));
                if (question == null) {
                    continue;
                }
                copyAnswer(question, rawQuestion);
                // Children are looked up only among this question's own children, so equal child
                // IDs under different parents never mix.
                if (question.getChildQuestionList() != null && rawQuestion.get("childQuestionList") instanceof List) {
                    for (Object rawChild : (List<Object>) rawQuestion.get("childQuestionList")) {
                        if (rawChild instanceof Map) {
                            Map<String, Object> childMap = (Map<String, Object>) rawChild;
                            HomeworkQuestionInfo child = findQuestion(question.getChildQuestionList(), String.valueOf(childMap.get("questionID")));
                            if (child != null) {
                                copyAnswer(child, childMap);
                            }
                        }
                    }
                }
            }
        }
    }

    private static void copyAnswer(HomeworkQuestionInfo question, Map<String, Object> rawQuestion) {
        // Writes go into the session's maps in place; a null userAnswer is stored as "".
        rawQuestion.put("userAnswer", question.getUserAnswer() == null ? "" : question.getUserAnswer());
        rawQuestion.put("isAnswer", question.getIsAnswer());
        rawQuestion.put("isRight", question.getIsRight());
        rawQuestion.put("spendTime", question.getSpendTime());
    }

    /**
     * Linear search that returns the first question with this ID. It returns null when the list or
     * the ID is null, or when nothing matches.
     */
    private static HomeworkQuestionInfo findQuestion(List<HomeworkQuestionInfo> questions, String questionID) {
        if (questions == null || questionID == null) {
            return null;
        }
        for (HomeworkQuestionInfo question : questions) {
            if (question != null && questionID.equals(question.getQuestionID())) {
                return question;
            }
        }
        return null;
    }

    /**
     * Text of a difficulty: 1 (and below) 容易, 2 中等, 3 and above 困难.
     */
    public static String difficultyLabel(int difficulty) {
        if (difficulty <= 1) {
            return "容易";
        } else if (difficulty == 2) {
            return "中等";
        }
        return "困难";
    }

    /**
     * Milliseconds as "mm:ss", or "HH:mm:ss" from one hour on; e.g. 90000 gives "01:30".
     */
    public static String formatTime(long millis) {
        // Milliseconds are cut to whole seconds, and negative input becomes "00:00". For example,
        // 3725000 ms is 3725 s, that is 1 h 2 min 5 s, giving "01:02:05".
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            // A fixed locale keeps the digits ASCII whatever the device language.
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /**
     * Settings of the answering screen: text size (posted in px to textSizeLiveData, which the
     * question pages observe), night mode, recite mode (show the analysis at once) and moving on
     * after a single choice. Each change is saved at once.
     */
    public static void showSettingPopup(final Activity activity, View parent, boolean isObjective,
                                        final MutableLiveData<Integer> textSizeLiveData,
                                        HomeworkQuestionInfo questionInfo) {
        // Nothing is shown without an activity and an anchor view.
        if (activity == null || parent == null) {
            return;
        }
        // parent only supplies layout params; attachToRoot is false, so the popup holds the view
        // instead.
        View view = LayoutInflater.from(activity).inflate(R.layout.question_setting_pop_layout,
                parent instanceof ViewGroup ? (ViewGroup) parent : null, false);
        TouchChangeTextSize textSizeView = view.findViewById(R.id.question_setting_pop_text_size_view);
        SwitchCompat nightSwitch = view.findViewById(R.id.question_setting_pop_night_mode_switch);
        SwitchCompat reciteSwitch = view.findViewById(R.id.question_setting_pop_recite_mode_switch);
        SwitchCompat autoNextSwitch = view.findViewById(R.id.question_setting_pop_auto_next_switch);
        TextView closeTv = view.findViewById(R.id.question_setting_pop_close_tv);

        // Switches take the saved values before any listener is attached, so this initial setting
        // triggers no save.
        nightSwitch.setChecked(QuestionPageExtra.getNightMode());
        reciteSwitch.setChecked(QuestionPageExtra.isShowAnalysis());
        autoNextSwitch.setChecked(QuestionPageExtra.getSingleAutoPageUp());
        // Auto-advance only applies to objective (choice) questions.
        autoNextSwitch.setEnabled(isObjective);

        final CustomPopupWindow popupWindow = new CustomPopupWindow(view);
        // Focusable and outside-touchable let a tap outside close the popup, which still runs the
        // dismiss listener below.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        textSizeView.setOnChangeTextSizeListener(new PositionSelectListener() {
            @Override
            public void onPositionSelected(int textSize) {
                // The size is saved as the view reports it and posted after dpToPx with this
                // activity's density.
                QuestionPageExtra.setQuestionTextSize(textSize);
                if (textSizeLiveData != null) {
                    textSizeLiveData.setValue(DensityUtil2.dpToPx(activity, textSize));
                }
            }
        });
        nightSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The saved flag and the night-mode manager are updated. An EventBus post tagged
                // "day_and_night_mode_switching" then lets subscribers restyle at once.
                QuestionPageExtra.setNightMode(isChecked);
                NightModeManager.getInstance().setNightMode(isChecked);
                EventBus.getDefault().post(isChecked, "day_and_night_mode_switching");
            }
        });
        reciteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                QuestionPageExtra.setShowAnalysis(isChecked);
            }
        });
        autoNextSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                QuestionPageExtra.setSingleAutoPageUp(isChecked);
            }
        });
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // However the popup closes, the background alpha dimmed below is restored.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtil2.setBackgroundAlpha(activity, 1.0f);
            }
        });
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // The window behind is dimmed to half after the popup shows; onDismiss sets it back to 1.
        DensityUtil2.setBackgroundAlpha(activity, 0.5f);
    }
}
