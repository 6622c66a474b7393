/*
 * Lists the goods inside one order, with each row showing a product image, name, attribute value,
 * unit price and quantity. A tap anywhere on a row reports its adapter position to the optional
 * OnItemClickListener, and each holder reads its own entry from datas when bound.
 */
package com.selretra.eduorgnazition.center.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.center.bean.OrderShopBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @Description : 订单内部商品详细列表
 **/

public class OrderChildItemAdapter extends RecyclerView.Adapter<OrderChildItemAdapter.MyHolder> {
    /**
     * Optional; while it is null, row taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private List<OrderShopBean.DataBean.IDataBean.ListBean> datas;
    /**
     * Overwritten on every onBindViewHolder call, so it holds the position bound most recently,
     * not the one clicked. For example, if rows 0 to 4 are bound in order, getPosition returns 4.
     */
    private  int position;
    public OrderChildItemAdapter(List<OrderShopBean.DataBean.IDataBean.ListBean> iDataBeanList) {
        datas = iDataBeanList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_item_my_order, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        this.position=position;
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public int getPosition() {
        return position;
    }

    /*
     *@Description : 某一条Item的ViewHolder
     */
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final DisplayImageOptions options;
        private ImageView goodsPic;
        private TextView tv_goods_name;
        private TextView tv_goods_color;
        private TextView tv_goods_price;
        private TextView tv_goods_count;

        public MyHolder(View itemView) {
            super(itemView);
            goodsPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_goods_color = (TextView) itemView.findViewById(R.id.tv_color);
            tv_goods_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_goods_count = (TextView) itemView.findViewById(R.id.tv_count);
            //图片加载选项配置
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageForEmptyUri(R.drawable.icon_error)
                    .showImageOnFail(R.drawable.icon_error)
                    .showImageOnLoading(R.drawable.icon_error)
                    .build();
            // The listener is set once per holder on the whole row view, so it stays in place when
            // the holder is rebound to other entries.
            itemView.setOnClickListener(this);
        }
        public void setDatas() {
            // The entry is read at bind time from getAdapterPosition. The image URL is a fixed
            // server prefix followed by the bean's relative photo path.
            OrderShopBean.DataBean.IDataBean.ListBean listBean = datas.get(getAdapterPosition());
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+listBean.getStoreGoodBasePhotoUrl(), goodsPic, options);
            tv_goods_name.setText(listBean.getStoreGoodBaseName());
            tv_goods_color.setText(listBean.getGoodAttrsValue());
            // Labels are built by string concatenation. A price of 12.5 and a count of 3 show as
            // ¥12.5 and x3, and a null value would show as the text null.
            tv_goods_price.setText("¥"+listBean.getGoodSinglePrice());
            tv_goods_count.setText("x"+listBean.getGoodCount());
        }
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The position is read at click time, so it reflects rows inserted or removed
                // after this row was bound.
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
