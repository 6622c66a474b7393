/*
 * Hosts the shopping-cart HTML page from the app's assets in a WebView and lets its JavaScript
 * call native code through a JSMethod object registered as "hello". The page can ask for the
 * stored org id, which showAndroid sends back through javascript:show. It can also open
 * AliPayActivity with an order id, or start WeChat Pay. For WeChat Pay, JSMethod posts the order
 * to the pay endpoint, parses the prepay data on a worker thread, and hands it to its handler,
 * which builds a PayReq and sends it through wxApi. All setup is done in onCreate; initView and
 * initDatas are empty.
 */
package com.selretra.eduorgnazition.center.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.AliPayActivity;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.bean.WXPayBean;
import com.selretra.eduorgnazition.utils.HttpUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 购物车
 */
public class ShoppingCarActivity extends BaseActivity {
    private WebView webView;
    /**
     * Holds the "orgId" value read in onCreate; showAndroid passes it to the page.
     */
    private String id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_hall);
        webView = (WebView) findViewById(R.id.webView);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        WebSettings webSettings = webView.getSettings();

        // Takes effect only on Lollipop and later, where setMixedContentMode exists; the
        // JELLY_BEAN test is implied by the second test.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//允许H5混合内容加载
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setBlockNetworkImage(false);//加载网络图片
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存模式
        webView.setVerticalScrollbarOverlay(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isLocalAssetUrl(url)) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        // Creates wxApi before the page and its JavaScript bridge are set up, so the handler can
        // always use it.
        initWX();
        webView.getSettings().setJavaScriptEnabled(true);
        id = SharedUtil.getString(ShoppingCarActivity.this, "orgId");
        // The page reaches this object as window.hello; only methods marked @JavascriptInterface
        // can be called.
        webView.addJavascriptInterface(new JSMethod(this), "hello");
        webView.loadUrl("file:///android_asset/www/onlingshopping/shopcar.html");
    }

    /**
     * An inner class, so its bridge methods can use the activity's webView, id, wxApi and
     * runOnUiThread.
     */
    public class JSMethod {
        private WXPayBean wxPayBean;
        public ProgressDialog progressDialog;
        /**
         * The only message code its handler acts on.
         */
        private final int MSG_WX_PAY = 2000;


        public JSMethod(Context context) {
            this.context = context;
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在开启微信,请稍后...");
        }

        /**
         * The activity passed to the constructor; used for the dialog and for toasts.
         */
        private Context context;

        @JavascriptInterface
        public void showAndroid() {
            // Bridge methods are called on a WebView background thread, so loadUrl is posted to
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Calls the page's show function, with id placed inside a single-quoted
                    // JavaScript string.
                    webView.loadUrl("javascript:show('" + id + "')");
                }
            });
        }

        @JavascriptInterface
        public void helloJs(String orderId) {
            // A null or empty order id is ignored and gives no feedback.
            if (!TextUtils.isEmpty(orderId)) {
                Intent intent = new Intent(ShoppingCarActivity.this, AliPayActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void wxPay(String orderId) {
            System.out.println(orderId + "**************************************");
            if (!TextUtils.isEmpty(orderId)) {

                // Showing the dialog is posted to the UI thread; the request itself is started
                // from the bridge thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.show();
                    }
                });
                // 联网请求预备订单号
                FormBody formBody = new FormBody.Builder().add("orderId", orderId).add("clientType", "org").build();
                // Sends the order id with clientType "org" to get the WeChat prepay data.
                HttpUtils.asyncPost("http://203.0.113.10:8080/skl/wechatPay/payOrder", formBody, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                Toast.makeText(context, getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        try {
                            // A parse failure leaves wxPayBean null. The message is sent either
                            // way, so the handler always dismisses the dialog.
                            wxPayBean = gson.fromJson(result, WXPayBean.class);
                        } catch (JsonParseException e) {
                            wxPayBean = null;
                        }
                        handler.sendEmptyMessage(MSG_WX_PAY);
                    }
                });
            }
        }

        /**
         * Created when JSMethod is constructed in onCreate on the main thread, so handleMessage
         * runs on the main thread.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_WX_PAY:
                        progressDialog.dismiss();
                        // Needs a parsed bean, errcode "0" and a non-null data object. Otherwise
                        // the toast shows the server's msg, or the connection-error text if
                        // parsing failed.
                        if (wxPayBean != null && "0".equals(wxPayBean.getErrcode()) && wxPayBean.getData() != null) {//正常 拿到预备订单号
                            // 调起微信支付界面
                            System.out.println("regist success");

                            // Compares the WeChat API level that is installed against a fixed
                            // minimum; older versions get an upgrade toast instead of a payment
                            // request.
                            if (wxApi.getWXAppSupportAPI() >= 570425345) {
                                System.out.println("build support");

                                // Each PayReq field is copied one-to-one from the server data;
                                // packageValue comes from getPackageX.
                                PayReq request = new PayReq();
                                WXPayBean.DataBean data = wxPayBean.getData();
                                request.appId = data.getAppId();
                                request.partnerId = data.getPartnerId();
                                request.prepayId = data.getPrepayId();
                                request.nonceStr = data.getNonceStr();
                                request.timeStamp = data.getTimeStamp();
                                request.packageValue = data.getPackageX();
                                request.sign = data.getSign();
                                System.out.println("request start");
                                wxApi.sendReq(request);
                                System.out.println("request end");
                            } else {
                                Toast.makeText(context, "对不起,您的微信版本过低,不支持该功能,请升级您的微信版本!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, wxPayBean != null ? wxPayBean.getMsg() : getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                        }

                        break;
                }
            }
        };
    }

    private IWXAPI wxApi;

    private static boolean isLocalAssetUrl(String url) {
        return url != null && url.startsWith("file:///android_asset/") && !url.contains("..");
    }

    /**
     * Creates the WeChat API client with an app id and registers that same id with WeChat.
     */
    private void initWX() {
        wxApi = WXAPIFactory.createWXAPI(ShoppingCarActivity.this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDatas() {

    }

    /**
     * Click handler that closes the screen.
     */
    public void onBack(View view) {
        finish();
    }
}
