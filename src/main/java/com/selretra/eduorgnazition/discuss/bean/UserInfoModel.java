/*
 * Holds one user found by search, with id, nickname, username and avatar path read through
 * getters; it has no data wrapper and no error code.
 */
package com.selretra.eduorgnazition.discuss.bean;

/**
 * @describe : 搜索到的用户
 */
public class UserInfoModel {

    private String id;
    private String nickName;
    private String username;
    private String userPhotoHead;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUsername() {
        return username;
    }

    public String getUserPhotoHead() {
        return userPhotoHead;
    }
}
