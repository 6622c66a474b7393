/*
 * ListView with a load-more footer driven by RefreshLayout through setLoading. The footer TextView
 * is created on first use, then added or removed as the state changes.
 */
package com.selretra.eduorgnazition.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.selretra.eduorgnazition.base.utils.DensityUtil;

/**
 * 配合 RefreshLayout 使用的 ListView，加载更多时在底部显示“正在加载...”
 */
public class RefreshListView extends ListView {
    private TextView mFooter;
    /**
     * Tracks whether the footer is attached, so a call with the unchanged state does nothing and
     * the footer is never added twice.
     */
    private boolean isFooterShown = false;

    public RefreshListView(Context context) {
        super(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示、隐藏底部加载视图
     */
    public void setLoading(boolean loading) {
        if (loading == isFooterShown) {
            return;
        }
        if (mFooter == null) {
            int padding = DensityUtil.dip2px(getContext(), 10);
            mFooter = new TextView(getContext());
            mFooter.setGravity(Gravity.CENTER);
            mFooter.setPadding(padding, padding, padding, padding);
            mFooter.setText("正在加载...");
        }
        if (loading) {
            // false makes the footer not selectable, and null means it carries no data item.
            addFooterView(mFooter, null, false);
        } else {
            removeFooterView(mFooter);
        }
        isFooterShown = loading;
    }
}
