/*
 * Carries a success flag, an error code and message, and a ResultBean split into a subjective part
 * and an objective part. Each part holds one top picture entry and one list of courses, and each
 * course holds its own teacher list. The two parts repeat the same shapes under separate class
 * names, so a change to one course or teacher field usually has to be made in both branches. Every
 * class, down to the teacher and picture classes, implements Serializable, so a whole instance can
 * go through Java serialization as long as each held list is itself serializable.
 */
package com.obdera.ruidalawmaster.home_page.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述: 首页课程公开课-录播课，直播课bean，选修课，必修课bean类
 */
public class FreeCourseListBean implements Serializable {

    /**
     * Primitive boolean, so isSuccess() on a fresh instance returns false.
     */
    private boolean success;
    /**
     * Kept as a String, not a number, so checks against it are text comparisons.
     */
    private String errorCode;
    private String errorMsg;
    /**
     * Null until setResult runs, so readers must guard it before reaching either part.
     */
    private ResultBean result;

    /**
     * Returns the boolean as stored. errorCode and errorMsg are neither cleared nor checked
     * against it, so all three can be set independently.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * None of these Serializable classes declares a serialVersionUID, so the JVM computes one from
     * the class shape. Adding or removing a field makes forms serialized earlier fail to load with
     * InvalidClassException.
     */
    public static class ResultBean implements Serializable {
        /**
         * The subjective and objective parts are independent, so either may be null while the
         * other is set.
         */
        private SubjectiveMapBean subjectiveMap;
        private ObjectiveMapBean objectiveMap;

        public SubjectiveMapBean getSubjectiveMap() {
            return subjectiveMap;
        }

        public void setSubjectiveMap(SubjectiveMapBean subjectiveMap) {
            this.subjectiveMap = subjectiveMap;
        }

        public ObjectiveMapBean getObjectiveMap() {
            return objectiveMap;
        }

        public void setObjectiveMap(ObjectiveMapBean objectiveMap) {
            this.objectiveMap = objectiveMap;
        }

        /**
         * The objective part holds one list of course entries plus one ObjectivePicBean. They are
         * separate references and may each be set or left null.
         */
        public static class ObjectiveMapBean implements Serializable {
            /**
             * Stored by reference, so changes a caller makes to the list after setObjectiveList
             * are visible through getObjectiveList. Nothing replaces a null with an empty list.
             */
            private List<ObjectiveListBean> objectiveList;
            private ObjectivePicBean objectivePic;//选修课，必修课顶部view

            public ObjectivePicBean getObjectivePic() {
                return objectivePic;
            }

            public void setObjectivePic(ObjectivePicBean objectivePic) {
                this.objectivePic = objectivePic;
            }

            public List<ObjectiveListBean> getObjectiveList() {
                return objectiveList;
            }

            public void setObjectiveList(List<ObjectiveListBean> objectiveList) {
                this.objectiveList = objectiveList;
            }

            /**
             * Its fields match SubjectiveListBean exactly, but the two are distinct types. An
             * ObjectiveListBean list cannot be assigned where a SubjectiveListBean list is
             * expected, so shared display code must either be written twice or read the fields one
             * by one.
             */
            public static class ObjectiveListBean implements Serializable {//选修课，必修课列表

                /**
                 * Unlike the course entry in CouserRecommendBean, every field here except
                 * courseType is a String, including counts and prices. Callers must parse them and
                 * handle null or non-numeric text.
                 */
                private String courseID;
                private String selCourseTitle;
                /**
                 * hotValue, courseStage, tagID and updating are Strings here rather than Object,
                 * so they can only hold text.
                 */
                private String hotValue;
                private String courseStage;
                private String tagID;
                private String eduSubjectName;
                /**
                 * courseCount, learnCount and buyCount sort as text, so "10" comes before "9".
                 * Numeric ordering needs Integer.parseInt first, which throws
                 * NumberFormatException on null or non-digit input.
                 */
                private String courseCount;
                private String title;
                private String saleTag;
                private String learnCount;
                private String courseImage;
                private String updating;
                private String buyCount;
                /**
                 * initPrice and price are text, so a price such as "19.90" needs
                 * Double.parseDouble or new BigDecimal before any sum or comparison.
                 */
                private String initPrice;
                private String price;
                /**
                 * The only primitive in this entry: it defaults to 0 when unset, while the String
                 * fields default to null.
                 */
                private int courseType;
                /**
                 * Each element must be a TeacherListBeanX. That class is separate from
                 * SubjectiveListBean.TeacherListBean even though their fields match.
                 */
                private List<TeacherListBeanX> teacherList;

                public String getCourseID() {
                    return courseID;
                }

                public void setCourseID(String courseID) {
                    this.courseID = courseID;
                }

                public String getSelCourseTitle() {
                    return selCourseTitle;
                }

                public void setSelCourseTitle(String selCourseTitle) {
                    this.selCourseTitle = selCourseTitle;
                }

