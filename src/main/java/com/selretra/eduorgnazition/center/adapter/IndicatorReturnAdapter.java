/*
 * Shows shop orders in the return list; each row has the store name, a nested list of the order's
 * goods and the order total. Binding stores the row's order id in the holder, and three click
 * paths read it. Tapping a goods row opens the order details with flag "4", and the return-reason
 * view opens the return-request screen. Tapping the row itself reports its position to the
 * optional item listener. The constructor's list is kept by reference, so changes the caller makes
 * show up after a notify call.
 */
package com.selretra.eduorgnazition.center.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.center.activity.OrderDetailsActivity;
import com.selretra.eduorgnazition.center.activity.RequestReturnGoodsActivity;
import com.selretra.eduorgnazition.center.bean.OrderShopBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.DecimalFormat;
import java.util.List;

public class IndicatorReturnAdapter extends RecyclerView.Adapter<IndicatorReturnAdapter.MyHolder> {
    private Context context;
    private List<OrderShopBean.DataBean.IDataBean> list;
    private OnItemClickListener onItemClickListener;

    public IndicatorReturnAdapter(Context context, List<OrderShopBean.DataBean.IDataBean> iData) {
        this.context = context;
        list = iData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_indicator_return, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The position argument is ignored; setDatas looks up its own adapter position.
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView goodsPic;
        private TextView tv_totals;
        private TextView tv_shop_name;
        private RecyclerView child_recycler;
        private DisplayImageOptions options;
        private AlertDialog alertDialog;
        private String orderId;
        private MsgInfoBean msgInfoBean;
        private final int MSG_SUCCESS = 2000;
        private final int MSG_FAILD = 4040;
        private TextView tv_status;

        public MyHolder(final View itemView) {
            super(itemView);

            goodsPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_totals = (TextView) itemView.findViewById(R.id.tv_totals);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            child_recycler = (RecyclerView) itemView.findViewById(R.id.child_recycler);
            initChildRecycler();
            options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

            // A row click goes to onClick, which forwards the holder's adapter position.
            itemView.setOnClickListener(this);
        }

        /**
         * Done once per holder; each bind only swaps in a new child adapter.
         */
        private void initChildRecycler() {
            child_recycler.setHasFixedSize(true);
            child_recycler.setItemAnimator(new DefaultItemAnimator());
            child_recycler.setLayoutManager(new LinearLayoutManager(context));
        }

        public void setDatas() {
            // Reads the order at the holder's current adapter position.
            OrderShopBean.DataBean.IDataBean iDataBean = list.get(getAdapterPosition());
            orderId = list.get(getAdapterPosition()).getId();
            List<OrderShopBean.DataBean.IDataBean.ListBean> iDataBeanList = iDataBean.getList();
            OrderChildItemAdapter orderChildItemAdapter = new OrderChildItemAdapter(iDataBeanList);
            // Recomputed from zero on each bind. Example: goods of 2 × 3.5 and 1 × 10 give 17.0,
            // formatted by the "0.00" pattern as 17.00 after the label.
            double sumMoney = 0;
            int sumCount = 0;
            for (int i = 0; i < iDataBeanList.size(); i++) {
                int goodCount = iDataBeanList.get(i).getGoodCount();
                double goodPrice = iDataBeanList.get(i).getGoodSinglePrice();
                sumMoney += goodCount * goodPrice;
                sumCount += goodCount;
            }
            tv_totals.setText("合计:" + new DecimalFormat("0.00").format(sumMoney));
            child_recycler.setAdapter(orderChildItemAdapter);
            tv_shop_name.setText(iDataBean.getStoreName());

            itemView.setOnClickListener(this);
            // Any goods row opens details for the whole order with flag "4". The listener reads
            // orderId when tapped, so it uses the id from the latest bind.
            orderChildItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    //跳转到订单详情
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("flag", "4");
                    context.startActivity(intent);
                }
            });

            // Looked up and wired again on each bind. The click reads the orderId field at click
            // time, not a captured copy.
            itemView.findViewById(R.id.tv_return_reason).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RequestReturnGoodsActivity.class);
                    intent.putExtra("orderId",orderId);
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public void onClick(View v) {
            // With no listener set, a row tap does nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }

        }
    }
}
