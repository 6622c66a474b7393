/*
 * Callback that reports a click by the item's position.
 */
package com.selretra.eduorgnazition.base.iinterface;

/**
 * 描述：点击 事件接口
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
