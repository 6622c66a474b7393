/*
 * Models a response whose data object holds a list of entries, each pairing a photo URL with an
 * html string. There are no setters or constructors, so every field stays null until filled by
 * reflection-based parsing.
 */
package com.selretra.eduorgnazition.home.bean;

import java.util.List;

public class LunBoModel {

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

            /**
             * Read together with html from the same entry, so index i of the list gives one
             * matching photo and html pair.
             */
            private String photoUrl;
            private String html;

            public String getPhotoUrl() {
                return photoUrl;
            }

            public String getHtml() {
                return html;
            }
        }
    }
}
