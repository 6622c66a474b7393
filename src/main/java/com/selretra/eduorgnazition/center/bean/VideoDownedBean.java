/*
 * Inherits the watched-video data model and adds a top-level error code and message, which
 * VideoWatchedBean itself does not declare.
 */
package com.selretra.eduorgnazition.center.bean;

/**
 * @describe : 下载过的视频（数据与观看过的视频相同）
 */
public class VideoDownedBean extends VideoWatchedBean {

    private String errcode;
    private String msg;

    public String getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }
}
