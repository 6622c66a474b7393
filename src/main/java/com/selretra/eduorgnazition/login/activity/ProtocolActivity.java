/*
 * Shows the user agreement by loading a bundled HTML page from the app's assets into a WebView.
 * initDatas has nothing to load.
 */
package com.selretra.eduorgnazition.login.activity;

import android.webkit.WebView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;

/**
 * 用户协议展示
 */
public class ProtocolActivity extends BaseActivity {
    @Override
    protected void initView() {
        // The layout must be set before findViewById, or the WebView lookup would return null.
        setContentView(R.layout.activity_protocol);

        WebView webView = ((WebView) findViewById(R.id.webView));
        webView.loadUrl("file:///android_asset/aboutus.html");
    }

    @Override
    protected void initDatas() {

    }
}
