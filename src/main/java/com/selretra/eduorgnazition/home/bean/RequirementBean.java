/*
 * Models a single posted item: the poster's photo and nickname, text content, a creation time, a
 * comment count and a list of FileUpload photos. It is a flat object with getters only, not
 * wrapped under data.
 */
package com.selretra.eduorgnazition.home.bean;

import com.selretra.eduorgnazition.base.bean.FileUpload;

import java.util.List;

public class RequirementBean {

    private String id;
    private String useHeaderPhoto;
    private String nickName;
    private String content;
    private long createTime;
    /**
     * A boxed Integer that can be null, so assigning it to an int throws NullPointerException when
     * the count is missing.
     */
    private Integer commentCount;
    private List<FileUpload> photoList;

    public String getId() {
        return id;
    }

    public String getUseHeaderPhoto() {
        return useHeaderPhoto;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public List<FileUpload> getPhotoList() {
        return photoList;
    }
}
