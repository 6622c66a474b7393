/*
 * Default xUtils string-request callback: every method is empty except onError, which only prints
 * the stack trace, so subclasses override just what they need.
 */
package com.selretra.eduorgnazition.utils;

import org.xutils.common.Callback;

/**
 * xUtils 字符串请求的默认回调, 子类按需覆盖
 */
public class HttpCallBack implements Callback.CommonCallback<String> {

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ex.printStackTrace();
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
