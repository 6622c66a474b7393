/*
 * Shows sold videos in a RecyclerView, each with a name, a price or free label, a learner count,
 * an average score and a cover image, with an optional header view at position 0. The header
 * offset is handled in one place, getRealPosition, which both setDatas and the click handler use,
 * so listeners receive list indexes rather than row positions. The list can be replaced through
 * notifyNewDatas or setRefresh, and both trigger a full rebind.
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
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.home.bean.VideoSellBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SchoolDetailsAdapter extends RecyclerView.Adapter<SchoolDetailsAdapter.MyHolder>{
    private View headerView;
    private int TYPE_HEADER = 0;
    private int TYPE_NOMAL = 1;
    private OnItemClickListener onItemClickListener;
    private List<VideoSellBean.DataBean.IDataBean> list;

    public SchoolDetailsAdapter(List<VideoSellBean.DataBean.IDataBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Inserts the header as a new row 0; from then on every list index is one behind its row
     * position.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }
    /**
     * Replaces the list reference and rebinds all rows; setRefresh does the same.
     */
    public void notifyNewDatas(List<VideoSellBean.DataBean.IDataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder;
        // The header holder wraps the given view and skips all the field lookups in MyHolder.
        if (headerView != null && viewType == TYPE_HEADER) {
            holder = new MyHolder(headerView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
            holder = new MyHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        int i = getItemViewType(position);
        // Only content rows are bound; the header view keeps whatever content it was given.
        if (i != TYPE_HEADER) {
            if (holder instanceof MyHolder) {
                holder.setDatas();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The header adds one row: 4 videos give 5 rows with the header.
        return headerView == null ? list.size() : list.size() + 1;
    }
    /**
     * 得到Holder去掉头布局后的位置
     */
    public int getRealPosition(SchoolDetailsAdapter.MyHolder holder) {
        int position = holder.getLayoutPosition();
        // Example: with a header, layout position 3 maps to list index 2. Without one, the
        // position is used as is.
        return headerView == null ? position : position-1;
    }
    @Override
    public int getItemViewType(int position) {
        //内容元素
        return headerView == null ? TYPE_NOMAL : (position == 0 ? TYPE_HEADER : TYPE_NOMAL);
    }
    public void setRefresh(List<VideoSellBean.DataBean.IDataBean> refresh) {
        this.list = refresh;
        notifyDataSetChanged();
    }
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView lessonPic;
        private DisplayImageOptions options;
        private TextView tv_video_name;
        private TextView tv_video_price;
        private TextView tv_studyed_user;
        private TextView tv_score;

        public MyHolder(View itemView) {
            super(itemView);
            if (itemView == headerView) {
                return;
            }
            lessonPic = itemView.findViewById(R.id.iv_lesson_pic);
            tv_video_name = itemView.findViewById(R.id.tv_video_name);
            tv_video_price = itemView.findViewById(R.id.tv_video_price);
            tv_studyed_user = itemView.findViewById(R.id.tv_studyed_user);
            tv_score = itemView.findViewById(R.id.tv_score);
            // Options are built per holder. Images are cached in memory and on disk and decoded as
            // RGB_565, which uses two bytes per pixel instead of four for ARGB_8888. The error
            // icon stands in while loading, on failure and for an empty URI.
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageForEmptyUri(R.drawable.icon_error)
                    .showImageOnFail(R.drawable.icon_error).showImageOnLoading(R.drawable.icon_error)
                    .build();
            itemView.setOnClickListener(this);
        }
        public void setDatas(){

            int realPosition = getRealPosition(this);
            VideoSellBean.DataBean.IDataBean iDataBean = list.get(realPosition);
            tv_video_name.setText(iDataBean.getName());
            // Status "1" shows the free label and "2" shows the price string from the record.
            if ("1".equals(iDataBean.getStatus())) {
                tv_video_price.setText("免费");
            } else if ("2".equals(iDataBean.getStatus())){
                tv_video_price.setText(iDataBean.getPrice());
            }
            // Concatenation keeps these values as text; a bare int given to setText would be read
            // as a string resource id.
            tv_studyed_user.setText(iDataBean.getSellCount() + "人已学习");
            tv_score.setText(""+iDataBean.getAvgScore());

            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+iDataBean.getPhotoUrl(),lessonPic,options);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The listener gets the list index with the header removed.
                onItemClickListener.onItemClick(getRealPosition(MyHolder.this));
            }
        }
    }
}
