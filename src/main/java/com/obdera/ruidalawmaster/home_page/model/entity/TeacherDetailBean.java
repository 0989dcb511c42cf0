/*
 * Holds a teacher detail result as plain mutable objects: a top-level code and msg beside a
 * ResultBean that groups one TeacherInfoBean with lists of face, online and free courses and of
 * books, and each list entry carries its own list of teacher entries. Every class only stores and
 * returns what its setters receive, with no validation, copying or defaults beyond Java's own
 * (null for references, 0 for int). Several fields share a name across sibling classes but have
 * different types, so code moving values between them must convert per class.
 */
package com.obdera.ruidalawmaster.home_page.model.entity;

import java.util.List;

/**
 * Top of the tree and computes nothing, so code, msg and result are exactly what the last setter
 * calls stored, and result stays null until setResult is called.
 */
public class TeacherDetailBean {

    /**
     * code is a primitive int, so an instance never given a code reads 0, which cannot be told
     * apart from a stored 0.
     */
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() { return code; }
    public void setCode(int value) { this.code = value; }

    public String getMsg() { return msg; }
    public void setMsg(String value) { this.msg = value; }

    /**
     * Returns the stored ResultBean itself, so changes made through it are seen by every holder of
     * this object; callers must null-check it before reading teacherInfo or the lists.
     */
    public ResultBean getResult() { return result; }
    public void setResult(ResultBean value) { this.result = value; }

    /**
     * ResultBean is static, so it can be created on its own with new
     * TeacherDetailBean.ResultBean() without an outer instance.
     */
    public static class ResultBean {
        private TeacherInfoBean teacherInfo;
        /**
         * Each list is held by reference and is null until set; an empty list and a missing one
         * are different states that code iterating them must both handle.
         */
        private List<FaceCourseListBean> faceCourseList;
        private List<OnlineCourseListBean> onlineCourseList;
        private List<FreeCourseListBean> freeCourseList;
        private List<BookListBean> bookList;

        public TeacherInfoBean getTeacherInfo() { return teacherInfo; }
        public void setTeacherInfo(TeacherInfoBean value) { this.teacherInfo = value; }

        /**
         * Getter and setter pass the same List object through without copying, so adding to the
         * returned list changes this ResultBean's contents directly.
         */
        public List<FaceCourseListBean> getFaceCourseList() { return faceCourseList; }
        public void setFaceCourseList(List<FaceCourseListBean> value) { this.faceCourseList = value; }

        public List<OnlineCourseListBean> getOnlineCourseList() { return onlineCourseList; }
        public void setOnlineCourseList(List<OnlineCourseListBean> value) { this.onlineCourseList = value; }

        public List<FreeCourseListBean> getFreeCourseList() { return freeCourseList; }
        public void setFreeCourseList(List<FreeCourseListBean> value) { this.freeCourseList = value; }

        public List<BookListBean> getBookList() { return bookList; }
        public void setBookList(List<BookListBean> value) { this.bookList = value; }

        /**
         * tId here is a String, while the teacher entries in the three course lists keep tID as
         * int, so matching a course teacher to this teacher needs a conversion such as
         * Integer.parseInt, which throws NumberFormatException on a non-numeric string.
         */
        public static class TeacherInfoBean {
            private String tId;
            private String tName;
            /**
             * isStar is an int rather than a boolean; it reads 0 when unset, and this class puts
             * no limit on which values it holds.
             */
            private int isStar;
            private String tCareer;
            private String tEducation;
            private String appPath;

            /**
             * Accessors here are getTId/setTId with a capital T, unlike gettID/settID in
             * BookListBean.TeacherListBean, so code that finds accessors by name must use each
             * class's exact spelling.
             */
            public String getTId() { return tId; }
            public void setTId(String value) { this.tId = value; }

            public String getTName() { return tName; }
            public void setTName(String value) { this.tName = value; }

            public int getIsStar() { return isStar; }
            public void setIsStar(int value) { this.isStar = value; }

            public String getTCareer() { return tCareer; }
            public void setTCareer(String value) { this.tCareer = value; }

            public String getTEducation() { return tEducation; }
            public void setTEducation(String value) { this.tEducation = value; }

