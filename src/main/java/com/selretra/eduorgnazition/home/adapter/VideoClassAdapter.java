/*
 * Lists videos for sale in a RecyclerView with an optional header view that takes position 0 and
 * shifts each data row down by one. The header flag drives getItemViewType, getItemCount and
 * getRealPosition together. onCreateViewHolder wraps the single header view rather than inflating
 * it. Each data row shows the video's picture from a fixed server prefix, along with its name,
 * sell count, average score and price. A click reports the data list index to the optional
 * listener.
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

public class VideoClassAdapter extends RecyclerView.Adapter<VideoClassAdapter.MyHolder> {

    /**
     * Must be non-null, because getItemCount calls size() without a check.
     */
    private List<VideoSellBean.DataBean.IDataBean> list;
    /**
     * Type 0 marks the header and type 1 every data row; onCreateViewHolder and onBindViewHolder
     * both compare against these values.
     */
    private int TYPE_HEADER=0;
    private int TYPE_NOMAL=1;
    private View headerView;
    //设置条目的点击事件
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public VideoClassAdapter(List<VideoSellBean.DataBean.IDataBean> list){
        this.list=list;
    }

    /**
     * 添加一个HeaderView
     */
    public void setHeaderView(View headerView){
        this.headerView=headerView;
        // Notifies a single insert at the top, so the RecyclerView shifts existing rows down
        // without a full rebind.
        notifyItemInserted(0);
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder=null;
        // Type 0 yields the header holder only while headerView is set; otherwise a normal row is
        // inflated.
        if(headerView!=null&&viewType==TYPE_HEADER) {
             holder = new MyHolder(headerView);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
           holder = new MyHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The header row has no video data and is left untouched.
        if(getItemViewType(position)==TYPE_HEADER) return;
        if(holder instanceof MyHolder){
            holder.setDatas();
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so four videos with a header return five.
        return headerView==null ? list.size() : list.size()+1;
    }
    /**
     * Only position 0 becomes the header, and only while headerView is set.
     */
    @Override
    public int getItemViewType(int position) {
        //有头部的走head,没有的走nomal
        return headerView==null ? TYPE_NOMAL : position==0 ? TYPE_HEADER : TYPE_NOMAL ;
    }
    /**
     * Layout position minus one while a header is shown, so layout position 1 is list index 0.
     */
    private int getRealPosition(MyHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView==null ? position : position - 1 ;
    }
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView lessonPic;
        private TextView videoName;
        private TextView videoPrice,buy_count,tv_score;
        private DisplayImageOptions options;
        public MyHolder(View itemView) {
            super(itemView);
            // The header view lacks the row widgets, so its holder skips lookups, options and the
            // click listener.
            if(itemView==headerView)return;
            lessonPic = (ImageView) itemView.findViewById(R.id.iv_lesson_pic);
            videoPrice = (TextView) itemView.findViewById(R.id.tv_video_price);
            videoName = (TextView) itemView.findViewById(R.id.tv_video_name);
            buy_count = (TextView) itemView.findViewById(R.id.tv_studyed_user);
            tv_score = (TextView) itemView.findViewById(R.id.tv_score);
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageOnLoading(R.drawable.icon_error)
                    .showImageOnFail(R.drawable.icon_error)
                    .showImageForEmptyUri(R.drawable.icon_error)
                    .build();
            itemView.setOnClickListener(this);
        }

        public void setDatas() {
            int realPosition = getRealPosition(this);
            VideoSellBean.DataBean.IDataBean iDataBean = list.get(realPosition);
            String photoUrl = iDataBean.getPhotoUrl();
             // The relative path is appended to the fixed server prefix, and the error drawable
             // covers loading and failure.
             ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+photoUrl,lessonPic,options);
            videoName.setText(iDataBean.getName());
            // Concatenation turns the count into a string, because passing a plain int to setText
            // would be read as a resource id.
            buy_count.setText(""+iDataBean.getSellCount());
            tv_score.setText(""+iDataBean.getAvgScore());
            // The price is shown after a currency sign, whatever the video's status.
            videoPrice.setText("¥"+iDataBean.getPrice());
        }

        @Override
        public void onClick(View v) {
            if(onItemClickListener!=null){
                // Reports the data list index with the header already subtracted.
                onItemClickListener.onItemClick(getRealPosition(this));
            }
        }
    }
}
