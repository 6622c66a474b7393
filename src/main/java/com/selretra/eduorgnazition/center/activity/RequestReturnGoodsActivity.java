/*
 * Shows how far a return/refund request for one order has progressed, as a three-step indicator
 * (requested, processing, succeeded) with a date, a status text and the stated reason. initView
 * sets the layout and shows a loading dialog. initDatas posts the "orderId" extra to the
 * order-detail endpoint. The OkHttp callback parses the reply on a worker thread, stores it in
 * orderDetailsBean and signals mHandler, which reads that field on the main thread to update the
 * views and dismiss the dialog. A failed request or an unparsable body dismisses the dialog and
 * shows a connection-error toast instead.
 */
package com.selretra.eduorgnazition.center.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.center.bean.OrderDetailsBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 用户的退货申请状态
 */
public class RequestReturnGoodsActivity extends BaseActivity {
    /**
     * Written by the network callback just before MSG_SUCCESS is sent and read only inside
     * mHandler, so the handler sees the bean of the response that triggered it.
     */
    private OrderDetailsBean orderDetailsBean;
    private String orderId;
    private ImageView iv_dealing;
    private ImageView iv_success;
    private ImageView iv_request;
    private TextView tv_date_deal;
    private TextView tv_date_request;
    private TextView tv_date_success;
    private TextView tv_success;
    private TextView tv_requesting;
    private TextView tv_dealing;
    private TextView tv_reason;
    /**
     * The only message code mHandler acts on; any other code falls through the switch and does
     * nothing.
     */
    private static final int MSG_SUCCESS=2000;
    private TextView tv_desc;
    ProgressDialog progressDialog;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_request_back_money);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        // Shown straight away; each outcome of the request (handler success, handler error code,
        // onFailure) dismisses it.
        progressDialog.show();
        iv_dealing = (ImageView) findViewById(R.id.iv_dealing);
        iv_success = (ImageView) findViewById(R.id.iv_success);
        iv_request = (ImageView) findViewById(R.id.iv_requesting);
        tv_requesting = (TextView) findViewById(R.id.tv_requesting);
        tv_dealing = (TextView) findViewById(R.id.tv_dealing);
        tv_success = (TextView) findViewById(R.id.tv_success);
        tv_date_request = (TextView) findViewById(R.id.tv_date_request);
        tv_date_deal = (TextView) findViewById(R.id.tv_date_deal);
        tv_date_success = (TextView) findViewById(R.id.tv_date_success);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
    }
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_SUCCESS:
                    // An errcode of "0" means the query worked; any other value skips the view
                    // update and shows the server's msg as a toast.
                    if("0".equals(orderDetailsBean.getErrcode())){
                        String status = orderDetailsBean.getData().getStatus();
                        // Status picks the highlighted step: "1000" is the first step, "1020" the
                        // last, and every other value the middle one. For example, "1015"
                        // highlights the middle step and shows the merchant-refused text.
                        if("1000".equals(status)){//申请中
                            iv_request.setImageResource(R.mipmap.ic_progress_check);
                            iv_dealing.setImageResource(R.mipmap.ic_progress_nomal);
                            iv_success.setImageResource(R.mipmap.ic_progress_nomal);

                            tv_requesting.setTextColor(getResources().getColor(R.color.bg_title));

                            // Only the highlighted step shows a date, and it is always createTime.
                            // The other two date views use INVISIBLE rather than GONE, so the
                            // layout keeps their space.
                            tv_date_request.setText(Utils.timeFormat(orderDetailsBean.getData().getCreateTime()));
                            tv_date_success.setVisibility(View.INVISIBLE);
                            tv_date_deal.setVisibility(View.INVISIBLE);

                            tv_desc.setText("您的申请已提交,请耐心等待商家处理");
                        }else if("1020".equals(status)){//成功
                            iv_request.setImageResource(R.mipmap.ic_progress_nomal);
                            iv_dealing.setImageResource(R.mipmap.ic_progress_nomal);
                            iv_success.setImageResource(R.mipmap.ic_progress_check);

                            tv_success.setTextColor(getResources().getColor(R.color.bg_title));

                            tv_date_success.setText(Utils.timeFormat(orderDetailsBean.getData().getCreateTime()));
                            tv_date_request.setVisibility(View.INVISIBLE);
                            tv_date_deal.setVisibility(View.INVISIBLE);

                            tv_desc.setText("您的申请通过, 退款成功");
                        }else {//处理中  1015被拒退款
                            iv_request.setImageResource(R.mipmap.ic_progress_nomal);
                            iv_dealing.setImageResource(R.mipmap.ic_progress_check);
                            iv_success.setImageResource(R.mipmap.ic_progress_nomal);

                            tv_dealing.setTextColor(getResources().getColor(R.color.bg_title));

                            tv_date_deal.setText(Utils.timeFormat(orderDetailsBean.getData().getCreateTime()));
                            tv_date_request.setVisibility(View.INVISIBLE);
                            tv_date_success.setVisibility(View.INVISIBLE);

                            // Within the middle step, only "1015" gets the refusal text; any other
                            // unknown status is treated as still being processed.
                            if("1015".equals(status)){
                                tv_desc.setText("抱歉,商户拒绝退款");
                            }else {
                                tv_desc.setText("商家处理中,请耐心等待");
                            }
                        }

                        String refundReason = orderDetailsBean.getData().getRefundReason();
                        // A missing or empty reason shows "无" instead of leaving the field blank.
                        if(refundReason != null && !TextUtils.isEmpty(refundReason)){
                            tv_reason.setText(refundReason);
                        }else {
                            tv_reason.setText("无");
                        }
                        progressDialog.dismiss();
                    }else {
                        progressDialog.dismiss();
                        toastUtils(orderDetailsBean.getMsg());
                    }
                    break;
            }
        }
    };

    @Override
    protected void initDatas() {
        orderId = getIntent().getStringExtra("orderId");
        FormBody formBody = new FormBody.Builder().add("orderId",orderId).build();
        // Posts the order id as a form field; the reply is handled off the main thread by the
        // callback below.
        asyncHttp4Post("http://203.0.113.10:8080/skl/order/queryOrderDetail", formBody, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        toastUtils(getString(R.string.conn_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read as a string on OkHttp's worker thread.
                String result = response.body().string();
                Gson gson = new Gson();
                OrderDetailsBean bean;
                try {
                    // Malformed JSON is caught and turned into null; Gson also returns null for an
                    // empty body, so both cases take the same path below.
                    bean = gson.fromJson(result, OrderDetailsBean.class);
                } catch (JsonParseException e) {
                    bean = null;
                }
                if (bean == null) {
                    // Reuses onFailure so a bad body gives the same result as a network error: the
                    // dialog is dismissed and the connection-error toast is shown.
                    onFailure(call, new IOException("invalid response"));
                    return;
                }
                orderDetailsBean = bean;
                // Hands over to the main thread, because views may only be changed there.
                mHandler.sendEmptyMessage(MSG_SUCCESS);
            }
        });
    }
}
