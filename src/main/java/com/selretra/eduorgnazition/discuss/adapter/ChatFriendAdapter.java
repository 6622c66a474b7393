/*
 * RecyclerView adapter for chat entries. Each row shows a nickname, a head image loaded through
 * Universal Image Loader, and a formatted creation time. Row taps are passed to an optional
 * OnItemClickListener as the adapter position. The adapter keeps the caller's list as given, and
 * each holder reads its entry by getAdapterPosition when bound.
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
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.discuss.bean.DiscussChatBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ChatFriendAdapter extends RecyclerView.Adapter<ChatFriendAdapter.MyHolder> {
    private List<DiscussChatBean.DataBean.IDataBean> datas;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null list is allowed; getItemCount then reports zero rows.
     */
    public ChatFriendAdapter(List<DiscussChatBean.DataBean.IDataBean> iData) {
        datas = iData;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public TextView name;
        public TextView date;
        /**
         * Each holder has its own options. The default user icon is shown for an empty URI, while
         * loading, and on failure. Images are cached in memory and on disk and decoded as RGB_565,
         * which uses 2 bytes per pixel.
         */
        private final DisplayImageOptions options;

        public MyHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            date = (TextView) itemView.findViewById(R.id.tv_date);
            options = new DisplayImageOptions.Builder()
                            .showImageForEmptyUri(R.mipmap.icon_user_nomal)
                            .showImageOnLoading(R.mipmap.icon_user_nomal)
                            .showImageOnFail(R.mipmap.icon_user_nomal)
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .bitmapConfig(Bitmap.Config.RGB_565).build();
            itemView.setOnClickListener(this);
        }

        /**
         * Reads the row through getAdapterPosition rather than the position passed to
         * onBindViewHolder.
         */
        public void setDatas() {
            DiscussChatBean.DataBean.IDataBean iDataBean = datas.get(getAdapterPosition());
            DiscussChatBean.DataBean.IDataBean.UserInfoBaseBean userInfoBase = iDataBean
                    .getUserInfoBase();

            // Without user info, the name is cleared and a null URI is passed. This makes a
            // recycled view show the placeholder instead of a previous row's photo.
            if (userInfoBase != null) {
                name.setText(userInfoBase.getNickName());
                // The stored photo path is appended to the server's base URL.
                ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+userInfoBase
                        .getUserPhotoHead(), icon, options);
            } else {
                name.setText("");
                ImageLoader.getInstance().displayImage(null, icon, options);
            }

            date.setText(Utils.timeFormat(iDataBean.getCreateTime()));
        }

        @Override
        public void onClick(View v) {
            // The listener is optional; taps are ignored until one is set.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dicuss_chat,
                parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }
}
