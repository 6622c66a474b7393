/*
 * Shows a page in a WebView under a title bar. start packs the title and URL into the intent;
 * initView shows the title and initDatas loads the URL.
 */
package com.selretra.eduorgnazition.base.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;

/**
 * 显示网页, 带标题
 */
public class WebActivity extends BaseActivity {
    public final static String EXTRA_TITLE = "title";
    public final static String EXTRA_URL = "url";

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    private WebView mWebView;
    private TextView mTitle;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_web_fenxiao);
        mWebView = (WebView) findViewById(R.id.webview);
        mTitle = (TextView) findViewById(R.id.textView_title);
        mTitle.setText(getStringExtra(EXTRA_TITLE));
    }

    @Override
    protected void initDatas() {
        String url = getStringExtra(EXTRA_URL);
        //服务器上的文件路径拼上服务器地址
        if (url != null && !url.startsWith("http")) {
            // Any url not starting with "http" (so "https" links also pass unchanged) gets the
            // base prepended directly, so the path needs its leading "/". A null url skips this
            // step.
            url = "http://203.0.113.10:8080/skl" + url;
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(url);
    }
}
