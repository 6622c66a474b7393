/*
 * Models the reply to an add call: an error code and the new id under data.
 */
package com.selretra.eduorgnazition.home.bean;

public class TeachResultAddBean {

    /**
     * Unlike the String error codes in sibling models, this is an int, so a missing code reads as
     * 0.
     */
    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
