/*
 * Checks the goods order screen: a pager of five tabs, each listing the logged-in organisation's
 * orders in one state, with rows that delete orders or open follow-up screens. list turns the
 * pager to a tab and waits until that tab's list has an adapter and either bound rows or no items,
 * so no check reads a half-filled list. Several tests swap a back end route for one that rewrites
 * or fails the order query. Each of them restores the earlier route in a finally block, so later
 * tests get the normal answers.
 */
package com.selretra.eduorgnazition.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.center.activity.GoodsOrderActivity;
import com.selretra.eduorgnazition.center.activity.OrderBuyActivity;
import com.selretra.eduorgnazition.center.activity.OrderCommentActivity;
import com.selretra.eduorgnazition.center.activity.OrderDetailsActivity;
import com.selretra.eduorgnazition.center.activity.OrderSuerReceivActivity;
import com.selretra.eduorgnazition.center.activity.RequestReturnGoodsActivity;
import com.selretra.eduorgnazition.center.activity.RequestReturnReasonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.BackEnd;

public class GoodsOrderActivityTest extends ScreenTest {

    /** An order of the logged-in org in the given state, put straight into the stand-in. */
    static String order(String orgId, String status) {
        // The order gets a single line item of two units at 58.00 each. The id comes from the back
        // end, userId ties the order to the given organisation, and the status string sets its
        // state.
        Map<String, Object> item = new HashMap<>();
        item.put("fkGoodBaseId", "g1");
        item.put("storeGoodBaseName", "儿童绘画套装");
        item.put("goodAttrsValue", "36色");
        item.put("goodSinglePrice", "58.00");
        item.put("goodCount", "2");
        Map<String, Object> order = new HashMap<>();
        order.put("id", backEnd.newId());
        order.put("userId", orgId);
        order.put("storeName", "启明文具店");
        order.put("status", status);
        order.put("createTime", System.currentTimeMillis());
        order.put("expressCompany", "顺丰速运");
        order.put("list", java.util.Collections.singletonList(item));
        backEnd.store.table("goodsOrders").add(order);
        return (String) order.get("id");
    }

    static GoodsOrderActivity open(int pager) {
        return Robolectric.buildActivity(GoodsOrderActivity.class, new Intent().putExtra("pager", pager)).setup().get();
    }

    /** The tab's list, once the server's answer has filled it. */
    static RecyclerView list(GoodsOrderActivity activity, int page) throws Exception {
        // Turning to the tab first makes the pager create that tab's view, which is read straight
        // after.
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(page);
        final RecyclerView recycler = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView()
                .findViewById(R.id.recycler);
        // Waiting ends when the adapter is set and either has rows laid out or has no items, which
        // covers an empty tab as well as a filled one.
        assertTrue(waitFor(() -> recycler.getAdapter() != null
                && (recycler.getChildCount() > 0 || recycler.getAdapter().getItemCount() == 0)));
        return recycler;
    }

    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachTabListsTheOrdersInItsState() throws Exception {
        newLoggedInOrg();
        // Opening with pager 3 must land on the fourth tab.
        GoodsOrderActivity activity = open(3);
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        RecyclerView paying = list(activity, 0);
        assertEquals(1, paying.getAdapter().getItemCount());
        // Two items at 58.00 each make the total 116.00.
        assertEquals("共2件商品   合计:116.00",
                text(paying.getChildAt(0), R.id.tv_totals));
        // Each of tabs 1 to 4 is expected to hold exactly one order as well.
        for (int page = 1; page < 5; page++) {
            assertEquals(1, list(activity, page).getAdapter().getItemCount());
        }
        // The goods of tab 1's order are read from the nested list inside its first row.
        RecyclerView goods = list(activity, 1).getChildAt(0).findViewById(R.id.child_recycler);
        assertEquals("钢琴入门教材", text(goods.getChildAt(0), R.id.tv_name));
        assertEquals("x1", text(goods.getChildAt(0), R.id.tv_count));
    }

