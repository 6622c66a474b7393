/*
 * Models a list of message summaries nested under data, each with an id, a title and a numeric
 * creation time. The classes only expose getters, so their values come from parsing alone.
 */
package com.selretra.eduorgnazition.home.bean;

import java.util.List;

public class PushMessageListBean {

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
            private String title;
            /**
             * A primitive long defaults to 0 when never set, so a zero here cannot be told apart
             * from a missing time.
             */
            private long createTime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
