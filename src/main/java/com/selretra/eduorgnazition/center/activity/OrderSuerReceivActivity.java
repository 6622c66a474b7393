/*
 * Shows an order's details and lets the user confirm that the goods have arrived. Details load the
 * same way as on the order-detail screen: initDatas posts orderId, and parseJson runs on the
 * OkHttp thread. On errcode "0", parseJson sends MSG_FILL_DATAS so mHandler fills the views and
 * the item list on the UI thread. onSurePay opens a confirmation dialog whose confirm button posts
 * orderId to the confirm-receive endpoint through HttpUtils. mHandler then either opens
 * OrderCommentActivity for the same order or shows a connection-error toast.
 */
package com.selretra.eduorgnazition.center.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.center.adapter.OrderDetailsAdapter;
import com.selretra.eduorgnazition.center.bean.OrderDetailsBean;
import com.selretra.eduorgnazition.utils.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 确认收货
 */

public class OrderSuerReceivActivity extends BaseActivity {

    /**
     * Codes for mHandler's three cases: details ready, receipt confirmed, request failed.
     */
    private final int MSG_FILL_DATAS = 2000;
    private final int MSG_SUCCESS = 2001;
    private final int MSG_FAILD = 4040;
    /**
     * Holds the latest confirm-receive reply and is written on the OkHttp thread.
     */
    private MsgInfoBean msgInfoBean;
    private TextView tv_shop_name, tv_order_date, tv_order_number, tv_order_state, tv_express, tv_express_num,
            tv_order_user, tv_user_phone, tv_receive_location;// 店铺名称
    private TextView tv_commit;
    private LinearLayout ll_receiver;
    // 用来填充订单详情列表
    private RecyclerView recyclerView;
    private List<OrderDetailsBean> iData;
    private OrderDetailsBean orderDetailsBean;
    /**
     * Taken from the intent; used for the detail request and the confirm request, and passed on to
     * the comment screen.
     */
    private String orderId;
    private TextView tv_introduce;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_details_receiver);

        tv_shop_name = (TextView) this.findViewById(R.id.tv_shop_name);
        tv_order_date = (TextView) this.findViewById(R.id.tv_order_date);
        tv_order_number = (TextView) this.findViewById(R.id.tv_order_number);
        tv_order_state = (TextView) this.findViewById(R.id.tv_order_state);
        tv_express = (TextView) this.findViewById(R.id.tv_express);
        tv_express_num = (TextView) this.findViewById(R.id.tv_express_num);
        tv_order_user = (TextView) this.findViewById(R.id.tv_order_user);
        tv_user_phone = (TextView) this.findViewById(R.id.tv_user_phone);
        tv_introduce = (TextView) this.findViewById(R.id.tv_introduce);
        tv_commit = (TextView) this.findViewById(R.id.tv_commit);
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler);
        iData = new ArrayList<>();
        initRecycler(recyclerView, new LinearLayoutManager(this));
    }

    /**
     * Calls getData() without a null check, so it must only run once a reply with data has been
     * parsed. Unlike the order-detail screen, it sets no receive-address view.
     */
    private void fillDatas() {

        OrderDetailsBean.DataBean data = orderDetailsBean.getData();
        tv_shop_name.setText(data.getStoreName());//总店名称
        tv_order_date.setText(Utils.timeFormat(data.getCreateTime()));
        tv_order_number.setText(data.getId());//订单编号
        // Status codes 10 to 50 map to the five state labels; an unknown code leaves the text
        // unchanged.
        String status = data.getStatus();
        if ("10".equals(status)) {//待付款
            tv_order_state.setText("待付款");
        } else if ("20".equals(status)) {//待收货
            tv_order_state.setText("待收货");
        } else if ("30".equals(status)) {//待评价
            tv_order_state.setText("待评价");
        } else if ("40".equals(status)) {//待退货
            tv_order_state.setText("待退货");
        } else if ("50".equals(status)) {//历史订单
            tv_order_state.setText("历史订单");
        }
        tv_express.setText(data.getExpressCompany());//快递公司
        tv_express_num.setText(data.getExpressNo());//快递单号
        tv_order_user.setText(data.getReceiveName());//收货人
        tv_user_phone.setText(data.getReceivePhone());//收货人电话
        tv_introduce.setText(data.getUserComment());//留言
    }

    /**
     * Only asks for confirmation; the request itself is sent from the dialog's confirm button.
     */
    public void onSurePay(View v) {
        showDeleteDialog();
    }

    @Override
    protected void initDatas() {
        //获取订单ID
        orderId = getIntent().getStringExtra("orderId");
        FormBody formBody = new FormBody.Builder()
                .add("orderId", orderId)//订单id
                .build();
        asyncHttp4Post("http://203.0.113.10:8080/skl/order/queryOrderDetail", formBody, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toastUtils(getString(R.string.conn_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                parseJson(result);
            }
        });
    }

    /**
     * Runs on the OkHttp thread. Only a reply with errcode "0" reaches mHandler; any other is
     * dropped without a message.
     */
    private void parseJson(String result) {
        Gson gson = new Gson();
        orderDetailsBean = gson.fromJson(result, OrderDetailsBean.class);
        if ("0".equals(orderDetailsBean.getErrcode())) {
            mHandler.sendEmptyMessage(MSG_FILL_DATAS);
        }
    }

    /**
     * Created with the activity on the UI thread, so every case may touch views or start
     * activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILL_DATAS://展示界面
                    fillDatas();
                    OrderDetailsBean.DataBean data = orderDetailsBean.getData();
                    List<OrderDetailsBean.DataBean.ListBean> list = data.getList();
                    iData.add(orderDetailsBean);
                    OrderDetailsAdapter adapter = new OrderDetailsAdapter(OrderSuerReceivActivity.this, list);
                    recyclerView.setAdapter(adapter);
                    break;
                // The confirmation succeeded, so the user moves straight on to reviewing the same
                // order. This activity does not call finish and so stays behind it.
                case MSG_SUCCESS:
                    // 继续去评论
                    Intent intent = new Intent(OrderSuerReceivActivity.this, OrderCommentActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);

                    break;
                // Only a transport failure of the confirm request lands here; a confirm the server
                // rejects is reported by the response callback instead.
                case MSG_FAILD:
                    Toast.makeText(OrderSuerReceivActivity.this, getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    //确认收货弹窗
    private void showDeleteDialog() {
        // Uses the shared layout_dialog view with its text replaced by the receipt confirmation
        // message.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog, null);
        alertDialog.setView(view);
        TextView yes = (TextView) view.findViewById(R.id.tv_sure);
        TextView no = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tvDialogContent = (TextView) view.findViewById(R.id.tv_dialog_content);
        tvDialogContent.setText("我已收到货,同意付款!");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts; the result arrives later through
                // mHandler or a toast.
                alertDialog.dismiss();
                FormBody formBody = new FormBody.Builder()
                        .add("orderId", orderId)
                        .build();

                // Unlike the detail load, this request goes through HttpUtils.asyncPost instead of
                // the base activity's asyncHttp4Post.
                HttpUtils.asyncPost("http://203.0.113.10:8080/skl/order/confirmReceive", formBody, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(MSG_FAILD);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                        // "0" means the receipt is confirmed; otherwise the server's msg is shown
                        // and the user stays on this screen.
                        if ("0".equals(msgInfoBean.getErrcode())) {
                            mHandler.sendEmptyMessage(MSG_SUCCESS);
                        } else {
                            toastUtils(msgInfoBean.getMsg());
                        }
                    }
                });

            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; nothing is sent.
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
