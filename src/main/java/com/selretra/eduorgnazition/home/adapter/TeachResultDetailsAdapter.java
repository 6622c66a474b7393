/*
 * Binds each result item's text to a row and shows the item's picture only when it has a usable
 * photo path. The picture is loaded through the shared Universal Image Loader, with the stored
 * path appended to a fixed server prefix. The adapter keeps the list it was given. Each holder
 * reads its own item from that list by adapter position when bound, so the list must not change
 * without the RecyclerView being told.
 */
package com.selretra.eduorgnazition.home.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.home.bean.TeachResultDetailsBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TeachResultDetailsAdapter extends RecyclerView.Adapter<TeachResultDetailsAdapter.MyHolder> {
    /**
     * Held by reference and never copied. getItemCount treats null as empty, but the constructor
     * calls size() on it, so the list must be non-null when the adapter is built.
     */
    private List<TeachResultDetailsBean.DataBean.ItemsBean> datas;

    public TeachResultDetailsAdapter(List<TeachResultDetailsBean.DataBean.ItemsBean> items) {
        this.datas = items;
        System.out.println( datas.size());
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teach_details, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The position argument is not passed on; the holder looks up its own item with
        // getAdapterPosition instead.
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size():0;
    }

    public class MyHolder extends RecyclerView.ViewHolder{
        private ImageView iv_paragraph_one;
        private TextView tv_paragraph_one;
        private DisplayImageOptions options;

        public MyHolder(View itemView) {
            super(itemView);
            iv_paragraph_one = (ImageView) itemView.findViewById(R.id.iv_paragraph_one);
            tv_paragraph_one = (TextView) itemView.findViewById(R.id.tv_paragraph_one);
            // Options are built once per holder and reused on every bind. RGB_565 stores two bytes
            // per pixel, and the error drawable stands in while loading, on failure and for an
            // empty uri.
            options = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap. Config.RGB_565)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.icon_error)
                    .showImageOnLoading(R.drawable.icon_error)
                    .showImageOnFail(R.drawable.icon_error)
                    .build();
        }

        public void setDatas() {
            TeachResultDetailsBean.DataBean.ItemsBean itemsBean = datas.get(getAdapterPosition());
            tv_paragraph_one.setText(itemsBean.getContent());
            String contentPhotoUrl = itemsBean.getContentPhotoUrl();
            // Null, the empty string and the literal text "null" all count as no photo, so none of
            // them reaches the loader.
            if(contentPhotoUrl!=null&&!TextUtils.isEmpty(contentPhotoUrl)&&!"null".equals(contentPhotoUrl)){
                // Visibility is set on both branches because a recycled holder may still carry the
                // previous item's picture state.
                iv_paragraph_one.setVisibility(View.VISIBLE);
                // Stored photo paths are relative and only work once joined to the server prefix.
                ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+contentPhotoUrl,iv_paragraph_one,options);
            }else{
                // GONE rather than INVISIBLE lets the text row close the gap left by the missing
                // picture.
                iv_paragraph_one.setVisibility(View.GONE);
            }
        }
    }
}
