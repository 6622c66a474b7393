/*
 * Models a paged course list under data: a count string plus entries. Each entry wraps one course
 * holding an id, a name, a buy count, a creation time and photo locations. The extra course
 * wrapper means each element must be unwrapped with getCourse before reading course fields.
 */
package com.selretra.eduorgnazition.home.bean;

import java.util.List;

public class TeacherLessonBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A String total kept apart from iData, so it may differ from iData.size(). For example, a
         * count of "25" could come with only 10 entries in one page.
         */
        private String dataCount;
        private List<IDataBean> iData;

        public String getDataCount() {
            return dataCount;
        }

        public List<IDataBean> getIData() {
            return iData;
        }

        public static class IDataBean {

            /**
             * It is the entry's only field; a null course leaves that entry with no readable data.
             */
            private CourseBean course;

            public CourseBean getCourse() {
                return course;
            }

            public static class CourseBean {

                private String id;
                private String name;
                private String buyCount;
                private long createTime;
                /**
                 * Each photo wraps a single location string; the list may be null rather than
                 * empty.
                 */
                private List<PhotoListBean> photoList;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getBuyCount() {
                    return buyCount;
                }

                public long getCreateTime() {
                    return createTime;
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
