package com.obdera.ruidalawmaster.shopping_page.model.entity;

import com.obdera.ruidalawmaster.mvp.presenter.BasePresenterContract;

/**
 * 商城首页数据
 */

public class ShoppingHomeInfo implements BasePresenterContract{

}
