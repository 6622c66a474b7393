/*
 * Fluent builder for a form-encoded OkHttp request body. add skips null values, so an optional
 * field left null is not sent at all, and each call returns the same builder for chaining.
 */
package com.selretra.eduorgnazition.utils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 表单参数构建, 值为 null 的参数不提交
 */
public class MyParams {

    private FormBody.Builder builder = new FormBody.Builder();

    public MyParams() {
    }

    public MyParams(String key, String value) {
        add(key, value);
    }

    public static MyParams create() {
        return new MyParams();
    }

    public static MyParams create(String key, String value) {
        return new MyParams(key, value);
    }

    public MyParams add(String key, String value) {
        if (value != null) {
            builder.add(key, value);
        }
        return this;
    }

    public RequestBody build() {
        return builder.build();
    }
}
