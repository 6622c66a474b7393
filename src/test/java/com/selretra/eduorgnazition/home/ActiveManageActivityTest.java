/*
 * Tests the activity-management screen, whose list lives in a fragment inside frame_active_manage.
 * Other tests reuse its helpers: orgWithActivity seeds an activity for the logged-in organisation,
 * list finds the RecyclerView inside the fragment, and row reads a text view from a laid-out
 * child. The tests walk a running activity through ending it, which moves its status from 1 to 2,
 * and then deleting it from the finished tab. They also check that a down back end, or a row
 * already removed on the server, leaves the list as it was.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.home.activity.ActiveDetailActivity;
import com.selretra.eduorgnazition.home.activity.ActiveManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ActiveManageActivityTest extends ScreenTest {

    /** A logged-in organisation with one activity of the given status; returns the activity's id. */
    static String orgWithActivity(String name, String status) {
        // courseList starts empty, so the detail screen shows only the content row unless a test
        // writes a course id later; status 1 puts the row under the running tab.
        return (String) put("orgActivities", "fkOrgId", loggedInOrgId(), "name", name, "content", "内容", "courseList", "",
                "status", status).get("id");
    }

    /**
     * Looked up again on each call, so a caller reads the list that frame_active_manage shows at
     * that moment, also after a tab switch.
     */
    static RecyclerView list(ActiveManageActivity manage) {
        return (RecyclerView) manage.getSupportFragmentManager().findFragmentById(R.id.frame_active_manage)
                .getView().findViewById(R.id.recycler);
    }

    /**
     * The measure and the 480 by 4000 layout are forced so the adapter binds its child views;
     * without a layout pass getChildAt can return null.
     */
    static String row(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return text(list.getChildAt(position), id);
    }

    @Test
    public void runningActivityIsEndedThenDeletedFromTheFinishedTab() throws Exception {
        String id = orgWithActivity("春季招生活动", "1");
        // A share record keyed by the activity id; its shareIncome of 2 is what the row shows as
        // the total money.
        backEnd.store.table("shareCommons").add(map("idValue", id, "shareIncome", "2"));
        ActiveManageActivity manage = Robolectric.buildActivity(ActiveManageActivity.class).setup().get();
        assertTrue(waitFor(() -> list(manage).getAdapter() != null && list(manage).getAdapter().getItemCount() == 1));
        assertEquals("春季招生活动", row(list(manage), 0, R.id.tv_lesson_name));
        assertEquals("2", row(list(manage), 0, R.id.tv_total_money));

        // Tapping the row opens the detail screen with the id in activityId, the same extra that
        // ActiveDetailActivityTest.open sets.
        list(manage).getChildAt(0).performClick();
        Intent detail = shadowOf(manage).getNextStartedActivity();
        assertEquals(ActiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("activityId"));

        // On a running row this button ends the activity once the dialog is confirmed; the row
        // leaves the running list and the stored status goes from 1 to 2.
        list(manage).getChildAt(0).findViewById(R.id.tv_finish_or_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(waitFor(() -> list(manage).getAdapter().getItemCount() == 0));
        assertEquals("2", backEnd.store.find("orgActivities", "id", id).get("status"));

        // The finished tab lists the ended activity. Its button now reads 删除活动 and deletes the
        // record on confirm, so find then returns null.
        manage.findViewById(R.id.tv_active_finished).performClick();
        assertTrue(waitFor(() -> list(manage).getAdapter() != null && list(manage).getAdapter().getItemCount() == 1));
        assertEquals("删除活动", row(list(manage), 0, R.id.tv_finish_or_delete));
        list(manage).getChildAt(0).findViewById(R.id.tv_finish_or_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(waitFor(() -> list(manage).getAdapter().getItemCount() == 0));
        assertEquals(null, backEnd.store.find("orgActivities", "id", id));
    }

    @Test
    public void failuresLeaveTheRowsAndAreTold() throws Exception {
        String id = orgWithActivity("冬令营", "1");
        ActiveManageActivity manage = Robolectric.buildActivity(ActiveManageActivity.class).setup().get();
        assertTrue(waitFor(() -> list(manage).getAdapter() != null && list(manage).getAdapter().getItemCount() == 1));
        // Read only to force the layout, so that getChildAt(0) exists before the clicks below.
        row(list(manage), 0, R.id.tv_lesson_name);

        // With the back end down, a confirmed end is told as a connection error and the row count
        // stays at 1.
        backEnd.down = true;
        list(manage).getChildAt(0).findViewById(R.id.tv_finish_or_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sure).performClick();
        assertToast(CONN_ERROR);
        assertEquals(1, list(manage).getAdapter().getItemCount());

        manage.findViewById(R.id.tv_active_finished).performClick();
        // A failed load of the finished tab shows its own text, not CONN_ERROR.
        assertToast("获取信息失败,请检查网络");
        backEnd.down = false;

        // An activity already gone on the server: the end is refused and the row stays.
        manage.findViewById(R.id.tv_active_running).performClick();
        assertTrue(waitFor(() -> list(manage).getAdapter() != null && list(manage).getAdapter().getItemCount() == 1));
        row(list(manage), 0, R.id.tv_lesson_name);
        // The record is removed after the row is shown, so the end request names an id the server
        // no longer has.
        backEnd.store.table("orgActivities").remove(backEnd.store.find("orgActivities", "id", id));
        list(manage).getChildAt(0).findViewById(R.id.tv_finish_or_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sure).performClick();
        // Nothing visible changes, so there is nothing to wait for; the test sleeps, then drains
        // the main looper so any reply is handled before it checks that the row is still there.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, list(manage).getAdapter().getItemCount());
    }
}
