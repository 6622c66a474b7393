/*
 * Models a payment-order reply with a string error code, a message and, under data, the signed
 * parameter set a WeChat Pay client request needs. Those are app id, partner id, prepay id, nonce,
 * timestamp, package value and signature. All parameters are kept as Strings so they pass through
 * unchanged.
 */
package com.selretra.eduorgnazition.home.bean;

import com.google.gson.annotations.SerializedName;

public class WXPayBean {

    private String errcode;
    private String msg;
    private DataBean data;

    public String getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        /**
         * Kept as a String so the exact text, including any leading zeros, is passed on unchanged.
         */
        private String timeStamp;
        /**
         * The JSON key is "package", which is a Java keyword and cannot be a field name. Gson maps
         * that key onto packageX, so renaming the annotation value breaks the mapping.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
