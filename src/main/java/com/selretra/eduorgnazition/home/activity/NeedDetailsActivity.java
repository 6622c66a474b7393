/*
 * Shows one demand's details in a WebView built from bundled HTML, passing the orderId extra to
 * the page as its id query parameter. JavaScript is enabled and JSMethod is exposed to the page as
 * "hello", letting it fetch the org id, start AliPayActivity for an order id, or close the screen.
 * isLocalPage splits navigation: pages under the bundled www folder stay in the WebView, and any
 * other link is handed to the system with ACTION_VIEW.
 */
package com.selretra.eduorgnazition.home.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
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

@SuppressLint("JavascriptInterface")
public class NeedDetailsActivity extends BaseActivity{

    private String needId;
    private WebView webView;
    /**
     * Org id read from SharedUtil, which showAndroid hands back to the page.
     */
    private String id;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_need_hall);

        webView = (WebView) findViewById(R.id.webView);


        //设置WebView属性，能够执行Javascript脚本
        WebSettings settings = webView.getSettings();
        // Only API 21 and above reach setMixedContentMode, the level where it exists.
        if (Build.VERSION.SDK_INT > 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        }
        settings.setBlockNetworkImage(false);//允许加载网络图片
        settings.setAllowUniversalAccessFromFileURLs(true);//允许file页面中的JS访问任意来源
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存模式

        webView.setVerticalScrollbarOverlay(true);
        //本地页面的链接在当前WebView中打开，其他链接交给系统处理
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isLocalPage(url)) {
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

        webView.getSettings().setJavaScriptEnabled(true);

        //互相调用
        webView.addJavascriptInterface(new JSMethod(), "hello");
        // Read before the page loads so that showAndroid has it when the page asks.
        id = SharedUtil.getString(this, "orgId");
        needId = getIntent().getStringExtra("orderId");

        //需求详情
        webView.loadUrl("file:///android_asset/www/needhall/community-detail.html?id="+ needId);
    }
    @Override
    protected void initDatas() {

    }

    private static boolean isLocalPage(String url) {
        if (url == null || !url.startsWith("file:///android_asset/www/")) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        return path != null && !path.contains("..");
    }

    public class JSMethod{
        @JavascriptInterface
        public void showAndroid(){
            // JavascriptInterface methods are called on a WebView background thread, and loadUrl
            // must run on the UI thread, so the call is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The id is placed inside single quotes as the argument to the page's show
                    // function.
                    webView.loadUrl("javascript:show('" + id + "')");
                }
            });
        }
        @JavascriptInterface
        public void helloJs(String orderId){
            // Null or empty order ids are ignored, so no payment screen opens.
            if (!TextUtils.isEmpty(orderId)) {
                Intent  intent = new Intent(NeedDetailsActivity.this, AliPayActivity.class);
                intent.putExtra("orderId",orderId);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void backHome(){
            // Closing the activity returns to whichever screen opened it.
            finish();
        }
    }
}
