/*
 * Carries one teacher's detail reply: result.teacherInfo holds the profile and four lists hold
 * that teacher's products, one list per kind. The four product classes declare identical fields
 * but are distinct types. A BookList can't be passed where an OnlineCourseList is expected, so
 * code handling all four must repeat itself or copy fields into one shape. None of them has the
 * productType field of HomePageDataBean's Product, so the list a product came from is the only
 * record of its kind.
 */
package com.obdera.ruidalawmaster.home_page.model.entity.kaoyan;

import java.util.List;

/**
 * A teacher's profile with the products he teaches, one list per product kind.
 */
public class TeacherDetailInfoBean {

    private int code;
    private String msg;
    /**
     * Null when no result was stored; the profile and all four lists sit behind it, so check it
     * first.
     */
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

    public static class Result {

        /**
         * Same fields as TeacherListBean.Result but a separate type, so moving a teacher between
         * the two needs a field-by-field copy.
         */
        private TeacherInfo teacherInfo;
        /**
         * Each of the four lists may be null as well as empty, since nothing here sets a default;
         * treat both as having no products of that kind.
         */
        private List<FreeCourseList> freeCourseList;
        private List<BookList> bookList;
        private List<FaceCourseList> faceCourseList;
        private List<OnlineCourseList> onlineCourseList;

        public TeacherInfo getTeacherInfo() {
            return teacherInfo;
        }

        public void setTeacherInfo(TeacherInfo teacherInfo) {
            this.teacherInfo = teacherInfo;
        }

        /**
         * Returns the stored list itself, so edits made through it change this Result.
         */
        public List<FreeCourseList> getFreeCourseList() {
            return freeCourseList;
        }

        public void setFreeCourseList(List<FreeCourseList> freeCourseList) {
            this.freeCourseList = freeCourseList;
        }

        public List<BookList> getBookList() {
            return bookList;
        }

        public void setBookList(List<BookList> bookList) {
            this.bookList = bookList;
        }

        public List<FaceCourseList> getFaceCourseList() {
            return faceCourseList;
        }

        public void setFaceCourseList(List<FaceCourseList> faceCourseList) {
            this.faceCourseList = faceCourseList;
        }

        public List<OnlineCourseList> getOnlineCourseList() {
            return onlineCourseList;
        }

        public void setOnlineCourseList(List<OnlineCourseList> onlineCourseList) {
            this.onlineCourseList = onlineCourseList;
        }

        public static class TeacherInfo {

            /**
             * An int id, unlike the String productId of the product classes below.
             */
            private int id;
            private String name;
            private String seniority;
            private String intro;
            private String headIconUrl;
            /**
             * A string code, so test it with equals, for example "1".equals(type), which also
             * gives false instead of throwing when type is null.
             */
            private String type;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public String getHeadIconUrl() {
                return headIconUrl;
            }

            public void setHeadIconUrl(String headIconUrl) {
                this.headIconUrl = headIconUrl;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

        }

        /**
         * Its fields match BookList, FaceCourseList and OnlineCourseList exactly, so a change to
         * one product shape usually needs the same change in all four.
         */
        public static class FreeCourseList {

            /**
             * A String id, so compare it with equals, not ==.
             */
            private String productId;
            private String name;
            private String label;
            /**
             * Primitive int: reads 0 when absent.
             */
            private int sales;
            /**
             * Price as text: parse it before any arithmetic or ordering, since as strings "10"
             * sorts before "9".
             */
            private String price;
            private String listPicUrl;
            private String detailPicUrl;

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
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

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getListPicUrl() {
                return listPicUrl;
            }

            public void setListPicUrl(String listPicUrl) {
                this.listPicUrl = listPicUrl;
            }

            public String getDetailPicUrl() {
                return detailPicUrl;
            }

            public void setDetailPicUrl(String detailPicUrl) {
                this.detailPicUrl = detailPicUrl;
            }

        }

        /**
         * Same field set as the other three product classes; books and courses are told apart only
         * by which list holds them.
         */
        public static class BookList {

            private String productId;
            private String name;
            private String label;
            /**
             * Reads 0 when absent, so a zero here can't be told apart from a missing count.
             */
            private int sales;
            private String price;
            private String listPicUrl;
            private String detailPicUrl;

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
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

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getListPicUrl() {
                return listPicUrl;
            }

            public void setListPicUrl(String listPicUrl) {
                this.listPicUrl = listPicUrl;
            }

            public String getDetailPicUrl() {
                return detailPicUrl;
            }

            public void setDetailPicUrl(String detailPicUrl) {
                this.detailPicUrl = detailPicUrl;
            }

        }

        /**
         * Holds only the shared product card fields; it has no fields of its own.
         */
        public static class FaceCourseList {

            private String productId;
            private String name;
            private String label;
            private int sales;
            /**
             * Text like every other price here, so a null or non-numeric value must be handled
             * before any parse.
             */
            private String price;
            private String listPicUrl;
            private String detailPicUrl;

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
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

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getListPicUrl() {
                return listPicUrl;
            }

            public void setListPicUrl(String listPicUrl) {
                this.listPicUrl = listPicUrl;
            }

            public String getDetailPicUrl() {
                return detailPicUrl;
            }

            public void setDetailPicUrl(String detailPicUrl) {
                this.detailPicUrl = detailPicUrl;
            }

        }

        /**
         * Same seven fields as TeacherDetailMoreDataBean.Result.ListBean, but a separate type, so
         * moving items between the two needs a copy.
         */
        public static class OnlineCourseList {

            private String productId;
            private String name;
            private String label;
            private int sales;
            private String price;
            private String listPicUrl;
            private String detailPicUrl;

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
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

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getListPicUrl() {
                return listPicUrl;
            }

            public void setListPicUrl(String listPicUrl) {
                this.listPicUrl = listPicUrl;
            }

            public String getDetailPicUrl() {
                return detailPicUrl;
            }

            public void setDetailPicUrl(String detailPicUrl) {
                this.detailPicUrl = detailPicUrl;
            }

        }

    }

}

