package com.selretra.eduorgnazition.center;

import static com.selretra.eduorgnazition.center.GoodsOrderActivityTest.login;
import static com.selretra.eduorgnazition.center.GoodsOrderActivityTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.center.activity.OrderCommentActivity;
import com.selretra.eduorgnazition.center.activity.OrderSuerReceivActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderSuerReceivActivityTest extends ScreenTest {

    static OrderSuerReceivActivity open(String orderId) {
        return Robolectric.buildActivity(OrderSuerReceivActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
    }

    static void confirm(OrderSuerReceivActivity activity) {
        activity.onSurePay(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("我已收到货,同意付款!", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void receiptIsConfirmedAndTheCommentScreenOpens() throws Exception {
        String orderId = order(login(), "20");
        OrderSuerReceivActivity activity = open(orderId);
        assertTrue(waitFor(() -> "待收货".equals(((TextView) activity.findViewById(R.id.tv_order_state)).getText().toString())));
        assertEquals("顺丰速运", ((TextView) activity.findViewById(R.id.tv_express)).getText().toString());
        confirm(activity);
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent comment = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(orderId, comment.getStringExtra("orderId"));
        assertEquals("40", backEnd.store.find("goodsOrders", "id", orderId).get("status"));
    }

    @Test
    public void aFailedConfirmationIsToldAndOpensNothing() throws Exception {
        String orderId = order(login(), "20");
        OrderSuerReceivActivity activity = open(orderId);
        backEnd.down = true;
        confirm(activity);
        assertTrue(waitFor(() -> "网络错误,请检查网络连接".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("20", backEnd.store.find("goodsOrders", "id", orderId).get("status"));
    }
}
