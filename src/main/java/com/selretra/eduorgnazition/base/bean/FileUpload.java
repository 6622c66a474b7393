/*
 * Data holder for an upload result, with location as its only string field.
 */
package com.selretra.eduorgnazition.base.bean;

/**
 * 上传文件信息, location 为服务器上的相对路径
 */
public class FileUpload {

    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
