package com.selretra.eduorgnazition.utils;

import com.selretra.eduorgnazition.base.bean.CallListModel;

import java.util.List;

/**
 * 解析 CallListModel 应答的回调, 结果在主线程上交付:
 * errcode 为 "0" 时 onResponse(data.iData), 否则 onError(msg); 之后总是 onAfter()
 * getType() 返回如 new TypeToken&lt;CallListModel&lt;Bean&gt;&gt;(){}
 *
 * @param <T> 列表项的类型
 */
public abstract class MyCallListBack<T> extends MyCallBack<CallListModel.DataBean<T>> {

    public abstract void onResponse(List<T> data);

    @Override
    public final void onResponse(CallListModel.DataBean<T> data) {
        onResponse(data == null ? null : data.getIData());
    }
}
