/*
 * Holds one page of the book list as data only: the list field and each book's fields are read and
 * written through plain getters and setters. The list stays null until it is set, so it may be
 * absent.
 */
package com.obdera.ruidalawmaster.home.model.entity;

import com.obdera.ruidalawmaster.common.model.entity.BaseGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the book list.
 */
public class HomeBookListBean extends BaseGsonBean<HomeBookListBean> {

    private List<HomeBookItemInfo> list;

    public List<HomeBookItemInfo> getList() {
        return list;
    }

    public void setList(List<HomeBookItemInfo> list) {
        this.list = list;
    }

    /** A book of the shop: product id, name, label, price, copies sold and cover picture. */
    public static class HomeBookItemInfo implements Serializable {

        private int productID;
        private String name;
        private String label;
        /**
         * The price is kept as text, so it is shown exactly as given, not reformatted as a number.
         */
        private String price;
        private int sales;
        private String listPicUrl;

        public int getProductID() {
            return productID;
        }

        public void setProductID(int productID) {
            this.productID = productID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public String getListPicUrl() {
            return listPicUrl;
        }

        public void setListPicUrl(String listPicUrl) {
            this.listPicUrl = listPicUrl;
        }
    }
}
