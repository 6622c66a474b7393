/*
 * Models a list of system messages nested under data, each with an id, the message text and a
 * numeric creation time. Nothing sets these fields except reflection-based parsing.
 */
package com.selretra.eduorgnazition.home.bean;

import java.util.List;

public class SystemMessageBean {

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
            private String messageContent;
            /**
             * Defaults to 0 if missing, because it is primitive.
             */
            private long createTime;

            public String getId() {
                return id;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
