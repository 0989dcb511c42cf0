/*
 * Builds the DataPolicy objects for question-bank requests and two account requests. Each static
 * method creates a new policy from a request number, the API host read from HostConfig at call
 * time, a path, and the parameters a params builder produces from that same number plus positional
 * strings; it then calls setMode(3). The builder receives the number followed by the strings in
 * order, so argument order is significant. Several methods differ only in parameter names and
 * build the same request. QuestionBankModel.getNetData takes such a policy and chooses POST or GET
 * from its data-source number.
 */
package com.obdera.ruidalawmaster.question_bank.model.params;

import com.obdera.ruidalawmaster.common.util.HostConfig;
import com.obdera.ruidalawmaster.mine_page.model.api.MineParamsBuilder;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;
import com.obdera.ruidalawmaster.question_bank.model.config.ApiPaths;

public class QuestionBankRequests {

    /**
     * Every builder here uses the same host call and setMode(3). Adding one means choosing a
     * number the params builder knows and keeping it identical in both places.
     */
    public static DataPolicy getExerciseBasic(String quesID) {
        return new DataPolicy(0, HostConfig.getInstance().getApiHost(), ApiPaths.EXERCISE_BASIC_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(0, quesID)).setMode(3);
    }

    public static DataPolicy getExerciseProgress(String quesID, String paperID, String answer) {
        // Number 1 forwards quesID, paperID and answer in that order, and QuestionBankModel lists
        // 1 among its POST numbers.
        return new DataPolicy(1, HostConfig.getInstance().getApiHost(), ApiPaths.EXERCISE_PROGRESS_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(1, quesID, paperID, answer)).setMode(3);
    }

    /**
     * Number 72 takes no extra values, so the builder receives only the number.
     */
    public static DataPolicy getRealQuestionYear() {
        return new DataPolicy(72, HostConfig.getInstance().getApiHost(), ApiPaths.REAL_QUESTION_YEAR_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(72)).setMode(3);
    }

    public static DataPolicy getErrorOverview(String paperID) {
        return new DataPolicy(2, HostConfig.getInstance().getApiHost(), ApiPaths.ERROR_OVERVIEW_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(2, paperID)).setMode(3);
    }

    /**
     * Uses the same number and path as getCollectionRequest, which passes subject and type in the
     * two slots that hold paperID and collectID here.
     */
    public static DataPolicy getCollectOverview(String paperID, String collectID) {
        return new DataPolicy(3, HostConfig.getInstance().getApiHost(), ApiPaths.COLLECT_OVERVIEW_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(3, paperID,collectID)).setMode(3);
    }

    /**
     * Number 5; getExportChapterParams fills the same two slots with subject and comma-joined
     * question ids.
     */
    public static DataPolicy exportErrors(String paperId, String bookID) {
        return new DataPolicy(5, HostConfig.getInstance().getApiHost(), ApiPaths.ERROR_EXPORT_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(5, paperId, bookID)).setMode(3);
    }

    /**
     * Number 6 with three slots; getExportTypeParams uses the same layout as subject, type and
     * questionIDs.
     */
    public static DataPolicy exportCollects(String paperId, String collectId, String bookID) {
        return new DataPolicy(6, HostConfig.getInstance().getApiHost(), ApiPaths.COLLECT_EXPORT_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(6, paperId, collectId, bookID)).setMode(3);
    }

    /**
     * Number 7, shared with getExportRangeParams, which uses the same three-slot layout.
     */
    public static DataPolicy exportNotes(String quesId, String noteId, String bookID) {
        return new DataPolicy(7, HostConfig.getInstance().getApiHost(), ApiPaths.NOTE_EXPORT_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(7, quesId, noteId, bookID)).setMode(3);
    }

    /**
     * Number 9; course goes first and paperTreeID second, in the same positions
     * getChapterNoteRequest uses.
     */
    public static DataPolicy getNoteChapter(String course,String paperTreeID) {
        return new DataPolicy(9, HostConfig.getInstance().getApiHost(), ApiPaths.NOTE_CHAPTER_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(9,course,paperTreeID)).setMode(3);
    }

    /**
     * Number 15 forwards five values, with noteName appended after the four that getNoteOverview
     * sends under number 8.
     */
    public static DataPolicy searchNotes(String paperTreeID, String noteSubject,  String noteContext, String knowledge, String noteName) {
        return new DataPolicy(15, HostConfig.getInstance().getApiHost(), ApiPaths.NOTE_SEARCH_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(15, paperTreeID, noteSubject, noteContext, knowledge,noteName)).setMode(3);
    }


