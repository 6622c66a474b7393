/*
 * Maps friend-request messages: an error code and a list of items, each with an id, a status, the
 * message text and a creation time. Only status has a setter, so an item's status can be changed
 * in place after the reply is read.
 */
package com.selretra.eduorgnazition.discuss.bean;

import java.util.List;

/**
 * @describe : 好友申请消息
 */
public class FriendMsgBean {

    private String errcode;
    private DataBean data;

    public String getErrcode() {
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
            private String status;
            private String messageContent;
            private long createTime;

            public String getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Changes only this in-memory item; the list returned by getIData holds the same
             * object, so the new status is seen through it.
             */
            public void setStatus(String status) {
                this.status = status;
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
