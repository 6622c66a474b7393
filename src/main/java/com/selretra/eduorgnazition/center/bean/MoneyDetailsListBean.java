/*
 * Models an income and expense list response: an error code plus iData entries, each with a note,
 * a type, an amount as text and a createTime.
 */
package com.selretra.eduorgnazition.center.bean;

import java.util.List;

/**
 * @describe : 收支明细
 */
public class MoneyDetailsListBean {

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

            private String note;
            /**
             * type and money stay strings, so any numeric or sign handling is left to the caller.
             */
            private String type;
            private String money;
            private long createTime;

            public String getNote() {
                return note;
            }

            public String getType() {
                return type;
            }

            public String getMoney() {
                return money;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
