package com.obdera.ruidalawmaster.study_page.model.entity;

/**
 * Study界面通知刷新
 */

public class StudyPullToRefreshEvent {
}
