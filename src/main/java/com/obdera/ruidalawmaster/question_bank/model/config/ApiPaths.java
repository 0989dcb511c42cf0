/*
 * Lists the relative endpoint paths of the question bank as interface constants, which are
 * implicitly public static final. QuestionBankRequests joins each path with the host from
 * HostConfig and a numbered parameter set to build a DataPolicy.
 */
package com.obdera.ruidalawmaster.question_bank.model.config;

public interface ApiPaths {

    String EXERCISE_BASIC_PATH="/qz/exercise/basic";//获取试题基本信息和选项，练习按年直接显示

    String EXERCISE_PROGRESS_PATH="/qz/exercise/progress";//子试题获取后的选择答案和待答案

    String REAL_QUESTION_YEAR_PATH="/qz/getRealQuestionYear";//年份

    /**
     * Shared by getErrorOverview and errorBookRequest, which both use request number 2.
     */
    String ERROR_OVERVIEW_PATH="/qz/error/overview";//交卷后相应错题信息的父文件夹

    String COLLECT_OVERVIEW_PATH="/qz/collect/overview";//交卷后相应收藏信息的父文件夹

    String ERROR_EXPORT_PATH="/qz/error/export";//导出邮箱错题

    String NOTE_EXPORT_PATH="/qz/note/export";//导出邮箱笔记

    String COLLECT_EXPORT_PATH="/qz/collect/export";//导出邮箱收藏

    String NOTE_OVERVIEW_PATH="/qz/note/overview";//我的笔记

    String NOTE_CHAPTER_PATH="/qz/note/chapter";//目标测试笔记章节表

    String NOTE_DELETE_PATH="/qz/note/delete";//删除目标测试笔记

    String NOTE_SEARCH_PATH="/qz/note/search";//笔记查询搜索

    String RECORD_PATH="/qz/record";//保存做题进度

    String FX_KNOWLEDGE_BY_CHAPTER_PATH="/qz/getFxKnowledgeByChapter";//获取分析表章节知识点列表

    String KNOWLEDGE_BY_CHAPTER_PATH="/qz/getKnowledgeByChapter";//获取笔记章节知识点列表

    /**
     * Only the verify path among the paper/create paths has its own builder. The others can be
     * sent through buildPolicy, which takes both the path and the number from its caller.
     */
    String PAPER_CREATE_ANALYSIS_PATH="/qz/paper/create/analysis";//组合分析

    /**
     * Used by both verifyIntelligentPaper and aiTrainRequest with number 27.
     */
    String PAPER_CREATE_INTELLIGENT_VERIFY_PATH="/qz/paper/create/intelligent/verify";//验证智能出卷

    String PAPER_CREATE_ERROR_PATH="/qz/paper/create/error";//错题重做

    String PAPER_CREATE_COLLECT_PATH="/qz/paper/create/collect";//收藏重做

    String PAPER_CREATE_POINT_PATH="/qz/paper/create/point";//考点重做

    String PAPER_CREATE_NOTE_PATH="/qz/paper/create/note";//笔记重做

    String PAPER_CREATE_INTELLIGENT_PATH="/qz/paper/create/intelligent";//智能出卷

    String QUESTION_ANALYSIS_PATH="/qz/question/analysis";//批量获取试题解析

    String PAPER_SAVE_PATH="/qz/paper/save";//保存智能出卷试卷

    String QUESTION_DELETE_PATH="/qz/question/delete";//删除试题、笔记和收藏栏

    String COLLECT_OPERATE_PATH="/qz/collect/operate";//收藏操作
    String ADD_NOTE_PATH = "/qz/note/add";//添加笔记


}
