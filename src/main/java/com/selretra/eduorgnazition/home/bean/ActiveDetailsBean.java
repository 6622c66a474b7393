/*
 * Maps an activity's details: HTML body, photo URL, text content, name and a list of linked
 * courses. Each course link holds a course id and a nested course with name, price, buy count,
 * average score and a list of photos that carry only a location. Price, buy count and average
 * score are strings, and every level has getters only, so a missing piece reads as null.
 */
package com.selretra.eduorgnazition.home.bean;

import java.util.List;

public class ActiveDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String html;
        private String photoUrl;
        private String content;
        private String name;
        private List<CourseListBean> courseList;

        public String getHtml() {
            return html;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public static class CourseListBean {

            /**
             * fkCourseId is kept beside the nested course object, so the id can still be read when
             * course is null.
             */
            private String fkCourseId;
            private CourseBean course;

            public String getFkCourseId() {
                return fkCourseId;
            }

            public CourseBean getCourse() {
                return course;
            }

            public static class CourseBean {

                private String name;
                private String price;
                private String buyCount;
                private String avgScore;
                private List<PhotoListBean> photoList;

                public String getName() {
                    return name;
                }

                public String getPrice() {
                    return price;
                }

                public String getBuyCount() {
                    return buyCount;
                }

                public String getAvgScore() {
                    return avgScore;
                }

                public List<PhotoListBean> getPhotoList() {
                    return photoList;
                }

                public static class PhotoListBean {

                    private String location;

                    public String getLocation() {
                        return location;
                    }
                }
            }
        }
    }
}
