/*
 * Tests the cart screen, which loads a local HTML page into a WebView and exposes a JSMethod
 * object to it under the name "hello". JavaScript does not run here, so the tests fetch that
 * object from the WebView shadow and call its methods as the page would. showAndroid pushes the
 * org id back into the page, and helloJs starts Alipay for an order. wxPay goes through the
 * server's check on whether the order is payable.
 */
package com.selretra.eduorgnazition.center;

import static com.selretra.eduorgnazition.center.GoodsOrderActivityTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.base.activity.AliPayActivity;
import com.selretra.eduorgnazition.center.activity.ShoppingCarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The cart is a page; a WebView runs no JavaScript here, so the page's calls to its bridge are made directly. */
public class ShoppingCarActivityTest extends ScreenTest {

    static ShoppingCarActivity.JSMethod bridge(ShoppingCarActivity activity) {
        // The cast throws ClassCastException if the object registered as "hello" is not a
        // JSMethod.
        return (ShoppingCarActivity.JSMethod) shadowOf((WebView) activity.findViewById(R.id.webView))
                .getJavascriptInterface("hello");
    }

    @Test
    public void thePageIsGivenTheOrgAndAnOrderIsPaidWithAlipay() {
        String orgId = loggedInOrgId();
        ShoppingCarActivity activity = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/www/onlingshopping/shopcar.html", shadowOf(web).getLastLoadedUrl());
        bridge(activity).showAndroid();
        // The bridge answers by loading a javascript: URL, so the last loaded URL shows the call
        // the page would receive, with the org id quoted.
        assertEquals("javascript:show('" + orgId + "')", shadowOf(web).getLastLoadedUrl());

        String orderId = order(orgId, "10");
        // The Alipay intent is read straight away, without waiting.
        bridge(activity).helloJs(orderId);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(AliPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderId, pay.getStringExtra("orderId"));
    }

    @Test
    public void wechatPayReachesTheStandInThatIsNotInstalledAndAPaidOrderIsRefused() throws Exception {
        String orgId = loggedInOrgId();
        ShoppingCarActivity activity = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        bridge(activity).wxPay(order(orgId, "10"));
        assertTrue(waitFor(() -> "对不起,您的微信版本过低,不支持该功能,请升级您的微信版本!"
                .equals(ShadowToast.getTextOfLatestToast())));
        // Status "50" is not payable, so the server refuses the second order.
        bridge(activity).wxPay(order(orgId, "50"));
        assertToast("订单不是待付款状态");
    }
}