                public String getCourseImage() {
                    return courseImage;
                }

                public void setCourseImage(String courseImage) {
                    this.courseImage = courseImage;
                }

                public String getHotValue() {
                    return hotValue;
                }

                public void setHotValue(String hotValue) {
                    this.hotValue = hotValue;
                }

                public String getCourseStage() {
                    return courseStage;
                }

                public void setCourseStage(String courseStage) {
                    this.courseStage = courseStage;
                }

                public String getTagID() {
                    return tagID;
                }

                public void setTagID(String tagID) {
                    this.tagID = tagID;
                }

                public String getEduSubjectName() {
                    return eduSubjectName;
                }

                public void setEduSubjectName(String eduSubjectName) {
                    this.eduSubjectName = eduSubjectName;
                }

                public String getCourseCount() {
                    return courseCount;
                }

                public void setCourseCount(String courseCount) {
                    this.courseCount = courseCount;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getSaleTag() {
                    return saleTag;
                }

                public void setSaleTag(String saleTag) {
                    this.saleTag = saleTag;
                }

                public String getLearnCount() {
                    return learnCount;
                }

                public void setLearnCount(String learnCount) {
                    this.learnCount = learnCount;
                }

                public int getCourseType() {
                    return courseType;
                }

                public void setCourseType(int courseType) {
                    this.courseType = courseType;
                }

                public String getUpdating() {
                    return updating;
                }

                public void setUpdating(String updating) {
                    this.updating = updating;
                }

                public String getBuyCount() {
                    return buyCount;
                }

                public void setBuyCount(String buyCount) {
                    this.buyCount = buyCount;
                }

                public String getInitPrice() {
                    return initPrice;
                }

                public void setInitPrice(String initPrice) {
                    this.initPrice = initPrice;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public List<TeacherListBeanX> getTeacherList() {
                    return teacherList;
                }

                public void setTeacherList(List<TeacherListBeanX> teacherList) {
                    this.teacherList = teacherList;
                }

                /**
                 * Holds tID as a String, whereas the TeacherListBean in CouserRecommendBean holds
                 * an int, so ids from the two cannot be compared without converting one side.
                 */
                public static class TeacherListBeanX implements Serializable {

                    private String courseID;
                    /**
                     * The accessors are getTID/setTID and getTName/setTName. Because the first two
                     * letters after get are capitals, JavaBeans introspection names these
                     * properties TID and TName, and TIcon likewise, not tID, tName or tIcon.
                     */
                    private String tID;
                    private String tName;
                    /**
                     * Only stored. Nothing in this class orders teacherList by sort.
                     */
                    private int sort;
                    private String tIcon;

                    public String getCourseID() {
                        return courseID;
                    }

                    public void setCourseID(String courseID) {
                        this.courseID = courseID;
                    }

                    public String getTID() {
                        return tID;
                    }

                    public void setTID(String tID) {
                        this.tID = tID;
                    }

                    public String getTName() {
                        return tName;
                    }

                    public void setTName(String tName) {
                        this.tName = tName;
                    }

                    public int getSort() {
                        return sort;
                    }

                    public void setSort(int sort) {
                        this.sort = sort;
                    }

                    public String getTIcon() {
                        return tIcon;
                    }

                    public void setTIcon(String tIcon) {
                        this.tIcon = tIcon;
                    }
                }
            }

            /**
             * Three independent strings, the same shape as SubjectivePicBean and as BannerListBean
             * in CouserRecommendBean, yet a separate type.
             */
            public static class ObjectivePicBean implements Serializable {//选修课，必修课顶部view

                /**
                 * None of these is checked, so an empty or null imageUrl or linkUrl is kept as
                 * given.
                 */
                private String imageUrl;
                private String linkUrl;
                private String openType;

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public void setLinkUrl(String linkUrl) {
                    this.linkUrl = linkUrl;
                }

                public String getOpenType() {
                    return openType;
                }

                public void setOpenType(String openType) {
                    this.openType = openType;
                }
            }
        }

        /**
         * The subjective part mirrors ObjectiveMapBean field for field, so a change to one usually
         * needs the same change to the other.
         */
        public static class SubjectiveMapBean implements Serializable {
            /**
             * Same reference rule as objectiveList: a null list and an empty one both reach
             * readers unchanged.
             */
            private List<SubjectiveListBean> subjectiveList;
            private SubjectivePicBean subjectivePic;//主观题顶部view

            public SubjectivePicBean getSubjectivePic() {
                return subjectivePic;
            }

            public void setSubjectivePic(SubjectivePicBean subjectivePic) {
                this.subjectivePic = subjectivePic;
            }

            public List<SubjectiveListBean> getSubjectiveList() {
                return subjectiveList;
            }

            public void setSubjectiveList(List<SubjectiveListBean> subjectiveList) {
                this.subjectiveList = subjectiveList;
            }

            /**
             * Same fields and types as ObjectiveListBean, but not interchangeable with it.
             */
            public static class SubjectiveListBean implements Serializable {//主观题列表

