/*
 * Holds the detail reply for one product as a tree: the top object wraps a status code and message
 * around one Result. That Result carries the product's own values plus four lists of nested
 * holders, for coupons, free preview videos, teachers and recommended products. Every level is a
 * plain mutable holder with getters and setters and no logic, so all rules about the values live
 * in whoever reads them. Every nested class implements Serializable, so the whole tree can pass
 * through Java serialization; a new nested type added without it would make that throw
 * NotSerializableException.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * /product/detail reply: code 1 is success, result holds the product.
 */
public class ProductDetailInfo implements Serializable {

    /**
     * Only 1 marks success, so the 0 left when the field was never set reads as a failure under
     * that rule.
     */
    private int code;
    private String msg;
    private Result result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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

    /**
     * One product with its coupons, free preview videos, teachers and recommendations.
     * type: 1 open course, 2 live course, 3 video course, 4 face-to-face course, 5 book.
     */
    public static class Result implements Serializable {

        /**
         * productID and courseID are both boxed, so either may be null; unboxing a null one throws
         * NullPointerException.
         */
        private Integer productID;
        private Integer courseID;
        /**
         * An int, so it holds 0 when never set, and 0 is none of the five listed kinds; a switch
         * over it needs a default branch.
         */
        private int type;
        private String name;
        private String label;
        /**
         * Price is text, not a number; comparing it with afterFavorPrice, for example "99.00"
         * against "79.00", needs both parsed first. Comparing the strings directly orders "100.00"
         * before "99.00".
         */
        private String price;
        private String afterFavorPrice;//优惠后售价
        private Integer sales;
        private String detailPicUrl;
        private String intro;
        /**
         * Splitting gives the labels, but String.split on an empty string returns one empty
         * element rather than none, so an empty value needs its own check before splitting.
         */
        private String favourable;//逗号分隔的优惠标签
        /**
         * The count as sent with the reply; nothing here keeps it in step when items are later
         * added to or removed from the cart.
         */
        private int cartProductNum;
        /**
         * Read through isOwnerSale() but written through setIsOwnerSale(), so the two accessors do
         * not share one property name; the value is false when never set.
         */
        private boolean isOwnerSale;
        private String shopUrl;
        private String customerID;
        /**
         * Each of the four lists is null when never set and may also be empty, so a reader checks
         * both before indexing; get(0) on an empty list throws IndexOutOfBoundsException.
         */
        private List<CouponList> couponList;
        private List<FreeVideoList> freeVideoList;
        private List<TeacherList> teacherList;
        private List<RecommendList> recommendList;

        public Integer getProductID() {
            return productID;
        }

        public void setProductID(Integer productID) {
            this.productID = productID;
        }

        public Integer getCourseID() {
            return courseID;
        }

        public void setCourseID(Integer courseID) {
            this.courseID = courseID;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public String getAfterFavorPrice() {
            return afterFavorPrice;
        }

        public void setAfterFavorPrice(String afterFavorPrice) {
            this.afterFavorPrice = afterFavorPrice;
        }

        public Integer getSales() {
            return sales;
        }

        public void setSales(Integer sales) {
            this.sales = sales;
        }

        public String getDetailPicUrl() {
            return detailPicUrl;
        }

        public void setDetailPicUrl(String detailPicUrl) {
            this.detailPicUrl = detailPicUrl;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getFavourable() {
            return favourable;
        }

        public void setFavourable(String favourable) {
            this.favourable = favourable;
        }

        public int getCartProductNum() {
            return cartProductNum;
        }

        public void setCartProductNum(int cartProductNum) {
            this.cartProductNum = cartProductNum;
        }

        public boolean isOwnerSale() {
            return isOwnerSale;
        }

        public void setIsOwnerSale(boolean isOwnerSale) {
            this.isOwnerSale = isOwnerSale;
        }

        public String getShopUrl() {
            return shopUrl;
        }

        public void setShopUrl(String shopUrl) {
            this.shopUrl = shopUrl;
        }

        public String getCustomerID() {
            return customerID;
        }

        public void setCustomerID(String customerID) {
            this.customerID = customerID;
        }

        public List<CouponList> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<CouponList> couponList) {
            this.couponList = couponList;
        }

        public List<FreeVideoList> getFreeVideoList() {
            return freeVideoList;
        }

        public void setFreeVideoList(List<FreeVideoList> freeVideoList) {
            this.freeVideoList = freeVideoList;
        }

        public List<TeacherList> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<TeacherList> teacherList) {
            this.teacherList = teacherList;
        }

        public List<RecommendList> getRecommendList() {
            return recommendList;
        }

        public void setRecommendList(List<RecommendList> recommendList) {
            this.recommendList = recommendList;
        }

