/*
 * Models a detail response with a string error code, a message and, under data, a list of items.
 * Each item has an id, text content and a photo URL.
 */
package com.selretra.eduorgnazition.home.bean;

import java.util.List;

public class TeachResultDetailsBean {

    private String errcode;
    private String msg;
    private DataBean data;

    public String getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This list is the whole payload under data, so a null data or null items means there is
         * nothing to show.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String id;
            private String content;
            private String contentPhotoUrl;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getContentPhotoUrl() {
                return contentPhotoUrl;
            }
        }
    }
}
