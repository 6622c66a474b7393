package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.home.activity.ActiveDetailActivity;
import com.selretra.eduorgnazition.home.activity.ActiveManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActiveManageActivityTest extends ScreenTest {

    /** A logged-in organisation with one activity of the given status; returns the activity's id. */
    static String orgWithActivity(String name, String status) {
        String orgId = (String) newLoggedInOrg().get("id");
        Map<String, Object> activity = new LinkedHashMap<>();
        activity.put("id", backEnd.newId());
        activity.put("fkOrgId", orgId);
        activity.put("name", name);
        activity.put("content", "内容");
        activity.put("courseList", "");
        activity.put("status", status);
        activity.put("createTime", System.currentTimeMillis());
        backEnd.store.table("orgActivities").add(activity);
        return (String) activity.get("id");
    }

    static RecyclerView list(ActiveManageActivity manage) {
        return (RecyclerView) manage.getSupportFragmentManager().findFragmentById(R.id.frame_active_manage)
                .getView().findViewById(R.id.recycler);
    }

    static String row(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void runningActivityIsEndedThenDeletedFromTheFinishedTab() throws Exception {
        String id = orgWithActivity("春季招生活动", "1");
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("idValue", id);
        share.put("shareIncome", "2");
        backEnd.store.table("shareCommons").add(share);
        ActiveManageActivity manage = Robolectric.buildActivity(ActiveManageActivity.class).setup().get();
        assertTrue(waitFor(() -> list(manage).getAdapter() != null && list(manage).getAdapter().getItemCount() == 1));
        assertEquals("春季招生活动", row(list(manage), 0, R.id.tv_lesson_name));
        assertEquals("2", row(list(manage), 0, R.id.tv_total_money));

        list(manage).getChildAt(0).performClick();
        Intent detail = shadowOf(manage).getNextStartedActivity();
        assertEquals(ActiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("activityId"));

        list(manage).getChildAt(0).findViewById(R.id.tv_finish_or_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(waitFor(() -> list(manage).getAdapter().getItemCount() == 0));
        assertEquals("2", backEnd.store.find("orgActivities", "id", id).get("status"));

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
        row(list(manage), 0, R.id.tv_lesson_name);

        backEnd.down = true;
        list(manage).getChildAt(0).findViewById(R.id.tv_finish_or_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(waitFor(() -> "网络错误,请检查网络连接".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, list(manage).getAdapter().getItemCount());

        manage.findViewById(R.id.tv_active_finished).performClick();
        assertTrue(waitFor(() -> "获取信息失败,请检查网络".equals(ShadowToast.getTextOfLatestToast())));
        backEnd.down = false;

        // An activity already gone on the server: the end is refused and the row stays.
        manage.findViewById(R.id.tv_active_running).performClick();
        assertTrue(waitFor(() -> list(manage).getAdapter() != null && list(manage).getAdapter().getItemCount() == 1));
        row(list(manage), 0, R.id.tv_lesson_name);
        backEnd.store.table("orgActivities").remove(backEnd.store.find("orgActivities", "id", id));
        list(manage).getChildAt(0).findViewById(R.id.tv_finish_or_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sure).performClick();
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, list(manage).getAdapter().getItemCount());
    }
}