        /**
         * A coupon the product can use. isGet is true once the user has received it;
         * fitProduct holds one digit per product kind the coupon fits (1 all, 2 live, 3 face, 4 book, 5 chosen products).
         */
        public static class CouponList implements Serializable {

            /**
             * couponID and userCouponID are separate boxed values, and either may be null;
             * ReceiveCouponResultBean returns a value under the name userCouponID.
             */
            private Integer couponID;
            private Integer userCouponID;
            private String name;
            /**
             * Both amounts are text and must be parsed before any arithmetic; nothing here ties
             * them to the price fields of Result.
             */
            private String satisfyMoney;
            private String subtractMoney;
            /**
             * The date is kept as text in whatever form the reply uses; nothing here parses or
             * checks it.
             */
            private String expiryDate;
            /**
             * Read digit by digit: "24" fits live and book products, and "1" alone covers all
             * kinds. The digits follow their own numbering, not Result.type: book is 4 here but 5
             * in type, and face-to-face is 3 here but 4 there.
             */
            private String fitProduct;
            /**
             * The accessors keep the is prefix (getIsGet, setIsGet); the value is false by
             * default, which reads as not yet received.
             */
            private boolean isGet;
            /**
             * Same accessor pattern; false by default.
             */
            private boolean isAllowStackable;

            public Integer getCouponID() {
                return couponID;
            }

            public void setCouponID(Integer couponID) {
                this.couponID = couponID;
            }

            public Integer getUserCouponID() {
                return userCouponID;
            }

            public void setUserCouponID(Integer userCouponID) {
                this.userCouponID = userCouponID;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSatisfyMoney() {
                return satisfyMoney;
            }

            public void setSatisfyMoney(String satisfyMoney) {
                this.satisfyMoney = satisfyMoney;
            }

            public String getSubtractMoney() {
                return subtractMoney;
            }

            public void setSubtractMoney(String subtractMoney) {
                this.subtractMoney = subtractMoney;
            }

            public String getExpiryDate() {
                return expiryDate;
            }

            public void setExpiryDate(String expiryDate) {
                this.expiryDate = expiryDate;
            }

            public String getFitProduct() {
                return fitProduct;
            }

            public void setFitProduct(String fitProduct) {
                this.fitProduct = fitProduct;
            }

            public boolean getIsGet() {
                return isGet;
            }

            public void setIsGet(boolean isGet) {
                this.isGet = isGet;
            }

            public boolean getIsAllowStackable() {
                return isAllowStackable;
            }

            public void setIsAllowStackable(boolean isAllowStackable) {
                this.isAllowStackable = isAllowStackable;
            }
        }

        public static class FreeVideoList implements Serializable {

            /**
             * cwareID is boxed and may be null, while videoID is a primitive int that reads 0 when
             * never set.
             */
            private Integer cwareID;
            private int videoID;
            private String videoName;

            public Integer getCwareID() {
                return cwareID;
            }

            public void setCwareID(Integer cwareID) {
                this.cwareID = cwareID;
            }

            public int getVideoID() {
                return videoID;
            }

            public void setVideoID(int videoID) {
                this.videoID = videoID;
            }

            public String getVideoName() {
                return videoName;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }
        }

        /**
         * type: 1 exclusive teacher, 2 contracted teacher, 3 lecturer.
         */
        public static class TeacherList implements Serializable {

            /**
             * Boxed, so it may be null.
             */
            private Integer teacherID;
            private String name;
            private String headIconUrl;
            private String seniority;
            private String intro;
            /**
             * An int that is 0 when never set, which is outside the three listed kinds; it is
             * unrelated to Result.type despite sharing the field name.
             */
            private int type;

            public Integer getTeacherID() {
                return teacherID;
            }

            public void setTeacherID(Integer teacherID) {
                this.teacherID = teacherID;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHeadIconUrl() {
                return headIconUrl;
            }

            public void setHeadIconUrl(String headIconUrl) {
                this.headIconUrl = headIconUrl;
            }

            public String getSeniority() {
                return seniority;
            }

            public void setSeniority(String seniority) {
                this.seniority = seniority;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Holds a recommended product with the fields a list cell needs. It repeats a subset of
         * Result, but uses listPicUrl where Result uses detailPicUrl.
         */
        public static class RecommendList implements Serializable {

            private Integer productID;
            private int type;
            private String name;
            private String label;
            private String price;
            private Integer sales;
            private String listPicUrl;

            public Integer getProductID() {
                return productID;
            }

            public void setProductID(Integer productID) {
                this.productID = productID;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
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

            public Integer getSales() {
                return sales;
            }

            public void setSales(Integer sales) {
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
}
