/*
 * Adds load-more to SwipeRefreshLayout. On the first layout it finds the first list in its
 * subtree, depth first, and listens to its scrolling. Reaching the last item calls load, which
 * checks the flags and posts onLoad. isLoading stays true until setLoading(false) is called, which
 * also removes a RefreshListView's footer. Subclasses change which view counts as a list, and how
 * it is watched, through isList and listen.
 */
package com.selretra.eduorgnazition.base.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * 下拉刷新 + 上拉加载（ListView）。列表滑到最后一条时，如果允许加载且不在加载中，回调 onLoad()。
 * 子类可换成别的列表（见 recycler.RefreshLayout）
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    private View mListView;
    private OnLoadListener mOnLoadListener;
    // 是否可以加载更多
    private boolean isCanLoad = true;
    // 是否正在加载
    private boolean isLoading = false;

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
        // The list is looked up once; later layouts reuse the stored view.
        if (mListView == null) {
            mListView = findListView(this);
            if (mListView != null) {
                listen(mListView);
            }
        }
    }

    /** 是否是要监听的列表 */
    protected boolean isList(View view) {
        return view instanceof AbsListView;
    }

    /** 监听列表滑动，滑到末尾时调用 load() */
    protected void listen(View list) {
        ((AbsListView) list).setOnScrollListener(this);
    }

    private View findListView(View view) {
        if (isList(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View listView = findListView(group.getChildAt(i));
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
            // Asking the list itself means pull-to-refresh starts only at its top, even when the
            // list is nested below the direct child.
            return mListView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires on every scroll callback while the last item is visible. For example, 20 items
        // with 5 visible from index 15 gives 15 + 5 >= 20. The flags in load stop repeat calls.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            load();
        }
    }

    /** 列表已到末尾：允许加载且不在加载中时回调 onLoad() */
    protected void load() {
        // Returns early when load-more is off, a load is pending or running, a refresh is in
        // progress, or no listener is set.
        if (!isCanLoad || isLoading || isRefreshing() || mOnLoadListener == null) {
            return;
        }
        // 滑动回调可能在列表布局中，加载放到布局之后
        isLoading = true;
        post(new Runnable() {
            @Override
            public void run() {
                // The flags may change before the post runs, so they are checked again. Clearing
                // isLoading on this path lets a later scroll try again.
                if (!isCanLoad || isRefreshing()) {
                    isLoading = false;
                    return;
                }
                // Shows a RefreshListView's footer before the listener starts loading.
                setLoading(true);
                mOnLoadListener.onLoad();
            }
        });
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
