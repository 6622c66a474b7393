/*
 * Tests LessonFragment, the course tab of MainActivity, against the BackEnd fake. By default the
 * tab lists courses with status "1"; tapping tv_down lists those with status "2". A course can be
 * taken down, put up or deleted after a confirm dialog, a row opens LessonDetailsActivity, and
 * refusals and failures are shown as toasts. Each test seeds courses with the CourseScreenTest
 * helpers, opens the tab, waits for the adapter count and then binds rows with row() to read them.
 */
package com.selretra.eduorgnazition.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selretra.eduorgnazition.MainActivity;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.home.activity.LessonDetailsActivity;
import com.selretra.eduorgnazition.lesson.fragment.LessonFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import server.BackEnd;

public class LessonFragmentTest extends CourseScreenTest {

    /**
     * Set by lessonTab; it is kept so later taps and started-activity checks can reach the
     * activity behind the tab.
     */
    private MainActivity main;

    private View lessonTab() {
        // jumpFlag "3" opens MainActivity on LessonFragment in frame_content, which the next line
        // checks before the fragment's view is used.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("jumpFlag", "3")).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof LessonFragment);
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_content).getView();
    }

    private static String name(RecyclerView recycler, int position) {
        return text(row(recycler, position), R.id.tv_lesson_name);
    }

    /** Taps a row's button, then the confirm dialog's "sure". */
    private static String confirm(RecyclerView recycler, int button) {
        // Always acts on row 0, so callers keep exactly one course listed; the dialog's question
        // is returned so the caller can check which action was asked about.
        row(recycler, 0).findViewById(button).performClick();
        // The dialog's root view is reached through its content view, so that both the text and
        // tv_sure can be found in it.
        View dialog = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_dialog_content).getRootView();
        String question = text(dialog, R.id.tv_dialog_content);
        dialog.findViewById(R.id.tv_sure).performClick();
        return question;
    }

    @Test
    public void showsCoursesOnSaleAndOffSale() throws Exception {
        String org = loggedInOrgId();
        course(org, "钢琴入门", "1");
        course(org, "素描基础", "2");
        View tab = lessonTab();
        RecyclerView recycler = tab.findViewById(R.id.recycler);
        // One row although two courses exist: only the status "1" course is listed at first.
        assertTrue(waitFor(() -> rows(recycler) == 1));
        assertEquals("钢琴入门", name(recycler, 0));
        View row = row(recycler, 0);
        assertEquals("¥99", text(row, R.id.tv_lesson_price));
        assertEquals("下架课程", text(row, R.id.tv_down_or_up));
        // An on-sale row hides its delete button (INVISIBLE); the off-sale row checked below shows
        // it.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_delete).getVisibility());

        tab.findViewById(R.id.tv_down).performClick();
        // The name is polled along with the count, because the count is 1 both before and after
        // the switch.
        assertTrue(waitFor(() -> rows(recycler) == 1 && "素描基础".equals(name(recycler, 0))));
        assertEquals("上架课程", text(row(recycler, 0), R.id.tv_down_or_up));
        assertEquals(View.VISIBLE, row(recycler, 0).findViewById(R.id.tv_delete).getVisibility());
    }

    @Test
    public void takesACourseDown() throws Exception {
        Map<String, Object> course = course(loggedInOrgId(), "书法", "1");
        RecyclerView recycler = lessonTab().findViewById(R.id.recycler);
        assertTrue(waitFor(() -> rows(recycler) == 1));
        assertEquals("确定要下架该课程吗?", confirm(recycler, R.id.tv_down_or_up));
        assertTrue(waitFor(() -> rows(recycler) == 0));
        // The seeded map itself changes to status "2", since the back end updates the stored
        // record in place.
        assertEquals("2", course.get("status"));
    }

    @Test
    public void putsACourseUpAndDeletesAnother() throws Exception {
        String org = loggedInOrgId();
        Map<String, Object> up = course(org, "围棋", "2");
        View tab = lessonTab();
        RecyclerView recycler = tab.findViewById(R.id.recycler);
        tab.findViewById(R.id.tv_down).performClick();
        assertTrue(waitFor(() -> rows(recycler) == 1));
        assertEquals("确定要上架该课程吗?", confirm(recycler, R.id.tv_down_or_up));
        assertTrue(waitFor(() -> rows(recycler) == 0));
        assertEquals("1", up.get("status"));

        Map<String, Object> gone = course(org, "象棋", "2");
        tab.findViewById(R.id.tv_down).performClick();
        assertTrue(waitFor(() -> rows(recycler) == 1));
        assertEquals("确定要删除该课程吗?", confirm(recycler, R.id.tv_delete));
        assertTrue(waitFor(() -> rows(recycler) == 0));
        // Deleting removes the course map from the courses table, not just its status.
        assertTrue(!backEnd.store.table("courses").contains(gone));
    }

    @Test
    public void opensACoursesDetails() throws Exception {
        Map<String, Object> course = course(loggedInOrgId(), "街舞", "1");
        RecyclerView recycler = lessonTab().findViewById(R.id.recycler);
        assertTrue(waitFor(() -> rows(recycler) == 1));
        row(recycler, 0).findViewById(R.id.ll_content).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LessonDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The details screen gets the row's course id in the "courseId" extra.
        assertEquals(course.get("id"), started.getStringExtra("courseId"));
    }

    @Test
    public void refusalsAndFailuresAreShown() throws Exception {
        Map<String, Object> course = course(loggedInOrgId(), "油画", "1");
        RecyclerView recycler = lessonTab().findViewById(R.id.recycler);
        assertTrue(waitFor(() -> rows(recycler) == 1));
        // the course was deleted elsewhere: the server refuses, the row stays
        backEnd.store.table("courses").remove(course);
        confirm(recycler, R.id.tv_down_or_up);
        // The server's own message is shown, and the row stays because the list is not reloaded.
        assertToast("课程不存在");
        assertEquals(1, rows(recycler));

        // With backEnd.down every request fails: the action and the reload both end in CONN_ERROR,
        // and the loading dialog is closed.
        backEnd.down = true;
        confirm(recycler, R.id.tv_down_or_up);
        assertToast(CONN_ERROR);
        ShadowToast.reset();
        main.findViewById(R.id.tv_up).performClick();
        // This error toast appears only once the main looper's clock moves on, so waitDelayed is
        // used in place of waitFor.
        assertTrue(waitDelayed(() -> toast(CONN_ERROR)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // an answer without its data is a failure too
        backEnd.down = false;
        ShadowToast.reset();
        BackEnd.Route route = backEnd.routes.get("/course/queryAllCoursesForOrg");
        backEnd.routes.put("/course/queryAllCoursesForOrg", r -> BackEnd.fail("1", "查询失败"));
        try {
            main.findViewById(R.id.tv_down).performClick();
            // A failed answer to the list query shows CONN_ERROR, not the server's message, and
            // the loading dialog is closed as well.
            assertToast(CONN_ERROR);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            backEnd.routes.put("/course/queryAllCoursesForOrg", route);
        }
    }
}