    /**
     * Shares number 8 with getNoteListRequest, whose pageIndex, pageSize, subject and type occupy
     * these same four positions.
     */
    public static DataPolicy getNoteOverview(String paperTreeId, String noteSubject, String noteContext, String knowledge) {
        return new DataPolicy(8, HostConfig.getInstance().getApiHost(), ApiPaths.NOTE_OVERVIEW_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(8, paperTreeId, noteSubject, noteContext, knowledge)).setMode(3);
    }

    /**
     * Identical in number, path and argument to getDeleteNoteRequest.
     */
    public static DataPolicy deleteNote(String noteId) {
        return new DataPolicy(10, HostConfig.getInstance().getApiHost(), ApiPaths.NOTE_DELETE_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(10, noteId)).setMode(3);
    }

    /**
     * The signature lists paperId before readyAnswer, but the values are forwarded as paperTreeID,
     * recordId, readyAnswer, paperId, so the builder sees readyAnswer third.
     */
    public static DataPolicy saveRecord(String paperTreeID, String recordId, String paperId,String readyAnswer) {
        return new DataPolicy(11, HostConfig.getInstance().getApiHost(), ApiPaths.RECORD_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(11, paperTreeID, recordId, readyAnswer,paperId)).setMode(3);
    }

    /**
     * Uses the same number 27 and path as aiTrainRequest, whose comment gives the element order of
     * paperInfo.
     */
    public static DataPolicy verifyIntelligentPaper(String[] paperInfo) {
        return new DataPolicy(27, HostConfig.getInstance().getApiHost(), ApiPaths.PAPER_CREATE_INTELLIGENT_VERIFY_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(27, paperInfo)).setMode(3);
    }

    /**
     * Number 12 on KNOWLEDGE_BY_CHAPTER_PATH. getFxKnowledgeByChapter uses 13 on the Fx path and
     * adds book after chapterID.
     */
    public static DataPolicy getKnowledgeByChapter(String chapterID) {
        return new DataPolicy(12, HostConfig.getInstance().getApiHost(), ApiPaths.KNOWLEDGE_BY_CHAPTER_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(12, chapterID)).setMode(3);
    }

    public static DataPolicy getFxKnowledgeByChapter(String chapterID, String book) {
        return new DataPolicy(13, HostConfig.getInstance().getApiHost(), ApiPaths.FX_KNOWLEDGE_BY_CHAPTER_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(13, chapterID, book)).setMode(3);
    }

    /**
     * Generic form where the caller supplies both number and path. For example, buildPolicy(27,
     * ApiPaths.PAPER_CREATE_INTELLIGENT_VERIFY_PATH, info) gives the same number, host, path and
     * parameters as verifyIntelligentPaper(info).
     */
    public static DataPolicy buildPolicy(int APIName, String apiPath, String[] paperInfo) {
        return new DataPolicy(APIName, HostConfig.getInstance().getApiHost(), apiPath,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(APIName, paperInfo)).setMode(3);
    }

    /**
     * Number 40, sending only the paper name.
     */
    public static DataPolicy savePaper(String paperName) {
        return new DataPolicy(40, HostConfig.getInstance().getApiHost(), ApiPaths.PAPER_SAVE_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(40, paperName)).setMode(3);
    }

    public static DataPolicy getQuestionAnalysis(String paperID) {
        return new DataPolicy(38, HostConfig.getInstance().getApiHost(), ApiPaths.QUESTION_ANALYSIS_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(38, paperID)).setMode(3);
    }

    /**
     * Number 16 forwards operateType before questionID.
     */
    public static DataPolicy deleteQuestion(String operateType,String questionID) {
        return new DataPolicy(16, HostConfig.getInstance().getApiHost(), ApiPaths.QUESTION_DELETE_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(16, operateType,questionID)).setMode(3);
    }

    /**
     * Numbers 41 and 42 (this method and addNote) take a caller-built array that goes straight to
     * the builder, so the caller is responsible for its element order.
     */
    public static DataPolicy operateCollect(String[] paraInfo) {
        return new DataPolicy(41, HostConfig.getInstance().getApiHost(), ApiPaths.COLLECT_OPERATE_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(41, paraInfo)).setMode(3);
    }

