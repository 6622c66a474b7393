/*
 * Lists teachers in a RecyclerView. Each row shows a nickname, the number of courses the teacher
 * is responsible for, a head photo and a sex icon. notifyDataChanged replaces the list and forces
 * a full rebind. Each holder then looks up its item by adapter position when bound, and a row
 * click passes that same position to the optional listener. Head photos go through the shared
 * Universal Image Loader, with a user placeholder shown while loading, on failure and for an empty
 * uri.
 */
package com.selretra.eduorgnazition.home.adapter;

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

public class TeacherManageAdapter extends RecyclerView.Adapter<TeacherManageAdapter.MyHolder> {
    /**
     * Null is allowed and counts as zero rows in getItemCount.
     */
    private List<TeacherList.DataBean.IDataBean> datas;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public  TeacherManageAdapter(List<TeacherList.DataBean.IDataBean> teacherList){
        this.datas=teacherList;
    }

    /**
     * Replaces the reference and redraws every row with no diffing, so even an identical list
     * rebinds all visible rows.
     */
    public void notifyDataChanged(List<TeacherList.DataBean.IDataBean> teacherList) {
        datas = teacherList;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the item_dicuss_chat layout. Its tv_date view holds the course count and its
        // iv_sex view holds the sex icon.
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_dicuss_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size():0;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView teacher_pic;
        public TextView teacher_name;
        public ImageView teacher_sex;
        public TextView lesson_number;

        /**
         * Built once per holder and reused on every bind, so all rows share the same placeholder
         * behaviour.
         */
        private final DisplayImageOptions options;

        public MyHolder(View itemView) {
            super(itemView);
            teacher_pic = (ImageView) itemView.findViewById(R.id.iv_icon);
            teacher_name = (TextView) itemView.findViewById(R.id.tv_name);
            teacher_sex = (ImageView) itemView.findViewById(R.id.iv_sex);
            lesson_number = (TextView) itemView.findViewById(R.id.tv_date);
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnFail(R.mipmap.icon_user_nomal)
                    .showImageForEmptyUri(R.mipmap.icon_user_nomal)
                    .showImageOnLoading(R.mipmap.icon_user_nomal)
                    .build();
            itemView.setOnClickListener(this);
        }

        public void setDatas() {
            // The adapter position indexes the list directly because this adapter has no header
            // row.
            TeacherList.DataBean.IDataBean iDataBean = datas.get(getAdapterPosition());
            // getUserInfoBase must be non-null, because the nickname, photo and sex are read from
            // it without a check.
            TeacherList.DataBean.IDataBean.UserInfoBaseBean userInfoBase = datas.get(getAdapterPosition()).getUserInfoBase();
            teacher_name.setText("教师:"+userInfoBase.getNickName());
            lesson_number.setText("负责课程:"+iDataBean.getCourseCount());
            String userPhotoHeadUrl = userInfoBase.getUserPhotoHead();
            // The relative head-photo path is appended to the fixed server prefix before loading.
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+userPhotoHeadUrl,teacher_pic,options);
            // Sex is compared as the strings "1" and "0"; any other value leaves whatever icon the
            // holder last showed.
            if("1".equals(userInfoBase.getSex())){
                teacher_sex.setImageResource(R.mipmap.icon_men);
            }else if("0".equals(userInfoBase.getSex())){
                teacher_sex.setImageResource(R.mipmap.icon_women);
            }
        }

        @Override
        public void onClick(View v) {
            if(onItemClickListener!=null){
                // Passes the adapter position, which equals the list index here.
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