            public String getAppPath() { return appPath; }
            public void setAppPath(String value) { this.appPath = value; }
        }

        /**
         * Compared with OnlineCourseListBean, courseCount is int here but Object there, while
         * buyCount and additionInfo go the other way, so the two classes are not interchangeable
         * even though most field names match.
         */
        public static class FaceCourseListBean {
            private String productID;
            private String courseID;
            private String selCourseTitle;
            private String courseImage;
            /**
             * Fields typed Object hold whatever value was set, possibly null; readers must check
             * the runtime type with instanceof before casting, or a ClassCastException follows.
             */
            private Object hotValue;
            private Object courseStage;
            private Object tagID;
            private Object eduSubjectName;
            private int courseCount;
            private Object additionInfo;
            private String secondTitle;
            private String saleTag;
            private int learnCount;
            private int courseType;
            private Object updating;
            private Object buyCount;
            /**
             * initPrice and price are Strings, so arithmetic needs parsing first, and comparing
             * them as strings orders by characters: "9.00" sorts after "10.00" because '9' is
             * greater than '1'.
             */
            private String initPrice;
            private String price;
            /**
             * videoID, cwareID, taobaoUrl and content exist only in this class; the online, free
             * and book classes have no such fields.
             */
            private Object videoID;
            private Object cwareID;
            private Object taobaoUrl;
            private Object content;
            /**
             * Entries are FaceCourseListBean.TeacherListBean, a class distinct from the same-named
             * one in OnlineCourseListBean, so a list of one cannot be assigned to a field
             * expecting the other.
             */
            private List<TeacherListBean> teacherList;

            public String getProductID() { return productID; }
            public void setProductID(String value) { this.productID = value; }

            public String getCourseID() { return courseID; }
            public void setCourseID(String value) { this.courseID = value; }

            public String getSelCourseTitle() { return selCourseTitle; }
            public void setSelCourseTitle(String value) { this.selCourseTitle = value; }

            public String getCourseImage() { return courseImage; }
            public void setCourseImage(String value) { this.courseImage = value; }

            public Object getHotValue() { return hotValue; }
            public void setHotValue(Object value) { this.hotValue = value; }

            public Object getCourseStage() { return courseStage; }
            public void setCourseStage(Object value) { this.courseStage = value; }

            public Object getTagID() { return tagID; }
            public void setTagID(Object value) { this.tagID = value; }

            public Object getEduSubjectName() { return eduSubjectName; }
            public void setEduSubjectName(Object value) { this.eduSubjectName = value; }

            public int getCourseCount() { return courseCount; }
            public void setCourseCount(int value) { this.courseCount = value; }

            public Object getAdditionInfo() { return additionInfo; }
            public void setAdditionInfo(Object value) { this.additionInfo = value; }

            public String getSecondTitle() { return secondTitle; }
            public void setSecondTitle(String value) { this.secondTitle = value; }

            public String getSaleTag() { return saleTag; }
            public void setSaleTag(String value) { this.saleTag = value; }

            public int getLearnCount() { return learnCount; }
            public void setLearnCount(int value) { this.learnCount = value; }

            public int getCourseType() { return courseType; }
            public void setCourseType(int value) { this.courseType = value; }

            public Object getUpdating() { return updating; }
            public void setUpdating(Object value) { this.updating = value; }

            public Object getBuyCount() { return buyCount; }
            public void setBuyCount(Object value) { this.buyCount = value; }

            public String getInitPrice() { return initPrice; }
            public void setInitPrice(String value) { this.initPrice = value; }

            public String getPrice() { return price; }
            public void setPrice(String value) { this.price = value; }

            public Object getVideoID() { return videoID; }
            public void setVideoID(Object value) { this.videoID = value; }

            public Object getCwareID() { return cwareID; }
            public void setCwareID(Object value) { this.cwareID = value; }

            public Object getTaobaoUrl() { return taobaoUrl; }
            public void setTaobaoUrl(Object value) { this.taobaoUrl = value; }

            public Object getContent() { return content; }
            public void setContent(Object value) { this.content = value; }

            public List<TeacherListBean> getTeacherList() { return teacherList; }
            public void setTeacherList(List<TeacherListBean> value) { this.teacherList = value; }

