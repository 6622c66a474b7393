/*
 * Maps a group's profile reply: an error code plus the group name, intro and group photo URL.
 * Nothing here assigns these fields, so each stays null until filled.
 */
package com.selretra.eduorgnazition.discuss.bean;

/**
 * @describe : 群资料
 */
public class GroupInfoDetailsBean {

    private String errcode;
    private DataBean data;

    public String getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String intro;
        private String chatGroupPhotoUrl;

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getChatGroupPhotoUrl() {
            return chatGroupPhotoUrl;
        }
    }
}
