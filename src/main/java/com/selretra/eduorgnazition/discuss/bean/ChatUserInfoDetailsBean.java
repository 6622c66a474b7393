/*
 * Holds the reply for a chat partner's profile. It has an error code and a data block with avatar
 * path, nickname, sex, friend flag and intro, plus a nested chat-friend record that carries only
 * an id. Every field is private with a getter only, and no constructor sets any of them, so each
 * stays null until filled from outside.
 */
package com.selretra.eduorgnazition.discuss.bean;

/**
 * @describe : 聊天对象的资料
 */
public class ChatUserInfoDetailsBean {

    private String errcode;
    private DataBean data;

    public String getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String userPhotoHead;
        private String nickName;
        private String sex;
        private String isFriend;
        private String intro;
        private ChatFriendBean chatFriend;

        public String getUserPhotoHead() {
            return userPhotoHead;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSex() {
            return sex;
        }

        public String getIsFriend() {
            return isFriend;
        }

        public String getIntro() {
            return intro;
        }

        public ChatFriendBean getChatFriend() {
            return chatFriend;
        }

        /**
         * Carries only the friend record's id.
         */
        public static class ChatFriendBean {

            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
