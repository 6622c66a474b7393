/*
 * Lets the user pay for one order whose id and price arrive as intent extras. Tapping a payment
 * tile sets flag and swaps the two tile backgrounds, and onPay then branches on flag. The
 * AliPayActivity route forwards orderId and closes this screen. The WeChat route posts orderId
 * with clientType "org" to the pay endpoint and parses the reply into wxPayBean; the handler then
 * dismisses the progress dialog and hands a PayReq to the WeChat SDK. The ProgressDialog is
 * created in onResume, so onPay relies on the activity having resumed.
 */
package com.selretra.eduorgnazition.center.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.AliPayActivity;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.home.bean.WXPayBean;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 购买页面
 */
public class OrderBuyActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_alipay;//支付宝
    private TextView tv_weixin;//微信
    private TextView tv_price;//显示价格
    private TextView tv_total_money;//总计
    private ProgressDialog progressDialog;//显示进度条
    private String orderId;//订单Id
    private IWXAPI wxApi;//微信
    private String money;//金钱
    private WXPayBean wxPayBean;
    private final int MSG_WX_SUCCESS = 2000;
    /**
     * Holds PAY_METHOD_ALIY or PAY_METHOD_WECHAT. initDatas starts it at PAY_METHOD_ALIY, so
     * paying without tapping a tile takes the AliPayActivity route.
     */
    private int flag;
    private final int PAY_METHOD_ALIY = 1;//阿里支付
    private final int PAY_METHOD_WECHAT = 2;//微信

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_WX_SUCCESS:
                    // Dismissed before the error code is checked, so the dialog closes on both
                    // success and server error.
                    progressDialog.dismiss();
                    if ("0".equals(wxPayBean.getErrcode())) {
                        System.out.println("regist success");
                        // lowest WeChat API level that supports payment
                        if (wxApi.getWXAppSupportAPI() >= 570425345) {
                            System.out.println("build support");

                            // No field is computed locally; all seven values, sign included, are
                            // copied unchanged from the server reply.
                            PayReq request = new PayReq();
                            WXPayBean.DataBean data = wxPayBean.getData();
                            request.appId = data.getAppId();
                            request.partnerId = data.getPartnerId();
                            request.prepayId = data.getPrepayId();
                            request.nonceStr = data.getNonceStr();
                            request.timeStamp = data.getTimeStamp();
                            request.packageValue = data.getPackageX();
                            request.sign = data.getSign();
                            wxApi.sendReq(request);
                        } else {
                            toastUtils("对不起,您的微信版本过低,不支持该功能,请升级您的微信版本!");
                        }
                    } else {
                        toastUtils(wxPayBean.getMsg());
                    }
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_buy);

        // Either extra may be null; initDatas shows "¥0.00" when the price is missing.
        orderId = getIntent().getStringExtra("orderId");
        money = getIntent().getStringExtra("price");
        tv_total_money = (TextView) findViewById(R.id.tv_total_money);
        tv_alipay = (TextView) findViewById(R.id.tv_alipay);
        tv_weixin = (TextView) findViewById(R.id.tv_weixin);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_alipay.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // The app is registered with the same id the API object was created with, which the SDK
        // needs before the handler calls sendReq.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, so onPay and the handler use the dialog from the latest resume.
        progressDialog = new ProgressDialog(this);
    }

    @Override
    protected void initDatas() {
        flag = PAY_METHOD_ALIY;
        if (money == null)
            tv_price.setText("¥0.00");
        else
            tv_price.setText("¥" + money);

    }

    /***
     * 点击支付按钮
     */
    public void onPay(View view) {
        if (flag == PAY_METHOD_ALIY) {
            progressDialog.setMessage("正在打开支付宝支付,请稍后...");
            // The dialog is shown and dismissed within this same call. finish() then closes this
            // screen, so leaving AliPayActivity does not return here.
            progressDialog.show();
            Intent intent = new Intent(this, AliPayActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            progressDialog.dismiss();
            finish();
        } else if (flag == PAY_METHOD_WECHAT) {
            progressDialog.setMessage("正在打开微信支付,请稍后...");
            progressDialog.show();
            FormBody body = new FormBody.Builder()
                    .add("orderId", orderId)
                    .add("clientType", "org")
                    .build();
            // The dialog stays up until either onFailure or the handler dismisses it.
            asyncHttp4Post("http://203.0.113.10:8080/skl/wechatPay/payOrder", body, new Callback() {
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
                    String responseStr = response.body().string();
                    Gson gson = new Gson();
                    wxPayBean = gson.fromJson(responseStr, WXPayBean.class);
                    // Sent for every reply; the handler checks the error code and either starts
                    // payment or toasts the server message.
                    mHandler.sendEmptyMessage(MSG_WX_SUCCESS);
                }
            });
        }

    }

    /**
     * Overrides the base back handler with an empty body, so the back view does nothing on this
     * screen.
     */
    @Override
    public void back(View view) {

    }

    @Override
    public void onClick(View v) {
        // Only flag and the two backgrounds change here; nothing is sent until onPay.
        switch (v.getId()) {
            case R.id.tv_alipay:
                flag = PAY_METHOD_ALIY;
                tv_alipay.setBackgroundResource(R.mipmap.icon_bg_pay_check);
                tv_weixin.setBackgroundResource(R.mipmap.icon_bg_pay_nomal);
                break;
            case R.id.tv_weixin:
                flag = PAY_METHOD_WECHAT;
                tv_weixin.setBackgroundResource(R.mipmap.icon_bg_pay_check);
                tv_alipay.setBackgroundResource(R.mipmap.icon_bg_pay_nomal);
                break;
        }
    }

}
