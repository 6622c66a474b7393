/*
 * Drives the activity-detail screen under Robolectric against the in-process back end. Each test
 * seeds rows through the helpers of ActiveManageActivityTest, opens the screen with open, then
 * checks the rendered list, the intents the screen starts, and the toasts shown on failure. The
 * detail test links a course by writing its id into courseList before the screen opens. The
 * failure tests set backEnd.down or ask for an id that does not exist.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.base.activity.ShareActivity;
import com.selretra.eduorgnazition.home.activity.ActiveDetailActivity;
import com.selretra.eduorgnazition.home.activity.LessonDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActiveDetailActivityTest extends ScreenTest {

    /**
     * Builds the screen through create, start and resume with the id in the activityId extra, the
     * only input the screen is given here.
     */
    static ActiveDetailActivity open(String activityId) {
        return Robolectric.buildActivity(ActiveDetailActivity.class,
                new Intent().putExtra("activityId", activityId)).setup().get();
    }

    @Test
    public void detailsShowTheActivityAndItsCoursesAndShareIt() throws Exception {
        String id = ActiveManageActivityTest.orgWithActivity("周末开放日", "1");
        String courseId = (String) put("courses", "name", "少儿编程", "price", "199.00", "buyCount", "12").get("id");
        // Must run before open, because the rows are fetched as the screen starts; courseList
        // holds one id, so one course row follows the content row.
        backEnd.store.find("orgActivities", "id", id).put("courseList", courseId);

        ActiveDetailActivity detail = open(id);
        RecyclerView list = detail.findViewById(R.id.recycler);
        // Two items are expected, the activity's content row at position 0 and the single linked
        // course at position 1; the wait lets the background request finish.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // The stored content 内容 is shown with two full-width spaces in front of it.
        assertEquals("　　内容", ActiveManageActivityTest.row(list, 0, R.id.tv_active_content));
        assertEquals("少儿编程", ActiveManageActivityTest.row(list, 1, R.id.tv_lesson_name));
        assertEquals("¥199.00", ActiveManageActivityTest.row(list, 1, R.id.tv_lesson_price));

        // Tapping the course row opens that course's details and passes its id as courseId.
        list.getChildAt(1).performClick();
        Intent lesson = shadowOf(detail).getNextStartedActivity();
        assertEquals(LessonDetailsActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals(courseId, lesson.getStringExtra("courseId"));

        detail.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(id, share.getStringExtra("id"));
        // Type 1 is what the share screen gets for an activity, while LessonDetailsActivityTest
        // sees 2 for a course.
        assertEquals("1", share.getStringExtra("type"));
        assertEquals("周末开放日", share.getStringExtra("title"));
        assertEquals("内容", share.getStringExtra("subtitle"));
    }

    @Test
    public void networkFailureIsToldAndShareStillOpens() throws Exception {
        String id = ActiveManageActivityTest.orgWithActivity("断网活动", "1");
        // With the back end down the details never load, yet share still starts with the id from
        // the intent; title stays null because it would come from the failed reply.
        backEnd.down = true;
        ActiveDetailActivity detail = open(id);
        assertToast(CONN_ERROR);
        detail.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(id, share.getStringExtra("id"));
        assertEquals(null, share.getStringExtra("title"));
    }

    @Test
    public void anActivityTheServerNoLongerHasIsToldAndShowsNothing() throws Exception {
        newLoggedInOrg();
        // An unknown id is told as a connection error, and no adapter is ever set on the list.
        ActiveDetailActivity detail = open("no-such-activity");
        assertToast(CONN_ERROR);
        assertEquals(null, ((RecyclerView) detail.findViewById(R.id.recycler)).getAdapter());
    }
}