                private String courseID;
                private String selCourseTitle;
                private String hotValue;
                private String courseStage;
                private String tagID;
                private String eduSubjectName;
                private String courseCount;
                private String title;
                private String saleTag;
                private String learnCount;
                private String courseImage;
                private String updating;
                private String buyCount;
                private String initPrice;
                private String price;
                private int courseType;
                /**
                 * The element type SubjectiveListBean.TeacherListBean has the same simple name as
                 * the TeacherListBean in CouserRecommendBean. Imports must pick the right one,
                 * since the fields differ: a String tID and tIcon here, an int tID and appPath
                 * there.
                 */
                private List<TeacherListBean> teacherList;

                public String getCourseID() {
                    return courseID;
                }

                public void setCourseID(String courseID) {
                    this.courseID = courseID;
                }

                public String getSelCourseTitle() {
                    return selCourseTitle;
                }

                public void setSelCourseTitle(String selCourseTitle) {
                    this.selCourseTitle = selCourseTitle;
                }

                public String getCourseImage() {
                    return courseImage;
                }

                public void setCourseImage(String courseImage) {
                    this.courseImage = courseImage;
                }

                public String getHotValue() {
                    return hotValue;
                }

                public void setHotValue(String hotValue) {
                    this.hotValue = hotValue;
                }

                public String getCourseStage() {
                    return courseStage;
                }

                public void setCourseStage(String courseStage) {
                    this.courseStage = courseStage;
                }

                public String getTagID() {
                    return tagID;
                }

                public void setTagID(String tagID) {
                    this.tagID = tagID;
                }

                public String getEduSubjectName() {
                    return eduSubjectName;
                }

                public void setEduSubjectName(String eduSubjectName) {
                    this.eduSubjectName = eduSubjectName;
                }

                public String getCourseCount() {
                    return courseCount;
                }

                public void setCourseCount(String courseCount) {
                    this.courseCount = courseCount;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getSaleTag() {
                    return saleTag;
                }

                public void setSaleTag(String saleTag) {
                    this.saleTag = saleTag;
                }

                public String getLearnCount() {
                    return learnCount;
                }

                public void setLearnCount(String learnCount) {
                    this.learnCount = learnCount;
                }

                public int getCourseType() {
                    return courseType;
                }

                public void setCourseType(int courseType) {
                    this.courseType = courseType;
                }

                public String getUpdating() {
                    return updating;
                }

                public void setUpdating(String updating) {
                    this.updating = updating;
                }

                public String getBuyCount() {
                    return buyCount;
                }

                public void setBuyCount(String buyCount) {
                    this.buyCount = buyCount;
                }

                public String getInitPrice() {
                    return initPrice;
                }

                public void setInitPrice(String initPrice) {
                    this.initPrice = initPrice;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public List<TeacherListBean> getTeacherList() {
                    return teacherList;
                }

                public void setTeacherList(List<TeacherListBean> teacherList) {
                    this.teacherList = teacherList;
                }

                /**
                 * Holds no back reference to the course entry. courseID is a plain string that
                 * nothing here checks against the parent's courseID.
                 */
                public static class TeacherListBean implements Serializable {

                    private String courseID;
                    /**
                     * A String tID, as in TeacherListBeanX, with the same capitalised accessor
                     * names getTID and setTID.
                     */
                    private String tID;
                    private String tName;
                    /**
                     * Primitive, so an unset sort reads 0 and cannot be told apart from an entry
                     * given sort 0.
                     */
                    private int sort;
                    private String tIcon;

                    public String getCourseID() {
                        return courseID;
                    }

                    public void setCourseID(String courseID) {
                        this.courseID = courseID;
                    }

                    public String getTID() {
                        return tID;
                    }

                    public void setTID(String tID) {
                        this.tID = tID;
                    }

                    public String getTName() {
                        return tName;
                    }

                    public void setTName(String tName) {
                        this.tName = tName;
                    }

                    public int getSort() {
                        return sort;
                    }

                    public void setSort(int sort) {
                        this.sort = sort;
                    }

                    public String getTIcon() {
                        return tIcon;
                    }

                    public void setTIcon(String tIcon) {
                        this.tIcon = tIcon;
                    }
                }
            }

            /**
             * The same three strings as ObjectivePicBean, but the two are not interchangeable
             * types.
             */
            public static class SubjectivePicBean implements Serializable {//主观题顶部view

                /**
                 * All three strings are kept exactly as given, null and empty included.
                 */
                private String imageUrl;
                private String linkUrl;
                private String openType;

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public void setLinkUrl(String linkUrl) {
                    this.linkUrl = linkUrl;
                }

                public String getOpenType() {
                    return openType;
                }

                /**
                 * openType is text, so any branching on it compares strings in caller code. An
                 * unknown or null value gets no handling here.
                 */
                public void setOpenType(String openType) {
                    this.openType = openType;
                }
            }
        }
    }
}
