/*
 * Reads only the organization id from a short intro response; no other field is declared.
 */
package com.selretra.eduorgnazition.center.bean;

/**
 * @describe : 机构简介
 */
public class OrgSimpleIntroBean {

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
