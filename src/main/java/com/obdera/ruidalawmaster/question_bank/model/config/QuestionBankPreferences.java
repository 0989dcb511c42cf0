/*
 * Stores the question bank's reading and practice settings in the SharedPreferences prefs
 * inherited from BasePreferences, one key per setting. Each setter writes a single value with
 * apply, which updates memory at once and writes to disk in the background. Each getter returns a
 * fixed fallback when prefs is null or the key is absent, and a few use different values for those
 * two cases. Callers reach a common instance through getInstance.
 */
package com.obdera.ruidalawmaster.question_bank.model.config;

import android.content.SharedPreferences;

import com.obdera.ruidalawmaster.base.BasePreferences;

/**
 * 保存题库数据
 */

public class QuestionBankPreferences extends BasePreferences {
    private final String analysisModeKey = "is_analysis_mode";
    private static final String TEXT_SIZE = "question_text_size";
    private static final String AUTO_PAGE_UP = "question_single_auto_page_up";
    private static final String NIGHT_MODE = "question_night_mode";
    private static final String OBJECTIVE_PAGE_NUM_END = "question_objective_page_num_end";
    private static final String REAL_QUES_RANGE = "question_real_ques_range";
    private static final String REAL_QUES_RANGE_DESC = "question_real_ques_range_desc";
    private static final String AUTO_REMOVE_ERROR = "question_auto_remove_error";
    private static final String AI_TRAIN_PREFERENCE = "question_ai_train_preference";
    private static final String AI_TRAIN_TYPE = "question_ai_train_type";
    private static final String AI_TRAIN_DIFFICULTY = "question_ai_train_difficulty";

    protected static QuestionBankPreferences instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards. The
     * constructor is public, so other instances can still be made directly.
     */
    public static QuestionBankPreferences getInstance() {
        if (null == instance) {
            instance = new QuestionBankPreferences();
        }
        return instance;
    }

    /**
     * Stores the display label of the chosen real-question range, which is paired with the value
     * kept by setRealQuesRange. The two keys are written independently, so each call updates only
     * one of them.
     */
    public void setRealQuesRangeDesc(String desc) {
        if (prefs == null)
            return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(REAL_QUES_RANGE_DESC, desc);
        editor.apply();
    }

    /**
     * Gives "" when prefs is null but 全部 when the key was never written, so an empty result means
     * storage is unavailable rather than that no choice was made.
     */
    public String getRealQuesRangeDesc() {
        if (null == prefs) {
            return "";
        }
        return prefs.getString(REAL_QUES_RANGE_DESC, "全部");
    }

    public void setRealQuesRange(String year) {
        if (prefs == null)
            return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(REAL_QUES_RANGE, year);
        editor.apply();
    }

    /**
     * Returns an empty string both when prefs is null and when no range is stored.
     */
    public String getRealQuesRange() {
        if (null == prefs) {
            return "";
        }
        return prefs.getString(REAL_QUES_RANGE, "");
    }

    public QuestionBankPreferences() {
    }

    /**
     * Unlike the other accessors, this pair has no null check, so prefs must already be set before
     * either method is called.
     */
    public void setAnalysisMode(boolean isAnalysisModel) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(analysisModeKey, isAnalysisModel);
        editor.apply();
    }

    public boolean isAnalysisMode() {
        boolean isAnalysisModel = prefs.getBoolean(analysisModeKey, false);
        return isAnalysisModel;
    }

    public void setTextSize(int textSize) {
        if (prefs == null)
            return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(TEXT_SIZE, textSize);
        editor.apply();
    }


    /**
     * 0 serves as the "not set" value both when there is no prefs and when no size is stored.
     */
    public int getTextSize() {
        if (null == prefs) {
            return 0;
        }
        return prefs.getInt(TEXT_SIZE, 0);
    }

    public void setSingleAutoPageUp(boolean isAutoPageUp) {
        if (prefs == null)
            return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(AUTO_PAGE_UP, isAutoPageUp);
        editor.apply();
    }

    /**
     * Returns false when prefs is null but true when the key is absent, so auto page-up is on by
     * default only once storage exists.
     */
    public boolean isSingleAutoPageUp() {
        if (null == prefs) {
            return false;
        }
        return prefs.getBoolean(AUTO_PAGE_UP, true);
    }

    public void setNightMode(boolean isNightMode) {
        if (prefs == null)
            return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(NIGHT_MODE, isNightMode);
        editor.apply();
    }

    public boolean isNightMode() {
        if (null == prefs) {
            return false;
        }
        return prefs.getBoolean(NIGHT_MODE, false);
    }

    public void setObjectivePageNumEnd(int pageNumEnd) {
        if (prefs == null)
            return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(OBJECTIVE_PAGE_NUM_END, pageNumEnd);
        editor.apply();
    }

    /**
     * Falls back to 10 in both the null-prefs case and the missing-key case.
     */
    public int getObjectivePageNumEnd() {
        if (null == prefs) {
            return 10;
        }
        return prefs.getInt(OBJECTIVE_PAGE_NUM_END, 10);
    }

    public void setAutoRemoveError(boolean autoRemoveError) {
        if (prefs == null)
            return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(AUTO_REMOVE_ERROR, autoRemoveError);
        editor.apply();
    }

    /**
     * Defaults to true in both cases, so removal stays on until the user turns it off.
     */
    public boolean isAutoRemoveError() {
        if (null == prefs) {
            return true;
        }
        return prefs.getBoolean(AUTO_REMOVE_ERROR, true);
    }

    public void setAiTrainPreference(int preference) {
        if (prefs == null)
            return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(AI_TRAIN_PREFERENCE, preference);
        editor.apply();
    }

    /**
     * The three AI-training getters all fall back to 0, so a stored 0 and an unset value read the
     * same.
     */
    public int getAiTrainPreference() {
        if (null == prefs) {
            return 0;
        }
        return prefs.getInt(AI_TRAIN_PREFERENCE, 0);
    }

    public void setAiTrainType(int type) {
        if (prefs == null)
            return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(AI_TRAIN_TYPE, type);
        editor.apply();
    }

    public int getAiTrainType() {
        if (null == prefs) {
            return 0;
        }
        return prefs.getInt(AI_TRAIN_TYPE, 0);
    }

    public void setAiTrainDifficulty(int difficulty) {
        if (prefs == null)
            return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(AI_TRAIN_DIFFICULTY, difficulty);
        editor.apply();
    }

    public int getAiTrainDifficulty() {
        if (null == prefs) {
            return 0;
        }
        return prefs.getInt(AI_TRAIN_DIFFICULTY, 0);
    }
}
