/*
 * Binds a list of shop orders to rows that show the store name, a nested list of the order's
 * goods, the item count and the total, with buttons to pay for or delete the order. The adapter
 * and each holder work on the one list passed in, so a delete removes the entry from the caller's
 * list too. setDatas stores the order id and total in holder fields, and the click listeners read
 * them later. Delete asks for confirmation and posts the id to the server. The reply goes to a
 * Handler that removes the matching row or shows an error toast.
 */
package com.selretra.eduorgnazition.center.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.center.activity.OrderBuyActivity;
import com.selretra.eduorgnazition.center.activity.OrderDetailsActivity;
import com.selretra.eduorgnazition.center.bean.OrderShopBean;
import com.selretra.eduorgnazition.utils.HttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

public class IndicatorPayingAdapter extends RecyclerView.Adapter<IndicatorPayingAdapter.MyHolder> {
    /**
     * Kept by reference, not copied, so removals on the delete path also change the caller's list.
     */
    private List<OrderShopBean.DataBean.IDataBean> list;
    private Context context;
    /**
     * Optional. When it is set, it receives the adapter position of every click that reaches the
     * holder's onClick.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public IndicatorPayingAdapter(Context context, List<OrderShopBean.DataBean.IDataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_indicator_paying, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // The position argument is ignored; setDatas reads the holder's current adapter position
        // itself.
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list != null ? list.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_shop_name;
        private RecyclerView child_recycler;
        private TextView tv_status;
        private TextView tv_totals;
        private TextView tv_order_delete;
        private TextView tv_order_pay;
        /**
         * Scratch values for the loop in setDatas; after binding they hold only the last goods
         * row's count and price.
         */
        int goodCount;
        double goodPrice;
        private AlertDialog alertDialog;
        /**
         * The what codes mHandler switches on: success removes the row and shows the server
         * message, failure shows a connection-error toast.
         */
        private final int MSG_SUCCESS = 2000;
        private final int MSG_FAILD = 4040;
        /**
         * Set in the network callback before MSG_SUCCESS is sent, so the handler can read its
         * message for the toast.
         */
        private MsgInfoBean msgInfoBean;
        private DisplayImageOptions options;
        private String orderId;
        /**
         * Built with the no-argument constructor, so it runs on the looper of the thread that
         * creates the holder. The network callbacks post here, which keeps list and view changes
         * on that thread.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_SUCCESS:
                        // Runs only after the server answers errcode "0". The row with the deleted
                        // order's id is taken out of the shared list first and the adapter is
                        // notified after, so the list and the adapter's count stay in step.
                        int index = -1;
                        for (int i = 0; i < list.size(); i++) {
                            // msg.obj is the id captured when delete was confirmed. The match is
                            // by id rather than by position, since rows can move or the holder can
                            // be rebound while the request is pending. If no row matches, only the
                            // toast shows.
                            if (msg.obj.equals(list.get(i).getId())) {
                                index = i;
                                break;
                            }
                        }
                        if (index != -1) {
                            list.remove(index);
                            notifyItemRemoved(index);
                        }
                        Toast.makeText(context, msgInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                        break;
                    case MSG_FAILD:
                        Toast.makeText(context, context.getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
        /**
         * Total of the bound order. It is a field so the detail and pay listeners send the amount
         * from the holder's latest bind.
         */
        double sumMoney = 0;

