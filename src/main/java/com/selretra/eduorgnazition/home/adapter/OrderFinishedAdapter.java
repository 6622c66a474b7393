/*
 * Lists finished lesson orders in a RecyclerView. Each holder, built from the finished-order row
 * layout, fills itself on bind by reading its order from the adapter's list at the holder's
 * adapter position. It shows the course name, buyer contact, formatted creation time and first
 * course photo. A null list counts as zero rows, and the notifyDataSetChanged overload swaps in a
 * new list and redraws everything. Only taps on the whole row are wired, and they go to the
 * optional item listener with the row position.
 */
package com.selretra.eduorgnazition.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.bean.LessonOrderBean2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 已完成
 */
public class OrderFinishedAdapter extends RecyclerView.Adapter<OrderFinishedAdapter.MyHolder> {

    /**
     * Optional; while it is null, clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private Context context;
    private List<LessonOrderBean2.DataBean.IDataBean> list;

    public OrderFinishedAdapter(Context context, List<LessonOrderBean2.DataBean.IDataBean> list) {
        this.context = context;
        this.list = list;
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
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_lesson_finished, parent, false));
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
        private ImageView lessonPic;
        private TextView tv_lesson_name;
        private TextView tv_buyer_name;
        private TextView tv_buyer_phone;
        private TextView tv_buy_time;
        private DisplayImageOptions options;

        public MyHolder(View itemView) {
            super(itemView);
            lessonPic = (ImageView) itemView.findViewById(R.id.iv_lesson_pic);
            tv_lesson_name = (TextView) itemView.findViewById(R.id.tv_lesson_name);
            tv_buyer_name = (TextView) itemView.findViewById(R.id.tv_buyer_name);
            tv_buyer_phone = (TextView) itemView.findViewById(R.id.tv_buyer_phone);
            tv_buy_time = (TextView) itemView.findViewById(R.id.tv_buy_time);
            // Decodes to RGB_565 and caches in memory and on disk, with no placeholder images
            // configured.
            options = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            // The row view is the only view wired to this holder's onClick.
            itemView.setOnClickListener(this);
        }


        public void setDatas() {
            // The item is looked up by getAdapterPosition, so the holder has to be attached to
            // this adapter. The course has to be non-null, since its fields are read straight
            // away.
            LessonOrderBean2.DataBean.IDataBean iData = list.get(getAdapterPosition());
            LessonOrderBean2.DataBean.IDataBean.CourseBean course = iData.getCourse();
            tv_lesson_name.setText(course.getName());
            tv_buyer_name.setText(iData.getContactName());
            tv_buyer_phone.setText(iData.getContactPhone());

            // The creation time is a long formatted by Utils.timeFormat for the purchase time
            // field.
            long createTime = iData.getCreateTime();
            String time = Utils.timeFormat(createTime);
            tv_buy_time.setText(time);

            // Only the first photo is used. Its location is appended to the fixed base path, and
            // an empty photo list requests the base path alone.
            List<LessonOrderBean2.DataBean.IDataBean.CourseBean.PhotoListBean> photoList = course.getPhotoList();
            String location = "";
            if (photoList.size() > 0) {
                location = course.getPhotoList().get(0).getLocation();
            }
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + location, lessonPic, options);
        }

        /**
         * A click on the row reaches the listener with the row's adapter position.
         */
        @Override
        public void onClick(View v) {
            // Every id falls through to default, and only the row view is wired, so the clicked
            // view's id never changes the outcome.
            switch (v.getId()) {
                default:
                    Intent intent = new Intent();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                    break;
            }
        }
    }
}
