/*
 * Tests confirming receipt of a shipped order (status "20"). confirm presses the screen's button,
 * checks the dialog's wording and clicks its confirm button. On success the server moves the order
 * to "40" and the screen opens OrderCommentActivity for the same order. A failed request leaves
 * both the status and the navigation untouched.
 */
package com.selretra.eduorgnazition.center;

import static com.selretra.eduorgnazition.center.GoodsOrderActivityTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.center.activity.OrderCommentActivity;
import com.selretra.eduorgnazition.center.activity.OrderSuerReceivActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class OrderSuerReceivActivityTest extends ScreenTest {

    static OrderSuerReceivActivity open(String orderId) {
        return Robolectric.buildActivity(OrderSuerReceivActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
    }

    static void confirm(OrderSuerReceivActivity activity) {
        activity.onSurePay(null);
        // getLatestDialog accepts any dialog class, not only an AlertDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("我已收到货,同意付款!", text(dialog, R.id.tv_dialog_content));
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void receiptIsConfirmedAndTheCommentScreenOpens() throws Exception {
        String orderId = order(loggedInOrgId(), "20");
        OrderSuerReceivActivity activity = open(orderId);
        assertTrue(waitFor(() -> "待收货".equals(text(activity, R.id.tv_order_state))));
        assertEquals("顺丰速运", text(activity, R.id.tv_express));
        confirm(activity);
        // The comment screen starts only after the server answers. peek waits without taking the
        // intent, so the next line can still read it.
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent comment = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(orderId, comment.getStringExtra("orderId"));
        assertEquals("40", backEnd.store.find("goodsOrders", "id", orderId).get("status"));
    }

    @Test
    public void aFailedConfirmationIsToldAndOpensNothing() throws Exception {
        String orderId = order(loggedInOrgId(), "20");
        OrderSuerReceivActivity activity = open(orderId);
        // The backEnd goes down after the screen opens, so the order loads and only the
        // confirmation request fails.
        backEnd.down = true;
        confirm(activity);
        assertToast(CONN_ERROR);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Status 20 is kept, so the failed confirmation changed nothing on the server.
        assertEquals("20", backEnd.store.find("goodsOrders", "id", orderId).get("status"));
    }
}
