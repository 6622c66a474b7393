/*
 * Maps the friend-list reply: data holds iData, a list of entries, and each entry pairs a creation
 * time with a base user record holding id, nickname and avatar path. Nothing here assigns a field,
 * so an unfilled bean returns null data and a createTime of 0.
 */
package com.selretra.eduorgnazition.discuss.bean;

import java.util.List;

/**
 * @describe : 好友列表
 */
public class DiscussChatBean {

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
            /**
             * Each entry's user details sit one level down. Reaching a nickname takes
             * getData().getIData().get(i).getUserInfoBase().getNickName(), and any step may return
             * null.
             */
            private UserInfoBaseBean userInfoBase;

            public long getCreateTime() {
                return createTime;
            }

            public UserInfoBaseBean getUserInfoBase() {
                return userInfoBase;
            }

            public static class UserInfoBaseBean {

                private String id;
                private String nickName;
                private String userPhotoHead;

                public String getId() {
                    return id;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getUserPhotoHead() {
                    return userPhotoHead;
                }
            }
        }
    }
}
