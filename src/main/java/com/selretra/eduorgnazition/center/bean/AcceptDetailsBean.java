/*
 * Holds a parsed list of payments received. It carries an error code and a data object whose iData
 * entries each give a status, a createTime, an amount kept as text and the payer's nickname in a
 * nested object. The classes have getters only, and nothing in this code sets a field.
 */
package com.selretra.eduorgnazition.center.bean;

import java.util.List;

/**
 * @describe : 收款明细
 */
public class AcceptDetailsBean {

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

            private String status;
            /**
             * A long; if never filled it stays at Java's default of 0.
             */
            private long createTime;
            private String money;
            /**
             * Nested object, so getUserInfoBase returns null when the response has no payer
             * record.
             */
            private UserInfoBaseBean userInfoBase;

            public String getStatus() {
                return status;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getMoney() {
                return money;
            }

            public UserInfoBaseBean getUserInfoBase() {
                return userInfoBase;
            }

            public static class UserInfoBaseBean {

                private String nickName;

                public String getNickName() {
                    return nickName;
                }
            }
        }
    }
}