            /**
             * tID is an int (0 when unset) while productID is an Object, the reverse of
             * BookListBean.TeacherListBean, where productID is int and tID a String.
             */
            public static class TeacherListBean {
                private Object productID;
                private String courseID;
                private int tID;
                private String tName;
                /**
                 * sort is a plain int kept as given; nothing in this class orders teacherList by
                 * it, so any ordering is up to the code reading the list.
                 */
                private int sort;
                private String appPath;

                public Object getProductID() { return productID; }
                public void setProductID(Object value) { this.productID = value; }

                public String getCourseID() { return courseID; }
                public void setCourseID(String value) { this.courseID = value; }

                /**
                 * Named getTID/setTID, matching the other course teacher classes but not gettID in
                 * BookListBean.TeacherListBean.
                 */
                public int getTID() { return tID; }
                public void setTID(int value) { this.tID = value; }

                public String getTName() { return tName; }
                public void setTName(String value) { this.tName = value; }

                public int getSort() { return sort; }
                public void setSort(int value) { this.sort = value; }

                public String getAppPath() { return appPath; }
                public void setAppPath(String value) { this.appPath = value; }
            }
        }

        /**
         * buyCount is an int here, reading 0 when unset, whereas the face and free classes hold
         * buyCount as Object, which reads null when unset.
         */
        public static class OnlineCourseListBean {
            private String productID;
            private String courseID;
            private String selCourseTitle;
            private String courseImage;
            private Object hotValue;
            private Object courseStage;
            private Object tagID;
            private Object eduSubjectName;
            /**
             * courseCount is Object here, so unlike the int field in the face and free classes it
             * can be null and must be type-checked before use as a number.
             */
            private Object courseCount;
            /**
             * additionInfo is a String only in this class; the face and free classes keep it as
             * Object.
             */
            private String additionInfo;
            private String secondTitle;
            private String saleTag;
            private int learnCount;
            private int courseType;
            private Object updating;
            private int buyCount;
            private String initPrice;
            private String price;
            /**
             * Uses its own nested TeacherListBean, a separate type from
             * FaceCourseListBean.TeacherListBean despite identical fields.
             */
            private List<TeacherListBean> teacherList;

            public String getProductID() { return productID; }
            public void setProductID(String value) { this.productID = value; }

            public String getCourseID() { return courseID; }
            public void setCourseID(String value) { this.courseID = value; }

            public String getSelCourseTitle() { return selCourseTitle; }
            public void setSelCourseTitle(String value) { this.selCourseTitle = value; }

            public String getCourseImage() { return courseImage; }
            public void setCourseImage(String value) { this.courseImage = value; }

            public Object getHotValue() { return hotValue; }
            public void setHotValue(Object value) { this.hotValue = value; }

            public Object getCourseStage() { return courseStage; }
            public void setCourseStage(Object value) { this.courseStage = value; }

            public Object getTagID() { return tagID; }
            public void setTagID(Object value) { this.tagID = value; }

            public Object getEduSubjectName() { return eduSubjectName; }
            public void setEduSubjectName(Object value) { this.eduSubjectName = value; }

            public Object getCourseCount() { return courseCount; }
            public void setCourseCount(Object value) { this.courseCount = value; }

            public String getAdditionInfo() { return additionInfo; }
            public void setAdditionInfo(String value) { this.additionInfo = value; }

            public String getSecondTitle() { return secondTitle; }
            public void setSecondTitle(String value) { this.secondTitle = value; }

            public String getSaleTag() { return saleTag; }
            public void setSaleTag(String value) { this.saleTag = value; }

            public int getLearnCount() { return learnCount; }
            public void setLearnCount(int value) { this.learnCount = value; }

            public int getCourseType() { return courseType; }
            public void setCourseType(int value) { this.courseType = value; }

            public Object getUpdating() { return updating; }
            public void setUpdating(Object value) { this.updating = value; }

            public int getBuyCount() { return buyCount; }
            public void setBuyCount(int value) { this.buyCount = value; }

            public String getInitPrice() { return initPrice; }
            public void setInitPrice(String value) { this.initPrice = value; }

            public String getPrice() { return price; }
            public void setPrice(String value) { this.price = value; }

