/*
 * Product record for a course list; every field is set once through the constructor and only read
 * afterwards. Callers can fill it positionally or through the nested Builder, whose setters take
 * the product field names and whose build passes the collected values to the constructor. Prices,
 * counts and dates are kept as unparsed strings, and type holds a ProductType code.
 */
package com.tortavo.classcommonlib.GloadData;

/**
 * 显示具体商品列表的数据
 */
public class ProductData{
    // 商品ID
    private String productId;
    // 商品名
    private String productName;
    // 商品描述
    private String productDesc;
    // 商品描述链接
    private String productUrl;
    // 商品图片
    private String imgUrl;
    // 商品价格
    private String price;
    // 商品老师名称
    private String productTeacherName;
    // 库存
    private String stockCount;
    // 类型,见ProductType
    private int type;
    // 已报人数
    private String buyNum;
    // 上课时间
    private String date;

    /**
     * Positional, in the order id, name, description, description link, image, price, teacher,
     * stock, type, bought count, date; type is the only int among the strings, so the other
     * arguments are told apart only by position.
     */
    public ProductData(String productId, String productName, String productDesc, String productUrl, String imgUrl, String price, String productTeacherName, String stockCount, int type, String buyNum, String date) {
        this.productId=productId;
        this.productName=productName;
        this.productDesc=productDesc;
        this.productUrl=productUrl;
        this.imgUrl=imgUrl;
        this.price=price;
        this.productTeacherName=productTeacherName;
        this.stockCount=stockCount;
        this.type=type;
        this.buyNum=buyNum;
        this.date=date;
    }

    /**
     * 商品ID
     */
    public String getId() {
        return productId;
    }

    /**
     * 商品名称
     */
    public String getName() {
        return productName;
    }

    /**
     * 商品描述
     */
    public String getDesc() {
        return productDesc;
    }

    /**
     * 商品描述链接
     */
    public String getDescUrl() {
        return productUrl;
    }

    /**
     * 商品图片
     */
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * 商品价格
     */
    public String getPrice() {
        return price;
    }

    /**
     * 商品老师名称
     */
    public String getTeacherName() {
        return productTeacherName;
    }

    /**
     * 库存
     */
    public String getCount() {
        return stockCount;
    }

    /**
     * 类型,见ProductType
     */
    public int getType() {
        return type;
    }

    /**
     * 已报人数
     */
    public String getBuyNum() {
        return buyNum;
    }

    /**
     * 上课时间
     */
    public String getDate() {
        return date;
    }


    /**
     * Collects values for the constructor, and each setter returns this for chaining. Fields left
     * unset stay null, and type stays 0, which matches none of the ProductType codes.
     */
    public static class Builder {
        private String id;
        private String name;
        private String desc;
        private String descUrl;
        private String imgUrl;
        private String price;
        private String count;
        private String teacherName;
        private String buyNum;
        private int type;
        private String date;

        public Builder() {
        }

        /**
         * 商品ID
         */
        public Builder productId(String val) {
            id = val;
            return this;
        }

        /**
         * 商品名称
         */
        public Builder productName(String val) {
            name = val;
            return this;
        }

        /**
         * 商品描述
         */
        public Builder productDesc(String val) {
            desc = val;
            return this;
        }

        /**
         * 商品描述链接
         */
        public Builder productUrl(String val) {
            descUrl = val;
            return this;
        }

        /**
         * 商品图片
         */
        public Builder imgUrl(String val) {
            imgUrl = val;
            return this;
        }

        /**
         * 商品价格
         */
        public Builder price(String val) {
            price = val;
            return this;
        }

        /**
         * 商品老师名称
         */
        public Builder teacherName(String val) {
            teacherName = val;
            return this;
        }

        /**
         * 库存
         */
        public Builder stockCount(String val) {
            count = val;
            return this;
        }

        /**
         * 已报人数
         */
        public Builder buyNum(String val) {
            buyNum = val;
            return this;
        }

        /**
         * 类型,见ProductType
         */
        public Builder type(int val) {
            type = val;
            return this;
        }

        /**
         * 上课时间
         */
        public Builder date(String val) {
            date = val;
            return this;
        }

        /**
         * Each call makes a new ProductData from the current values, so one builder can produce
         * several records and later setter calls do not change records already built.
         */
        public ProductData build() {
            return new ProductData(id, name, desc, descUrl, imgUrl, price, teacherName, count, type, buyNum, date);
        }
    }
}
