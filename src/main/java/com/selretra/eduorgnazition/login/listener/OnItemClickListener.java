/*
 * Callback for a tap on a list row, given the row's adapter position and the tapped view.
 */
package com.selretra.eduorgnazition.login.listener;

import android.view.View;

/**
 * 列表条目点击回调
 */
public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
