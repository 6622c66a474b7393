/*
 * Adapts a parent refresh layout to a RecyclerView child. isList accepts only a RecyclerView, and
 * listen attaches a scroll listener that calls the parent's load() once the last visible position
 * comes within mLoadingTriggerThreshold rows of the end.
 */
package com.selretra.eduorgnazition.base.view.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新 + 上拉加载（RecyclerView）。列表滑到距末尾不足阈值条时，如果允许加载且不在加载中，回调 onLoad()
 */
public class RefreshLayout extends com.selretra.eduorgnazition.base.view.RefreshLayout {
    // 距末尾多少条时自动加载
    private int mLoadingTriggerThreshold = 0;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingTriggerThreshold(int threshold) {
        mLoadingTriggerThreshold = threshold;
    }

    @Override
    protected boolean isList(View view) {
        return view instanceof RecyclerView;
    }

    @Override
    protected void listen(View list) {
        ((RecyclerView) list).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, are
                // checked; any other manager never triggers loading. With 20 items and a threshold
                // of 2, loading fires once position 17 is the last visible one (17 >= 20 - 1 - 2);
                // with a threshold of 0, only position 19 triggers it.
                if (manager instanceof LinearLayoutManager && manager.getItemCount() > 0
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1 - mLoadingTriggerThreshold) {
                    // Runs on every scroll event while the condition holds; nothing here limits
                    // repeat calls while the end stays in view.
                    load();
                }
            }
        });
    }
}
