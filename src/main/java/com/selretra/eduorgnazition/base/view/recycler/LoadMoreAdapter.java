/*
 * Adds one extra row at the end of a list adapter to show a loading or no-more message.
 * getItemCount adds one to the parent's count and getItemViewType gives that last position
 * TYPE_FOOTER. onCreateViewHolder and onBindViewHolder then send that type to a FooterHolder built
 * in code and pass every other row to the parent. Callers control the footer text through
 * setFooterState, which stores the state and by default rebinds only the last row.
 */
package com.selretra.eduorgnazition.base.view.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selretra.eduorgnazition.base.utils.DensityUtil;

import java.util.List;

/**
 * 带加载更多底部视图的适配器，底部视图固定是最后一条
 */
public abstract class LoadMoreAdapter<T> extends BaseAdapter<T> {
    /**
     * The states are plain int codes compared with == in onBindViewHolder. Only FOOTER_LOADING and
     * FOOTER_NO_MORE show text, so FOOTER_REFRESH and FOOTER_DONE both hide the footer.
     */
    public static final int FOOTER_REFRESH = 1700;  // 刷新中
    public static final int FOOTER_LOADING = 1701;  // 加载中
    public static final int FOOTER_DONE = 1702;     // 加载完成
    public static final int FOOTER_NO_MORE = 1703;  // 没有更多

    /**
     * Must differ from every view type the parent adapter returns, or onCreateViewHolder would
     * build a footer for a data row of that type.
     */
    protected static final int TYPE_FOOTER = 200000;

    /**
     * Starts as FOOTER_DONE, so a new adapter shows no footer text until a state is set.
     */
    private int mFooterState = FOOTER_DONE;

    public LoadMoreAdapter(Context context, List<T> data) {
        super(context, data);
    }

    public void setFooterState(int state) {
        setFooterState(state, true);
    }

    /**
     * @param state    底部状态
     * @param isNotify 是否立即刷新底部视图
     */
    public void setFooterState(int state, boolean isNotify) {
        mFooterState = state;
        if (isNotify) {
            // The footer is always the last row, so getItemCount() - 1 is its position. With
            // isNotify false, the new state appears only the next time that row is bound.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        // The footer row counts even with no data, so an empty list gives a count of 1.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout layout = new FrameLayout(parent.getContext());
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView text = new TextView(parent.getContext());
            int padding = DensityUtil.dip2px(parent.getContext(), 10);
            text.setPadding(padding, padding, padding, padding);
            text.setGravity(Gravity.CENTER);
            layout.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterHolder(layout, text);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            // For example, FOOTER_LOADING with 3 data rows shows the loading text, but the same
            // state with 0 rows falls to the else branch and is hidden.
            TextView text = ((FooterHolder) holder).text;
            // 没有数据时不显示底部
            if (getDataCount() > 0 && mFooterState == FOOTER_LOADING) {
                text.setText("正在加载...");
                text.setVisibility(View.VISIBLE);
            } else if (getDataCount() > 0 && mFooterState == FOOTER_NO_MORE) {
                text.setText("没有更多了");
                text.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the wrap-content FrameLayout around the text
                // collapses to no height.
                text.setVisibility(View.GONE);
            }
            // Returning here keeps a FooterHolder from ever reaching the parent's
            // onBindViewHolder.
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        TextView text;

        FooterHolder(View itemView, TextView text) {
            super(itemView);
            this.text = text;
        }
    }
}
