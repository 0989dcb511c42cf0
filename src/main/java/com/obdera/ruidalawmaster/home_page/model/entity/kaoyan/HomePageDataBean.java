/*
 * Holds the home tab reply as plain data: code and msg describe the reply, and result carries one
 * list per section. The types nested in Result describe single items: a banner, a product card or
 * a live activity. The outer section types (Banner, FreeLive, LiveCourse, FaceCourse, HotBook,
 * FreeCourse) each wrap one of those lists, so one HomePageListData row can carry a whole section
 * as its model. Nothing here computes or checks values: every getter returns what the matching
 * setter stored, and object fields never set read as null.
 */
package com.obdera.ruidalawmaster.home_page.model.entity.kaoyan;

import java.util.List;
import java.util.Map;

/**
 * Home tab data: one result holding every section of the home page list. HomeFragment
 * splits it into HomePageListData rows, one per section, whose modelType picks the holder.
 */
public class HomePageDataBean {

    /**
     * Primitive int, so a code that was never set reads as 0 and can't be told apart from an
     * explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Every section list sits behind this object, and it is null when no result was stored, so
     * check it before reaching any list.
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

    /**
     * Its member class FreeLive shadows the outer HomePageDataBean.FreeLive inside Result, so the
     * unqualified List<FreeLive> below is a list of single live items, not of section wrappers.
     */
    public static class Result {

        /**
         * Each section list is independent and may be null or empty on its own; an absent section
         * leaves only its own field null.
         */
        private List<BannerList> banner_list;
        private List<FreeLive> free_live;
        /**
         * Four sections share the Product type, so one product card layout can read any of them;
         * only the field a list sits in tells which section it belongs to.
         */
        private List<Product> online_course;
        private List<Product> free_course;
        private List<Product> offline_course;
        private List<Product> online_book;

        /**
         * Returns the stored list itself, not a copy, so changes made through it are seen by every
         * holder of this Result.
         */
        public List<BannerList> getBanner_list() {
            return banner_list;
        }

        /**
         * Keeps a reference to the caller's list, so later edits to that list show up here too.
         */
        public void setBanner_list(List<BannerList> banner_list) {
            this.banner_list = banner_list;
        }

        public List<FreeLive> getFree_live() {
            return free_live;
        }

        public void setFree_live(List<FreeLive> free_live) {
            this.free_live = free_live;
        }

        public List<Product> getOnline_course() {
            return online_course;
        }

        public void setOnline_course(List<Product> online_course) {
            this.online_course = online_course;
        }

        public List<Product> getFree_course() {
            return free_course;
        }

        public void setFree_course(List<Product> free_course) {
            this.free_course = free_course;
        }

        public List<Product> getOffline_course() {
            return offline_course;
        }

        public void setOffline_course(List<Product> offline_course) {
            this.offline_course = offline_course;
        }

        public List<Product> getOnline_book() {
            return online_book;
        }

        public void setOnline_book(List<Product> online_book) {
            this.online_book = online_book;
        }

        /**
         * A banner picture and the page it opens (route.page, route.param).
         */
        public static class BannerList {

            private String imgUrl;
            private String title;
            /**
             * Null when the banner has no target, so check it before reading page or param.
             */
            private Route route;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Route getRoute() {
                return route;
            }

            public void setRoute(Route route) {
                this.route = route;
            }

            /**
             * page names the target and param its arguments; param may be null or empty when the
             * target takes none.
             */
            public static class Route {

                private String page;
                /**
                 * Keys and values are both strings, so a numeric argument arrives as text and must
                 * be parsed by whoever reads it.
                 */
                private Map<String, String> param;

                public String getPage() {
                    return page;
                }

                public void setPage(String page) {
                    this.page = page;
                }

                public Map<String, String> getParam() {
                    return param;
                }

                public void setParam(Map<String, String> param) {
                    this.param = param;
                }

            }

        }

        /**
         * A product card: live course, free course, face-to-face course or book.
         */
        public static class Product {

            /**
             * A String id, so compare ids with equals, not ==.
             */
            private String productId;
            /**
             * Only this product shape carries productType; the product classes in
             * TeacherDetailInfoBean and TeacherDetailMoreDataBean have no such field.
             */
            private String productType;
            private String name;
            private String label;
            /**
             * Primitive int, so a missing count reads as 0 rather than null.
             */
            private int sales;
            /**
             * Price is text, not a number: sums and ordering need a parse first, and as strings
             * "10" sorts before "9"; a null or non-numeric value has to be handled before parsing.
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

            public String getProductType() {
                return productType;
            }

            public void setProductType(String productType) {
                this.productType = productType;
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
         * A free live activity. liveStatus: 1 signing up, 2 live, 3 replay being made, 4 replay.
         */
        public static class FreeLive {

