/*
 * Shows the full detail of one order, plus a bottom action button chosen by a flag in the intent.
 * initDatas sets up that button from the flag, then posts orderId to the order-detail endpoint.
 * parseJson runs on the OkHttp thread and, on errcode "0", signals mHandler. mHandler then fills
 * the header views via fillDatas and gives the item list to an OrderDetailsAdapter on the UI
 * thread. Button clicks are routed by the button's current text, so the label set in initDatas
 * decides which screen opens.
 */
package com.selretra.eduorgnazition.center.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.center.adapter.OrderDetailsAdapter;
import com.selretra.eduorgnazition.center.bean.OrderDetailsBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 订单详情
 */

public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The only message mHandler handles; it is sent once the detail reply has parsed with errcode
     * "0".
     */
    private final int MSG_FILL_DATAS = 2000;
    private TextView tv_shop_name, tv_order_date, tv_order_number, tv_order_state, tv_express, tv_express_num, tv_receive_location,tv_order_user, tv_user_phone, tv_introduce;// 店铺名称
    private TextView tv_commit;
    private LinearLayout ll_bottom_comment, ll_buy, ll_receiver, ll_bottom_pay;
    // 用来填充订单详情列表
    private RecyclerView recyclerView;
    private List<OrderDetailsBean> iData;
    private OrderDetailsBean orderDetailsBean;
    /**
     * All three come from the intent; price is only passed on to the payment screen.
     */
    private String orderId, flag, price;//flag 用来分辨不同状态

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_details);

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
        ll_bottom_pay = (LinearLayout) this.findViewById(R.id.ll_bottom_pay);
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler);
        tv_receive_location = (TextView) this.findViewById(R.id.tv_receive_location);
        iData = new ArrayList<>();
        initRecycler(recyclerView, new LinearLayoutManager(this));
    }

    /**
     * Calls getData() without a null check, so it must only run after a reply carrying data has
     * been parsed.
     */
    private void fillDatas() {

        OrderDetailsBean.DataBean data = orderDetailsBean.getData();
        tv_shop_name.setText(data.getStoreName());//总店名称
        tv_order_date.setText(Utils.timeFormat(data.getCreateTime()));
        tv_order_number.setText(data.getId());//订单编号
        // Maps status codes to labels: 10 awaiting payment, 20 awaiting receipt, 30 awaiting
        // review, 40 awaiting return, 50 history. Any other value leaves the text view as the
        // layout set it.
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
        tv_receive_location.setText(data.getReceiveAddress());//收货地址
        tv_order_user.setText(data.getReceiveName());//收货人
        tv_user_phone.setText(data.getReceivePhone());//收货人电话
        tv_introduce.setText(data.getUserComment());//留言
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, so it is registered again each time the activity comes back to the
        // foreground; setOnClickListener replaces the previous listener rather than adding one.
        tv_commit.setOnClickListener(this);//去支付
    }

    @Override
    protected void initDatas() {
        //获取订单ID
        orderId = getIntent().getStringExtra("orderId");
        flag = getIntent().getStringExtra("flag");
        price = getIntent().getStringExtra("price");
        // With no flag, the bottom bar keeps its layout visibility and label.
        if(flag != null){
			if ("1".equals(flag)) {// 待付款
				ll_bottom_pay.setVisibility(View.VISIBLE);
				tv_commit.setText("支付");
			} else {
				// Flag "3" shows the bar but keeps the layout's label, so a tap matches neither
				// text checked in onClick and opens nothing.
				if ("3".equals(flag)) {// 待评价
					ll_bottom_pay.setVisibility(View.VISIBLE);
				} else {
					if ("4".equals(flag)) {// 待退货
						ll_bottom_pay.setVisibility(View.VISIBLE);
						tv_commit.setText("查看退货");
					} else if ("5".equals(flag)) {//已退货、历史订单
						ll_bottom_pay.setVisibility(View.GONE);
					}
				}
			}
		}
        
        FormBody formBody = new FormBody.Builder().add("orderId", orderId)// 订单id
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
                // Parsing happens on the callback thread; only the view updates are handed to
                // mHandler.
                parseJson(result);
            }
        });
    }

    private void parseJson(String result) {
        Gson gson = new Gson();
        // Malformed JSON throws JsonParseException and an empty body gives null; both count as a
        // failed load.
        try {
            orderDetailsBean = gson.fromJson(result, OrderDetailsBean.class);
        } catch (JsonParseException e) {
            orderDetailsBean = null;
        }
        if (orderDetailsBean == null) {
            toastUtils(getString(R.string.conn_error));
        } else if ("0".equals(orderDetailsBean.getErrcode())) {
            mHandler.sendEmptyMessage(MSG_FILL_DATAS);
        }
    }

    /**
     * Built during construction on the UI thread, so handleMessage can touch views.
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
                    // iData gains one bean each time this message is delivered.
                    iData.add(orderDetailsBean);
                    // The adapter gets the item list from data, one row per ListBean.
                    OrderDetailsAdapter adapter = new OrderDetailsAdapter(
                            OrderDetailsActivity.this, list);
                    recyclerView.setAdapter(adapter);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Routes by label: "支付" opens payment with price and orderId, and "查看退货" opens the return
        // screen with orderId. Any other label does nothing.
        String commitContent = tv_commit.getText().toString();
        if ("支付".equals(commitContent)) {// 待付款
            Intent intent = new Intent(this, OrderBuyActivity.class);
            intent.putExtra("price", price);
            intent.putExtra("orderId", orderId);
            System.out.println(orderId);
            startActivity(intent);
        } else {
            if ("查看退货".equals(commitContent)) {// 待退货
                Intent intent1 = new Intent(this, RequestReturnGoodsActivity.class);
                intent1.putExtra("orderId", orderId);
                startActivity(intent1);
            }
        }

    }
}
