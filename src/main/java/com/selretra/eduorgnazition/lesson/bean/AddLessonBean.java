/*
 * Reply to adding a lesson: a string error code and message, plus a data object holding only the
 * new record's id. It has only getters, so values come from the parsed reply.
 */
package com.selretra.eduorgnazition.lesson.bean;

/**
 * @describe : 添加课程
 */
public class AddLessonBean {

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

        private String id;

        public String getId() {
            return id;
        }
    }
}
