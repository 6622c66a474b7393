package com.selretra.eduorgnazition.base.bean;

import java.util.List;

/**
 * 通用列表应答: errcode, msg 和 data.iData
 *
 * @param <T> 列表项的类型
 */
public class CallListModel<T> {

    private String errcode;
    private String msg;
    private DataBean<T> data;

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

    public DataBean<T> getData() {
        return data;
    }

    public void setData(DataBean<T> data) {
        this.data = data;
    }

    public static class DataBean<T> {

        private List<T> iData;

        public List<T> getIData() {
            return iData;
        }

        public void setIData(List<T> iData) {
            this.iData = iData;
        }
    }
}
