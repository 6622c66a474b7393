/*
 * Models an account response with an error code, a message and a data object that carries balance
 * and points as strings, with no conversion in the getters.
 */
package com.selretra.eduorgnazition.center.bean;

/**
 * @describe : 我的账户
 */
public class MyAccountBean {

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

        private String balance;
        private String integral;

        public String getBalance() {
            return balance;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
