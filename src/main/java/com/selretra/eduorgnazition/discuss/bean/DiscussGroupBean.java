/*
 * Maps the "my groups" reply as data → iData, a list of groups, each with an id, a name and a
 * group photo URL, all read through getters only.
 */
package com.selretra.eduorgnazition.discuss.bean;

import java.util.List;

/**
 * @describe : 我的群组
 */
public class DiscussGroupBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * iData is never assigned in this class, so it is null until filled, and getIData returns
         * the held list itself rather than a copy.
         */
        private List<IDataBean> iData;

        public List<IDataBean> getIData() {
            return iData;
        }

        public static class IDataBean {

            private String id;
            private String name;
            private String chatGroupPhotoUrl;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getChatGroupPhotoUrl() {
                return chatGroupPhotoUrl;
            }
        }
    }
}
