package com.obdera.ruidalawmaster.study_page.model.entity;

/**
 * 购物车页面刷新
 */

public class ShoppingPullToRefreshEvent {
}
