/*
 * Builds one rating row per ordered product, showing its name, image, attribute value and price
 * next to a RatingBar and a comment box. Each row reports its product id, its current rating text
 * and its EditText to the OnDatasListener, once when bound and again whenever the rating changes.
 * The listener can then keep the latest rating per product and read the comment text when it needs
 * it.
 */
package com.selretra.eduorgnazition.center.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.center.bean.CommentBean;
import com.selretra.eduorgnazition.center.bean.OrderDetailsBean;
import com.selretra.eduorgnazition.center.iinterface.OnDatasListener;
import com.selretra.eduorgnazition.center.iinterface.OnItemCheckListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @Description : 带回调的适配器
 **/
public class OrderCommentAdapter extends RecyclerView.Adapter<OrderCommentAdapter.MyHolder> {
    /**
     * Receives each row's product id, rating string and comment field; while it is null, ratings
     * are not reported.
     */
    private OnDatasListener onDatasListener;

    private OnItemCheckListener onItemCheckListener;

    public void setOnDatasListener(OnDatasListener onDatasListener) {
        this.onDatasListener = onDatasListener;
    }


    private List<OrderDetailsBean.DataBean.ListBean> datas;

    public OrderCommentAdapter(List<OrderDetailsBean.DataBean.ListBean> idata) {
        datas = idata;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_comment, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        // setDatas reads its entry through getAdapterPosition instead of the position argument.
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        System.out.println(datas != null ? datas.size() : 0);
        return datas != null ? datas.size() : 0;
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_shop_name, tv_name, tv_color, tv_price, tv_score;
        private ImageView iv_pic;
        private RatingBar rating_bar;
        private EditText et_comment;
        private final DisplayImageOptions options;

        public MyHolder(View itemView) {
            super(itemView);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_color = (TextView) itemView.findViewById(R.id.tv_color);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_score = (TextView) itemView.findViewById(R.id.tv_score);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            rating_bar = (RatingBar) itemView.findViewById(R.id.rating_bar);
            et_comment = (EditText) itemView.findViewById(R.id.et_comment);
            //配置图片加载选项
            options = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565) //设置图片格式
                    .showImageOnFail(R.drawable.icon_error) //加载失败显示的图片
                    .showImageOnLoading(R.drawable.icon_error) //加载过程中显示的图片
                    .showImageForEmptyUri(R.drawable.icon_error) //当uri为空时加载的图片
                    .cacheOnDisk(true) //要不要缓存在硬盘中
                    .cacheInMemory(true) //要不要缓存在内存中
                    .build();

        }

        public void setDatas() {
            final OrderDetailsBean.DataBean.ListBean listBean = datas.get(getAdapterPosition());
            // The goods base id is the key the listener receives. It is final so the rating
            // callback below reports the product this bind was for.
            final String id = listBean.getFkGoodBaseId();
            et_comment.getText().toString();
            tv_name.setText(listBean.getStoreGoodBaseName());
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + listBean.getStoreGoodBasePhotoUrl(), iv_pic, options);
            tv_color.setText(listBean.getGoodAttrsValue());
            tv_price.setText(listBean.getGoodSinglePrice());
            // Each bind replaces the previous listener, so a recycled holder reports under its
            // current product id only.
            rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                System.out.println(rating+"****");
                    // The float becomes text by concatenation, so 3.5 stars becomes "3.5". It is
                    // stored in the holder field that the report at the end of setDatas also
                    // sends.
                    ratingScore = rating + "";
                    System.out.println(ratingScore+"score");
                    if (onDatasListener != null) {
                        // The EditText itself is passed rather than its text, so the listener can
                        // read whatever the user types later.
                        onDatasListener.onItemDatas(id, ratingScore, et_comment);
                    }
                }
            });
            // Reports the row as soon as it is bound; until the RatingBar on this holder first
            // changes, ratingScore is still null here.
            if (onDatasListener != null) {
                onDatasListener.onItemDatas(id,ratingScore, et_comment);
            }
        }
        CommentBean commentBean;
        /**
         * The last rating on this holder as text; it is null until the RatingBar first changes.
         */
        String ratingScore;
    }

}
