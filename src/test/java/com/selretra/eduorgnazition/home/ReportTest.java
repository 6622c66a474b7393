/*
 * Robolectric tests for the report screens. The menu's three item handlers each start a different
 * report. Each report is then run against the fake back end with seeded courses, orders,
 * activities and shares. Reports load asynchronously, so every check polls with waitFor before
 * counting RecyclerView children. In the enrolment and activity-share lists, child 0 holds the
 * spinner and summary and data rows follow it. The error cases are an org with no courses or
 * activities, a removed org and a back end that is down; for these the test checks the toast and
 * that the loading dialog closes.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.home.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ReportTest extends ScreenTest {

    @Test
    public void menuOpensTheThreeReports() {
        ReportWatchActivity menu = Robolectric.buildActivity(ReportWatchActivity.class).setup().get();
        // The handlers are called directly with a null View. Each getNextStartedActivity pops the
        // intent from the call just before it, so each check must follow its own call.
        menu.itemOne(null);
        assertEquals(ReportEnterUserActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.itemTwo(null);
        assertEquals(ReportBonusesLessonActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.itemThree(null);
        assertEquals(ReportBonusesActiveActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enrolledStudentsPerCourse() throws Exception {
        String orgId = loggedInOrgId();
        // With no course yet, the report toasts the empty-result text instead of listing rows.
        ReportEnterUserActivity empty = Robolectric.buildActivity(ReportEnterUserActivity.class).setup().get();
        assertToast("您还没有创建一个课程,查询结果为空");

        // seeded students, added to the courses through the route AddStudent2LessonActivity calls
        String first = (String) put("courses", "orgId", orgId, "name", "少儿英语", "buyCount", "0").get("id");
        String second = (String) put("courses", "orgId", orgId, "name", "钢琴", "buyCount", "0").get("id");
        // The first course gets one student and the second gets two. Switching the spinner from
        // index 0 to 1 therefore moves the total from one to two.
        assertEquals("添加成功", call("/courseOrder/addOffOnline", "courseId", first, "userId", "st9001").get("msg"));
        call("/courseOrder/addOffOnline", "courseId", second, "userId", "st9002");
        call("/courseOrder/addOffOnline", "courseId", second, "userId", "st9003");
        ReportEnterUserActivity report = Robolectric.buildActivity(ReportEnterUserActivity.class).setup().get();
        RecyclerView list = report.findViewById(R.id.recycler);
        // Two children: the summary row plus the single student of the first course.
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        assertEquals("总共检索到1名学员", text(list.getChildAt(0), R.id.tv_total_search_result));
        assertEquals("李明", text(list.getChildAt(1), R.id.tv_user_name));
        ((Spinner) list.getChildAt(0).findViewById(R.id.spinner)).setSelection(1);
        // Polling an already true condition gives the spinner's selection change a turn to run
        // before onSearch reads it.
        waitFor(() -> true);
        report.onSearch(null);
        // Three children now: the summary plus the second course's two students. Row 2 is the
        // later of the two, and its contact line carries that student's seeded number.
        assertTrue(waitFor(() -> list.getChildCount() == 3));
        assertEquals("总共检索到2名学员", text(list.getChildAt(0), R.id.tv_total_search_result));
        assertEquals("联系方式: 13900009003", text(list.getChildAt(2), R.id.tv_connect));
    }

    @Test
    public void aNetworkFailureClosesTheLoadingDialog() throws Exception {
        loggedInOrgId();
        backEnd.down = true;
        // Both list reports are launched with the back end down. The dialog checked is the latest
        // one, taken right after each launch, so each report's own dialog is the one tested.
        for (Class<? extends Activity> report : java.util.Arrays.asList(ReportEnterUserActivity.class, ReportBonusesLessonActivity.class)) {
            Robolectric.buildActivity(report).setup();
            Dialog loading = ShadowDialog.getLatestDialog();
            // The simple class name is the assertion message, so a failure names the report whose
            // dialog stayed open.
            assertTrue(report.getSimpleName(), waitFor(() -> !loading.isShowing()));
        }
        assertToast(RuntimeEnvironment.getApplication().getString(R.string.conn_error));
    }

    @Test
    public void courseCommissionReport() throws Exception {
        String orgId = loggedInOrgId();
        // Only this order carries course, guide detail, student and guide maps. The second order
        // lacks them and is expected to add no row, so the list holds one child.
        put("courseOrders", "orgId", orgId, "fkCourseId", "c1", "course", map("name", "围棋", "price", "1200.00"),
                "guideDetail", map("money", "60.00", "createTime", 1530000000000L),
                "userInfoBase", map("nickName", "学员甲"), "orderGuide", map("nickName", "推荐人乙"));
        put("courseOrders", "orgId", orgId, "fkCourseId", "c1", "contactName", "无推荐");
        ReportBonusesLessonActivity report = Robolectric.buildActivity(ReportBonusesLessonActivity.class).setup().get();
        RecyclerView list = report.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> list.getChildCount() == 1));
        assertEquals("课程名称: 围棋", text(list.getChildAt(0), R.id.tv_lesson_name));
        assertEquals("推荐人: 推荐人乙", text(list.getChildAt(0), R.id.tv_guide_user));

        // Deleting the org from the store makes the next load answer with the org-missing toast.
        backEnd.store.orgs.remove(orgId);
        Robolectric.buildActivity(ReportBonusesLessonActivity.class).setup();
        assertToast("机构不存在");
    }

    @Test
    public void activityShareReport() throws Exception {
        String orgId = loggedInOrgId();
        // No activity exists yet, so the report toasts that there is nothing to query.
        Robolectric.buildActivity(ReportBonusesActiveActivity.class).setup();
        assertToast("您还没有创建一个活动,无活动可查询");

        Object activity = put("orgActivities", "fkOrgId", orgId, "name", "暑期拼团", "status", "1").get("id");
        // One type 2 share plus the summary row gives two children. The amount is shown with a
        // plus sign and currency prefix.
        put("shareReports", "idValue", activity, "type", "2", "userAccountDetails", map("money", "5.00"));
        ReportBonusesActiveActivity report = Robolectric.buildActivity(ReportBonusesActiveActivity.class).setup().get();
        RecyclerView list = report.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        assertEquals("分享路径:朋友圈", text(list.getChildAt(1), R.id.tv_share_road));
        assertEquals("+¥5.00", text(list.getChildAt(1), R.id.tv_money));

        // A second activity is added, and the first activity's shares are replaced by one type 3
        // share. The next launch shows the no-content text beside the summary row only. Picking
        // spinner index 1 and searching then brings the share back with its own path label and
        // hides that text.
        put("orgActivities", "fkOrgId", orgId, "name", "国庆特惠", "status", "2").get("id");
        backEnd.store.table("shareReports").removeIf(s -> activity.equals(s.get("idValue")));
        put("shareReports", "idValue", activity, "type", "3", "userAccountDetails", map("money", "8.00"));
        ReportBonusesActiveActivity none = Robolectric.buildActivity(ReportBonusesActiveActivity.class).setup().get();
        View noneText = none.findViewById(R.id.tv_none_content);
        RecyclerView rows = none.findViewById(R.id.recycler);
        // Both conditions are polled together, since the test needs the no-content text and the
        // lone summary row at once.
        assertTrue(waitFor(() -> noneText.getVisibility() == View.VISIBLE && rows.getChildCount() == 1));
        ((Spinner) rows.getChildAt(0).findViewById(R.id.spinner)).setSelection(1);
        waitFor(() -> true);
        none.onSearch(null);
        assertTrue(waitFor(() -> rows.getChildCount() == 2));
        assertEquals("分享路径:新浪微博", text(rows.getChildAt(1), R.id.tv_share_road));
        assertEquals(View.GONE, noneText.getVisibility());
    }
}
