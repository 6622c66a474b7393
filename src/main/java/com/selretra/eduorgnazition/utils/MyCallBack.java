/*
 * Runs on the OkHttp callback thread: it reads the body, parses it with Gson using the subclass's
 * TypeToken, and posts the outcome to the main thread through a Handler. A network failure, an
 * unreadable body or a JSON error becomes onError with a fixed message. A parsed reply becomes
 * onResponse or onError according to its errcode.
 */
package com.selretra.eduorgnazition.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.selretra.eduorgnazition.base.bean.CallBaseModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 解析 CallBaseModel 应答的回调, 结果在主线程上交付:
 * errcode 为 "0" 时 onResponse(data), 否则 onError(msg); 之后总是 onAfter()
 *
 * @param <T> data 的类型
 */
public abstract class MyCallBack<T> implements Callback {

    /**
     * Bound to the main looper, so posted results run on the UI thread no matter which thread
     * created the callback.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * @return 应答的解析类型, 如 new TypeToken&lt;CallBaseModel&lt;String&gt;&gt;(){}
     */
    public abstract TypeToken getType();

    public abstract void onResponse(T data);

    public abstract void onError(String msg);

    /**
     * 请求结束后调用 (成功或失败)
     */
    public void onAfter() {

    }

    @Override
    public void onFailure(Call call, IOException e) {
        deliverError("网络错误,请检查网络连接");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String result;
        try {
            // A failure while reading the body is handled like a network failure.
            result = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        final CallBaseModel<T> model;
        try {
            model = new Gson().fromJson(result, getType().getType());
        } catch (JsonParseException e) {
            deliverError("获取数据异常,请联系客服");
            return;
        }
        // Gson returns null for an empty body instead of throwing, hence this separate check.
        if (model == null) {
            deliverError("获取数据异常,请联系客服");
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if ("0".equals(model.getErrcode())) {
                    onResponse(model.getData());
                } else {
                    onError(model.getMsg());
                }
                onAfter();
            }
        });
    }

    private void deliverError(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onError(msg);
                onAfter();
            }
        });
    }
}
