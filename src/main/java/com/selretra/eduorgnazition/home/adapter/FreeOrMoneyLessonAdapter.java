/*
 * Lists video lessons, each row inflated from item_video, with the whole row clickable. The holder
 * fills the name, cover image, price label, sell count and average score from the entry at its
 * adapter position. A tap forwards that position to the registered OnItemClickListener. The price
 * label depends on the status code: 1 shows the free label and 2 shows the price.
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

public class FreeOrMoneyLessonAdapter extends RecyclerView.Adapter<FreeOrMoneyLessonAdapter.MyHolder> {


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Held by reference; getItemCount treats null as an empty list.
     */
    private List<VideoSellBean.DataBean.IDataBean> list;

    public FreeOrMoneyLessonAdapter(List<VideoSellBean.DataBean.IDataBean> list) {

        this.list = list;

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        holder.setDatas();
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private ImageView videoPic;
        private TextView videoName;
        private TextView videoPrice;
        private DisplayImageOptions options;
        private TextView tv_buy_count;
        private TextView tv_score;

        public MyHolder(View itemView) {
            super(itemView);
            videoName = (TextView) itemView.findViewById(R.id.tv_video_name);
            videoPrice = (TextView) itemView.findViewById(R.id.tv_video_price);
            tv_buy_count = (TextView) itemView.findViewById(R.id.tv_studyed_user);
            tv_score = (TextView) itemView.findViewById(R.id.tv_score);
            videoPic = (ImageView) itemView.findViewById(R.id.iv_lesson_pic);
            // The whole row is the click target, and the position is read when the tap happens
            // rather than when the row is bound.
            itemView.setOnClickListener(this);
            // The error drawable shows while loading and on failure. Loaded images are cached in
            // memory and on disk, so binding the row again reuses them.
            options = new DisplayImageOptions.Builder()
                    .showImageOnFail(R.drawable.icon_error)
                    .showImageOnLoading(R.drawable.icon_error)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }

        public void setDatas() {
            VideoSellBean.DataBean.IDataBean iDataBean = list.get(getAdapterPosition());

            // The photo URL is appended to a fixed server prefix.
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + iDataBean.getPhotoUrl(), videoPic, options);

            videoName.setText(iDataBean.getName());
            // Adding an empty string lets a numeric or string status compare as text. Any status
            // other than 1 or 2 leaves the price text from an earlier bind on a recycled row.
            if ("1".equals(iDataBean.getStatus() + "")) {  //状态（1：免费  2:收费）
                System.out.println("**********************");
                videoPrice.setText("免费");
            } else if ("2".equals(iDataBean.getStatus() + "")) {
                videoPrice.setText("¥" + iDataBean.getPrice());
            }
            // Concatenating with an empty string turns the numbers into text, so they are not read
            // as string resource ids.
            tv_buy_count.setText(iDataBean.getSellCount() + "");
            tv_score.setText(iDataBean.getAvgScore() + "");
        }

        @Override
        public void onClick(View v) {
            // With no listener registered, taps do nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }
}
