/*
 * Lists students who signed up for a lesson, with an optional header view at position 0.
 * getItemViewType, onCreateViewHolder, onBindViewHolder and getRealPosition all check headerView,
 * so with a header every data row sits one layout position below its list index. Each row shows
 * the contact name, the phone, a formatted sign-up time and the user's head photo, loaded with
 * placeholders and caching. setAdapterDatas swaps the list without notifying RecyclerView.
 */
package com.selretra.eduorgnazition.home.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.bean.LessonBuyerBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 学员报名列表
 */


public class EnterUserAdapter extends RecyclerView.Adapter<EnterUserAdapter.MyHolder> {


    private List<LessonBuyerBean.DataBean.IDataBean> list;

    /**
     * TYPE_HEADER is returned only for position 0, and only while a header is set.
     */
    private int TYPE_HEADER = 0;
    private int TYPE_NOMAL = 1;
    private View headerView;

    /**
     * Announces an insertion at 0 because a header adds one row to getItemCount.
     */
    public void setHeadView(View headView) {
        this.headerView = headView;
        notifyItemInserted(0);
    }

    public void setAdapterDatas(List<LessonBuyerBean.DataBean.IDataBean> list) {
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = null;
        // Only the header type is built around the supplied view; every other type inflates a
        // fresh row.
        if (headerView != null && viewType == TYPE_HEADER) {
            holder = new MyHolder(headerView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enter_user_result, parent, false);
            holder = new MyHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Position 0 is skipped only when a header is set.
        if (headerView != null && position == 0) {
            return;
        }
        if (holder instanceof MyHolder) {
            holder.setDatas();
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return TYPE_NOMAL;
        } else if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_NOMAL;
        }

    }

    private int getRealPosition(MyHolder holder) {
        int position = holder.getLayoutPosition();
        // For example, with a header set, layout position 1 maps to list index 0.
        return headerView == null ? position : position - 1;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private ImageView iv_user_pic;
        private TextView userName;
        private TextView tv_connect;
        private TextView tv_start_time;
        private DisplayImageOptions options;


        public MyHolder(View itemView) {
            super(itemView);
            // The header view has no row views, so the lookups and options are skipped.
            if (itemView == headerView) {
                return;
            }
            iv_user_pic = (ImageView) itemView.findViewById(R.id.iv_user_pic);
            userName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_connect = (TextView) itemView.findViewById(R.id.tv_connect);
            tv_start_time = (TextView) itemView.findViewById(R.id.tv_start_time);
            // Shows the default user icon for an empty URI, on failure and while loading, and
            // caches loaded photos in memory and on disk.
            options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.icon_user_nomal).showImageOnFail(R.mipmap.icon_user_nomal).showImageOnLoading(R.mipmap.icon_user_nomal).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        }

        public void setDatas() {
            int realPosition = getRealPosition(this);

            LessonBuyerBean.DataBean.IDataBean iDataBean = list.get(realPosition);
            userName.setText(iDataBean.getContactName());
            tv_connect.setText("联系方式: " + iDataBean.getContactPhone());
            tv_start_time.setText("报名时间: " + Utils.timeFormat(iDataBean.getCreateTime()));
            // Every entry must carry user base info, since getUserPhotoHead is called on it
            // directly. The photo path is appended to a fixed server prefix.
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + iDataBean.getUserInfoBase().getUserPhotoHead(), iv_user_pic, options);
        }
    }

    @Override
    public int getItemCount() {
        // list must be set before the adapter is laid out, since its size is read without a null
        // check.
        return headerView == null ? list.size() : list.size() + 1;
    }
}
