/*
 * Tests the payment-choice screen, which is opened with an order id and a price string. Orders
 * come from GoodsOrderActivityTest.order with a status: "10" is payable and "20" is not. When
 * nothing is clicked, Alipay is used and the screen hands off to AliPayActivity. Choosing WeChat
 * sends a request whose outcome is shown as a toast.
 */
package com.selretra.eduorgnazition.center;

import static com.selretra.eduorgnazition.center.GoodsOrderActivityTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.base.activity.AliPayActivity;
import com.selretra.eduorgnazition.center.activity.OrderBuyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OrderBuyActivityTest extends ScreenTest {

    static OrderBuyActivity open(String orderId) {
        // The price extra is shown as given with a ¥ prefix, so "116.0" appears as "¥116.0".
        return Robolectric.buildActivity(OrderBuyActivity.class,
                new Intent().putExtra("orderId", orderId).putExtra("price", "116.0")).setup().get();
    }

    @Test
    public void alipayIsTheDefaultAndOpensItsPage() {
        String orderId = order(loggedInOrgId(), "10");
        OrderBuyActivity activity = open(orderId);
        assertEquals("¥116.0", text(activity, R.id.tv_price));
        activity.onPay(null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(AliPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderId, pay.getStringExtra("orderId"));
        // The screen closes itself once it has started the Alipay page.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wechatPayReachesTheStandInThatIsNotInstalledAndAPaidOrderIsRefused() throws Exception {
        String orgId = loggedInOrgId();
        OrderBuyActivity activity = open(order(orgId, "10"));
        activity.findViewById(R.id.tv_weixin).performClick();
        activity.onPay(null);
        // A payable order passes the server check and ends on the toast about the WeChat version;
        // the wait covers the asynchronous request.
        assertTrue(waitFor(() -> "对不起,您的微信版本过低,不支持该功能,请升级您的微信版本!"
                .equals(ShadowToast.getTextOfLatestToast())));

        OrderBuyActivity paid = open(order(orgId, "20"));
        paid.findViewById(R.id.tv_weixin).performClick();
        paid.onPay(null);
        // Status "20" is not payable, so the server's refusal is shown instead.
        assertToast("订单不是待付款状态");
    }
}
