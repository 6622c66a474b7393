/*
 * Shows order history rows with the store name, a nested list of goods and a computed count and
 * price total, plus a delete action for each order. Delete opens a confirm dialog, and confirming
 * posts the holder's order id as the form field "orderId" through an asynchronous OkHttp call. The
 * reply is parsed with Gson into MsgInfoBean and sent to the holder's Handler as a Message. On
 * errcode "0" the Handler removes the row whose id matches the deleted order and shows the server
 * message; in every other case it shows the server message or a connection error. A tap on a good
 * opens the order details screen, and a tap on the row goes to the optional item listener.
 */
package com.selretra.eduorgnazition.center.adapter;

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
import com.selretra.eduorgnazition.center.activity.OrderDetailsActivity;
import com.selretra.eduorgnazition.center.bean.OrderShopBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class IndicatorHistoryAdapter extends RecyclerView.Adapter<IndicatorHistoryAdapter.MyHolder> {
    /**
     * Used as passed; a null list gives zero rows, and a successful delete removes entries from
     * this same list.
     */
    private List<OrderShopBean.DataBean.IDataBean> datas;
    private Context context;
    private int flag;
    private int layoutId;
    private OnItemClickListener onItemClickListener;

    public IndicatorHistoryAdapter(Context context, List<OrderShopBean.DataBean.IDataBean> iData) {
        this.context = context;
        this.datas = iData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public IndicatorHistoryAdapter(List<OrderShopBean.DataBean.IDataBean> list) {
        this.datas = list;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_indicator_history, parent, false);
        return new MyHolder(view);
    }
    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_shop_name;
        private TextView tv_status;
        private TextView tv_totals;
        private TextView tv_order_delete;
        private RecyclerView child_recycler;

        private DisplayImageOptions options;
        private AlertDialog alertDialog;
        /**
         * Set on OkHttp's callback thread when a reply comes in and read by the Handler when it
         * shows the success toast.
         */
        private MsgInfoBean msgInfoBean;
        private String orderId;
        private final int MSG_SUCCESS = 2000;
        private final int MSG_FAILD = 4040;
        public MyHolder(View itemView) {
            super(itemView);

            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_totals = (TextView) itemView.findViewById(R.id.tv_totals);
            tv_order_delete = (TextView) itemView.findViewById(R.id.tv_delete_order);
            child_recycler = (RecyclerView) itemView.findViewById(R.id.child_recycler);
            initChildRecycler();

            // Attached once per holder; the dialog reads orderId only when the user confirms, so
            // it acts on the order most recently bound.
            tv_order_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog();
                }
            });
        }
        /**
         * 子列表
         */
        private void initChildRecycler() {
            child_recycler.setHasFixedSize(true);
            child_recycler.setItemAnimator(new DefaultItemAnimator());
            child_recycler.setLayoutManager(new LinearLayoutManager(context));
        }

        /**
         * 设置数据
         */
        public void setDatas() {
            // The row comes from getAdapterPosition, and its id is kept in orderId for the delete
            // request and the details screen.
            final OrderShopBean.DataBean.IDataBean iDataBean = datas.get(getAdapterPosition());
            orderId = datas.get(getAdapterPosition()).getId();
            List<OrderShopBean.DataBean.IDataBean.ListBean> iDataBeanList = iDataBean.getList();
            final OrderChildItemAdapter orderChildItemAdapter = new OrderChildItemAdapter(iDataBeanList);
            double sumMoney = 0;
            int count = 0;
            // Same totals as the comment list: for example 3 at 2.0 plus 1 at 4.5 give count 4 and
            // sumMoney 10.5, which shows as "10.50".
            for (int i = 0; i < iDataBeanList.size(); i++) {
                double goodPrice = 0;
                int goodCount = 0;
                    goodCount = iDataBeanList.get(i).getGoodCount();
                    goodPrice = iDataBeanList.get(i).getGoodSinglePrice();
                sumMoney = sumMoney + (goodCount * goodPrice);
                count += goodCount;
            }
            tv_totals.setText("共" + count + "件商品   合计:" + new DecimalFormat("0.00").format(sumMoney));
            child_recycler.setAdapter(orderChildItemAdapter);
            tv_shop_name.setText(iDataBean.getStoreName());

            itemView.setOnClickListener(this);
            //商品点击
            orderChildItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    intent.putExtra("orderId",orderId);
                    intent.putExtra("flag","5");
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }

        private void showDeleteDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // A new dialog is built on each delete tap and kept in a field so that both buttons'
            // listeners can dismiss it.
            alertDialog = builder.create();
            View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog, null);
            alertDialog.setView(view);
            TextView yes = (TextView) view.findViewById(R.id.tv_sure);
            TextView no = (TextView) view.findViewById(R.id.tv_cancle);
            TextView msg = (TextView) view.findViewById(R.id.tv_dialog_content);
            msg.setText("确定要删除该订单吗?");
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // The dialog is dismissed first, and the request then runs in the background
                    // with the order id read at confirm time.
                    FormBody formBody = new FormBody.Builder().add("orderId", orderId).build();
                    requestHttp(formBody);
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

        private void requestHttp(FormBody formBody) {
            // Captured now and sent back with the success message, so the Handler removes the
            // requested order by id even if this holder is rebound to another order before the
            // reply arrives.
            final String deleteId = orderId;
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url("http://203.0.113.19:8080/skl/order/deleteOrder")
                    .post(formBody)
                    .build();
            // enqueue returns at once, and both callbacks run on an OkHttp worker thread, so all
            // list and UI work is handed to mHandler.
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure carries no text, so the Handler falls back to the
                    // conn_error string.
                    mHandler.sendEmptyMessage(MSG_FAILD);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body into memory; an IOException thrown here leaves
                    // onResponse without sending any message.
                    String result = response.body().string();
                    Gson gson = new Gson();
                    String errCode = null;
                    try {
                        msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                        // Gson returns null for an empty body, which leaves errCode null and leads
                        // to the failure branch.
                        errCode = msgInfoBean != null ? msgInfoBean.getErrcode() : null;
                    } catch (JsonParseException e) {
                        errCode = null;
                    }
                    // Only errcode "0" removes the row. Any other code or an unreadable reply
                    // keeps the row and shows the failure toast.
                    if ("0".equals(errCode)) {
                        mHandler.obtainMessage(MSG_SUCCESS, deleteId).sendToTarget();
                    } else {
                        // When a code was parsed, the server's message goes along (for example
                        // errcode "1" with its text shows that text); otherwise obj is null and
                        // the connection-error text is used.
                        mHandler.obtainMessage(MSG_FAILD, errCode != null ? msgInfoBean.getMsg() : null).sendToTarget();
                    }
                }
            });
        }

        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_SUCCESS:
                        // The search is by id rather than by position because rows may have moved
                        // since the request; only the first match is removed, and when nothing
                        // matches, only the toast is shown.
                        for (int i = 0; i < datas.size(); i++) {
                            if (msg.obj.equals(datas.get(i).getId())) {
                                datas.remove(i);
                                notifyItemRemoved(i);
                                break;
                            }
                        }
                        Toast.makeText(context, msgInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                        break;
                    case MSG_FAILD:
                        // obj is either the server's message String or null, and null falls back
                        // to the conn_error resource.
                        Toast.makeText(context, msg.obj != null ? (String) msg.obj : context.getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
    }
}
