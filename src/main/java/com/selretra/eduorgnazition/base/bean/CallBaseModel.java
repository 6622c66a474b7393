package com.selretra.eduorgnazition.base.bean;

/**
 * 通用应答: errcode, msg 和 data
 *
 * @param <T> data 的类型
 */
public class CallBaseModel<T> {
    private String errcode;
    private String msg;
    private T data;

    public String getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
