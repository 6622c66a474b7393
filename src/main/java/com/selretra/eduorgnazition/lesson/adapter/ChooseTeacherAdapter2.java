/*
 * Shows teacher records with a checkbox each and lets the user tick several. Each tick is written
 * into the record's selected flag, so the selection lives in the shared list rather than in the
 * views. getSelectedTeachers then scans that list and returns the ticked records in list order.
 * Each holder binds from the list by adapter position and loads the avatar through ImageLoader.
 * flags is stored and returned, but no code in this class reads it.
 */
package com.selretra.eduorgnazition.lesson.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.home.bean.TeacherList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChooseTeacherAdapter2 extends RecyclerView.Adapter<ChooseTeacherAdapter2.MyHolder> {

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
     * Shared with the caller, so selections written into these records are visible wherever the
     * list is used.
     */
    private List<TeacherList.DataBean.IDataBean> datas;

    public ChooseTeacherAdapter2(List<TeacherList.DataBean.IDataBean> datas)
    {
        this.datas = datas;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_teacher_2,parent,false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * 获取选择的老师列表
     */
    public List<TeacherList.DataBean.IDataBean> getSelectedTeachers(){
        // A new list is built on every call. It is empty, never null, when datas is null or empty.
        List<TeacherList.DataBean.IDataBean> selectedList=new ArrayList<>();
        if (datas != null && datas.size() != 0) {
            for (TeacherList.DataBean.IDataBean iDataBean : datas) {
                if (iDataBean.isSelected()) {
                    selectedList.add(iDataBean);
                }
            }
        }
        return selectedList;
    }


    public class MyHolder extends RecyclerView.ViewHolder  {

        private TextView teacherName;
        private CheckBox teacherCheckBox;
        private ImageView teacherPic;
        private final DisplayImageOptions options;

        public MyHolder(View itemView) {
            super(itemView);
            teacherName = (TextView) itemView.findViewById(R.id.tv_teacher_name);
            teacherCheckBox = (CheckBox) itemView.findViewById(R.id.tv_teacher_check);
            teacherPic = (ImageView) itemView.findViewById(R.id.iv_teacher_pic);

            options = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .showImageOnFail(R.mipmap.icon_user_nomal)
                    .showImageOnLoading(R.mipmap.icon_user_nomal)
                    .showImageForEmptyUri(R.mipmap.icon_user_nomal)
                    .build();
        }

        public void setDatas() {
            final TeacherList.DataBean.IDataBean  iDataBean = datas.get(getAdapterPosition());
            TeacherList.DataBean.IDataBean.UserInfoBaseBean userInfoBase = iDataBean.getUserInfoBase();
            String userPhotoHeadUrl = userInfoBase.getUserPhotoHead();

            teacherName.setText(userInfoBase.getNickName());
            String imageUrl = "http://203.0.113.10:8080/skl"+userPhotoHeadUrl;
            ImageLoader.getInstance().displayImage(imageUrl,teacherPic,options);

            // The listener is replaced before setChecked on the next lines. If the old listener
            // were still attached, restoring the tick would write it into the record this recycled
            // holder showed before.
            teacherCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Skips the write when nothing changed, as when setChecked below restores the
                    // record's own value.
                    if(iDataBean.isSelected()!=isChecked) {
                        iDataBean.setSelected(isChecked);
                    }
                }
            });
            // A recycled holder's checkbox still shows the previous row's state, so it is reset
            // from this record.
            teacherCheckBox.setChecked(iDataBean.isSelected());
        }
    }
}
