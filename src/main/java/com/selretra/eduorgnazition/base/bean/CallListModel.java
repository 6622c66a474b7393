package com.selretra.eduorgnazition.base.bean;

import java.util.List;

/**
 * 通用列表应答: errcode, msg 和 data.iData
 *
 * @param <T> 列表项的类型
 */
public class CallListModel<T> extends CallBaseModel<CallListModel.DataBean<T>> {

    public static class DataBean<T> {
        private List<T> iData;

        public List<T> getIData() {
            return iData;
        }
    }
}
