/*
 * Lists students not yet in a group, one row per item with photo and nickname, and reports a tap
 * on a row's add button to an externally set OnItemClickListener as that row's adapter position.
 * The list is held by reference and a null list shows as empty; with no listener set, add taps do
 * nothing.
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
import com.selretra.eduorgnazition.discuss.bean.UnjoinStudentBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 未加入群组的好友adapter
 */

public class UnJoinStudentAdapter extends RecyclerView.Adapter<UnJoinStudentAdapter.MyHolder> {
    private OnItemClickListener onItemClickListener;
    /**
     * May be null; getItemCount then reports 0 rows.
     */
    private List<UnjoinStudentBean.DataBean.IDataBean> datas;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public UnJoinStudentAdapter(List<UnjoinStudentBean.DataBean.IDataBean> iData) {
        this.datas = iData;
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unjoin, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        return datas==null?0:datas.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_teacher_pic;
        private TextView tv_teacher_name;
        private TextView tv_add;
        /**
         * Built once per holder: memory and disk caching, with the default user icon for an empty
         * path, while loading and on failure.
         */
        private final DisplayImageOptions options;

        public MyHolder(View itemView) {
            super(itemView);
             iv_teacher_pic = (ImageView) itemView.findViewById(R.id.iv_teacher_pic);
             tv_teacher_name = (TextView) itemView.findViewById(R.id.tv_teacher_name);
             tv_add = (TextView) itemView.findViewById(R.id.tv_add);
            options=new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.icon_user_nomal)
                    .showImageOnLoading(R.mipmap.icon_user_nomal)
                    .showImageOnFail(R.mipmap.icon_user_nomal)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        public void setDatas(){
            // At bind time getAdapterPosition is the position being bound; a null entry skips
            // updating photo and name, so the row keeps what it showed before.
            UnjoinStudentBean.DataBean.IDataBean iDataBean = datas.get(getAdapterPosition());
            if(iDataBean!=null){
                System.out.println(iDataBean.toString()+":::::::::::::::::::::::::::::"+" iDataBean");

                ImageLoader.getInstance().displayImage("http://203.0.113.1:8080/skl"+iDataBean.getUserPhotoHead(),iv_teacher_pic,options);
                tv_teacher_name.setText(iDataBean.getNickName());
            }
                // Attached even for a null entry, so the add button still reports its position.
                tv_add.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                //添加到群组
                case R.id.tv_add:
                    if(onItemClickListener!=null){
                        // Passes the current adapter position, so the listener must index the same
                        // list to find the student.
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                    break;
            }
        }
    }
}
