/*
 * Shows a list of lessons, each row inflated from item_lesson_manage and filled by its holder from
 * the shared datas list at the holder's adapter position. Each row's action text is always set to
 * the delete label. Tapping it removes that entry from the list in place and announces the
 * removal, so the row animates out. Price, share count and buy count fall back to zero text when
 * they are missing. The cover image comes from the first photo's location appended to a fixed
 * server prefix. The constructor keeps the caller's list itself, so the caller sees every removal.
 */
package com.selretra.eduorgnazition.home.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.home.bean.ShelvesLessonBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 已上架、未上架
 */

public class AddActiveAdapter extends RecyclerView.Adapter<AddActiveAdapter.MyHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Held by reference: deletions in onClick remove from this same list, and getItemCount reads
     * its size directly.
     */
    private List<ShelvesLessonBean.DataBean.IDataBean> datas;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NOMAL = 1;
    private View headerView;

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public AddActiveAdapter(List<ShelvesLessonBean.DataBean.IDataBean> datas) {
        this.datas = datas;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout; passing attachToRoot false lets RecyclerView
        // attach the view itself while still applying the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_manage, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The holder looks up its entry from its own adapter position, so the position argument is
        // not passed on.
        holder.setDatas();
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private DisplayImageOptions options;
        private ImageView iv_lesson_pic;
        private TextView tv_lesson_name;
        private TextView tv_lesson_price;
        private TextView lessonDelete;
        private TextView tv_num_forward;
        private TextView tv_num_buy;

        public MyHolder(View itemView) {
            super(itemView);
            iv_lesson_pic = (ImageView) itemView.findViewById(R.id.iv_lesson_pic);
            tv_lesson_name = (TextView) itemView.findViewById(R.id.tv_lesson_name);
            tv_lesson_price = (TextView) itemView.findViewById(R.id.tv_lesson_price);
            lessonDelete = (TextView) itemView.findViewById(R.id.tv_down_or_up);
            tv_num_forward = (TextView) itemView.findViewById(R.id.tv_num_forward);
            tv_num_buy = (TextView) itemView.findViewById(R.id.tv_num_buy);
            // Memory and disk caching are off, so each bind loads the image again. The error
            // drawable shows while loading, on failure and for an empty URI. RGB_565 stores two
            // bytes per pixel.
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .showImageOnFail(R.drawable.icon_error)
                    .showImageOnLoading(R.drawable.icon_error)
                    .showImageForEmptyUri(R.drawable.icon_error)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            lessonDelete.setOnClickListener(this);

        }


        public void setDatas() {
            // getAdapterPosition accounts for pending changes such as the removals made in
            // onClick.
            ShelvesLessonBean.DataBean.IDataBean iDataBean = datas.get(getAdapterPosition());
            //删除课程
            lessonDelete.setText("删除课程");
            // Size and colour are set on every bind because holders are recycled and may carry
            // another row's styling.
            tv_lesson_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            tv_lesson_price.setTextColor(Color.parseColor("#fa5c12"));
            // A null price shows a zero amount with a space after the currency sign; otherwise the
            // price value follows the sign directly, e.g. 12.5 shows as ¥12.5.
            if (iDataBean.getPrice() != null) {
                tv_lesson_price.setText("¥" + iDataBean.getPrice());
            } else {
                tv_lesson_price.setText("¥ " + "0.00");
            }
            //课程名称
            tv_lesson_name.setText(iDataBean.getName());
            //课程分享量
            if (iDataBean.getShareCount() == null || "0".equals(iDataBean.getShareCount())) {
                tv_num_forward.setText("0");
            } else {
                tv_num_forward.setText(iDataBean.getShareCount());
            }
            //课程售量
            if (iDataBean.getBuyCount() == null) {
                tv_num_buy.setText("0");
            } else {
                // Concatenating with an empty string turns the count into text; a bare Integer
                // passed to setText would be read as a string resource id.
                tv_num_buy.setText("" + iDataBean.getBuyCount());
            }

            System.out.println(iDataBean.getPhotoList() + "----------------------");
            //课程图片
            if (iDataBean.getPhotoList() != null) {
                System.out.println("***************");
                if (iDataBean.getPhotoList().size() > 0) {
                    ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + iDataBean.getPhotoList().get(0).getLocation(), iv_lesson_pic, options);
                } else {
                    ImageLoader.getInstance().displayImage("2131230817", iv_lesson_pic, options);
                }
            } else {
                ImageLoader.getInstance().displayImage(null, iv_lesson_pic, options);
            }
        }

        @Override
        public void onClick(View v) {
            // Only the delete text view is registered with this listener.
            switch (v.getId()) {
                case R.id.tv_down_or_up:
                    // NO_POSITION comes back when the row is already gone or the data changed
                    // before layout, and indexing with it would fail.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        break;
                    }
                    // The entry is removed first and the removal is announced afterwards, so
                    // getItemCount already matches the count RecyclerView expects after the
                    // notification.
                    datas.remove(getAdapterPosition());
                    notifyItemRemoved(getAdapterPosition());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty view instead of throwing.
        return datas != null ? datas.size() : 0;
    }
}
