/*
 * Holds the v2 home page reply: a status code and message around a result with three sections, the
 * free courses, the offline courses and the online books. Each section pairs a title with its own
 * list of items. Each section also declares its own CoursesDTO, and Teacher where it has one, so
 * the items of one section cannot go into another section's list even where the fields match. All
 * classes are plain holders: nothing validates, copies or sorts the data, and a getter returns the
 * very list that was set.
 */
package com.obdera.ruidalawmaster.home_page.model.entity.v2;

import java.util.List;

/**
 * Home page sections as sent by the v2 home interface.
 */
public class HomePageBean {

    /**
     * Kept as received; nothing in this class interprets code or msg, so deciding what counts as
     * success is up to the caller.
     */
    private int code;
    private String msg;
    /**
     * Null until set, so getResult() can return null and callers must check it before reading any
     * section.
     */
    private ResultDTO result;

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

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * Groups the three home sections; each is independent and may be null when the reply left it
     * out.
     */
    public static class ResultDTO {

        /**
         * The underscore names carry into the accessor names, e.g. free_course is read with
         * getFree_course().
         */
        private FreeCourseDTO free_course;
        private OfflineCourseDTO offline_course;
        private OnlineBookDTO online_book;

        public FreeCourseDTO getFree_course() {
            return free_course;
        }

        public void setFree_course(FreeCourseDTO free_course) {
            this.free_course = free_course;
        }

        public OfflineCourseDTO getOffline_course() {
            return offline_course;
        }

        public void setOffline_course(OfflineCourseDTO offline_course) {
            this.offline_course = offline_course;
        }

        public OnlineBookDTO getOnline_book() {
            return online_book;
        }

        public void setOnline_book(OnlineBookDTO online_book) {
            this.online_book = online_book;
        }

        /**
         * Free course section: its items have no price field, unlike the other two sections.
         */
        public static class FreeCourseDTO {

            private String title;
            /**
             * Title and list are set separately, so a section can have a title with a null list.
             */
            private List<CoursesDTO> courses;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<CoursesDTO> getCourses() {
                return courses;
            }

            public void setCourses(List<CoursesDTO> courses) {
                this.courses = courses;
            }

            public static class CoursesDTO {

                private String id;
                private String name;
                private String cover_url;
                /**
                 * An int, so a count that was never set reads as 0, not as null.
                 */
                private int sale_count;
                /**
                 * Null until set; a null list and an empty list are different states here.
                 */
                private List<Teacher> teachers;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCover_url() {
                    return cover_url;
                }

                public void setCover_url(String cover_url) {
                    this.cover_url = cover_url;
                }

                public int getSale_count() {
                    return sale_count;
                }

                public void setSale_count(int sale_count) {
                    this.sale_count = sale_count;
                }

                public List<Teacher> getTeachers() {
                    return teachers;
                }

                public void setTeachers(List<Teacher> teachers) {
                    this.teachers = teachers;
                }

                /**
                 * Teacher of a free course; it has the same two fields as the offline Teacher but
                 * is a separate type.
                 */
                public static class Teacher {

                    private String name;
                    private String avatar_url;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getAvatar_url() {
                        return avatar_url;
                    }

                    public void setAvatar_url(String avatar_url) {
                        this.avatar_url = avatar_url;
                    }

                }

            }

        }

        /**
         * Offline course section: its items add price to the free-course fields and keep a teacher
         * list.
         */
        public static class OfflineCourseDTO {

            private String title;
            private List<CoursesDTO> courses;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<CoursesDTO> getCourses() {
                return courses;
            }

            public void setCourses(List<CoursesDTO> courses) {
                this.courses = courses;
            }

            public static class CoursesDTO {

                private String id;
                private String name;
                private String cover_url;
                /**
                 * Price is held as a String, so no parsing or rounding happens here; any
                 * arithmetic needs a parse by the caller.
                 */
                private String price;
                private int sale_count;
                private List<Teacher> teachers;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCover_url() {
                    return cover_url;
                }

                public void setCover_url(String cover_url) {
                    this.cover_url = cover_url;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getSale_count() {
                    return sale_count;
                }

                public void setSale_count(int sale_count) {
                    this.sale_count = sale_count;
                }

                public List<Teacher> getTeachers() {
                    return teachers;
                }

                public void setTeachers(List<Teacher> teachers) {
                    this.teachers = teachers;
                }

                /**
                 * Separate from the free-course Teacher despite identical fields; moving data
                 * between the two means copying name and avatar_url.
                 */
                public static class Teacher {

                    private String name;
                    private String avatar_url;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getAvatar_url() {
                        return avatar_url;
                    }

                    public void setAvatar_url(String avatar_url) {
                        this.avatar_url = avatar_url;
                    }

                }

            }

        }

        /**
         * Online book section: its items carry price and sale_count but no teacher list.
         */
        public static class OnlineBookDTO {

            private String title;
            private List<CoursesDTO> courses;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<CoursesDTO> getCourses() {
                return courses;
            }

            public void setCourses(List<CoursesDTO> courses) {
                this.courses = courses;
            }

            /**
             * Named CoursesDTO like the course item classes, but it is a third distinct type with
             * only these five fields.
             */
            public static class CoursesDTO {

                private String id;
                private String name;
                private String cover_url;
                private String price;
                /**
                 * Defaults to 0 when never set, as in the other sections.
                 */
                private int sale_count;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCover_url() {
                    return cover_url;
                }

                public void setCover_url(String cover_url) {
                    this.cover_url = cover_url;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getSale_count() {
                    return sale_count;
                }

                public void setSale_count(int sale_count) {
                    this.sale_count = sale_count;
                }

            }

        }

    }

}

