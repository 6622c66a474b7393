/*
 * Fetches the payment page markup for one order and shows it in a WebView. initView reads orderId
 * from the intent and sets up the WebView, and initDatas relies on that orderId when it posts to
 * the server. The response arrives on OkHttp's background thread, where it is parsed into
 * aliPayBean. It is then passed to the main thread through mHandler as MSG_SUCCESS. The handler
 * wraps the returned msg string in a bare HTML page and loads it, with JavaScript on and links
 * kept inside the same WebView.
 */
package com.selretra.eduorgnazition.base.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.bean.AliPayBean;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.utils.SharedUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * description : 支付宝页面
 */

public class AliPayActivity extends BaseActivity {

    private WebView webView;
    private String orderId;

    private AliPayBean aliPayBean;
    private String aliPayBeanMsg;
    private String html;
    /**
     * Only message code mHandler acts on; it is sent once the server response has been parsed.
     */
    private final int MSG_SUCCESS = 2000;

    /**
     * The handler is created while the activity is constructed, so it is bound to that thread's
     * Looper, and work posted from the network callback runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS:
                    // aliPayBean was written on the OkHttp thread before the message was sent, so
                    // it is read here only after parsing finished.
                    aliPayBeanMsg = aliPayBean.getMsg();
                    // With a null or empty msg nothing is loaded and the WebView stays blank.
                    if (aliPayBeanMsg != null && !TextUtils.isEmpty(aliPayBeanMsg)) {
                        html = "<html><head></head><body>"+aliPayBeanMsg+"</body></html>";
                        // A null base URL means the markup is loaded as a standalone document with
                        // no origin to resolve relative links against.
                        webView.loadDataWithBaseURL(null, html, "text/html","utf-8",null);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // Every link the page navigates to is loaded into this same
                                // WebView, and returning true tells WebView the app has handled
                                // the URL itself.
                                view.loadUrl(url);
                                return true;
                            }
                        });
                    }
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        System.out.println("*********************************************");
        setContentView(R.layout.activity_alipay_layout);
        webView = (WebView) findViewById(R.id.webView);
        orderId = getIntent().getStringExtra("orderId");
        System.out.println(orderId);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Default zoom is picked from screen density: 240 dpi gives FAR, 160 dpi gives MEDIUM, and
        // any other value, such as 320 or 480, gives CLOSE.
        int scale = dm.densityDpi;
        if (scale == 240) {
            //240dpi(1.5倍屏)
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (scale == 160) {
            //160dpi
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            //其他密度
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
    }

    @Override
    protected void initDatas() {
        String orgId = SharedUtil.getString(this, "orgId");
        // Without an orderId there is nothing to pay for, so the screen closes and no request is
        // sent.
        if (orderId == null) {
            finish();
        } else {
            FormBody formBody = new FormBody.Builder()
                    .add("orderId", orderId).build();
            // The form body carries only orderId, and both callbacks run on OkHttp's background
            // thread, not the UI thread.
            asyncHttp4Post("http://203.0.113.10:8080/skl" + RequestUrl.VIP_BUY_ALIPAY, formBody, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Toasts must be shown on the UI thread, so the failure message is posted
                    // there.
                    AliPayActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AliPayActivity.this.toastUtils(getString(R.string.conn_error));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body can be read only once, so it is read fully into a string before
                    // parsing.
                    String result = response.body().string();
                    Gson gson = new Gson();
                    System.out.println(result);
                    aliPayBean = gson.fromJson(result, AliPayBean.class);
                    mHandler.sendEmptyMessage(MSG_SUCCESS);
                }
            });
        }
    }
}
