/*
 * Tests commenting on a received order. The screen loads the order's goods, takes a star rating
 * and a text, and on confirm saves a comment and moves the order on. Orders are made with status
 * "40" through GoodsOrderActivityTest.order. The backEnd tables goodsOrders and goodComments are
 * read back to check what the server stored. open waits until the seeded goods name shows, so
 * later steps run only on a loaded order.
 */
package com.selretra.eduorgnazition.center;

import static com.selretra.eduorgnazition.center.GoodsOrderActivityTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.center.activity.OrderCommentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class OrderCommentActivityTest extends ScreenTest {

    static OrderCommentActivity open(String orderId) throws Exception {
        OrderCommentActivity activity = Robolectric.buildActivity(OrderCommentActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        // onSurePay must not run before the order has arrived; the last test shows that confirm
        // then sends nothing.
        assertTrue(waitFor(() -> "儿童绘画套装".equals(text(activity, R.id.tv_name))));
        return activity;
    }

    @Test
    public void starsAndTextAreSavedAndTheOrderGoesToHistory() throws Exception {
        String orgId = loggedInOrgId();
        String orderId = order(orgId, "40");
        OrderCommentActivity activity = open(orderId);
        assertEquals("启明文具店", text(activity, R.id.tv_shop_name));
        assertEquals("58.00", text(activity, R.id.tv_price));
        ((RatingBar) activity.findViewById(R.id.rating_bar)).setRating(4);
        type(activity, R.id.et_comment, "颜色很全");
        activity.onSurePay(null);
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A commented order moves from status 40 to 50, the status the detail screen treats as
        // history.
        assertEquals("50", backEnd.store.find("goodsOrders", "id", orderId).get("status"));
        Map<String, Object> comment = backEnd.store.find("goodComments", "content", "颜色很全");
        // The score is the float rating in string form, so 4 stars become "4.0".
        assertEquals("4.0", comment.get("score"));
        assertEquals(orgId, comment.get("userId"));
    }

    @Test
    public void anOrderTheServerNoLongerHasIsTold() throws Exception {
        newLoggedInOrg();
        Robolectric.buildActivity(OrderCommentActivity.class, new Intent().putExtra("orderId", "gone")).setup();
        // An order id the server lacks ends on its not-found toast.
        assertToast("订单不存在");
    }

    @Test
    public void untouchedStarsAreSentAsNoStars() throws Exception {
        OrderCommentActivity activity = open(order(loggedInOrgId(), "40"));
        type(activity, R.id.et_comment, "还没用");
        activity.onSurePay(null);
        assertTrue(waitFor(activity::isFinishing));
        // Untouched stars give a rating of 0, which is saved as "0.0" rather than refused.
        assertEquals("0.0", backEnd.store.find("goodComments", "content", "还没用").get("score"));
    }

    @Test
    public void anEmptyCommentIsRefusedByTheServerAndTheOrderStays() throws Exception {
        String orderId = order(loggedInOrgId(), "40");
        OrderCommentActivity activity = open(orderId);
        ((RatingBar) activity.findViewById(R.id.rating_bar)).setRating(3);
        activity.onSurePay(null);
        // The refusal comes from the server, so the order stays at 40 and the screen stays open.
        assertToast("请填写评价内容");
        assertFalse(activity.isFinishing());
        assertEquals("40", backEnd.store.find("goodsOrders", "id", orderId).get("status"));
    }

    @Test
    public void anOrderWithoutGoodsShowsNothingAndConfirmWaitsForTheOrder() throws Exception {
        String orderId = order(loggedInOrgId(), "40");
        // With an empty goods list the order has no item to show or comment on.
        backEnd.store.find("goodsOrders", "id", orderId).put("list", new java.util.ArrayList<>());
        OrderCommentActivity activity = Robolectric.buildActivity(OrderCommentActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        networkUp();
        assertEquals("", text(activity, R.id.tv_name));
        int comments = backEnd.store.table("goodComments").size();
        activity.onSurePay(null);
        networkUp();
        assertFalse(activity.isFinishing());
        // The comment count is unchanged and the screen stays open, so confirm stored nothing.
        assertEquals(comments, backEnd.store.table("goodComments").size());
    }
}
