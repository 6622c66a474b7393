/*
 * ViewPager subclass that adds no behaviour; both constructors pass straight through to ViewPager.
 */
package com.selretra.eduorgnazition.base.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 聊天页的 ViewPager，页面切换监听用 ViewPager.SimpleOnPageChangeListener
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
