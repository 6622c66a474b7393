/*
 * Models a response with a string error code, a message and, under data, one nested user profile.
 * The profile holds a photo, sex, nickname, age, username, phone and intro. The profile sits two
 * levels deep, so readers must null-check data and then userInfoBase before reading any field.
 */
package com.selretra.eduorgnazition.home.bean;

public class TeacherDetailInfoBean {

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

        /**
         * Only this nested object is exposed by DataBean. A null here means no profile fields are
         * available at all.
         */
        private UserInfoBaseBean userInfoBase;

        public UserInfoBaseBean getUserInfoBase() {
            return userInfoBase;
        }

        public static class UserInfoBaseBean {

            private String userPhotoHead;
            private String sex;
            private String nickName;
            /**
             * Stored as a String like sex, so numeric use needs parsing, which fails on empty or
             * non-numeric text.
             */
            private String age;
            private String username;
            private String phone;
            private String intro;

            public String getUserPhotoHead() {
                return userPhotoHead;
            }

            public String getSex() {
                return sex;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAge() {
                return age;
            }

            public String getUsername() {
                return username;
            }

            public String getPhone() {
                return phone;
            }

            public String getIntro() {
                return intro;
            }
        }
    }
}