            public List<TeacherListBean> getTeacherList() { return teacherList; }
            public void setTeacherList(List<TeacherListBean> value) { this.teacherList = value; }

            /**
             * Same fields and types as FaceCourseListBean.TeacherListBean but a separate class, so
             * converting between them means copying each field.
             */
            public static class TeacherListBean {
                private Object productID;
                private String courseID;
                private int tID;
                private String tName;
                private int sort;
                private String appPath;

                public Object getProductID() { return productID; }
                public void setProductID(Object value) { this.productID = value; }

                public String getCourseID() { return courseID; }
                public void setCourseID(String value) { this.courseID = value; }

                public int getTID() { return tID; }
                public void setTID(int value) { this.tID = value; }

                public String getTName() { return tName; }
                public void setTName(String value) { this.tName = value; }

                public int getSort() { return sort; }
                public void setSort(int value) { this.sort = value; }

                public String getAppPath() { return appPath; }
                public void setAppPath(String value) { this.appPath = value; }
            }
        }

        /**
         * eduSubjectName is a String and updating an int here, while secondTitle, initPrice and
         * price are Object, the reverse of their types in the face and online classes.
         */
        public static class FreeCourseListBean {
            private String productID;
            private String courseID;
            private String selCourseTitle;
            private String courseImage;
            private Object hotValue;
            private Object courseStage;
            private Object tagID;
            private String eduSubjectName;
            private int courseCount;
            private Object additionInfo;
            private Object secondTitle;
            private String saleTag;
            private int learnCount;
            private int courseType;
            /**
             * updating is a primitive int, so when unset it reads 0; in the other two course
             * classes it is Object and reads null.
             */
            private int updating;
            private Object buyCount;
            /**
             * initPrice and price are Object here, so code that formats prices for all course
             * kinds must check for null and the runtime type in this class before treating them as
             * text.
             */
            private Object initPrice;
            private Object price;
            /**
             * Entries use TeacherListBeanX, a third copy of the course teacher shape with the same
             * fields but its own type.
             */
            private List<TeacherListBeanX> teacherList;

            public String getProductID() { return productID; }
            public void setProductID(String value) { this.productID = value; }

            public String getCourseID() { return courseID; }
            public void setCourseID(String value) { this.courseID = value; }

            public String getSelCourseTitle() { return selCourseTitle; }
            public void setSelCourseTitle(String value) { this.selCourseTitle = value; }

            public String getCourseImage() { return courseImage; }
            public void setCourseImage(String value) { this.courseImage = value; }

            public Object getHotValue() { return hotValue; }
            public void setHotValue(Object value) { this.hotValue = value; }

            public Object getCourseStage() { return courseStage; }
            public void setCourseStage(Object value) { this.courseStage = value; }

            public Object getTagID() { return tagID; }
            public void setTagID(Object value) { this.tagID = value; }

            public String getEduSubjectName() { return eduSubjectName; }
            public void setEduSubjectName(String value) { this.eduSubjectName = value; }

            public int getCourseCount() { return courseCount; }
            public void setCourseCount(int value) { this.courseCount = value; }

            public Object getAdditionInfo() { return additionInfo; }
            public void setAdditionInfo(Object value) { this.additionInfo = value; }

            public Object getSecondTitle() { return secondTitle; }
            public void setSecondTitle(Object value) { this.secondTitle = value; }

            public String getSaleTag() { return saleTag; }
            public void setSaleTag(String value) { this.saleTag = value; }

            public int getLearnCount() { return learnCount; }
            public void setLearnCount(int value) { this.learnCount = value; }

            public int getCourseType() { return courseType; }
            public void setCourseType(int value) { this.courseType = value; }

            public int getUpdating() { return updating; }
            public void setUpdating(int value) { this.updating = value; }

            public Object getBuyCount() { return buyCount; }
            public void setBuyCount(Object value) { this.buyCount = value; }

            public Object getInitPrice() { return initPrice; }
            public void setInitPrice(Object value) { this.initPrice = value; }

            public Object getPrice() { return price; }
            public void setPrice(Object value) { this.price = value; }

            public List<TeacherListBeanX> getTeacherList() { return teacherList; }
            public void setTeacherList(List<TeacherListBeanX> value) { this.teacherList = value; }

