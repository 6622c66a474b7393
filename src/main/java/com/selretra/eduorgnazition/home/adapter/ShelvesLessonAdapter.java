/*
 * Lists lessons that can be chosen for the shelves. Each row shows the first photo, name, buy
 * count, share count and price, plus a chosen or normal marker driven by the record's isChecked
 * flag. There is no header, so the holder's adapter position serves directly as the list index for
 * binding, and the click listener receives that same index. Images are loaded with caching turned
 * off both in memory and on disk.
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
import com.selretra.eduorgnazition.home.bean.ShelvesLessonBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShelvesLessonAdapter extends RecyclerView.Adapter<ShelvesLessonAdapter.MyHolder> {

    private List<ShelvesLessonBean.DataBean.IDataBean> data;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list is kept by reference, so changes the caller makes to it show after a notify call.
     */
    public ShelvesLessonAdapter(List<ShelvesLessonBean.DataBean.IDataBean> data) {
        this.data = data;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_shelves_lesson, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be created before data arrives.
        return data!=null ? data.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_lesson_pic;
        private ImageView iv_lesson_choose;
        private TextView tv_lesson_name;
        private TextView tv_lesson_buyed;
        private TextView tv_lesson_forward;
        private TextView tv_lesson_price;
        private DisplayImageOptions options;

        public MyHolder(View itemView) {
            super(itemView);
            iv_lesson_pic = (ImageView) itemView.findViewById(R.id.iv_lesson_pic);
            iv_lesson_choose = (ImageView) itemView.findViewById(R.id.iv_lesson_choose);
            tv_lesson_name = (TextView) itemView.findViewById(R.id.tv_lesson_name);
            tv_lesson_buyed = (TextView) itemView.findViewById(R.id.tv_num_buy);
            tv_lesson_forward = (TextView) itemView.findViewById(R.id.tv_num_forward);
            tv_lesson_price = (TextView) itemView.findViewById(R.id.tv_lesson_price);
            itemView.setOnClickListener(this);
            // With both caches off, every bind fetches the image again. The error icon covers
            // loading, failure and an empty URI.
            options = new DisplayImageOptions.Builder()
                    .cacheOnDisk(false)
                    .cacheInMemory(false)
                    .showImageForEmptyUri(R.drawable.icon_error)
                    .showImageOnLoading(R.drawable.icon_error)
                    .showImageOnFail(R.drawable.icon_error)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        public void setDatas() {
            // getAdapterPosition equals the list index because this adapter adds no header rows.
            ShelvesLessonBean.DataBean.IDataBean iDataBean = data.get(getAdapterPosition());
            tv_lesson_name.setText(iDataBean.getName());
            tv_lesson_buyed.setText(iDataBean.getBuyCount()+"");
            // The price is shown after a yuan sign exactly as returned, with no number formatting.
            tv_lesson_price.setText("¥"+iDataBean.getPrice());
            List<ShelvesLessonBean.DataBean.IDataBean.PhotoListBean> photoList = iDataBean.getPhotoList();
            // Only the first photo is shown. With a null or empty photo list the empty-URI image
            // is shown.
            if (photoList != null && photoList.size() > 0) {
                ShelvesLessonBean.DataBean.IDataBean.PhotoListBean photoListBean = photoList.get(0);
                String location = photoListBean.getLocation();
                ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+location, iv_lesson_pic, options);
            } else {
                // Loading null still goes through ImageLoader, so a photo left over from a
                // recycled row is replaced.
                ImageLoader.getInstance().displayImage(null, iv_lesson_pic, options);
            }
            // isChecked is read on every bind, so toggling it and notifying the row updates the
            // marker.
            if (iDataBean.isChecked) {
                iv_lesson_choose.setImageResource(R.mipmap.icon_shelves_lesson_choose);
            } else {
                iv_lesson_choose.setImageResource(R.mipmap.icon_shelves_lesson_nomal);
            }
            // A null share count is shown as "0"; any other value is shown as given.
            if(iDataBean.getShareCount() == null || "0".equals(iDataBean.getShareCount())) {
                tv_lesson_forward.setText("0");
            } else {
                tv_lesson_forward.setText(iDataBean.getShareCount());
            }
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener!=null) {
                // The listener receives the row's current adapter position, which is the list
                // index here.
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
