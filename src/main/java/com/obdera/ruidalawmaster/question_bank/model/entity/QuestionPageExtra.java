/*
 * Exposes the question-bank page settings as static getters and setters, each of which fetches the
 * QuestionBankPreferences singleton on every call and forwards to one of its accessors, so nothing
 * is cached here. Several names differ from the accessors they reach: the objective golden range
 * pair maps to the real-question range accessors, and the question train trio maps to the AI train
 * accessors. The Night* views and NightAgentWebView read the night mode and text size values from
 * here.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import com.obdera.ruidalawmaster.question_bank.model.config.QuestionBankPreferences;

public class QuestionPageExtra {

    public static void setShowAnalysis(Boolean show) {
        QuestionBankPreferences.getInstance().setAnalysisMode(show);
    }

    public static boolean isShowAnalysis() {
        return QuestionBankPreferences.getInstance().isAnalysisMode();
    }

    /**
     * NightAgentWebView treats 0 from the matching getter as unset and writes 16 back through this
     * setter before sizing its text.
     */
    public static void setQuestionTextSize(int questionTextSize) {
        QuestionBankPreferences.getInstance().setTextSize(questionTextSize);
    }

    public static int getQuestionTextSize() {
        return QuestionBankPreferences.getInstance().getTextSize();
    }

    public static void setSingleAutoPageUp(boolean isSingleAutoPageUp) {
        QuestionBankPreferences.getInstance().setSingleAutoPageUp(isSingleAutoPageUp);
    }

    public static boolean getSingleAutoPageUp() {
        return QuestionBankPreferences.getInstance().isSingleAutoPageUp();
    }

    /**
     * The stored flag is what the Night* views built from XML, and
     * NightAgentWebView.setWebContent, check to choose day or night styling when they start.
     */
    public static void setNightMode(boolean isNightMode) {
        QuestionBankPreferences.getInstance().setNightMode(isNightMode);
    }

    public static boolean getNightMode() {
        return QuestionBankPreferences.getInstance().isNightMode();
    }

    public static void setObjectivePageNumEnd(int objectivePageNumEnd) {
        QuestionBankPreferences.getInstance().setObjectivePageNumEnd(objectivePageNumEnd);
    }

    public static int getObjectivePageNumEnd() {
        return QuestionBankPreferences.getInstance().getObjectivePageNumEnd();
    }

    /**
     * Stored under the real-question range description accessor; the golden and real-question
     * names refer to the same preference.
     */
    public static void setObjectiveGoldenRangeDesc(String objectiveGoldenRangeDesc) {
        QuestionBankPreferences.getInstance().setRealQuesRangeDesc(objectiveGoldenRangeDesc);
    }

    public static String getObjectiveGoldenRangeDesc() {
        return QuestionBankPreferences.getInstance().getRealQuesRangeDesc();
    }

    public static void setObjectiveGoldenRange(String objectiveGoldenRange) {
        QuestionBankPreferences.getInstance().setRealQuesRange(objectiveGoldenRange);
    }

    public static String getObjectiveGoldenRange() {
        return QuestionBankPreferences.getInstance().getRealQuesRange();
    }

    public static void setAutoRemoveError(boolean isAutoRemoveError) {
        QuestionBankPreferences.getInstance().setAutoRemoveError(isAutoRemoveError);
    }

    public static boolean isAutoRemoveError() {
        return QuestionBankPreferences.getInstance().isAutoRemoveError();
    }

    /**
     * The three question train settings are plain ints forwarded to the AI train accessors; no
     * range is checked here.
     */
    public static void setQuestionTrainPreference(int questionTrainPreference) {
        QuestionBankPreferences.getInstance().setAiTrainPreference(questionTrainPreference);
    }

    public static int getQuestionTrainPreference() {
        return QuestionBankPreferences.getInstance().getAiTrainPreference();
    }

    public static void setQuestionTrainType(int questionTrainType) {
        QuestionBankPreferences.getInstance().setAiTrainType(questionTrainType);
    }

    public static int getQuestionTrainType() {
        return QuestionBankPreferences.getInstance().getAiTrainType();
    }

    public static void setQuestionTrainDifficulty(int questionTrainDifficulty) {
        QuestionBankPreferences.getInstance().setAiTrainDifficulty(questionTrainDifficulty);
    }

    public static int getQuestionTrainDifficulty() {
        return QuestionBankPreferences.getInstance().getAiTrainDifficulty();
    }

}
