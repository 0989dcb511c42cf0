/*
 * Models the error-book response as an envelope (code and msg) around a single result object. The
 * result holds day, week and total counts, a per-course count list, and a chapter list in which
 * each chapter nests its points. Each level has its own count field: cou per course, chaQuesCount
 * per chapter and poiQuesCount per point. Every field is a wrapper type or a list, so any value
 * the response leaves out reads as null rather than zero or empty.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.util.List;

public class QuesErrorBookData {

    private Integer code;
    private String msg;
    /**
     * A single object here, not a list as in ObjectiveRecordData, so callers check this one
     * reference for null before reading the counts.
     */
    private ResultDTO result;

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

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {

        /**
         * These three counts are Integer. Unboxing one that the response left null into an int
         * throws NullPointerException, so check for null first.
         */
        private Integer dayCount;
        private Integer totalCount;
        private Integer weekCount;
        /**
         * Either list can be null. The getters return the stored instances, not copies, so edits
         * made by callers show through.
         */
        private List<CourseErrorCouDTO> courseErrorCou;
        private List<ChapterAndPointsDTO> chapterAndPoints;

        public Integer getDayCount() {
            return dayCount;
        }

        public void setDayCount(Integer dayCount) {
            this.dayCount = dayCount;
        }

        public List<CourseErrorCouDTO> getCourseErrorCou() {
            return courseErrorCou;
        }

        public void setCourseErrorCou(List<CourseErrorCouDTO> courseErrorCou) {
            this.courseErrorCou = courseErrorCou;
        }

        public List<ChapterAndPointsDTO> getChapterAndPoints() {
            return chapterAndPoints;
        }

        public void setChapterAndPoints(List<ChapterAndPointsDTO> chapterAndPoints) {
            this.chapterAndPoints = chapterAndPoints;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }

        public Integer getWeekCount() {
            return weekCount;
        }

        public void setWeekCount(Integer weekCount) {
            this.weekCount = weekCount;
        }

        /**
         * One per-course entry: the course ID, its count in cou, its name and a rowNum value.
         * Entries are matched to chapters only by equal courseID values.
         */
        public static class CourseErrorCouDTO {

            private Integer courseID;
            private Integer cou;
            private String courseName;
            private Integer rowNum;

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public Integer getRowNum() {
                return rowNum;
            }

            public void setRowNum(Integer rowNum) {
                this.rowNum = rowNum;
            }

            public Integer getCou() {
                return cou;
            }

            public void setCou(Integer cou) {
                this.cou = cou;
            }

            public Integer getCourseID() {
                return courseID;
            }

            public void setCourseID(Integer courseID) {
                this.courseID = courseID;
            }
        }

        /**
         * One chapter with its question count and its points. The courseID here links the chapter
         * to a CourseErrorCouDTO only by value; no code in this file checks that such a course
         * entry exists.
         */
        public static class ChapterAndPointsDTO {

            private Integer chapterID;
            private Integer chaQuesCount;
            private String chapterName;
            private Integer courseID;
            private List<PointListDTO> pointList;

            public List<PointListDTO> getPointList() {
                return pointList;
            }

            public void setPointList(List<PointListDTO> pointList) {
                this.pointList = pointList;
            }

            public Integer getChapterID() {
                return chapterID;
            }

            public void setChapterID(Integer chapterID) {
                this.chapterID = chapterID;
            }

            public Integer getChaQuesCount() {
                return chaQuesCount;
            }

            public void setChaQuesCount(Integer chaQuesCount) {
                this.chaQuesCount = chaQuesCount;
            }

            public String getChapterName() {
                return chapterName;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public Integer getCourseID() {
                return courseID;
            }

            public void setCourseID(Integer courseID) {
                this.courseID = courseID;
            }

            /**
             * One point inside a chapter. Nothing in this class checks that the poiQuesCount
             * values of a chapter's points add up to that chapter's chaQuesCount.
             */
            public static class PointListDTO {

                private Integer pointID;
                private String pointName;
                private Integer poiQuesCount;

                public Integer getPointID() {
                    return pointID;
                }

                public void setPointID(Integer pointID) {
                    this.pointID = pointID;
                }

                public String getPointName() {
                    return pointName;
                }

                public void setPointName(String pointName) {
                    this.pointName = pointName;
                }

                public Integer getPoiQuesCount() {
                    return poiQuesCount;
                }

                public void setPoiQuesCount(Integer poiQuesCount) {
                    this.poiQuesCount = poiQuesCount;
                }
            }
        }
    }
}