        public MyHolder(View itemView) {
            super(itemView);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_totals = (TextView) itemView.findViewById(R.id.tv_totals);
            tv_order_delete = (TextView) itemView.findViewById(R.id.tv_order_delete);
            tv_order_pay = (TextView) itemView.findViewById(R.id.tv_order_pay);
            child_recycler = (RecyclerView) itemView.findViewById(R.id.child_recycler);
            // The layout manager and animator are set once per holder; the child adapter is
            // replaced on every bind.
            initChildRecycler();

            // Wired once, because the dialog reads orderId when it is confirmed rather than
            // capturing it here.
            tv_order_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog();
                }
            });
        }

        private void initChildRecycler() {
            child_recycler.setHasFixedSize(true);
            child_recycler.setItemAnimator(new DefaultItemAnimator());
            child_recycler.setLayoutManager(new LinearLayoutManager(context));
        }

        public void setDatas() {
            // The order comes from the holder's current adapter position, not from the position
            // passed to onBindViewHolder.
            OrderShopBean.DataBean.IDataBean iDataBean = list.get(getAdapterPosition());
            orderId = list.get(getAdapterPosition()).getId();
            List<OrderShopBean.DataBean.IDataBean.ListBean> iDataBeanList = iDataBean.getList();
            OrderChildItemAdapter orderChildItemAdapter = new OrderChildItemAdapter(iDataBeanList);
            // Reset on each bind because the field still holds the previous order's total.
            // Example: goods of 2 × 3.5 and 1 × 10 give sumMoney 17.0 and sumCount 3, which
            // display as 17.00.
            sumMoney = 0;
            int sumCount = 0;
            for (int i = 0; i < iDataBeanList.size(); i++) {
                goodCount = iDataBeanList.get(i).getGoodCount();
                goodPrice = iDataBeanList.get(i).getGoodSinglePrice();
                sumMoney += goodPrice * goodCount;

                sumCount += goodCount;
            }
            tv_totals.setText("共" + sumCount + "件商品   合计:" + new DecimalFormat("0.00").format(sumMoney));
            child_recycler.setAdapter(orderChildItemAdapter);
            tv_shop_name.setText(iDataBean.getStoreName());

            itemView.setOnClickListener(this);
            // A new child adapter and listener are made on each bind. Tapping any goods row opens
            // the whole order's details with flag "1", not a page for the tapped item.
            orderChildItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    //跳转到订单详情
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("flag", "1");
                    // This is the raw double string, so 17.0 is sent as "17.0", not as the
                    // two-decimal text shown on screen.
                    intent.putExtra("price", sumMoney + "");
                    context.startActivity(intent);
                    System.out.println(orderId + "adapter item");


                }
            });


            // Both the pay button and the row route to onClick, which notifies the item listener
            // first and then checks which view was hit.
            tv_order_pay.setOnClickListener(this);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Runs for every click routed here, including the pay button.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }
            switch (v.getId()) {
                case R.id.tv_order_pay:
                    //跳转到订单结算
                    Intent intent = new Intent(context, OrderBuyActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("price", sumMoney + "");
                    System.out.println(orderId + "adapter button");


                    context.startActivity(intent);
                    ((Activity) context).finish();
                    break;
            }
        }

        private void showDeleteDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // A new dialog is built each time. The field holds it so the yes and no handlers can
            // dismiss it.
            alertDialog = builder.create();
            View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog, null);
            alertDialog.setView(view);
            TextView yes = (TextView) view.findViewById(R.id.tv_sure);
            TextView no = (TextView) view.findViewById(R.id.tv_cancle);
            TextView tv = (TextView) view.findViewById(R.id.tv_dialog_content);
            tv.setText("确定要删除该订单吗?");

            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();

                    // Copied before the request because orderId changes if the holder is rebound
                    // while the request is pending. The copy is both sent to the server and handed
                    // to the success message.
                    final String deleteId = orderId;
                    FormBody body = new FormBody.Builder()
                            .add("orderId", deleteId)
                            .build();
                    HttpUtils.asyncPost("http://203.0.113.19:8080/skl/order/deleteOrder", body, new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            mHandler.sendEmptyMessage(MSG_FAILD);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // A body that fails to parse as JSON becomes a null bean and is
                            // reported the same way as a network failure.
                            String result = response.body().string();
                            Gson gson = new Gson();
                            MsgInfoBean bean;
                            try {
                                bean = gson.fromJson(result, MsgInfoBean.class);
                            } catch (JsonParseException e) {
                                bean = null;
                            }
                            if (bean == null) {
                                mHandler.sendEmptyMessage(MSG_FAILD);
                                return;
                            }
                            msgInfoBean = bean;
                            // Only errcode "0" removes the row. Any other errcode posts no
                            // message, so no toast appears.
                            if ("0".equals(msgInfoBean.getErrcode())) {
                                mHandler.obtainMessage(MSG_SUCCESS, deleteId).sendToTarget();
                            }

                        }
                    });
                }
            });

            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }
    }
}
