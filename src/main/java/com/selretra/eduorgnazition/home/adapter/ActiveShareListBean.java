/*
 * Maps a list of share records as data → iData. Each record has a type, a creation time and nested
 * account details that carry a money amount kept as a string. It sits in the adapter package but
 * only holds data, with getters and no logic.
 */
package com.selretra.eduorgnazition.home.adapter;

import java.util.List;

public class ActiveShareListBean {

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

            private String type;
            private long createTime;
            private UserAccountDetailsBean userAccountDetails;

            public String getType() {
                return type;
            }

            public long getCreateTime() {
                return createTime;
            }

            public UserAccountDetailsBean getUserAccountDetails() {
                return userAccountDetails;
            }

            public static class UserAccountDetailsBean {

                /**
                 * money is a String, so any arithmetic on it needs parsing first.
                 */
                private String money;

                public String getMoney() {
                    return money;
                }
            }
        }
    }
}
