/*
 * Models a response whose data holds one nested base profile: an id, a nickname, a photo and an
 * intro.
 */
package com.selretra.eduorgnazition.home.bean;

public class VideoStoreBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The only field under data. If it is null, none of the profile getters can be reached.
         */
        private UserBaseBean userBase;

        public UserBaseBean getUserBase() {
            return userBase;
        }

        public static class UserBaseBean {

            private String id;
            private String nickName;
            private String userPhotoHead;
            private String intro;

            public String getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserPhotoHead() {
                return userPhotoHead;
            }

            public String getIntro() {
                return intro;
            }
        }
    }
}
