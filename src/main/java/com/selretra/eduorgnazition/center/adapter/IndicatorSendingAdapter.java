/*
 * Lists shop orders, each row showing the store name, a nested goods list, the item count, the
 * total and a status label picked from the order's status code. The holder keeps the bound order
 * id in a field. Both the confirm button and any goods row start the receipt-confirmation screen
 * with that id. The constructor wires the confirm button once, while setDatas replaces the child
 * adapter and its listener on every bind.
 */
package com.selretra.eduorgnazition.center.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.center.activity.OrderSuerReceivActivity;
import com.selretra.eduorgnazition.center.bean.OrderShopBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.DecimalFormat;
import java.util.List;

public class IndicatorSendingAdapter extends RecyclerView.Adapter<IndicatorSendingAdapter.MyHolder> {
    private List<OrderShopBean.DataBean.IDataBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public IndicatorSendingAdapter(Context context, List<OrderShopBean.DataBean.IDataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_indicator_sending, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The position argument is unused; the holder reads its own adapter position.
        holder.setDatas();

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_shop_name;
        private RecyclerView child_recycler;
        private TextView tv_status;
        private TextView tv_totals;
        private TextView tv_sure;
        private AlertDialog alertDialog;
        private final int MSG_SUCCESS = 2000;
        private final int MSG_FAILD = 4040;
        private MsgInfoBean msgInfoBean;
        private DisplayImageOptions options;
        private String orderId;

        public MyHolder(View view) {
            super(view);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);

            tv_totals = (TextView) itemView.findViewById(R.id.tv_totals);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);


            // Wired once in the constructor. It reads orderId at click time, so it sends the order
            // from the holder's latest bind.
            view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转：订单确认收货
                    Intent intent = new Intent(context,OrderSuerReceivActivity.class);
                    intent.putExtra("orderId",orderId);
                    context.startActivity(intent);
                }
            });
            child_recycler = (RecyclerView) itemView.findViewById(R.id.child_recycler);
            // Layout manager and animator are set per holder; the adapter is set in setDatas.
            initChildRecycler();
        }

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
            // Local totals, recomputed from zero on each bind. Example: goods of 2 × 3.5 and 1 ×
            // 10 give sumCount 3 and sumMoney 17.0, which display as 17.00.
            double sumMoney = 0;
            int sumCount = 0;
            for (int i = 0; i < iDataBeanList.size(); i++) {
                int goodCount = iDataBeanList.get(i).getGoodCount();
                double goodPrice = iDataBeanList.get(i).getGoodSinglePrice();
                sumMoney += goodCount * goodPrice;
                sumCount += goodCount;
            }
            tv_totals.setText("共" + sumCount + "件商品   合计:" + new DecimalFormat("0.00").format(sumMoney));
            child_recycler.setAdapter(orderChildItemAdapter);
            tv_shop_name.setText(iDataBean.getStoreName());
            // Status "40" gets one label and every other value, null included, gets the other.
            // Calling equals on the literal keeps a null status from throwing.
            if ("40".equals(iDataBean.getStatus())) {
                tv_status.setText("待付款");
            } else {
                tv_status.setText("待收货");
            }
            // Any goods row leads to the same confirmation screen as the button, with the whole
            // order's id, not to a page for the single item.
            orderChildItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    //跳转：确认收货
                    Intent intent = new Intent(context,OrderSuerReceivActivity.class);
                    intent.putExtra("orderId",orderId);
                    context.startActivity(intent);

                }
            });

        }
    }
}
