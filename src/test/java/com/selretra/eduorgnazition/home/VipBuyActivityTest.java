/*
 * Tests buying VIP: the price loads, committing with Alipay stores an order and opens
 * AliPayActivity with that order's id, choosing WeChat ends in a toast, and a failed order call
 * shows the connection error. open waits for the price so that each test starts after loading.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.AliPayActivity;
import com.selretra.eduorgnazition.home.activity.VipBuyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class VipBuyActivityTest extends VideoScreenTest {

    private static VipBuyActivity open() throws Exception {
        VipBuyActivity activity = Robolectric.buildActivity(VipBuyActivity.class).setup().get();
        assertTrue(waitFor(() -> text(activity, R.id.tv_vip_price).length() > 0));
        return activity;
    }

    @Test
    public void priceIsShownAndAlipayOpensThePayPage() throws Exception {
        String orgId = loggedInOrgId();
        VipBuyActivity activity = open();
        // Price plan vp1 shows its price as "198.0" but the total with two decimals.
        assertEquals("198.0", text(activity, R.id.tv_vip_price));
        assertEquals("元/12个月", text(activity, R.id.tv_vip_number));
        assertEquals("总计¥198.00", text(activity, R.id.tv_total_money));
        activity.commitOrder(null);
        // The pay screen starts after the order call returns, so the test waits for it.
        Intent pay = waitStarted(activity);
        assertEquals(AliPayActivity.class.getName(), screen(pay));
        // The orderId extra must find the stored order for this organisation and plan vp1.
        Map<String, Object> order = backEnd.store.find("videoVipOrders", "id", pay.getStringExtra("orderId"));
        assertEquals(orgId, order.get("fkUserId"));
        assertEquals("vp1", order.get("vipPriceId"));
    }

    @Test
    public void wechatPayIsOfferedButWechatIsMissing() throws Exception {
        newLoggedInOrg();
        VipBuyActivity activity = open();
        // With WeChat chosen through tv_weixin, the commit ends in the unsupported-WeChat-version
        // toast.
        activity.findViewById(R.id.tv_weixin).performClick();
        activity.commitOrder(null);
        assertToast("对不起,您的微信版本过低,不支持该功能,请升级您的微信版本!");
    }

    @Test
    public void networkFailureIsTold() throws Exception {
        newLoggedInOrg();
        VipBuyActivity activity = open();
        // The back end goes down only after the price has loaded, so only the order call fails.
        backEnd.down = true;
        activity.commitOrder(null);
        assertTrue(waitFor(() -> activity.getString(R.string.conn_error).equals(ShadowToast.getTextOfLatestToast())));
    }
}
