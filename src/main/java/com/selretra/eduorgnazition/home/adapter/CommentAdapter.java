/*
 * Shows a course's comments in a RecyclerView, one row per entry of the list passed in. Each
 * holder inflates the comment row, looks up its views once and builds its own avatar display
 * options. On binding, the holder reads the entry at its current adapter position and fills in
 * name, avatar, score, date and content.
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
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.bean.LessonCommentBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 课程评论列表
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyHolder> {

    /**
     * The adapter keeps the caller's list reference, so later changes to that list show only after
     * the adapter is notified.
     */
    private List<LessonCommentBean.DataBean.IDataBean> list;

    public CommentAdapter(List<LessonCommentBean.DataBean.IDataBean> list) {
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The position argument is not passed on; setDatas finds its entry through
        // getAdapterPosition.
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than failing.
        return list != null ? list.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_name;
        private TextView tv_score;
        private TextView tv_date;
        private TextView tv_content;
        private DisplayImageOptions options;

        public MyHolder(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_score = (TextView) itemView.findViewById(R.id.tv_score);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            // Avatars are cached in memory and on disk and decoded as RGB_565, which uses two
            // bytes per pixel instead of four. The same default user icon shows while loading, on
            // failure and for an empty URI.
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageForEmptyUri(R.mipmap.icon_user_nomal)
                    .showImageOnFail(R.mipmap.icon_user_nomal)
                    .showImageOnLoading(R.mipmap.icon_user_nomal)
                    .build();
        }

        public void setDatas() {
            LessonCommentBean.DataBean.IDataBean iDataBean = list.get(getAdapterPosition());
            LessonCommentBean.DataBean.IDataBean.UserInfoBaseBean userInfoBase = iDataBean.getUserInfoBase();
            if (userInfoBase != null) {
                tv_name.setText(userInfoBase.getNickName());
                // The avatar field is treated as a path and added to the fixed server base; for
                // example, /img/u1.png becomes the base followed by /img/u1.png.
                ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + userInfoBase.getUserPhotoHead(), iv_head, options);
            }
            // The score string is shown with 分 after it, so 4 becomes 4分.
            tv_score.setText(iDataBean.getScore() + "分");
            tv_date.setText(Utils.timeFormat(iDataBean.getCreateTime()));
            tv_content.setText(iDataBean.getContent());
        }
    }
}
