/*
 * Product list screen: a WebView loads the bundled shop page and exposes a JavaScript object named
 * hello. When a product is tapped, the page calls goodsDetails, which opens GoodsDetailsActivity
 * with that id as the goodsId extra. findView has to run before iniData so the bridge is
 * registered before the page loads.
 */
package com.selretra.eduorgnazition.shop.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.fragment.BaseFragment;
import com.selretra.eduorgnazition.shop.activity.GoodsDetailsActivity;

/**
 * 商城: 网页列出商品, 点击商品进入商品详情
 */
public class ShopFragment extends BaseFragment {
    private WebView webView;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shop, null);
        return view;
    }

    @Override
    protected void findView(View view) {
        webView = (WebView) view.findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webView.addJavascriptInterface(new JSMethod(), "hello");
    }

    @Override
    public void iniData() {
        webView.loadUrl("file:///android_asset/www/onlingshopping/shop.html");
    }

    public class JSMethod {

        /**
         * 网页中点击商品
         */
        @JavascriptInterface
        public void goodsDetails(String goodsId) {
            // Methods marked @JavascriptInterface are called on a WebView background thread, not
            // on the main thread.
            Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
            intent.putExtra("goodsId", goodsId);
            startActivity(intent);
        }
    }
}
