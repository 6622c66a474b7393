/*
 * Reply carrying a chat token: a string error code and a data object holding the token string.
 */
package com.selretra.eduorgnazition.login.bean;

/**
 * @describe : 融云token
 */
public class RongTokenBean {

    private String errcode;
    private DataBean data;

    public String getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
