/*
 * Shows a local HTML page from the app's assets in a WebView and lets that page call back into
 * Android through a JavaScript bridge registered under the name "hello". start() passes an
 * optional group id, and initView appends it to the page URL as a query parameter. Links inside
 * the asset www folder stay in the WebView, and other URLs are handed to an outside app. The
 * bridge sends the organisation id, read from shared preferences into id, to the page, and its
 * other methods open the payment, detail or add screen or close this activity.
 */
package com.selretra.eduorgnazition.home.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.AliPayActivity;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.utils.SharedUtil;

/**
 * 需求大厅
 */
@SuppressLint("JavascriptInterface")
public class NeedHallActivity extends BaseActivity {
    /**
     * Set once in initView; showAndroid also uses it from the UI thread.
     */
    private WebView webView;
    /**
     * Organisation id stored under "orgId"; showAndroid passes it to the page.
     */
    private String id;

    /**
     * Does nothing on a null context; a null groupId loads the page with no query string.
     */
    public static void start(Context context, String groupId) {
        if (context != null) {
            Intent intent = new Intent(context, NeedHallActivity.class);
            intent.putExtra("groupId", groupId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_need_hall);
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT > 19) {
            // setMixedContentMode exists only from Lollipop on, so it is called only on those
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //  允许加载混合内容
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        }
        webSettings.setBlockNetworkImage(false);        //设置是否屏蔽网络图片
        webSettings.setAllowUniversalAccessFromFileURLs(true);  //允许file协议页面跨域访问
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);     //  使用默认缓存模式

        webView.setVerticalScrollbarOverlay(true);
        // The method always returns true, so the WebView never follows a link by itself. Asset
        // URLs are loaded explicitly, and other URLs go to whichever app handles ACTION_VIEW. If
        // no app can handle the URL, the exception is printed and nothing opens.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.startsWith("file:///android_asset/www/")) {
                    view.loadUrl(url);
                } else if (url != null) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        // Read before the page loads, so the value is ready when the page calls showAndroid.
        id = SharedUtil.getString(this, "orgId");
        //webView默认不支持javascript，开启它
        webView.getSettings().setJavaScriptEnabled(true);

        //注册JS接口，页面中以 hello 调用
        webView.addJavascriptInterface(new JSMethod(), "hello");
        // For example, a groupId of "7" gives community.html?groupId=7, and a missing extra gives
        // community.html alone.
        String groupId = getStringExtra("groupId", null);
        String url = "file:///android_asset/www/needhall/community.html"
                + (groupId != null ? ("?groupId=" + groupId) : "");

        webView.loadUrl(url);
    }

    @Override
    protected void initDatas() {

    }

    public class JSMethod {
        /**
         * 将机构id传给页面
         */
        @JavascriptInterface
        public void showAndroid() {
            // loadUrl must run on the UI thread, so the call is posted there from the bridge
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Calls the page's show() function with id as a quoted string. If id is null,
                    // the page receives the text 'null'.
                    webView.loadUrl("javascript:show('" + id + "')");
                }
            });
        }

        /**
         * 跳转支付页面
         *
         * @param msg 订单id
         */
        @JavascriptInterface
        public void helloJs(String msg) {
            // A null or empty order id is ignored, so nothing opens.
            if (!TextUtils.isEmpty(msg)) {
                Intent intent = new Intent(NeedHallActivity.this, AliPayActivity.class);
                intent.putExtra("orderId", msg);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void showDetails(String id) {
            System.out.println("***********");

            // This parameter hides the outer id field; a null or empty value opens nothing.
            if (!TextUtils.isEmpty(id)) {
                System.out.println("---------------");
                Intent intent = new Intent(NeedHallActivity.this, NeedDetailsActivity.class);
                intent.putExtra("orderId", id);
                startActivity(intent);
            }

        }

        @JavascriptInterface
        public void backHome() {
            // Closes this screen and returns to whatever screen is below it.
            finish();

        }

        @JavascriptInterface
        public void gotoShopCar() {
            // Finishing after the start means Back from FaActivity does not return to this page.
            Intent intent = new Intent(getThis(), FaActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
