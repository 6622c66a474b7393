package com.selretra.eduorgnazition.base.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * 下拉刷新 + 上拉加载（ListView）。列表滑到最后一条时，如果允许加载且不在加载中，回调 onLoad()
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    private AbsListView mListView;
    private OnLoadListener mOnLoadListener;
    // 是否可以加载更多
    private boolean isCanLoad = true;
    // 是否正在加载
    private boolean isLoading = false;

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    public void setCanLoad(boolean canLoad) {
        isCanLoad = canLoad;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        if (mListView instanceof RefreshListView) {
            ((RefreshListView) mListView).setLoading(loading);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mListView == null) {
            mListView = findListView(this);
            if (mListView != null) {
                mListView.setOnScrollListener(this);
            }
        }
    }

    private static AbsListView findListView(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AbsListView listView = findListView(group.getChildAt(i));
                if (listView != null) {
                    return listView;
                }
            }
        }
        return null;
    }

    @Override
    public boolean canChildScrollUp() {
        if (mListView != null) {
            return mListView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && isCanLoad && !isLoading && !isRefreshing() && mOnLoadListener != null) {
            // 滑动回调可能在列表布局中，加载放到布局之后
            isLoading = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (!isCanLoad || isRefreshing()) {
                        isLoading = false;
                        return;
                    }
                    setLoading(true);
                    mOnLoadListener.onLoad();
                }
            });
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
