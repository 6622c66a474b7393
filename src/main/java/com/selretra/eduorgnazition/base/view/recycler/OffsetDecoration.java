/*
 * Gives every item the same offset on all four sides. The dp value passed in is converted once
 * through DensityUtil.dip2px and reused for each item.
 */
package com.selretra.eduorgnazition.base.view.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selretra.eduorgnazition.base.utils.DensityUtil;

/**
 * 条目四周留出相同的间距
 */
public class OffsetDecoration extends RecyclerView.ItemDecoration {
    private int mOffset;

    /**
     * @param dp 间距，单位 dp
     */
    public OffsetDecoration(Context context, int dp) {
        mOffset = DensityUtil.dip2px(context, dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item adds its own offset, so the gap between two neighbours is twice mOffset while
        // the gap at the list edges is mOffset.
        outRect.set(mOffset, mOffset, mOffset, mOffset);
    }
}
