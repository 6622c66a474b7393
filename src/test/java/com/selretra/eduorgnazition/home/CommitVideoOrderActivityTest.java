/*
 * Tests the order-confirmation screen for a video course, opened with the same extras the video
 * details screen puts. commitOrder creates a videoOrders row with status 1 and passes its id and
 * price on to OrderBuyActivity. buyVip and back leave without ordering, and back returns to
 * VideoDetailsActivity with the course and store ids. A course the user already holds an order
 * with status 2 for is refused, and a down back end shows the connection error.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.center.activity.OrderBuyActivity;
import com.selretra.eduorgnazition.home.activity.CommitVideoOrderActivity;
import com.selretra.eduorgnazition.home.activity.VideoDetailsActivity;
import com.selretra.eduorgnazition.home.activity.VipBuyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class CommitVideoOrderActivityTest extends VideoScreenTest {

    /** The extras VideoDetailsActivity sets when "立即购买" is tapped. */
    private static CommitVideoOrderActivity open(String orgId, String courseId, String price) {
        // userId carries the organisation id, which becomes the order's fkUserId; fkVideoStoreId
        // vs1 comes back on the intent that back starts.
        Intent intent = new Intent().putExtra("videoCourseId", courseId).putExtra("userId", orgId)
                .putExtra("price", price).putExtra("orgName", "启明教育").putExtra("videoName", "钢琴进阶")
                .putExtra("photo", "/upload/video/" + courseId + ".png").putExtra("fkVideoStoreId", "vs1");
        return Robolectric.buildActivity(CommitVideoOrderActivity.class, intent).setup().get();
    }

    @Test
    public void orderGoesToThePayStep() throws Exception {
        String orgId = loggedInOrgId();
        CommitVideoOrderActivity activity = open(orgId, "vc7", "59.00");
        // The total is the price extra 59.00 with 总计¥ in front.
        assertEquals("总计¥59.00", text(activity, R.id.tv_total_money));
        activity.commitOrder(null);
        // The pay screen starts only after the order request returns, so the test waits for the
        // started intent.
        Intent pay = waitStarted(activity);
        assertEquals(OrderBuyActivity.class.getName(), screen(pay));
        assertEquals("59.00", pay.getStringExtra("price"));
        Map<String, Object> order = backEnd.store.find("videoOrders", "id", pay.getStringExtra("orderId"));
        assertEquals(orgId, order.get("fkUserId"));
        assertEquals("vc7", order.get("fkVideoCourseId"));
        assertEquals("1", order.get("status"));
    }

    @Test
    public void vipAndBackLeaveTheOrder() throws Exception {
        String orgId = loggedInOrgId();
        CommitVideoOrderActivity activity = open(orgId, "vc7", "59.00");
        activity.buyVip(null);
        assertEquals(VipBuyActivity.class.getName(), screen(started(activity)));
        activity.back(null);
        Intent details = started(activity);
        assertEquals(VideoDetailsActivity.class.getName(), screen(details));
        assertEquals("vc7", details.getStringExtra("videoCourseId"));
        assertEquals("vs1", details.getStringExtra("fkVideoStoreId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedOrdersAndNetworkFailureAreTold() throws Exception {
        String orgId = loggedInOrgId();
        // An existing order for vc8 with status 2 counts as already bought, so this commit is
        // refused.
        put("videoOrders", "fkUserId", orgId, "fkVideoCourseId", "vc8", "status", "2");
        open(orgId, "vc8", "39.00").commitOrder(null);
        assertToast("您已购买该课程");

        backEnd.down = true;
        CommitVideoOrderActivity activity = open(orgId, "vc7", "59.00");
        activity.commitOrder(null);
        // Polled because the failure comes back from the background request and is not yet shown
        // when commitOrder returns.
        assertTrue(waitFor(() -> activity.getString(R.string.conn_error).equals(ShadowToast.getTextOfLatestToast())));
    }
}
