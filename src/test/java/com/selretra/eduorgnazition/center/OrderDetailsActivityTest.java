/*
 * Tests the order detail screen, which is opened with an order id, a flag and a price, and picks
 * its bottom button from the flag. With flag "1", a payable order shows its shop, state, courier
 * and goods, and the button opens OrderBuyActivity with the same id and price. Flag "4" turns the
 * button into a link to the return screen, and flag "5" hides the bottom bar. The state text comes
 * from the server, so checks on it wait for the load.
 */
package com.selretra.eduorgnazition.center;

import static com.selretra.eduorgnazition.center.GoodsOrderActivityTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.center.activity.OrderBuyActivity;
import com.selretra.eduorgnazition.center.activity.OrderDetailsActivity;
import com.selretra.eduorgnazition.center.activity.RequestReturnGoodsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderDetailsActivityTest extends ScreenTest {

    static OrderDetailsActivity open(String orderId, String flag) {
        // The price is handed unchanged to the payment screen, as the last check of the first test
        // shows.
        return Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("orderId", orderId)
                .putExtra("flag", flag).putExtra("price", "116.0")).setup().get();
    }

    @Test
    public void anOrderToPayIsShownAndGoesToPayment() throws Exception {
        String orderId = order(loggedInOrgId(), "10");
        OrderDetailsActivity activity = open(orderId, "1");
        // The order number appearing marks the load as done, and the fields after it are read
        // without further waits.
        assertTrue(waitFor(() -> orderId.equals(text(activity, R.id.tv_order_number))));
        assertEquals("启明文具店", text(activity, R.id.tv_shop_name));
        assertEquals("待付款", text(activity, R.id.tv_order_state));
        assertEquals("顺丰速运", text(activity, R.id.tv_express));
        RecyclerView goods = activity.findViewById(R.id.recycler);
        // The seeded order has one goods line, priced 58.00.
        assertTrue(waitFor(() -> goods.getChildCount() == 1));
        assertEquals("¥58.00", text(goods.getChildAt(0), R.id.tv_price));

        activity.findViewById(R.id.tv_commit).performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(orderId, buy.getStringExtra("orderId"));
        assertEquals("116.0", buy.getStringExtra("price"));
    }

    @Test
    public void aReturnedOrderShowsItsReturnAndAHistoryOrderNoButton() throws Exception {
        String orgId = loggedInOrgId();
        OrderDetailsActivity returned = open(order(orgId, "1000"), "4");
        // The label is checked straight after setup, so it follows from flag "4" alone. Status
        // 1000 is a return waiting for the shop.
        assertEquals("查看退货", text(returned, R.id.tv_commit));
        returned.findViewById(R.id.tv_commit).performClick();
        assertEquals(RequestReturnGoodsActivity.class.getName(),
                shadowOf(returned).getNextStartedActivity().getComponent().getClassName());

        OrderDetailsActivity history = open(order(orgId, "50"), "5");
        // The bar is hidden from the flag alone, while the history state text has to wait for the
        // load.
        assertEquals(View.GONE, history.findViewById(R.id.ll_bottom_pay).getVisibility());
        assertTrue(waitFor(() -> "历史订单".equals(text(history, R.id.tv_order_state))));
    }

    @Test
    public void aNetworkFailureIsTold() throws Exception {
        backEnd.down = true;
        // The backEnd is down before the screen opens, so the very first request fails.
        open(order(loggedInOrgId(), "10"), "1");
        assertToast(CONN_ERROR);
    }
}
