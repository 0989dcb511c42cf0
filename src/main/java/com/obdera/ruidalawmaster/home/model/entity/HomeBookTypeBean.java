/*
 * Holds the book categories of the book list filter as id and name pairs inside the common reply
 * bean. BookPresenter builds it by hand from the shop's filter options, using the two-argument
 * item constructor, rather than parsing it from a reply.
 */
package com.obdera.ruidalawmaster.home.model.entity;

import com.obdera.ruidalawmaster.common.model.entity.BaseGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * The book categories of the book list filter.
 */
public class HomeBookTypeBean extends BaseGsonBean<HomeBookTypeBean> {

    /**
     * Null until setList is called; BookPresenter always sets a non-null list, which is empty when
     * no filter option matches.
     */
    private List<HomeBookTypeItemInfo> list;

    public List<HomeBookTypeItemInfo> getList() {
        return list;
    }

    public void setList(List<HomeBookTypeItemInfo> list) {
        this.list = list;
    }

    public static class HomeBookTypeItemInfo implements Serializable {

        private int productTypeId;
        private String productTypeName;

        public HomeBookTypeItemInfo() {
        }

        /**
         * Used by BookPresenter, which passes 0 as the id when an option has no id.
         */
        public HomeBookTypeItemInfo(int productTypeId, String productTypeName) {
            this.productTypeId = productTypeId;
            this.productTypeName = productTypeName;
        }

        public int getProductTypeId() {
            return productTypeId;
        }

        public void setProductTypeId(int productTypeId) {
            this.productTypeId = productTypeId;
        }

        public String getProductTypeName() {
            return productTypeName;
        }

        public void setProductTypeName(String productTypeName) {
            this.productTypeName = productTypeName;
        }
    }
}
