/*
 * Tests applying for a return. A received order (status "40") with a typed reason is accepted by
 * the server, which stores the reason and sets status "1000"; the screen then closes with a
 * success toast. An empty reason is stopped with a toast and the screen stays open. A payable
 * order ("10") is refused by the server, the status stays as it was, and the screen still closes.
 */
package com.selretra.eduorgnazition.center;

import static com.selretra.eduorgnazition.center.GoodsOrderActivityTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.center.activity.RequestReturnReasonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class RequestReturnReasonActivityTest extends ScreenTest {

    static RequestReturnReasonActivity open(String orderId) {
        return Robolectric.buildActivity(RequestReturnReasonActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
    }

    @Test
    public void aReturnIsAppliedFor() throws Exception {
        String orderId = order(loggedInOrgId(), "40");
        RequestReturnReasonActivity activity = open(orderId);
        type(activity, R.id.et_reason, "颜色不对");
        activity.onRequest(null);
        // The screen finishes after the server answers, so waiting for it also waits for the
        // result.
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = backEnd.store.find("goodsOrders", "id", orderId);
        assertEquals("1000", order.get("status"));
        assertEquals("颜色不对", order.get("refundReason"));
    }

    @Test
    public void anEmptyReasonIsRefusedAndAnOrderNotReceivedCannotBeReturned() throws Exception {
        String orgId = loggedInOrgId();
        RequestReturnReasonActivity activity = open(order(orgId, "40"));
        activity.onRequest(null);
        // No wait is needed, because this toast is shown during onRequest itself.
        assertEquals("请输入退货原因", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        String paying = order(orgId, "10");
        RequestReturnReasonActivity refused = open(paying);
        type(refused, R.id.et_reason, "不想要了");
        refused.onRequest(null);
        // Unlike the empty-reason case, a refusal from the server still closes the screen.
        assertTrue(waitFor(refused::isFinishing));
        assertEquals("订单状态不符", ShadowToast.getTextOfLatestToast());
        // Status 10 is unchanged, so the refusal stored nothing.
        assertEquals("10", backEnd.store.find("goodsOrders", "id", paying).get("status"));
    }
}
