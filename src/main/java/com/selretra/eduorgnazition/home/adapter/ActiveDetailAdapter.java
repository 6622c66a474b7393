/*
 * Shows one activity's courses in a RecyclerView, with an optional caller-supplied header view at
 * adapter position 0. When a header is set, every course row sits one adapter position after its
 * list index, so getItemViewType, getItemCount and getRealPosition all shift by one and must stay
 * in step. Each MyHolder binds its own course in setDatas by reading the adapter's list through
 * its layout position. Each holder also reports clicks to the listener as list indexes, not
 * adapter positions.
 */
package com.selretra.eduorgnazition.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.home.bean.ActiveDetailsBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ActiveDetailAdapter extends RecyclerView.Adapter<ActiveDetailAdapter.MyHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NOMAL = 1;


    /**
     * Holds the caller's list reference and reads it only when a row is bound, so later changes to
     * that list appear only after a notify call.
     */
    private List<ActiveDetailsBean.DataBean.CourseListBean> list;
    private View headerView;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    Context context;

    public ActiveDetailAdapter(Context context, List<ActiveDetailsBean.DataBean.CourseListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Notifies an insert at 0 because a non-null header adds one row ahead of the courses and
     * moves each course down by one.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder=null;
        // Only position 0 reports TYPE_HEADER, and only while headerView is set, so every other
        // view type inflates a course row.
        if (headerView != null && viewType == TYPE_HEADER) {
            holder=new MyHolder(headerView);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_details, parent, false);
            holder=new MyHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
            // The header holder never looked up the course views, so its fields are null and it
            // must return before setDatas.
            if (getItemViewType(position) == TYPE_HEADER) return;
            if (holder instanceof MyHolder) {
               holder.setDatas();
            }

    }


    //返回viewholder的点击位置
    private int getRealPosition(MyHolder holder) {
        // With a header, layout position 3 maps to list index 2; without a header the two numbers
        // are equal.
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {

        // Counts the header as one extra row, e.g. four courses plus a header gives 5.
        return headerView == null ? list == null ? 0 : list.size() : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return TYPE_NOMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NOMAL;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView lessonPic;
        private TextView tv_lesson_name, tv_lesson_price, tv_score, tv_buy_count;
        private DisplayImageOptions options;

        public MyHolder(View itemView) {
            super(itemView);
            // The header comes from the caller and is compared by identity, so its holder skips
            // the view lookups and gets no click listener.
            if (itemView != headerView) {
                lessonPic = (ImageView) itemView.findViewById(R.id.iv_lesson_pic);
                tv_lesson_name = (TextView) itemView.findViewById(R.id.tv_lesson_name);
                tv_lesson_price = (TextView) itemView.findViewById(R.id.tv_lesson_price);
                tv_buy_count = (TextView) itemView.findViewById(R.id.tv_buy_person);
                tv_score = (TextView) itemView.findViewById(R.id.tv_score);

                // One placeholder drawable serves for empty URI, failure and loading; RGB_565
                // stores 2 bytes per pixel instead of 4 and drops alpha.
                options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .showImageForEmptyUri(R.drawable.icon_error)
                        .showImageOnFail(R.drawable.icon_error)
                        .showImageOnLoading(R.drawable.icon_error)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();

                itemView.setOnClickListener(this);
            }
        }

        public void setDatas() {
            // getRealPosition removes the header offset so the layout position becomes a valid
            // list index.
            ActiveDetailsBean.DataBean.CourseListBean courseListBean = list.get(getRealPosition(this));
            ActiveDetailsBean.DataBean.CourseListBean.CourseBean courseBean = courseListBean.getCourse();
            if (courseBean != null) {

                List<ActiveDetailsBean.DataBean.CourseListBean.CourseBean.PhotoListBean> photoListBeens = courseBean.getPhotoList();
                // Only the first photo's location is used, appended to the server base path; a
                // course without photos keeps an empty suffix.
                String photoUrl = "";
                if (photoListBeens != null && photoListBeens.size() > 0) {
                    photoUrl = photoListBeens.get(0).getLocation();
                }

                tv_lesson_name.setText(courseBean.getName());
                // A price of 99 shows as "¥99"; adding "" makes each count a String, so a numeric
                // value never reaches the setText overload that takes a resource id.
                tv_lesson_price.setText("¥"+courseBean.getPrice());
                tv_buy_count.setText(courseBean.getBuyCount() + "");
                tv_score.setText(courseBean.getAvgScore() + "");
                ImageLoader.getInstance().displayImage("http://203.0.113.1:8080/skl" + photoUrl, lessonPic, options);
            } else {
                // Every field is reset when the course is missing so a recycled holder does not
                // keep the previous row's text or picture.
                tv_lesson_name.setText("");
                tv_lesson_price.setText("");
                tv_buy_count.setText("0");
                tv_score.setText("0");
                ImageLoader.getInstance().displayImage("", lessonPic, options);
            }

        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // Passes the list index rather than the adapter position, so the listener can
                // index the same list directly.
                onItemClickListener.onItemClick(getRealPosition(this));
            }

        }
    }
}
