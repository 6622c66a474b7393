/*
 * Feeds lesson items to a load-more RecyclerView adapter in one of two modes, fixed at
 * construction. In hot mode every row uses one layout with a name and cover image. Otherwise each
 * item's teaching type selects a video, audio or document layout. initItemType registers a
 * RecyclerItem per layout, giving its layout id, holder factory and binder, and getItemViewType
 * returns the key that picks among them for each row. All layouts share one ViewHolder class whose
 * view lookups may come back empty for a layout.
 */
package com.selretra.eduorgnazition.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.view.recycler.BaseAdapter;
import com.selretra.eduorgnazition.base.view.recycler.LoadMoreAdapter;
import com.selretra.eduorgnazition.common.ImageHelper;
import com.selretra.eduorgnazition.home.bean.VideoSellBean;

import java.util.List;

/**
 * 线上教育的adapter
 */
public class OnlineEducationAdapter extends LoadMoreAdapter<VideoSellBean.DataBean.IDataBean> {

    /**
     * Keys under which the non-hot layouts are registered. getItemViewType maps each item's
     * teaching type onto one of them.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_DOCUMENT = 3;
    /**
     * Decides both which layouts initItemType registers and how getItemViewType keys rows, so it
     * has to stay fixed after construction.
     */
    private boolean isHot = false;

    public OnlineEducationAdapter(Context context, List<VideoSellBean.DataBean.IDataBean> data, boolean isHot) {
        super(context, data);
        this.isHot = isHot;
        // Has to run after isHot is assigned, because it branches on that flag.
        initItemType();
    }

    @Override
    public int getItemViewType(VideoSellBean.DataBean.IDataBean iDataBean, int position) {
        // Hot mode returns 0 for every row. Otherwise teaching type 0 falls back to 1 and so shows
        // as video, while 2 and 3 pass through to audio and document. A type such as 4 comes back
        // unchanged and has no layout registered under it here.
        return isHot ? 0 : iDataBean.getTeachingType() == 0 ? 1 : iDataBean.getTeachingType();
    }

    public void initItemType() {
        //热门的课程样式和分类的课程样式不同
        if (isHot) {
            // Registered without a type key, while getItemViewType returns 0 for every row in hot
            // mode.
            putItemType(new BaseAdapter.RecyclerItem<VideoSellBean.DataBean.IDataBean, ViewHolder>() {
                @Override
                public int getLayoutId() {
                    return R.layout.item_online_edu;
                }

                @Override
                public ViewHolder getViewHolder(View v) {
                    return new ViewHolder(v);
                }

                @Override
                public void onBindViewHolder(Context context, View view, ViewHolder holder, int pos, VideoSellBean.DataBean.IDataBean o, int headCounts, int type) {
                    holder.name.setText(o.getName());
                    ImageHelper.loadImage(context, o.getPhotoUrl(), holder.mImageView);
                }
            });
        } else {
            // Video rows show the name and cover image. Items whose teaching type is 0 also land
            // here through the fallback in getItemViewType.
            putItemType(TYPE_VIDEO, new BaseAdapter.RecyclerItem<VideoSellBean.DataBean.IDataBean, ViewHolder>() {
                @Override
                public int getLayoutId() {
                    return R.layout.item_online_edu_video;
                }

                @Override
                public ViewHolder getViewHolder(View v) {
                    return new ViewHolder(v);
                }

                @Override
                public void onBindViewHolder(Context context, View view, ViewHolder holder, int pos, VideoSellBean.DataBean.IDataBean o, int headCounts, int type) {
                    holder.name.setText(o.getName());
                    ImageHelper.loadImage(context, o.getPhotoUrl(), holder.mImageView);
                }
            });

            // Audio rows set no image. The learner count is the sale count followed by a fixed
            // suffix, so 12 sales show as 12 plus that suffix.
            putItemType(TYPE_AUDIO, new BaseAdapter.RecyclerItem<VideoSellBean.DataBean.IDataBean, ViewHolder>() {
                @Override
                public int getLayoutId() {
                    return R.layout.item_online_edu_audio;
                }

                @Override
                public ViewHolder getViewHolder(View v) {
                    return new ViewHolder(v);
                }

                @Override
                public void onBindViewHolder(Context context, View view, ViewHolder holder, int pos, VideoSellBean.DataBean.IDataBean o, int headCounts, int type) {
                    holder.name.setText(o.getName());
                    holder.mNumber.setText(o.getSellCount() + "人已学习");
                }
            });

            // Document rows bind the same way as audio rows; only their layout differs.
            putItemType(TYPE_DOCUMENT, new BaseAdapter.RecyclerItem<VideoSellBean.DataBean.IDataBean, ViewHolder>() {
                @Override
                public int getLayoutId() {
                    return R.layout.item_online_edu_doc;
                }

                @Override
                public ViewHolder getViewHolder(View v) {
                    return new ViewHolder(v);
                }

                @Override
                public void onBindViewHolder(Context context, View view, ViewHolder holder, int pos, VideoSellBean.DataBean.IDataBean o, int headCounts, int type) {
                    holder.name.setText(o.getName());
                    holder.mNumber.setText(o.getSellCount() + "人已学习");
                }
            });

        }
    }

    /**
     * Every holder looks up all three ids, whichever layout it wraps, and findViewById returns
     * null for an id the layout lacks. Each binder therefore has to touch only the views its own
     * layout contains.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView mImageView;
        public TextView mNumber;

        public ViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.name);
            mImageView = (ImageView) v.findViewById(R.id.video_img);
            mNumber = (TextView) v.findViewById(R.id.number);
        }
    }
}