            /**
             * Mirrors the other course teacher classes field for field; a helper written for one
             * of them will not accept this type without an overload or a field-by-field copy.
             */
            public static class TeacherListBeanX {
                private Object productID;
                private String courseID;
                private int tID;
                private String tName;
                private int sort;
                private String appPath;

                public Object getProductID() { return productID; }
                public void setProductID(Object value) { this.productID = value; }

                public String getCourseID() { return courseID; }
                public void setCourseID(String value) { this.courseID = value; }

                public int getTID() { return tID; }
                public void setTID(int value) { this.tID = value; }

                public String getTName() { return tName; }
                public void setTName(String value) { this.tName = value; }

                public int getSort() { return sort; }
                public void setSort(int value) { this.sort = value; }

                public String getAppPath() { return appPath; }
                public void setAppPath(String value) { this.appPath = value; }
            }
        }

        /**
         * Unlike the course classes, this class has productName, author, bookPayUrl and picPath,
         * and its buyCount is an int that reads 0 when unset.
         */
        public static class BookListBean {
            private String productID;
            private String productName;
            private String productDescribe;
            private String saleTag;
            private String author;
            private int buyCount;
            private String initPrice;
            private String price;
            private String bookPayUrl;
            private String picPath;
            private String secondTitle;
            /**
             * Holds BookListBean.TeacherListBean, the only non-static nested class here, whose
             * field types differ from those of the course teacher classes.
             */
            private List<TeacherListBean> teacherList;

            public String getSecondTitle() { return secondTitle; }
            public void setSecondTitle(String value) { this.secondTitle = value; }

            public List<TeacherListBean> getTeacherList() { return teacherList; }
            public void setTeacherList(List<TeacherListBean> value) { this.teacherList = value; }

            public String getProductID() { return productID; }
            public void setProductID(String value) { this.productID = value; }

            public String getProductName() { return productName; }
            public void setProductName(String value) { this.productName = value; }

            public String getProductDescribe() { return productDescribe; }
            public void setProductDescribe(String value) { this.productDescribe = value; }

            public String getSaleTag() { return saleTag; }
            public void setSaleTag(String value) { this.saleTag = value; }

            public String getAuthor() { return author; }
            public void setAuthor(String value) { this.author = value; }

            public int getBuyCount() { return buyCount; }
            public void setBuyCount(int value) { this.buyCount = value; }

            public String getInitPrice() { return initPrice; }
            public void setInitPrice(String value) { this.initPrice = value; }

            public String getPrice() { return price; }
            public void setPrice(String value) { this.price = value; }

            public String getBookPayUrl() { return bookPayUrl; }
            public void setBookPayUrl(String value) { this.bookPayUrl = value; }

            public String getPicPath() { return picPath; }
            public void setPicPath(String value) { this.picPath = value; }

            /**
             * Declared without static, so each instance is bound to an enclosing BookListBean;
             * outside code must create it as book.new TeacherListBean(), and the instance keeps a
             * hidden reference to that book.
             */
            public class TeacherListBean {
                private String courseID;
                /**
                 * productID is int here, while the course teacher classes hold it as Object and
                 * the book itself holds it as String; tID below is a String rather than an int.
                 */
                private int productID;
                private String tID;
                private String tName;
                private int sort;
                private String appPath;

                public String getCourseID() { return courseID; }
                public void setCourseID(String value) { this.courseID = value; }

                public int getProductID() { return productID; }
                public void setProductID(int value) { this.productID = value; }

                /**
                 * A lower-case t after get and set (gettID, gettName) differs from getTID and
                 * getTName elsewhere, so callers and any lookup by name must use this exact form.
                 */
                public String gettID() { return tID; }
                public void settID(String value) { this.tID = value; }

                public String gettName() { return tName; }
                public void settName(String value) { this.tName = value; }

                /**
                 * sort defaults to 0 when never set, so an unset sort and a stored 0 look alike.
                 */
                public int getSort() { return sort; }
                public void setSort(int value) { this.sort = value; }

                public String getAppPath() { return appPath; }
                public void setAppPath(String value) { this.appPath = value; }
            }
        }
    }
}
