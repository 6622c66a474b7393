/*
 * Shows a RecyclerView list of chat-friend rows, one per IDataBean, each with a nickname, an
 * avatar and an add button. The adapter stores the list reference passed to its constructor. Each
 * holder looks up its own row through getAdapterPosition when bound. A tap on the add button is
 * forwarded as that position to the listener set through setOnItemClickListener.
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
import com.selretra.eduorgnazition.discuss.bean.DiscussChatBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 添加聊天
 */
public class AddChatFriendAdapter extends RecyclerView.Adapter<AddChatFriendAdapter.MyHolder>{
    /**
     * May be null, which counts as zero rows.
     */
    private List<DiscussChatBean.DataBean.IDataBean> datas;//添加好友实体类

    /**
     * Null until setOnItemClickListener is called; taps before then are ignored.
     */
    private OnItemClickListener onItemClickListener;
    //添加好友项点击
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AddChatFriendAdapter(List<DiscussChatBean.DataBean.IDataBean> iData) {
        this.datas = iData;
    }

    @Override
    public AddChatFriendAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unjoin, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The position argument is not passed on; setDatas finds the row itself through
        // getAdapterPosition.
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        // A null list yields 0, so nothing is shown instead of a NullPointerException.
        return datas != null ? datas.size() : 0;
    }

    //添加好友holder
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        //教师头像
        ImageView iv_teacher_pic;
        //教师名字
        TextView tv_teacher_name;
        //添加
        TextView tv_add;

        public MyHolder(View itemView) {
            super(itemView);
            iv_teacher_pic = (ImageView) itemView.findViewById(R.id.iv_teacher_pic);
            tv_teacher_name = (TextView) itemView.findViewById(R.id.tv_teacher_name);
            tv_add = (TextView) itemView.findViewById(R.id.tv_add);
            // Only the add text handles taps; the rest of the row has no listener here.
            tv_add.setOnClickListener(this);
        }

        /**
         * 设置item数据
         */
        public void setDatas() {
            DiscussChatBean.DataBean.IDataBean iDataBean = datas.get(getAdapterPosition());
            DiscussChatBean.DataBean.IDataBean.UserInfoBaseBean userInfoBase = iDataBean.getUserInfoBase();
            // Rows without user info get an empty name and avatar.
            if (userInfoBase != null) {
                tv_teacher_name.setText(userInfoBase.getNickName());
                // Disk and memory caching are both off, so every bind loads the avatar again.
                // RGB_565 uses two bytes per pixel. The error drawable is shown while loading, for
                // an empty URI and on failure.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .cacheOnDisk(false)
                        .cacheInMemory(false)
                        .showImageForEmptyUri(R.drawable.icon_error)
                        .showImageOnFail(R.drawable.icon_error)
                        .showImageOnLoading(R.drawable.icon_error)
                        .build();
                // The avatar path from the bean is appended to a fixed server prefix to form the
                // full URL.
                ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + userInfoBase.getUserPhotoHead(),iv_teacher_pic, options);//设置头像
            } else {
                // Both views are reset because holders are recycled; otherwise a row without user
                // info could keep the previous row's name and avatar.
                tv_teacher_name.setText("");
                ImageLoader.getInstance().displayImage(null, iv_teacher_pic);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_add:
                    if (onItemClickListener != null){
                        // This reports the position at tap time rather than bind time, so inserts
                        // or removals made since binding are taken into account.
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                    break;
            }
        }
    }

}
