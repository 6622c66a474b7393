/*
 * Callback that hands a scroll state value to its listener.
 */
package com.selretra.eduorgnazition.base.iinterface;

/**
 * 描述：滚动监听接口
 */
public interface OnScrollListener {
    void onScroll(int scrollState);
}
