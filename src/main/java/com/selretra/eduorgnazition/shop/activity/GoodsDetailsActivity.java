/*
 * Shows one product's details in a WebView that loads a page bundled in the app's assets. The page
 * asks for the product id through a JavaScript object exposed as hello, which returns the id this
 * activity read from its goodsId extra.
 */
package com.selretra.eduorgnazition.shop.activity;

import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;

/**
 * 商品详情
 */
public class GoodsDetailsActivity extends BaseActivity {
    private WebView webView;
    private String goodsId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_goods_details);
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webView.addJavascriptInterface(new JSMethod(), "hello");
    }

    @Override
    protected void initDatas() {
        // Read before loadUrl so the id is already set when the page's script calls getGoodsId.
        goodsId = getStringExtra("goodsId");
        webView.loadUrl("file:///android_asset/www/onlingshopping/goods-details.html");
    }

    public class JSMethod {

        /**
         * 网页取要显示的商品id
         */
        @JavascriptInterface
        public String getGoodsId() {
            return goodsId;
        }
    }
}
