/*
 * Shared study-page constants: course-type strings, numeric status codes, and fixed display and
 * toast texts.
 */
package com.obdera.ruidalawmaster.study_page.model.constants;

/**
 * Fields declared in an interface are implicitly public static final, so implementers can use them
 * without qualification.
 */
public interface StudyConstants {
    /**
     * 课程类型：录播课程
     */
    String COURSE_TYPE_VIDEO = "video";

    /**
     * 课程类型：试听课程
     */
    String COURSE_TYPE_TRY_AND_SEE = "try_and_see";

    /**
     * A third course-type value alongside video and try_and_see, with no comment of its own.
     */
    String COURSE_TYPE_AUDIO = "audio";

    /**
     * 课程学习状态(没有学习：0，学习中：1，已过有效期：2)
     */
    int COURSE_STATUS_NOT_STUDY = 0;
    int COURSE_STATUS_LEARNING = 1;
    int COURSE_STATUS_OUTDATE = 2;

    /**
     * Three states, 0 to 2, for the BKAOYAN status, numbered independently of the COURSE_STATUS
     * values above.
     */
    int BKAOYAN_STATUS_NOEXAM = 0;   //没有尊享班
    int BKAOYAN_STATUS_NOTCONNECTION = 1;   //还没有关联尊享班
    int BKAOYAN_STATUS_ENROLL = 2;         //已经报名

    /**
     * 课程列表里面的显示的文字
     */
    String TV_CLASS_HOUR = "节课";
    String TV_MEANING_CLASS = "个讲义";
    String TV_HAVE_FINISH = "已学完";
    String TV_PROGRESS_PERCENT = "%";
    String TV_UNIVERSITY_TEACHER = "独家讲师";
    String TV_CONTRACT_TEACHER = "签约讲师";
    String TV_OTHERS = "其他";

    String TV_RUISCHOOL = "LawAcademy";
    String TOAST_WPS_FOR_PDF = "请安装wps，再查看pdf文档！";
    String TOAST_GET_CONTRACT_FAIE = "获取是否需要签约失败";

    // 《
    String TV_CONST_LEFT_PART_MARK = "《";

    // 》
    String TV_CONST_RIGHT_PART_MARK = "》";
}
