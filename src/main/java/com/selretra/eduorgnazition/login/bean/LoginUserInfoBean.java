/*
 * Reply to login or registration: a string error code and message, plus the organisation user's
 * id, nickname, phone and head photo address. It has only getters, so the fields are filled from
 * the parsed reply.
 */
package com.selretra.eduorgnazition.login.bean;

/**
 * @describe : 登录/注册返回的机构用户信息
 */
public class LoginUserInfoBean {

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
        private String nickName;
        private String phone;
        private String userPhotoHead;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserPhotoHead() {
            return userPhotoHead;
        }
    }
}