            private String videoID;
            private String innerCwareID;
            private String cwareId;
            private String roomId;
            private String videoName;
            private String teacherPicPath;
            /**
             * Boxed Integer, so it is null when never set; comparing it with an int literal such
             * as liveStatus == 2 unboxes it and throws NullPointerException on null, so check for
             * null first or use equals.
             */
            private Integer liveStatus;
            /**
             * Primitive int: reads 0 when absent.
             */
            private int liveStuCount;
            /**
             * Held as a long; reads 0 when absent, so a zero start time may mean no value rather
             * than a real moment.
             */
            private long startTime;

            public String getVideoID() {
                return videoID;
            }

            public void setVideoID(String videoID) {
                this.videoID = videoID;
            }

            public String getInnerCwareID() {
                return innerCwareID;
            }

            public void setInnerCwareID(String innerCwareID) {
                this.innerCwareID = innerCwareID;
            }

            public String getCwareId() {
                return cwareId;
            }

            public void setCwareId(String cwareId) {
                this.cwareId = cwareId;
            }

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getVideoName() {
                return videoName;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public String getTeacherPicPath() {
                return teacherPicPath;
            }

            public void setTeacherPicPath(String teacherPicPath) {
                this.teacherPicPath = teacherPicPath;
            }

            public Integer getLiveStatus() {
                return liveStatus;
            }

            public void setLiveStatus(Integer liveStatus) {
                this.liveStatus = liveStatus;
            }

            public int getLiveStuCount() {
                return liveStuCount;
            }

            public void setLiveStuCount(int liveStuCount) {
                this.liveStuCount = liveStuCount;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

        }

    }

    /**
     * One row of the home page list: modelType is the view type, model the section data.
     */
    public static class HomePageListData {

        /**
         * Public and mutable with no checks: modelType decides how model must be cast, so set the
         * two together.
         */
        public int modelType;
        /**
         * Typed as Object, so the reader casts it to the section wrapper that modelType stands
         * for; a row whose model doesn't match its modelType fails with ClassCastException at that
         * cast.
         */
        public Object model;

        /**
         * Leaves modelType at 0 and model at null until both are assigned directly.
         */
        public HomePageListData() {
        }

        /**
         * Sets both fields in one step, so a row built this way never exists with a type and no
         * data.
         */
        public HomePageListData(int modelType, Object model) {
            this.modelType = modelType;
            this.model = model;
        }
    }

    /**
     * Carousel section (view type 1).
     */
    public static class Banner {

        /**
         * Uses the same element type as Result.banner_list, so that list can be passed straight in
         * without copying items.
         */
        private List<Result.BannerList> banner_list;

        public List<Result.BannerList> getBanner_list() {
            return banner_list;
        }

        public void setBanner_list(List<Result.BannerList> banner_list) {
            this.banner_list = banner_list;
        }

    }

    /**
     * Live activity section (view type 10).
     */
    public static class FreeLive {

        /**
         * Named freeLives rather than free_live, unlike Result, so filling it from a Result takes
         * setFreeLives(result.getFree_live()).
         */
        private List<Result.FreeLive> freeLives;

        public List<Result.FreeLive> getFreeLives() {
            return freeLives;
        }

        public void setFreeLives(List<Result.FreeLive> freeLives) {
            this.freeLives = freeLives;
        }

    }

    /**
     * Hot live course section (view type 5).
     */
    public static class LiveCourse {

        /**
         * Holds the same Product list that Result keeps in online_course, under the same field
         * name.
         */
        private List<Result.Product> online_course;

        public List<Result.Product> getOnline_course() {
            return online_course;
        }

        public void setOnline_course(List<Result.Product> online_course) {
            this.online_course = online_course;
        }

    }

    /**
     * Face-to-face course section (view type 6).
     */
    public static class FaceCourse {

        /**
         * Holds the same Product list that Result keeps in offline_course.
         */
        private List<Result.Product> offline_course;

        public List<Result.Product> getOffline_course() {
            return offline_course;
        }

        public void setOffline_course(List<Result.Product> offline_course) {
            this.offline_course = offline_course;
        }

    }

    /**
     * Hot book section (view type 7).
     */
    public static class HotBook {

        /**
         * Holds the same Product list that Result keeps in online_book.
         */
        private List<Result.Product> online_book;

        public List<Result.Product> getOnline_book() {
            return online_book;
        }

        public void setOnline_book(List<Result.Product> online_book) {
            this.online_book = online_book;
        }

    }

    /**
     * Free course section (view type 8).
     */
    public static class FreeCourse {

        /**
         * Holds the same Product list that Result keeps in free_course; like the other wrappers it
         * stores the reference it is given.
         */
        private List<Result.Product> free_course;

        public List<Result.Product> getFree_course() {
            return free_course;
        }

        public void setFree_course(List<Result.Product> free_course) {
            this.free_course = free_course;
        }

    }

}

