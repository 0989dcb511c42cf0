package com.obdera.ruidalawmaster.study_page.model.entity;

import com.obdera.ruidalawmaster.mvp.presenter.BasePresenterContract;

/**
 * 商品详情实体
 */

public class ProductDetailBean implements BasePresenterContract {
}
