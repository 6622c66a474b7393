/*
 * Lists closed lesson orders in a RecyclerView. onCreateViewHolder inflates the closed-order row,
 * onBindViewHolder tells the holder to fill itself, and the holder reads its order from the
 * adapter's list by adapter position. The list may be null, which counts as zero rows. It can be
 * replaced through the notifyDataSetChanged overload, which swaps the reference and redraws every
 * row. Taps on the whole row and on the bottom text both reach the listener set through
 * setOnItemClickListener, carrying the row position.
 */
package com.selretra.eduorgnazition.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.bean.LessonOrderBean2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 已关闭
 */
public class OrderClosedAdapter extends RecyclerView.Adapter<OrderClosedAdapter.MyHolder> {

    /**
     * Optional; while it is null, clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;
    private Context context;
    private List<LessonOrderBean2.DataBean.IDataBean> list;

    public OrderClosedAdapter(Context context, List<LessonOrderBean2.DataBean.IDataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list reference rather than copying it, then redraws every row from it.
     */
    public void notifyDataSetChanged(List<LessonOrderBean2.DataBean.IDataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_lesson_closed, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The position argument goes unused; the holder looks its own position up instead.
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvBottom;
        private LinearLayout llBottom;
        private ImageView lessonPic;
        private TextView tv_lesson_name;
        private TextView tv_buyer_name;
        private TextView tv_buyer_phone;
        private TextView tv_buy_time;
        private DisplayImageOptions options;

        public MyHolder(View itemView) {
            super(itemView);
            tvBottom = (TextView) itemView.findViewById(R.id.tv_bottom);
            llBottom = (LinearLayout) itemView.findViewById(R.id.ll_choose);
            lessonPic = (ImageView) itemView.findViewById(R.id.iv_lesson_pic);
            tv_lesson_name = (TextView) itemView.findViewById(R.id.tv_lesson_name);
            tv_buyer_name = (TextView) itemView.findViewById(R.id.tv_buyer_name);
            tv_buyer_phone = (TextView) itemView.findViewById(R.id.tv_buyer_phone);
            tv_buy_time = (TextView) itemView.findViewById(R.id.tv_buy_time);
            // Decodes to RGB_565 and caches in memory and on disk. No loading or failure
            // placeholder is configured for these rows.
            options = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            // The row and the bottom text share this holder as listener, so a tap on either
            // reports the same adapter position.
            itemView.setOnClickListener(this);
            tvBottom.setOnClickListener(this);
        }

        public void setDatas() {
            // The item is looked up by getAdapterPosition, so this only works while the holder is
            // attached to this adapter. The course has to be non-null, since its name is read
            // straight away.
            LessonOrderBean2.DataBean.IDataBean iData = list.get(getAdapterPosition());
            LessonOrderBean2.DataBean.IDataBean.CourseBean course = iData.getCourse();
            tv_lesson_name.setText(course.getName());
            tv_buyer_name.setText(iData.getContactName());
            tv_buyer_phone.setText(iData.getContactPhone());

            // The creation time is passed as a long to Utils.timeFormat, and the resulting text is
            // shown as the purchase time.
            long createTime = iData.getCreateTime();
            String time = Utils.timeFormat(createTime);
            tv_buy_time.setText(time);
            // Only the first photo is used; an empty photo list requests only the base path.
            List<LessonOrderBean2.DataBean.IDataBean.CourseBean.PhotoListBean> photoList = course.getPhotoList();
            String location = photoList.size() > 0 ? photoList.get(0).getLocation() : "";
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + location, lessonPic, options);
        }

        @Override
        public void onClick(View v) {
            // Reports the holder's current adapter position, not the position it had when it was
            // bound.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
