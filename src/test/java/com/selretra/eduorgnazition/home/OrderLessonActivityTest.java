/*
 * Covers the lesson order screen and its waiting, finished and closed tabs, each a fragment that
 * shows a recycler inside fl_content. Tests seed a course and orders with a status code, open the
 * screen, switch tabs by clicking their buttons, and wait for rows. Status 20 lists under waiting,
 * 30 under finished and 1000 under closed. Check-in goes through CaptureActivity, whose result is
 * fed back to the order screen; a good scan moves the order from 20 to 30 and opens
 * ScanSuccessActivity. Failure cases check toasts and that no dialog stays up.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.activity.OrderCloseReasonActivity;
import com.selretra.eduorgnazition.home.activity.OrderLessonActivity;
import com.selretra.eduorgnazition.home.activity.ScanSuccessActivity;
import com.selretra.eduorgnazition.home.adapter.OrderFinishedAdapter;
import com.selretra.eduorgnazition.home.fragment.LessonCloseFragment;
import com.selretra.eduorgnazition.home.fragment.LessonFinishedFragment;
import com.selretra.eduorgnazition.home.fragment.LessonNotStartFragment;
import com.selretra.eduorgnazition.lesson.CourseScreenTest;
import com.zbar.lib.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class OrderLessonActivityTest extends CourseScreenTest {

    /**
     * The screen opened by open; list, tab and scan all read from it, so open must run first.
     */
    private OrderLessonActivity orders;

    @Before
    public void freshTabs() {
        // the tabs are process-wide singletons; each test starts from the app's first opening
        LessonNotStartFragment.lessonNotStartFragment = null;
        LessonFinishedFragment.lessonFinishedFragment = null;
        LessonCloseFragment.lessonCloseFragment = null;
    }

    /** The order screen as the home grid opens it (no extras). */
    private RecyclerView open() {
        orders = Robolectric.buildActivity(OrderLessonActivity.class).setup().get();
        return list();
    }

    private RecyclerView list() {
        // Searching inside fl_content finds the recycler of whichever tab is showing now, so
        // callers look it up again after each switch.
        return orders.findViewById(R.id.fl_content).findViewById(R.id.recycler);
    }

    private RecyclerView tab(int id) {
        orders.findViewById(id).performClick();
        // The fragment swap does not run at once, so the main looper is idled before the new
        // recycler is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list();
    }

    /** Scans a code with the scanner stand-in: taps the row's button, types the code, confirms. */
    private void scan(String code) {
        row(list(), 0).findViewById(R.id.tv_bottom).performClick();
        // The row button starts the scanner for a result; the request is kept so the result can be
        // routed back with it.
        Intent request = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), request.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        // The capture screen's content holds a form whose first child is the code field and whose
        // second is the confirm button.
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(code);
        form.getChildAt(1).performClick();
        // Passing the capture result to the order screen, as a returning scanner would, is what
        // starts the check-in request.
        shadowOf(orders).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    @Test
    public void listsOrdersByState() throws Exception {
        Map<String, Object> course = course(loggedInOrgId(), "芭蕾", "1");
        // The last order here is closed and carries its close reason.
        order(course, "20", "刘一", null);
        order(course, "30", "陈二", null);
        order(course, "1000", "张三", "时间不合适");
        RecyclerView waiting = open();
        assertTrue(waitDelayed(() -> rows(waiting) == 1));
        View row = row(waiting, 0);
        assertEquals("芭蕾", text(row, R.id.tv_lesson_name));
        assertEquals("刘一", text(row, R.id.tv_buyer_name));
        assertEquals("13900000000", text(row, R.id.tv_buyer_phone));

        RecyclerView finished = tab(R.id.tv_order_finish);
        assertTrue(waitDelayed(() -> rows(finished) == 1));
        assertEquals("陈二", text(row(finished, 0), R.id.tv_buyer_name));
        int[] tapped = {-1};
        ((OrderFinishedAdapter) finished.getAdapter()).setOnItemClickListener(position -> tapped[0] = position);
        row(finished, 0).performClick();
        assertEquals(0, tapped[0]);

        RecyclerView closed = tab(R.id.tv_order_close);
        assertTrue(waitDelayed(() -> rows(closed) == 1));
        assertEquals("张三", text(row(closed, 0), R.id.tv_buyer_name));
        ImageView picture = row(closed, 0).findViewById(R.id.iv_lesson_pic);
        // startsWith leaves room for anything the loader adds after the course picture's path.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(picture).startsWith("http://203.0.113.10:8080/skl/upload/c.png"));
    }

    @Test
    public void checksAStudentInByQrCode() throws Exception {
        Map<String, Object> course = course(loggedInOrgId(), "跆拳道", "1");
        Map<String, Object> order = order(course, "20", "王五", null);
        RecyclerView waiting = open();
        assertTrue(waitDelayed(() -> rows(waiting) == 1));
        // The code is JSON that carries the order id the check-in looks up.
        scan("{\"id\":\"" + order.get("id") + "\"}");
        // The check-in answer comes later, so this waits until the success screen is started for a
        // result.
        assertTrue(waitFor(() -> shadowOf(orders).peekNextStartedActivityForResult() != null));
        Intent result = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(ScanSuccessActivity.class.getName(), result.getComponent().getClassName());
        // The stored order map now holds status 30, the finished state.
        assertEquals("30", order.get("status"));

        ScanSuccessActivity success = Robolectric.buildActivity(ScanSuccessActivity.class, result).setup().get();
        assertEquals("验证成功", text(success, R.id.tv_success));
        success.back(null);
        assertTrue(success.isFinishing());
        // Going back must not start a new order screen; every intent the success screen started is
        // drained and checked.
        for (Intent next; (next = shadowOf(success).getNextStartedActivity()) != null; ) {
            assertNotEquals(OrderLessonActivity.class.getName(), next.getComponent().getClassName());
        }
        // A cancelled result from the success screen makes the order screen select the finished
        // tab and reload it, where the checked-in order now shows.
        shadowOf(orders).receiveResult(result, Activity.RESULT_CANCELED, null);
        assertTrue(orders.findViewById(R.id.tv_order_finish).isSelected());
        assertTrue(waitDelayed(() -> rows(list()) == 1 && "王五".equals(text(row(list(), 0), R.id.tv_buyer_name))));
    }

    @Test
    public void showsWhyAnOrderWasClosed() throws Exception {
        Map<String, Object> course = course(loggedInOrgId(), "瑜伽", "1");
        order(course, "1000", "孙七", "学员已退款");
        open();
        RecyclerView closed = tab(R.id.tv_order_close);
        assertTrue(waitDelayed(() -> rows(closed) == 1));
        row(closed, 0).performClick();
        Intent reason = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderCloseReasonActivity.class.getName(), reason.getComponent().getClassName());
        OrderCloseReasonActivity shown = Robolectric.buildActivity(OrderCloseReasonActivity.class, reason).setup().get();
        assertEquals("学员已退款", text(shown, R.id.tv_reason));
        // The closing time must match what Utils.timeFormat gives for the seeded timestamp.
        assertEquals(Utils.timeFormat(1704067200000L), text(shown, R.id.tv_time));
    }

    @Test
    public void aFailedClosedListDoesNotLeaveItsDialogUp() throws Exception {
        order(course(loggedInOrgId(), "陶艺", "1"), "20", "钱八", null);
        RecyclerView waiting = open();
        assertTrue(waitDelayed(() -> rows(waiting) == 1));
        // The back end is taken down only after the waiting list has loaded, so the failure hits
        // the closed tab's request, and that tab's dialog must be dismissed.
        backEnd.down = true;
        tab(R.id.tv_order_close);
        assertToast(CONN_ERROR);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedWaitingListDoesNotLeaveItsDialogUp() throws Exception {
        loggedInOrgId();
        backEnd.down = true;
        open();
        assertToast(CONN_ERROR);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void wrongCodesAndNetworkFailuresAreShown() throws Exception {
        order(course(loggedInOrgId(), "柔道", "1"), "20", "赵六", null);
        RecyclerView waiting = open();
        assertTrue(waitDelayed(() -> rows(waiting) == 1));
        // An empty code fails with its own toast.
        scan("");
        assertTrue(toast("**不存在的订单id**"));
        // An unknown id reaches the back end, which answers that the order does not exist, and the
        // result screen shows the failure text.
        scan("{\"id\":\"no-such-order\"}");
        assertTrue(waitFor(() -> shadowOf(orders).peekNextStartedActivityForResult() != null));
        assertTrue(toast("订单不存在"));
        Intent result = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals("验证失败", text(Robolectric.buildActivity(ScanSuccessActivity.class, result).setup().get(), R.id.tv_success));

        backEnd.down = true;
        scan("{\"id\":\"1\"}");
        assertToast(CONN_ERROR);
        // Toasts are cleared between the two failures so the second check cannot pass on the
        // scan's toast.
        ShadowToast.reset();
        tab(R.id.tv_order_finish);
        assertToast(CONN_ERROR);
    }
}
