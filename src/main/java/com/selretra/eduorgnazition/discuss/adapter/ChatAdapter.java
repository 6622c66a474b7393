/*
 * Lists the user's discussion groups, each row showing a name and a group photo loaded through
 * ImageLoader. The holder reads its bean from datas at its adapter position. Clicks are reported
 * to the OnItemClickListener only as a position, so the caller looks up the group in its own copy
 * of the list.
 */
package com.selretra.eduorgnazition.discuss.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.discuss.bean.DiscussGroupBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的群组列表
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyHolder> {
    private List<DiscussGroupBean.DataBean.IDataBean> datas;
    /**
     * Optional; while it is null, tapping a row does nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ChatAdapter(List<DiscussGroupBean.DataBean.IDataBean> iData) {
        datas = iData;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public TextView name;
        /**
         * The same default group picture is shown while loading, for an empty URI and on failure.
         * Images are cached in memory and on disk and decoded as RGB_565.
         */
        private final DisplayImageOptions options;

        public MyHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            options = new DisplayImageOptions.Builder()
                            .showImageForEmptyUri(R.mipmap.ic_group_pic_nomal)
                            .showImageOnLoading(R.mipmap.ic_group_pic_nomal)
                            .showImageOnFail(R.mipmap.ic_group_pic_nomal)
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .bitmapConfig(Bitmap.Config.RGB_565).build();
            // The whole row is the click target, and the holder handles the click itself.
            itemView.setOnClickListener(this);
        }

        public void setDatas() {
            DiscussGroupBean.DataBean.IDataBean iDataBean = datas.get(getAdapterPosition());
            name.setText(iDataBean.getName());
            // The group photo field is appended to a fixed server base, the same way
            // OrderDetailsAdapter builds its image URLs.
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + iDataBean
                    .getChatGroupPhotoUrl(), icon, options);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // Reports the position at click time, which matches the index into datas as long
                // as the adapter has been notified of list changes.
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes the context from parent, so unlike OrderDetailsAdapter this adapter keeps no
        // context of its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_group,
                parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas != null ? datas.size() : 0;
    }
}
