/*
 * Lists teacher lessons in a RecyclerView with an optional header view at position 0, which shifts
 * every data row down by one. getItemViewType, getItemCount and getRealPosition all branch on
 * whether headerView is set, which keeps the header slot, the row count and the list index
 * consistent. onCreateViewHolder wraps the supplied header view in a holder that skips all widget
 * lookups. Data rows show the course's first photo, its name, a purchase count, a
 * planned-enrolment label and a formatted start time. A click reports the data list index, not the
 * adapter position, to the listener.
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
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.bean.TeacherLessonBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TeacherLessonAdapter extends RecyclerView.Adapter<TeacherLessonAdapter.MyHolder> {

    /**
     * List index i appears at adapter position i, or at i+1 while a header is set.
     */
    private List<TeacherLessonBean.DataBean.IDataBean> list;
    /**
     * Only equality with getItemViewType's result matters; 0 marks the header row and 1 every data
     * row.
     */
    private final int TYPE_HEARDER=0;
    private final int TYPE_NOMAL=1;
    private View headerView;
    /**
     * Optional; clicks are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Leaves the list null, so setList must be called before the adapter is attached, because
     * getItemCount calls list.size() without a check.
     */
    public TeacherLessonAdapter(){}
    public TeacherLessonAdapter(List<TeacherLessonBean.DataBean.IDataBean> list){
        this.list=list;
    }
     public void setHeaderView(View headerView){
         this.headerView=headerView;
         // Reports one row added at the top, matching the extra header slot that getItemCount now
         // counts.
         notifyItemInserted(0);
     }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder=null;
        // The header holder reuses the one supplied view instead of inflating, so at most one
        // header row exists.
        if(headerView!=null&&viewType==TYPE_HEARDER) {
            holder = new MyHolder(headerView);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_lesson, parent, false);
             holder = new MyHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The header row carries no lesson data and is left as supplied.
        if(getItemViewType(position)==TYPE_HEARDER) return;
        if(holder instanceof MyHolder){
            holder.setDatas();
        }
    }
    /**
     * Uses the layout position and subtracts one for the header. For example, with a header set,
     * layout position 3 maps to list index 2.
     */
    private int getRealPosition(MyHolder holder){
        int position=holder.getLayoutPosition();
        return headerView == null ? position : position-1;
    }
    /**
     * With a header and three lessons, positions 0 to 3 give types 0, 1, 1, 1; without a header
     * every position is type 1.
     */
    @Override
    public int getItemViewType(int position) {
        //有头部的走head,没有的走nomal
        return headerView==null ? TYPE_NOMAL : position==0 ? TYPE_HEARDER : TYPE_NOMAL ;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header, so five lessons with a header give six rows.
        return headerView==null ? list.size() : list.size()+1;
    }

    public class  MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView tv_numBuy,tv_startTime,tv_numPlan,tv_lessonName;
        private ImageView iv_lessonPic;
        private DisplayImageOptions options;
        public MyHolder(View itemView) {
            super(itemView);
            // The header view has none of the row widgets, so its holder skips lookups, options
            // and the click listener, and those fields stay null.
            if(itemView==headerView)return;
            tv_numBuy = (TextView)itemView.findViewById(R.id.tv_num_buy);
            tv_numPlan = (TextView) itemView.findViewById(R.id.tv_num_plan);
            tv_startTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            tv_lessonName = (TextView) itemView.findViewById(R.id.tv_lesson_name);
            iv_lessonPic = (ImageView) itemView.findViewById(R.id.iv_lesson_pic);
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.icon_error)
                    .showImageOnFail(R.drawable.icon_error)
                    .showImageForEmptyUri(R.drawable.icon_error)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            itemView.setOnClickListener(this);
        }


        public void setDatas(){
            int realPosition = getRealPosition(this);
            TeacherLessonBean.DataBean.IDataBean iDataBean = list.get(realPosition);
            // The course may be null, and each use below is guarded against that.
            TeacherLessonBean.DataBean.IDataBean.CourseBean course = iDataBean.getCourse();
            // Only the first photo is shown. A missing course or an empty photo list shows the
            // empty-uri image.
            String uri = null;
            if(course!=null){
                List<TeacherLessonBean.DataBean.IDataBean.CourseBean.PhotoListBean> photoList = course.getPhotoList();
                if(photoList!=null&&photoList.size()>0){
                    String location = photoList.get(0).getLocation();
                    uri = "http://203.0.113.10:8080/skl"+location;
                }
            }
            // Runs even with a null uri, so a recycled row's old picture is replaced by the
            // empty-uri drawable.
            ImageLoader.getInstance().displayImage(uri,iv_lessonPic,options);
            // Without a course the texts are cleared.
            if(course==null){
                tv_lessonName.setText("");
                tv_numBuy.setText("");
                tv_startTime.setText("");
                return;
            }
            tv_lessonName.setText(course.getName());
            tv_numBuy.setText("已购买:"+course.getBuyCount()+"人");
            // The planned-enrolment count is a fixed 34 and is not read from the course.
            tv_numPlan.setText("计划招生:34人");
            // The start time shown is the course's create time, formatted by Utils.timeFormat.
            tv_startTime.setText("开课时间:"+ Utils.timeFormat(course.getCreateTime()));
        }
        @Override
        public void onClick(View v) {
            if(onItemClickListener!=null){
                // Passes the data list index, so listeners can index the lesson list directly
                // without adjusting for the header.
                onItemClickListener.onItemClick(getRealPosition(this));
            }
        }
    }

    /**
     * Swaps the list without notifying the RecyclerView; callers must signal a change themselves
     * before the new rows appear.
     */
    public void setList(List<TeacherLessonBean.DataBean.IDataBean> list) {
        this.list = list;
    }


}
