/*
 * Shows teacher records in a RecyclerView, one row each with nickname, avatar and a choose button.
 * Each holder binds itself from the shared datas list by its adapter position and loads the avatar
 * through the ImageLoader singleton. The button text comes from the adapter-wide flags value. A
 * tap on the button is passed to the registered OnItemClickListener with the row's adapter
 * position. Set flags before rows bind, because rows already on screen keep their old label until
 * they are bound again.
 */
package com.selretra.eduorgnazition.lesson.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.home.bean.TeacherList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ChooseTeacherAdapter extends RecyclerView.Adapter<ChooseTeacherAdapter.MyHolder> {

    /**
     * These two are the only flags values setDatas checks. Any other value leaves the button text
     * as the layout set it, or as an earlier bind left it on a recycled holder.
     */
    public static final int FLAGS_CHOOSE_TEACHER = 0;
    public static final int FLAGS_CHOOSE_MANAGER = 1;
    private int flags;
    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Held by reference, so the caller's list and this adapter read the same records.
     */
    private List<TeacherList.DataBean.IDataBean> datas;
    /**
     * May be null; clicks on the choose button are then ignored.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ChooseTeacherAdapter(List<TeacherList.DataBean.IDataBean> datas)
    {
        this.datas = datas;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_teacher,parent,false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return datas != null ? datas.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView teacherName;
        private TextView teacherChoose;
        private ImageView teacherPic;
        /**
         * Built once per holder: it caches in memory and on disk, and shows the default user icon
         * while loading, on failure or for an empty URI.
         */
        private final DisplayImageOptions options;

        public MyHolder(View itemView) {
            super(itemView);
            teacherName = (TextView) itemView.findViewById(R.id.tv_teacher_name);
            teacherChoose = (TextView) itemView.findViewById(R.id.tv_choose);
            teacherPic = (ImageView) itemView.findViewById(R.id.iv_teacher_pic);
            // Only the choose button listens, so a tap anywhere else on the row does nothing.
            teacherChoose.setOnClickListener(this);

            options = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .showImageOnFail(R.mipmap.icon_user_nomal)
                    .showImageOnLoading(R.mipmap.icon_user_nomal)
                    .showImageForEmptyUri(R.mipmap.icon_user_nomal)
                    .build();
        }

        public void setDatas() {
            TeacherList.DataBean.IDataBean iDataBean = datas.get(getAdapterPosition());
            TeacherList.DataBean.IDataBean.UserInfoBaseBean userInfoBase = iDataBean.getUserInfoBase();
            String userPhotoHeadUrl = userInfoBase.getUserPhotoHead();

            teacherName.setText(userInfoBase.getNickName());
            // The photo path is appended as is to a fixed server prefix.
            String imageUrl = "http://203.0.113.10:8080/skl"+userPhotoHeadUrl;
            ImageLoader.getInstance().displayImage(imageUrl,teacherPic,options);

            if (getFlags() == FLAGS_CHOOSE_TEACHER) {
                teacherChoose.setText("选择TA");
            } else if (getFlags() == FLAGS_CHOOSE_MANAGER) {
                teacherChoose.setText("设置群管理");
            }

        }

        @Override
        public void onClick(View v) {
            if (v == itemView)
            {
            }
            switch (v.getId())
            {
                case R.id.tv_choose:
                    if (onItemClickListener !=null)
                    {
                        // Passes the current adapter position, which the listener uses to index
                        // its own copy of the list.
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                    break;
            }
        }
    }
}
