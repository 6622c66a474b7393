/*
 * Binds each goods line of an order's detail to a row inflated from include_item_my_order. Each
 * holder looks up its views once and builds its own image display options. On bind, the holder
 * reads the bean at its current adapter position from datas, which is the list reference the
 * caller passed in. So later changes to that list show after the adapter is notified.
 */
package com.selretra.eduorgnazition.center.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.center.bean.OrderDetailsBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @Description : 订单详情中的商品列表
 **/
public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.MyHolder> {
    private Context context;
    private List<OrderDetailsBean.DataBean.ListBean> datas;

    public OrderDetailsAdapter(Context context, List<OrderDetailsBean.DataBean.ListBean> list) {
        this.context = context;
        datas = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context from the constructor, with attachToRoot false so that
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.include_item_my_order, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The position argument is not passed on; setDatas looks up getAdapterPosition itself,
        // which equals position during a normal bind.
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return datas != null ? datas.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        /**
         * RGB_565 uses two bytes per pixel instead of four. The same error drawable is shown while
         * loading, for an empty URI and on failure, and images are cached in memory and on disk.
         */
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
        }

        public void setDatas() {
            OrderDetailsBean.DataBean.ListBean listBean = datas.get(getAdapterPosition());
            // The photo field is appended to a fixed server base. If the field is null, string
            // concatenation appends the text "null".
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + listBean.getStoreGoodBasePhotoUrl(), goodsPic, options);
            tv_goods_name.setText(listBean.getStoreGoodBaseName());
            tv_goods_color.setText(listBean.getGoodAttrsValue());
            // Price and count are shown as the strings given, with a prefix. For example, "12.50"
            // and "3" display as "¥12.50" and "x3".
            tv_goods_price.setText("¥" + listBean.getGoodSinglePrice());
            tv_goods_count.setText("x" + listBean.getGoodCount());
        }
    }
}
