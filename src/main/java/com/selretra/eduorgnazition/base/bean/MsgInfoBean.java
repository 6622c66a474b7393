/*
 * Response data holder with two string fields, errcode and msg. Because the code is a string, it
 * is compared as text.
 */
package com.selretra.eduorgnazition.base.bean;

/**
 * 只有返回码和提示信息的应答
 */
public class MsgInfoBean {

    private String errcode;
    private String msg;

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
}
