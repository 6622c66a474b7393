package com.selretra.eduorgnazition.utils;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求工具, 所有请求共用一个 OkHttpClient
 */
public class HttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 异步 post 请求, 回调在 OkHttp 的线程上执行
     *
     * @param url      请求地址
     * @param body     请求参数
     * @param callback 回调
     */
    public static void asyncPost(String url, RequestBody body, Callback callback) {
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 异步 post 请求, 一般配合 MyCallBack / MyCallListBack 使用, 它们在主线程上回调
     *
     * @param url      请求地址
     * @param body     请求参数
     * @param callback 回调
     */
    public static void asyncHttp4Post(String url, RequestBody body, Callback callback) {
        asyncPost(url, body, callback);
    }
}
