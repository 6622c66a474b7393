/*
 * Maps the reply to creating a group: an error code and a data block with the new group's id and
 * name, read through getters only.
 */
package com.selretra.eduorgnazition.discuss.bean;

/**
 * @describe : 创建的群
 */
public class GroupCreateBean {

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
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
