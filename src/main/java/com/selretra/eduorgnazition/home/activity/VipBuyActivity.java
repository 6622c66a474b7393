/*
 * Shows the VIP price and creates a VIP order, then starts payment through AliPayActivity or the
 * WeChat SDK, depending on which option the user tapped. initDatas fetches the price list, and
 * MSG_GET_PRICE shows the first entry and stores its id in vipOPriceId. commitOrder sends that id
 * together with orgId, so it depends on the price request having finished. The order reply goes
 * through flag: the Alipay path posts MSG_GOTO_ALIPAY, and the WeChat path calls WXPay, whose
 * signed parameters reach wxApi through MSG_WX_PAY. Every network callback writes a shared bean
 * field on a background thread and then posts a message, so mHandler reads that field on the main
 * thread.
 */
package com.selretra.eduorgnazition.home.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.AliPayActivity;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.bean.VipBuyBean;
import com.selretra.eduorgnazition.home.bean.VipPriceBean;
import com.selretra.eduorgnazition.home.bean.WXPayBean;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VipBuyActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_vip_price;
    private TextView tv_vip_number;
    private TextView tv_total_money;
    private TextView tv_alipay;
    private TextView tv_weixin;
    private final String URL_VIP_PRICE = "http://203.0.113.10:8080/skl/videoCourse/submitVideoVipOrderShowAdd";
    private VipPriceBean vipPriceBean;
    private final int MSG_GET_PRICE = 2000;
    private final int MSG_GOTO_ALIPAY = 2001;
    private final int MSG_WX_PAY = 2002;
    private String orgId;
    private String vipOPriceId;
    private String fkUserId;
    /**
     * Holds the payment method: set to Alipay in initDatas, changed by onClick, and read in
     * commitOrder's response callback.
     */
    private int flag;
    private final String clientType = "org";
    private final int PAY_METHOD_ALIY = 1;
    private final int PAY_METHOD_WECHAT = 2;
    private IWXAPI wxApi;
    private WXPayBean wxPayBean;
    private VipBuyBean vipBuyBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_vip_buy);
        tv_vip_price = (TextView) findViewById(R.id.tv_vip_price);
        tv_vip_number = (TextView) findViewById(R.id.tv_vip_number);
        TextView tv_vip_desc = (TextView) findViewById(R.id.tv_vip_desc);
        tv_total_money = (TextView) findViewById(R.id.tv_total_money);
        tv_alipay = (TextView) findViewById(R.id.tv_alipay);
        tv_weixin = (TextView) findViewById(R.id.tv_weixin);
        // Created and registered once here; the MSG_WX_PAY case uses it to check the WeChat
        // version and send the pay request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        //设置监听事件
        tv_alipay.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        // This value is later sent as fkUserId when the order is created.
        orgId = SharedUtil.getString(this, "orgId");
        flag = PAY_METHOD_ALIY;//默认是支付宝支付
        // Unlike the POSTs below, which go through asyncHttp4Post, this GET uses a new
        // OkHttpClient of its own.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(URL_VIP_PRICE)
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                VipBuyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toastUtils(getString(R.string.conn_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                System.out.println("priceId" + result);
                Gson gson = new Gson();
                // The bean is stored in the field before the message is posted, so the
                // MSG_GET_PRICE case finds it already filled.
                vipPriceBean = gson.fromJson(result, VipPriceBean.class);
                mHandler.sendEmptyMessage(MSG_GET_PRICE);
            }
        });
    }

    //处理handler消息
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_GET_PRICE:
                    // Only the first price entry is used. Its id becomes vipOPriceId, which
                    // commitOrder needs.
                    List<VipPriceBean.DataBean.IDataBean> iData = vipPriceBean.getData().getIData();
                    double price = iData.get(0).getPrice();
                    vipOPriceId = iData.get(0).getId();
                    // With a price of 98.0 and a sumMonth of 12, this field shows "98.0", the
                    // number field shows "元/12个月" and the total shows "总计¥98.00".
                    tv_vip_price.setText(price+"");
                    DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    String p= decimalFormat.format(price);
                    tv_vip_number.setText("元/"+iData.get(0).getSumMonth()+"个月");
                    tv_total_money.setText("总计¥"+p);
                    break;

                case MSG_GOTO_ALIPAY:
                    // Success is the string "0"; any other errcode shows the server's msg in a
                    // toast.
                    if ("0".equals(vipBuyBean.getErrcode())) {
                        VipBuyBean.DataBean data = vipBuyBean.getData();
                        String orderId = data.getId();
                        System.out.println(orderId+"AL");
                        //支付宝支付
                        Intent intent = new Intent(VipBuyActivity.this, AliPayActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    } else {
                        toastUtils(vipBuyBean.getMsg());
                    }
                    break;

                case MSG_WX_PAY:
                    if ("0".equals(wxPayBean.getErrcode())) {
                        System.out.println("regist success");
                        //微信支付所需的最低SDK版本
                        if (wxApi.getWXAppSupportAPI() >= 570425345) {
                            System.out.println("build support");
                            // Every PayReq field, the signature included, is copied from the
                            // server reply; nothing is computed on the client.
                            PayReq req = new PayReq();
                            WXPayBean.DataBean data = wxPayBean.getData();
                            req.appId = data.getAppId();
                            req.partnerId = data.getPartnerId();
                            req.prepayId = data.getPrepayId();
                            req.nonceStr = data.getNonceStr();
                            req.timeStamp = data.getTimeStamp();
                            req.packageValue = data.getPackageX();
                            req.sign = data.getSign();
                            System.out.println("request start");
                            wxApi.sendReq(req);
                            System.out.println("request end");
                        } else {
                            toastUtils("对不起,您的微信版本过低,不支持该功能,请升级您的微信版本!");
                        }
                    } else {
                        toastUtils(wxPayBean.getMsg());
                    }
                    break;

                default:break;
            }
        }
    };

    /**
     * An instance field combining the base address with RequestUrl.VIP_BUY, used only by
     * commitOrder.
     */
    private String URL_ALIPAY = "http://203.0.113.10:8080/skl" + RequestUrl.VIP_BUY;

    /**
     * 开通vip
     * @param view 当前控件对象
     * @throws UnsupportedEncodingException 编码异常
     */
    public void commitOrder(View view) throws UnsupportedEncodingException {
        // vipOPriceId is set only when MSG_GET_PRICE is handled, so this must not run before the
        // price list has arrived.
        FormBody aliBogy = new FormBody.Builder()
                .add("vipPriceId", vipOPriceId)//商品的id
                .add("fkUserId", orgId)//用户Id
                .build();
        asyncHttp4Post(URL_ALIPAY, aliBogy, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                VipBuyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toastUtils(getString(R.string.conn_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Gson gson = new Gson();
                vipBuyBean = gson.fromJson(result, VipBuyBean.class);
                String orderId = vipBuyBean.getData().getId();
                System.out.println(orderId+"order");
                // flag is read when the reply arrives, so switching payment options while the
                // request is in flight changes the path taken.
                switch (flag) {
                    case PAY_METHOD_ALIY:
                        mHandler.sendEmptyMessage(MSG_GOTO_ALIPAY);
                        break;
                    case PAY_METHOD_WECHAT:
                        // On the WeChat path errcode is checked here and WXPay starts a second
                        // request straight from this callback; the Alipay path leaves the check to
                        // the handler.
                        if ("0".equals(vipBuyBean.getErrcode())) {
                            //微信支付
                            WXPay(orderId);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 微信支付
     * @param orderId 订单id
     */
    private void WXPay(String orderId) {
        FormBody body = new FormBody.Builder()
                .add("orderId", orderId)
                .add("clientType", clientType)
                .build();
        // This request returns the prepay parameters; its reply fills wxPayBean and is acted on in
        // the MSG_WX_PAY case.
        asyncHttp4Post("http://203.0.113.10:8080/skl/wechatPay/payOrder", body, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                VipBuyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toastUtils(getString(R.string.conn_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Gson gson = new Gson();
                wxPayBean = gson.fromJson(result, WXPayBean.class);
                mHandler.sendEmptyMessage(MSG_WX_PAY);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A tap only records the choice and swaps the two backgrounds; no payment request goes out
        // until commitOrder runs.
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

            default:break;
        }
    }
}
