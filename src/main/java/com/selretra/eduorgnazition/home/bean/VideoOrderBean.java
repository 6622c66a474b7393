/*
 * Models an order response made of an errcode string, a msg string and a nested DataBean holding
 * the order's ids, status values and paid price. It is a plain holder with private fields and
 * matching getter and setter pairs. Unlike the other beans in this package, it has no Parcel
 * support.
 */
package com.selretra.eduorgnazition.home.bean;

public class VideoOrderBean {

    /**
     * Kept as a String, so any check against it compares text, not numbers.
     */
    private String errcode;
    private String msg;
    /**
     * Stays null until setData is called, and getData returns whatever was last stored.
     */
    private DataBean data;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer VideoOrderBean instance. It has no
     * constructor of its own and relies on the default one.
     */
    public static class DataBean {

        private String id;
        private String fkVideoCourseId;
        private String fkUserId;
        /**
         * The getter and setter keep this exact spelling, so code using this property must spell
         * it the same way.
         */
        private String distribytionStatus;
        private String fkVideoStoreId;
        private String status;
        private String payPrice;
        /**
         * These four fields are typed Object, so callers must check or cast the runtime type
         * before using their contents.
         */
        private Object createTime;
        private Object delFlag;
        private Object videoCourse;
        private Object videoCourseOrderUser;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFkVideoCourseId() {
            return fkVideoCourseId;
        }

        public void setFkVideoCourseId(String fkVideoCourseId) {
            this.fkVideoCourseId = fkVideoCourseId;
        }

        public String getFkUserId() {
            return fkUserId;
        }

        public void setFkUserId(String fkUserId) {
            this.fkUserId = fkUserId;
        }

        public String getDistribytionStatus() {
            return distribytionStatus;
        }

        public void setDistribytionStatus(String distribytionStatus) {
            this.distribytionStatus = distribytionStatus;
        }

        public String getFkVideoStoreId() {
            return fkVideoStoreId;
        }

        public void setFkVideoStoreId(String fkVideoStoreId) {
            this.fkVideoStoreId = fkVideoStoreId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(Object delFlag) {
            this.delFlag = delFlag;
        }

        public Object getVideoCourse() {
            return videoCourse;
        }

        public void setVideoCourse(Object videoCourse) {
            this.videoCourse = videoCourse;
        }

        public Object getVideoCourseOrderUser() {
            return videoCourseOrderUser;
        }

        public void setVideoCourseOrderUser(Object videoCourseOrderUser) {
            this.videoCourseOrderUser = videoCourseOrderUser;
        }
    }
}
