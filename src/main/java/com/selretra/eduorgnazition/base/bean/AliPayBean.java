/*
 * Plain data holder with a single field, msg, read and written through its getter and setter.
 */
package com.selretra.eduorgnazition.base.bean;

/**
 * 支付宝下单应答, msg 为支付表单
 */
public class AliPayBean {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
