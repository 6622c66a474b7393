/*
 * Tests the return-status screen, whose description follows the order's status: 1000 for a
 * submitted request, 1015 for a refusal and 1020 for a refund. desc opens the screen for an id and
 * returns the description and the reason joined by "|".
 */
package com.selretra.eduorgnazition.center;

import static com.selretra.eduorgnazition.center.GoodsOrderActivityTest.order;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.center.activity.RequestReturnGoodsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RequestReturnGoodsActivityTest extends ScreenTest {

    static String desc(String orderId) throws Exception {
        RequestReturnGoodsActivity activity = Robolectric.buildActivity(RequestReturnGoodsActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        TextView desc = activity.findViewById(R.id.tv_desc);
        // Waiting also ends when a toast appears, so an unknown order returns with an empty
        // description.
        waitFor(() -> desc.getText().length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return desc.getText() + "|" + ((TextView) activity.findViewById(R.id.tv_reason)).getText();
    }

    @Test
    public void theReturnShowsItsStage() throws Exception {
        String orgId = loggedInOrgId();
        String orderId = order(orgId, "1000");
        // A reason stored on the server order is shown as it is; orders without one show "无".
        backEnd.store.find("goodsOrders", "id", orderId).put("refundReason", "颜色不对");
        assertEquals("您的申请已提交,请耐心等待商家处理|颜色不对", desc(orderId));
    }

    @Test
    public void refusedAndRefundedReturnsAndAnUnknownOrder() throws Exception {
        String orgId = loggedInOrgId();
        assertEquals("抱歉,商户拒绝退款|无", desc(order(orgId, "1015")));
        assertEquals("您的申请通过, 退款成功|无", desc(order(orgId, "1020")));
        // Clears earlier toasts, so the check below can only see the one from the unknown order.
        ShadowToast.reset();
        desc("no-such-order");
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }
}
