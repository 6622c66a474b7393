/*
 * Models a membership status reply: a string error code and, under data, an id, an expiry time and
 * a status string.
 */
package com.selretra.eduorgnazition.home.bean;

public class VipInfoMineBean {

    private String errcode;
    private DataBean data;

    public String getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        /**
         * A primitive long that reads 0 when absent. The status string is stored separately, so
         * the two are not derived from each other here.
         */
        private long expireTime;
        private String isVip;

        public String getId() {
            return id;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getIsVip() {
            return isVip;
        }
    }
}