    public static DataPolicy addNote(String[] paraInfo){
        return new DataPolicy(42, HostConfig.getInstance().getApiHost(), ApiPaths.ADD_NOTE_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(42, paraInfo)).setMode(3);

    }


    /**
     * The error book of a subject (id 2, POST); same request as getErrorOverview.
     */
    public static DataPolicy errorBookRequest(String subject) {
        // The subject fills the single slot that getErrorOverview names paperID.
        return new DataPolicy(2, HostConfig.getInstance().getApiHost(), ApiPaths.ERROR_OVERVIEW_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(2, subject)).setMode(3);
    }

    /**
     * Checks that an intelligent paper can be made (id 27, GET); paperInfo in the order subject,
     * chapter, question count, preference, years, question type, difficulty.
     */
    public static DataPolicy aiTrainRequest(String[] paperInfo) {
        return new DataPolicy(27, HostConfig.getInstance().getApiHost(), ApiPaths.PAPER_CREATE_INTELLIGENT_VERIFY_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(27, paperInfo)).setMode(3);
    }

    public static DataPolicy getCollectionRequest(String subject, String type) {
        return new DataPolicy(3, HostConfig.getInstance().getApiHost(), ApiPaths.COLLECT_OVERVIEW_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(3, subject, type)).setMode(3);
    }

    /**
     * Id 8 reads pageIndex, pageSize, subject, type in that order.
     */
    public static DataPolicy getNoteListRequest(String pageIndex, String pageSize, String subject, String type) {
        return new DataPolicy(8, HostConfig.getInstance().getApiHost(), ApiPaths.NOTE_OVERVIEW_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(8, pageIndex, pageSize, subject, type)).setMode(3);
    }

    public static DataPolicy getDeleteNoteRequest(String noteId) {
        return new DataPolicy(10, HostConfig.getInstance().getApiHost(), ApiPaths.NOTE_DELETE_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(10, noteId)).setMode(3);
    }

    /**
     * Id 9 reads the type first and the subject second.
     */
    public static DataPolicy getChapterNoteRequest(String type, String subject) {
        return new DataPolicy(9, HostConfig.getInstance().getApiHost(), ApiPaths.NOTE_CHAPTER_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(9, type, subject)).setMode(3);
    }

    /**
     * Export of the error book (from 1 on the export screen); questionIDs are the chosen chapter
     * ids joined by commas.
     */
    public static DataPolicy getExportChapterParams(String subject, String questionIDs) {
        // For example, choosing chapters 3 and 7 gives questionIDs "3,7".
        return new DataPolicy(5, HostConfig.getInstance().getApiHost(), ApiPaths.ERROR_EXPORT_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(5, subject, questionIDs)).setMode(3);
    }

    /**
     * Export of the collected questions (from 2).
     */
    public static DataPolicy getExportTypeParams(String subject, String type, String questionIDs) {
        return new DataPolicy(6, HostConfig.getInstance().getApiHost(), ApiPaths.COLLECT_EXPORT_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(6, subject, type, questionIDs)).setMode(3);
    }

    /**
     * Export of the notes (from 3).
     */
    public static DataPolicy getExportRangeParams(String subject, String type, String questionIDs) {
        return new DataPolicy(7, HostConfig.getInstance().getApiHost(), ApiPaths.NOTE_EXPORT_PATH,
                QuestionParamsBuilder.getInstance().getParamsByVarParam(7, subject, type, questionIDs)).setMode(3);
    }

    /**
     * Uses MineParamsBuilder instead of QuestionParamsBuilder, plus a literal path. Its number 0
     * is therefore read by that builder's numbering, not as the 0 of getExerciseBasic.
     */
    public static DataPolicy getUserAddressList() {
        return new DataPolicy(0, HostConfig.getInstance().getApiHost(), "/userAddress/list",
                MineParamsBuilder.getInstance().getParamsByVarParam(0)).setMode(3);
    }

    /**
     * Number 10 here is likewise interpreted by MineParamsBuilder, separately from the 10 used for
     * note deletion.
     */
    public static DataPolicy getUnreadMessageCount(){
        return new DataPolicy(10, HostConfig.getInstance().getApiHost(),
                "/message/getUnreadCount",MineParamsBuilder.getInstance()
                .getParamsByVarParam(10)).setMode(3);
    }

}
