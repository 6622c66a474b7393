/*
 * Tests the page's JavaScript bridge and its link handling. open() logs in a new org, loads the
 * url extra into the WebView and returns the object registered as app, which the tests then call
 * directly as page script would. Bridge calls are checked only after idling the main looper, so
 * work they post there has run; lastLoaded() reads the shadow WebView's most recent url.
 */
package com.selretra.eduorgnazition.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.ShareActivity;
import com.selretra.eduorgnazition.center.activity.WebFenxiaoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The distribution page, opened the way HomeFragment opens it, and its JavaScript bridge "app". */
public class WebFenxiaoActivityTest extends CenterScreenTest {
    private static final String URL = "http://www.edu-platform.example/fenxiao/";

    /**
     * Set by open(), so lastLoaded() and the tests may use it only after open() has run.
     */
    private WebFenxiaoActivity activity;

    private WebFenxiaoActivity.JavaScriptObject open() {
        newLoggedInOrg();
        activity = Robolectric.buildActivity(WebFenxiaoActivity.class, new Intent().putExtra("url", URL)).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        return (WebFenxiaoActivity.JavaScriptObject) shadowOf(web).getJavascriptInterface("app");
    }

    private String lastLoaded() {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void payingAnswersThatWeChatCannotPay() {
        WebFenxiaoActivity.JavaScriptObject app = open();
        app.wxPay1();
        shadowOf(Looper.getMainLooper()).idle();
        // wxPay1 is expected to call back into the page's weixinPay script with the argument org.
        assertEquals("javascript:weixinPay('org')", lastLoaded());
        // An errcode of 0 carries payment data; with it the app is expected to toast that the
        // WeChat version is too low to pay.
        app.wxPay2("{\"errcode\":\"0\",\"data\":{\"appId\":\"wx1\",\"prepayId\":\"p1\",\"package\":\"Sign=WXPay\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("对不起,您的微信版本过低,不支持该功能,请升级您的微信版本!", ShadowToast.getTextOfLatestToast());
        // A non-zero errcode, here 7, is expected to have its msg toasted as it stands.
        app.wxPay2("{\"errcode\":\"7\",\"msg\":\"订单已支付\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("订单已支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesThePageThroughTheShareScreen() {
        WebFenxiaoActivity.JavaScriptObject app = open();
        // The url and title passed to share must reach ShareActivity as extras of the same names.
        app.share("http://www.edu-platform.example/fenxiao/invite", "邀请好友");
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("http://www.edu-platform.example/fenxiao/invite", share.getStringExtra("url"));
        assertEquals("邀请好友", share.getStringExtra("title"));
    }

    @Test
    public void outsideLinksOpenInTheBrowserAwayFromTheBridge() {
        open();
        WebView web = activity.findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A url on the page's own host stays in the WebView.
        client.shouldOverrideUrlLoading(web, "http://www.edu-platform.example/fenxiao/list");
        assertEquals("http://www.edu-platform.example/fenxiao/list", lastLoaded());
        // A url on another host is not loaded there: the last loaded url stays the same, and an
        // ACTION_VIEW intent for it is started instead.
        client.shouldOverrideUrlLoading(web, "http://elsewhere.example/pay");
        assertEquals("http://www.edu-platform.example/fenxiao/list", lastLoaded());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://elsewhere.example/pay", browser.getDataString());
    }
}
