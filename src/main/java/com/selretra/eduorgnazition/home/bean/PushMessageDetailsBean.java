/*
 * Models one message's detail: a title, a notice string and a list of photo entries, nested under
 * data. Values come only from reflection-based parsing, since nothing here assigns them.
 */
package com.selretra.eduorgnazition.home.bean;

import java.util.List;

public class PushMessageDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String fkOrgNotice;
        /**
         * Each element wraps just one location string. The list stays null, not empty, if nothing
         * filled it, so check before iterating.
         */
        private List<PhotoListBean> photoList;

        public String getTitle() {
            return title;
        }

        public String getFkOrgNotice() {
            return fkOrgNotice;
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
