/*
 * Models a response carrying a string error code, a message and one person's record under data:
 * id, photo, nickname, phone and creation time. Fields only have getters, so values come from
 * parsing.
 */
package com.selretra.eduorgnazition.home.bean;

public class StudentInfoBean {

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
        private String userPhotoHead;
        private String nickName;
        private String phone;
        /**
         * A primitive long, so it reads 0 rather than null when absent.
         */
        private long createTime;

        public String getId() {
            return id;
        }

        public String getUserPhotoHead() {
            return userPhotoHead;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
