package com.selretra.eduorgnazition.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.selretra.eduorgnazition.base.bean.CallListModel;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 解析 CallListModel 应答的回调, 结果在主线程上交付:
 * errcode 为 "0" 时 onResponse(data.iData), 否则 onError(msg); 之后总是 onAfter()
 *
 * @param <T> 列表项的类型
 */
public abstract class MyCallListBack<T> implements Callback {

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * @return 应答的解析类型, 如 new TypeToken&lt;CallListModel&lt;Bean&gt;&gt;(){}
     */
    public abstract TypeToken getType();

    public abstract void onResponse(List<T> data);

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
        String result = response.body().string();
        final CallListModel<T> model;
        try {
            model = new Gson().fromJson(result, getType().getType());
        } catch (JsonParseException e) {
            deliverError("获取数据异常,请联系客服");
            return;
        }
        if (model == null) {
            deliverError("获取数据异常,请联系客服");
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if ("0".equals(model.getErrcode())) {
                    onResponse(model.getData() == null ? null : model.getData().getIData());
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
