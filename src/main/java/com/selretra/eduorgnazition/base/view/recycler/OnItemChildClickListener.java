/*
 * Callbacks for taps on list rows: the item methods get the row view, the item and its position,
 * and the child methods also get the tapped child view and its id.
 */
package com.selretra.eduorgnazition.base.view.recycler;

import android.view.View;

/**
 * 单个视图点击回调
 */
public interface OnItemChildClickListener<T> {

    void onItemClick(View view, int size, T item, int position);
    boolean onItemLongClick(View view, int size, T item, int position);

    void onItemChildClick(View view, int size, T item, int position, View chidView, long chidId);
    boolean onItemChildLongClick(View view, int size, T item, int position, View chidView, long chidId);
}
