/*
 * Models a three-level list under data. Each entry has an id, an org id, a name, a head photo and
 * a list of items, and each item pairs text content with a photo URL. It has the same item shape
 * as TeachResultDetailsBean, but the nested classes are distinct types.
 */
package com.selretra.eduorgnazition.home.bean;

import java.util.List;

public class TeachResultBean {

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

            private String id;
            /**
             * Kept as an opaque String; no code here uses or checks it.
             */
            private String fkOrgId;
            private String name;
            private String headPhoto;
            /**
             * Its element type is this file's own nested ItemsBean. It is not assignable to
             * TeachResultDetailsBean.DataBean.ItemsBean even though the fields match.
             */
            private List<ItemsBean> items;

            public String getId() {
                return id;
            }

            public String getFkOrgId() {
                return fkOrgId;
            }

            public String getName() {
                return name;
            }

            public String getHeadPhoto() {
                return headPhoto;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            /**
             * Each item carries one text block and one photo URL; either may be null on its own.
             */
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
}
