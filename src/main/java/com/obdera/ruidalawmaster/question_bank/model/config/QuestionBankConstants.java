/*
 * Collects the question bank's shared codes as interface constants: server result codes, resource
 * and paper-type strings, request-type numbers, preference keys, and layout, state, sort and
 * question-type values. Some groups are strings and others are ints, so a value read from a
 * response must be compared as the matching type, using equals for the strings.
 */
package com.obdera.ruidalawmaster.question_bank.model.config;

public interface QuestionBankConstants {

    /*****错误代码*****/
    int CODE_10010 = 10010;      //test接口，暂无试卷
    int CODE_10110 = 10110;      //topic，暂无错题
    int CODE_10120 = 10120;      //topic，暂无收藏

    /*****对应resource_name*****/
    String TOPIC_EXAM_POINT = "12";      //专题训练备考考点
    /**
     * TOPIC_LAW_ARTICLE and NOTE_LAW_ARTICLE_POINT are both "13", and the two error-prone codes
     * are both "14". The value alone can't tell topic from note, so the surrounding context has
     * to.
     */
    String TOPIC_LAW_ARTICLE = "13";      //专题训练备考法条
    String TOPIC_ERROR_PRONE_POINT = "14";      //专题训练易错考点
    String NOTE_MOCK_EXAM = "8";       //学霸笔记，模考信息
    String NOTE_LAW_ARTICLE_POINT = "13";      //学霸笔记，备考法条考点
    String NOTE_ERROR_PRONE_POINT = "14";      //学霸笔记，易错考点
    String PAPER_PARSE_ERROR = "试卷解析错误!";
    String QUESTION_TEXT = "问题";
    String PAPER_TYPE_TARGET_TEST = "1";   // 目标测试
    String PAPER_TYPE_ABILITY_TEST = "2";   // 能力测试
    String PAPER_TYPE_ABILITY_ERROR_REDO = "3";   // 能力测试错题重做
    String PAPER_TYPE_INTELLIGENT = "4";   // 智能组卷
    String RESOURCE_TEST = "test"; // 练习
    String RESOURCE_TOPIC = "topic"; // 专题训练
    String TOPIC_BEHAVIOR = "18";   // 专题训练做题行为
    String REAL_QUESTION_BEHAVIOR = "22";   // 真题复习做题行为
    /**
     * Holds two type codes, 12 and 19, in one comma-separated string, so it is handled as text
     * rather than compared as one number.
     */
    String KNOWLEDGE_LIST_TYPES = "12,19"; //知识点列表
    /**
     * Prefix and suffix frame a question number: 第 + 3 + 题 gives 第3题.
     */
    String QUESTION_INDEX_PREFIX = "第";
    String QUESTION_INDEX_SUFFIX = "题";
    String SUBMIT_PAPER_FAILED = "交卷失败";
    String ADD_COLLECT_FAILED = "添加收藏失败";

    /*****类型*****/
    int TAB_MAJOR_COURSE = 2; //"专业课"name;
    int TAB_PUBLIC_BASIS = 3; //"公共基础"name;
    int TAB_POSTGRADUATE_EXAM = 4; //"考研真题"name;
    int TAB_SETTING = 5; //"设置"name;
    /**
     * Matches the number 11 that QuestionBankRequests.saveRecord passes. Likewise NOTE_EXPORT_TYPE
     * 7, NOTE_DELETE_TYPE 10 and KNOWLEDGE_TYPE 12 match the numbers of exportNotes, deleteNote
     * and getKnowledgeByChapter.
     */
    int RECORD_TYPE = 11; // 保存做题位置
    int NOTE_EXPORT_TYPE = 7; //目标测试笔记导出
    int NOTE_DELETE_TYPE = 10; //删除目标测试笔记

    /**
     * 8 and 9 equal the numbers used by getNoteOverview and getNoteChapter.
     */
    int NOTE_OVERVIEW_TYPE = 8;  //学霸笔记起始页
    int NOTE_CHAPTER_TYPE = 9;  //学霸笔记章节页
    int KNOWLEDGE_TYPE = 12;  //学霸笔记知识点
    String PROFESSION_KEY = "ques_bank_profession";// 用户做题专业
    String PROFESSION_OBJECTIVE_KEY = "ques_bank_profession_objective";// 用户选择的目标测试类型
    int ANALYSIS_EXPAND_JUDGE_ESSAY = 1;//判断题或论述题解析展开
    int ANALYSIS_EXPAND_TARGET_TEST = 2;//目标测试解析展开 (1、自动展开 2、手动展开)
    String ANALYSIS_EXPAND_INTELLIGENT = "1";//智能出卷分析展开 （1、自动展开 2、手动展开）
    int ANALYSIS_EXPAND_OTHER = 3;//其他类型题解析展开 (1、自动展开 2、手动展开)
    int PAPER_ANALYSIS_EXPAND_DEFAULT = 2;//试卷分析展开默认是自动
    String PAPER_ANALYSIS_EXPAND_AUTO = "1";// 试卷分析用户是自动展开
    int SAVE_POSITION_RUNNING = 1;  //目标测试运行中保存位置
    int SAVE_POSITION_PAUSED = 2;  //目标测试暂停时保存位置

