/*
 * Models a response with a string error code and, under data, one record of text fields: name,
 * age, phone, a messaging id, course, city info, a nearby note and a note.
 */
package com.selretra.eduorgnazition.home.bean;

public class getRecuitBean {

    private String errcode;
    private DataBean data;

    public String getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Every field here, age included, is a String, so numeric use needs parsing.
         */
        private String name;
        private String age;
        private String tel;
        private String wx;
        private String course;
        private String cityInfo;
        private String near;
        private String note;

        public String getName() {
            return name;
        }

        public String getAge() {
            return age;
        }

        public String getTel() {
            return tel;
        }

        public String getWx() {
            return wx;
        }

        public String getCourse() {
            return course;
        }

        public String getCityInfo() {
            return cityInfo;
        }

        public String getNear() {
            return near;
        }

        public String getNote() {
            return note;
        }
    }
}
