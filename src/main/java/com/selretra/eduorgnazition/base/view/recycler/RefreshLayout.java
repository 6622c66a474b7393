package com.selretra.eduorgnazition.base.view.recycler;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 下拉刷新 + 上拉加载（RecyclerView）。列表滑到距末尾不足阈值条时，如果允许加载且不在加载中，回调 onLoad()
 */
public class RefreshLayout extends SwipeRefreshLayout {
    private RecyclerView mRecyclerView;
    private OnLoadListener mOnLoadListener;
    // 是否可以加载更多
    private boolean isCanLoad = true;
    // 是否正在加载
    private boolean isLoading = false;
    // 距末尾多少条时自动加载
    private int mLoadingTriggerThreshold = 0;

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
    }

    public void setLoadingTriggerThreshold(int threshold) {
        mLoadingTriggerThreshold = threshold;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mRecyclerView == null) {
            mRecyclerView = findRecyclerView(this);
            if (mRecyclerView != null) {
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        checkLoad();
                    }
                });
            }
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView recyclerView = findRecyclerView(group.getChildAt(i));
                if (recyclerView != null) {
                    return recyclerView;
                }
            }
        }
        return null;
    }

    @Override
    public boolean canChildScrollUp() {
        if (mRecyclerView != null) {
            return mRecyclerView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    private void checkLoad() {
        if (!isCanLoad || isLoading || isRefreshing() || mOnLoadListener == null) {
            return;
        }
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int total = manager.getItemCount();
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (total > 0 && last >= total - 1 - mLoadingTriggerThreshold) {
            // 滑动回调可能在列表布局中，加载放到布局之后
            isLoading = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (!isCanLoad || isRefreshing()) {
                        isLoading = false;
                        return;
                    }
                    mOnLoadListener.onLoad();
                }
            });
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
