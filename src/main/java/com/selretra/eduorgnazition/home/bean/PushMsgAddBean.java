/*
 * Holds the id returned under data after an add call; it stays null if the response carried none.
 */
package com.selretra.eduorgnazition.home.bean;

public class PushMsgAddBean {

    private DataBean data;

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
