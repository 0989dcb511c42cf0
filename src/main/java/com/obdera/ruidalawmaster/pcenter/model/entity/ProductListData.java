/*
 * Holds one page of products that can be promoted: code and msg, then a Result with an Integer
 * total and a list of ProductList items. Each item carries int product identifiers, a name, label,
 * price, commission and picture URL, and it is the only type here that implements Serializable.
 * Accessors store and return values as given.
 */
package com.obdera.ruidalawmaster.pcenter.model.entity;

import java.util.List;
import java.io.Serializable;

/**
 * One page of products to promote (/distribute/promote/product/page).
 */
public class ProductListData {
    private Integer code;
    private String msg;
    private Result result;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /**
         * total is not derived from list, so it may differ from list.size(); unboxing a null total
         * throws NullPointerException.
         */
        private Integer total;
        private List<ProductList> list;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<ProductList> getList() {
            return list;
        }

        public void setList(List<ProductList> list) {
            this.list = list;
        }

        /**
         * commission is what the promoter earns on one sale; label is the share text.
         */
        public static class ProductList implements Serializable {
            /**
             * Because ProductList implements Serializable, one item can be serialized on its own,
             * and all its fields are ints and Strings, which serialize by default. The enclosing
             * Result and ProductListData are not Serializable, so a whole page can't be written
             * that way.
             */
            private int productID;
            /**
             * distributeProductID sits beside productID; both are ints that default to 0 when not
             * set.
             */
            private int distributeProductID;
            private String name;
            private String label;
            /**
             * price and commission are text such as "19.90"; any arithmetic or sorting on them
             * requires parsing first.
             */
            private String price;
            private String commission;
            private String listPicUrl;

            public int getProductID() {
                return productID;
            }

            public void setProductID(int productID) {
                this.productID = productID;
            }

            public int getDistributeProductID() {
                return distributeProductID;
            }

            public void setDistributeProductID(int distributeProductID) {
                this.distributeProductID = distributeProductID;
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

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            public String getListPicUrl() {
                return listPicUrl;
            }

            public void setListPicUrl(String listPicUrl) {
                this.listPicUrl = listPicUrl;
            }
        }
    }
}