    int OPTION_LAYOUT_MULTI = 1;  //多选题选项根据个数大小成横向和纵向排列：大于6横向
    int OPTION_LAYOUT_ANALYSIS_EXPANDED = 2;  //多项选择题、不定项选择题、案例题展开解析时，答案前面显示解析方式样式,设为单独字段只为区分开样式
    int OPTION_LAYOUT_SINGLE = 3;  //单项选择题、其他类型题目的选项排列方式
    int OPTION_LAYOUT_ANALYSIS_COLLAPSED = 4;  //多项选择题、不定项选择题、案例题未展开解析时，答案前面显示解析方式样式
    int FLAG_OFF = 0;
    int FLAG_ON = 1;
    //选项状态
    int OPTION_STATE_0 = 0;
    int OPTION_STATE_1 = 1;
    int OPTION_STATE_2 = 2;
    int OPTION_STATE_3 = 3;
    int OPTION_STATE_4 = 4;
    int OPTION_STATE_5 = 5;
    int OPTION_STATE_6 = 6;
    int STATUS_OFF = 0;
    int STATUS_ON = 1;
    int SIZE_14 = 14;
    int SIZE_16 = 16;
    int SIZE_18 = 18;
    /**
     * OPTION_STATE_100 sits outside the 0–6 run of option states, so a range check over 0–6
     * excludes it.
     */
    int OPTION_STATE_100 = 100;
    int ENABLED = 1;

    /**
     * Sort orders run from 1 to 4 with no 0, so a 0 matches none of them.
     */
    int SORT_BY_QUESTION_ORDER = 1;//试题顺序
    int SORT_BY_DIFFICULTY = 2;//难度顺序
    int SORT_BY_RECENT_ERROR_RATE = 3;//近一年做题错误率
    int SORT_BY_ALL_ERROR_RATE = 4;//所有人做题错误率

    int APPLY_ORGANIZATION = 1;//是否开启智能组卷保存个人申请机构
    int PERSONAL_PROJECTS = 2;//个人申请做过项目
    int PERSONAL_LEGAL_POSITION = 3;//个人申请法律岗位
    int ORG_PROJECTS = 4;//机构申请做过项目
    int ORG_LEGAL_POSITION = 5;//机构申请法律岗位
    int USER_DETAIL = 6;//用户详细信息

    int LEVEL_ONE = 1;
    int LEVEL_TWO = 2;
    int LEVEL_THREE = 3;
    int LEVEL_FOUR = 4;
    int MODE_ONE = 1;
    int MODE_TWO = 2;
    int KIND_ONE = 1;
    int KIND_TWO = 2;

    String TIME_TYPE_SECOND = "2";//时间
    String TIME_TYPE_THIRD = "3";//时间

    // 资料解析显示

    String DISPLAY_STATE_0 = "0";//不显示，显示
    String DISPLAY_STATE_1 = "1";//不显示，显示
    String DISPLAY_STATE_2 = "2";//不显示，显示

    /**
     * Question types run from "1" to "11" as strings, so ordering them as text puts "10" and "11"
     * before "2".
     */
    String QUESTION_TYPE_JUDGE = "1";//判断
    String QUESTION_TYPE_ESSAY = "2";//论述
    String QUESTION_TYPE_SHORT_ANSWER = "3";//简答
    String QUESTION_TYPE_SINGLE_CHOICE = "4";//单选
    String QUESTION_TYPE_MULTIPLE_CHOICE = "5";//多选
    String QUESTION_TYPE_INDEFINITE_CHOICE = "6";//不定项
    String QUESTION_TYPE_DISCRIMINATION = "7";//辨析
    String QUESTION_TYPE_CASE = "8";//案例
    String QUESTION_TYPE_MATERIAL = "9";//材料
    String QUESTION_TYPE_ENTRY = "10";//分录
    String QUESTION_TYPE_CALCULATION = "11";//计算

    String NIGHT_MODE_ON = "1";//夜间模式
}