    @Test
    public void deletedOrdersLeaveTheListAndTheServer() throws Exception {
        String orgId = loggedInOrgId();
        GoodsOrderActivity activity = open(0);
        RecyclerView paying = list(activity, 0);
        // The id is taken from the store before deleting, so the test can check afterwards that
        // the back end dropped it.
        String orderId = (String) backEnd.store.find("goodsOrders", "userId", orgId).get("id");
        paying.getChildAt(0).findViewById(R.id.tv_order_delete).performClick();
        // Deleting asks first in a dialog, and only the dialog's confirm button sends the request.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除该订单吗?", ((TextView) shadowOf(dialog).getView()
                .findViewById(R.id.tv_dialog_content)).getText().toString());
        shadowOf(dialog).getView().findViewById(R.id.tv_sure).performClick();
        assertTrue(waitFor(() -> paying.getAdapter().getItemCount() == 0));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(backEnd.store.find("goodsOrders", "id", orderId));

        RecyclerView history = list(activity, 4);
        // The history tab uses a different delete button id, tv_delete_order, with the same
        // confirm dialog.
        history.getChildAt(0).findViewById(R.id.tv_delete_order).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.tv_sure).performClick();
        assertTrue(waitFor(() -> history.getAdapter().getItemCount() == 0));
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        newLoggedInOrg();
        GoodsOrderActivity activity = open(0);
        // A tap on a goods line in the paying tab opens the details with flag 1 and the price
        // 116.0. That is the 116.00 total written as a double with one decimal.
        View row = list(activity, 0).getChildAt(0);
        ((RecyclerView) row.findViewById(R.id.child_recycler)).getChildAt(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("flag"));
        assertEquals("116.0", details.getStringExtra("price"));

        row = list(activity, 1).getChildAt(0);
        // Each button below is pressed on the first row of the tab currently read, and started
        // takes the next started intent.
        row.findViewById(R.id.tv_sure).performClick();
        assertEquals(OrderSuerReceivActivity.class.getName(), started(activity));
        row = list(activity, 2).getChildAt(0);
        row.findViewById(R.id.tv_comment).performClick();
        assertEquals(OrderCommentActivity.class.getName(), started(activity));
        row.findViewById(R.id.tv_request_return).performClick();
        assertEquals(RequestReturnReasonActivity.class.getName(), started(activity));
        row = list(activity, 3).getChildAt(0);
        row.findViewById(R.id.tv_return_reason).performClick();
        assertEquals(RequestReturnGoodsActivity.class.getName(), started(activity));
        ((RecyclerView) row.findViewById(R.id.child_recycler)).getChildAt(0).performClick();
        // Goods lines in the return tab open the details with flag 4; the next check expects flag
        // 5 for the history tab.
        assertEquals("4", shadowOf(activity).getNextStartedActivity().getStringExtra("flag"));
        ((RecyclerView) list(activity, 4).getChildAt(0).findViewById(R.id.child_recycler)).getChildAt(0).performClick();
        assertEquals("5", shadowOf(activity).getNextStartedActivity().getStringExtra("flag"));

        // Paying opens the purchase screen for the same order that the details were opened for,
        // and closes the order screen.
        list(activity, 0).getChildAt(0).findViewById(R.id.tv_order_pay).performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(details.getStringExtra("orderId"), buy.getStringExtra("orderId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void networkFailuresAreToldAndTheRowStays() throws Exception {
        newLoggedInOrg();
        GoodsOrderActivity activity = open(0);
        RecyclerView paying = list(activity, 0);
        // The back end goes down only after the list has loaded, so the failure hits the delete
        // request.
        backEnd.down = true;
        paying.getChildAt(0).findViewById(R.id.tv_order_delete).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.tv_sure).performClick();
        assertToast(CONN_ERROR);
        assertEquals(1, paying.getAdapter().getItemCount());

        // Toasts are cleared so that the check after reopening sees only the load's own error.
        ShadowToast.reset();
        open(0);
        assertToast(CONN_ERROR);
    }

    @Test
    public void aReceivedOrderAnsweredToTheSendingTabIsShown() throws Exception {
        newLoggedInOrg();
        BackEnd.Route orders = backEnd.routes.get("/order/queryOrderListByCondition");
        backEnd.routes.put("/order/queryOrderListByCondition", r -> {
            // Requests for status 20 are rewritten to 40 before they reach the normal route, so
            // the sending tab receives orders of another state.
            if ("20".equals(r.get("status"))) r.form.put("status", "40");
            return orders.answer(r);
        });
        try {
            RecyclerView sending = list(open(1), 1);
            assertEquals("启明文具店", text(sending.getChildAt(0), R.id.tv_shop_name));
            // The row is still listed, with its shop name and the status label the test expects.
            assertEquals("待付款", text(sending.getChildAt(0), R.id.tv_status));
        } finally {
            backEnd.routes.put("/order/queryOrderListByCondition", orders);
        }
    }

    @Test
    public void anErrorReplyToTheOrderListsLeavesEveryTabEmpty() throws Exception {
        newLoggedInOrg();
        // Every order query now fails with code 1. The route that put replaces is kept so the
        // finally block can restore it.
        BackEnd.Route orders = backEnd.routes.put("/order/queryOrderListByCondition", r -> BackEnd.fail("1", "用户不存在"));
        try {
            GoodsOrderActivity activity = open(0);
            // Each tab is turned to so that it sends its query, and networkUp is called after each
            // turn.
            for (int page = 0; page < 5; page++) {
                ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page);
                networkUp();
            }
            // Even the last tab never gets an adapter after the error reply.
            assertNull(((RecyclerView) ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter())
                    .getItem(4).getView().findViewById(R.id.recycler)).getAdapter());
        } finally {
            backEnd.routes.put("/order/queryOrderListByCondition", orders);
        }
    }

    @Test
    public void anOrderAlreadyGoneFromTheServerIsToldAndStays() throws Exception {
        String orgId = loggedInOrgId();
        RecyclerView history = list(open(4), 4);
        // Orders are removed from the store behind the loaded list, so the delete request finds
        // nothing.
        backEnd.store.table("goodsOrders").removeIf(order -> orgId.equals(order.get("userId")));
        history.getChildAt(0).findViewById(R.id.tv_delete_order).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.tv_sure).performClick();
        assertToast("订单不存在");
        // The row stays in the list after the failure.
        assertEquals(1, history.getAdapter().getItemCount());
    }
}
