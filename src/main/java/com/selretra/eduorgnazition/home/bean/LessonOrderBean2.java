/*
 * Maps a course order list as data → iData. Each order has a creation time, contact name and
 * phone, a refund reason and a nested course with a name and a photo list. Unlike LessonOrderBean,
 * its nested types carry fields and getters.
 */
package com.selretra.eduorgnazition.home.bean;

import java.util.List;

public class LessonOrderBean2 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<IDataBean> iData;

        public List<IDataBean> getIData() {
            return iData;
        }

        public static class IDataBean {

            private long createTime;
            private String contactName;
            private String contactPhone;
            /**
             * refundReason is a plain string on each order; no flag here records whether a refund
             * took place.
             */
            private String refundReason;
            private CourseBean course;

            public long getCreateTime() {
                return createTime;
            }

            public String getContactName() {
                return contactName;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public String getRefundReason() {
                return refundReason;
            }

            public CourseBean getCourse() {
                return course;
            }

            public static class CourseBean {

                private String name;
                /**
                 * Photos carry only a location, so a caller wanting a cover image must check the
                 * list for null and for size before taking an entry.
                 */
                private List<PhotoListBean> photoList;

                public String getName() {
                    return name;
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
