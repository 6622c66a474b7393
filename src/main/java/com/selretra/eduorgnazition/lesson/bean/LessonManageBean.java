/*
 * Lesson management list reply: an error code and a data object whose iData list holds one entry
 * per lesson. Each entry has an id, name, price, buy and share counts, status and a list of
 * photos, and each photo gives only a location string. Every field except the code is a string,
 * and there are only getters.
 */
package com.selretra.eduorgnazition.lesson.bean;

import java.util.List;

/**
 * @describe : 课程管理列表
 */
public class LessonManageBean {

    /**
     * Declared as an int here, while the add-lesson and add-share replies keep errcode as a
     * String.
     */
    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<IDataBean> iData;

        public List<IDataBean> getIData() {
            return iData;
        }

        public static class IDataBean {

            private String id;
            private String name;
            private String price;
            private String buyCount;
            private String shareCount;
            private String status;
            private List<PhotoListBean> photoList;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getBuyCount() {
                return buyCount;
            }

            public String getShareCount() {
                return shareCount;
            }

            public String getStatus() {
                return status;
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
