/*
 * A ScrollView that reports its vertical scroll offset to one registered OnScrollListener every
 * time the scroll position changes; setting a new listener replaces the old one, and null turns
 * reporting off.
 */
package com.selretra.eduorgnazition.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.selretra.eduorgnazition.base.iinterface.OnScrollListener;

/**
 * 可以监听滚动距离的 ScrollView
 */
public class MyScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new vertical offset t is passed on, and nothing is reported while no listener
        // is set.
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }
}
