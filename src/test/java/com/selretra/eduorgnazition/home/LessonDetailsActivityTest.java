/*
 * Tests the course details screen, opened with a courseId extra as a course row opens it. loaded
 * waits until the course name shows, so later checks see a filled screen; comments switches to the
 * comments tab and waits for a given row count. The tests cover price, buyers, score, the
 * introduction and its expand toggle, comments or their absence, the share and add-student
 * intents, and a network failure. The last test covers a reply that arrives after the screen was
 * paused and stopped. It swaps one route of the in-process back end and puts it back in finally.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.ShareActivity;
import com.selretra.eduorgnazition.home.activity.AddStudent2LessonActivity;
import com.selretra.eduorgnazition.home.activity.LessonDetailsActivity;
import com.selretra.eduorgnazition.lesson.CourseScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.BackEnd;

public class LessonDetailsActivityTest extends CourseScreenTest {

    /** The details screen as a course row opens it (LessonAdapter puts the course id). */
    private static LessonDetailsActivity open(Map<String, Object> course) {
        return Robolectric.buildActivity(LessonDetailsActivity.class,
                new Intent().putExtra("courseId", (String) course.get("id"))).setup().get();
    }

    /**
     * The name showing is the sign that the details reply has been applied, so later checks do not
     * race it.
     */
    private static LessonDetailsActivity loaded(Map<String, Object> course) throws Exception {
        LessonDetailsActivity details = open(course);
        assertTrue(waitFor(() -> course.get("name").equals(text(details, R.id.tv_lesson_name))));
        return details;
    }

    /** The comments tab's list, once its answer is shown. */
    private static RecyclerView comments(LessonDetailsActivity details, int count) throws Exception {
        // The tab content is built after the click, so recycler can be null at first; the wait
        // checks for null before counting rows.
        details.findViewById(R.id.tv_comment).performClick();
        assertTrue(waitFor(() -> details.findViewById(R.id.recycler) != null && rows(details.findViewById(R.id.recycler)) == count));
        return details.findViewById(R.id.recycler);
    }

    @Test
    public void showsTheCourseAndItsIntroduction() throws Exception {
        LessonDetailsActivity details = loaded(course(loggedInOrgId(), "拉丁舞", "1"));
        // The price gets ¥ and a space in front, and the buyer count gets 人已报名 after it.
        assertEquals("¥ 99", text(details, R.id.tv_price));
        assertEquals("3人已报名", text(details, R.id.tv_buy_count));
        assertEquals("4.5", text(details, R.id.tv_avg_score));
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_lesson_pic).getVisibility());
        // tv_suitable exists only once the introduction part is built, so it is awaited.
        assertTrue(waitFor(() -> details.findViewById(R.id.tv_suitable) != null));
        assertEquals("初中生", text(details, R.id.tv_suitable));
        assertEquals("拉丁舞的简介", text(details, R.id.tv_lesson_introduce));
        // tv_more switches between 收起 and 更多 on each tap.
        details.findViewById(R.id.tv_more).performClick();
        assertEquals("收起", text(details, R.id.tv_more));
        details.findViewById(R.id.tv_more).performClick();
        assertEquals("更多", text(details, R.id.tv_more));
        // Once the details are in, the loading dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLongIntroductionOffersMore() throws Exception {
        Map<String, Object> course = course(loggedInOrgId(), "国画", "1");
        // A five-line introduction is set before the screen opens, and the 更多 button is then
        // expected to become visible.
        course.put("briefIntro", "第一课：白描\n第二课：设色\n第三课：构图\n第四课：山水\n第五课：花鸟");
        LessonDetailsActivity details = loaded(course);
        assertTrue(waitFor(() -> details.findViewById(R.id.tv_more) != null
                && details.findViewById(R.id.tv_more).getVisibility() == View.VISIBLE));
    }

    @Test
    public void showsCommentsOrSaysThereAreNone() throws Exception {
        String org = loggedInOrgId();
        Map<String, Object> course = course(org, "爵士鼓", "1");
        // A comment with a nested user map; its score 5 shows as 5分 and the nick name as the
        // author.
        backEnd.store.table("videoComments").add(map("id", backEnd.newId(), "videoCourseId", course.get("id"),
                "content", "老师很耐心", "score", "5", "createTime", 1704067200000L,
                "userInfoBase", map("nickName", "陈小雨", "userPhotoHead", "/upload/st9101.png")));
        View row = row(comments(loaded(course), 1), 0);
        assertEquals("老师很耐心", text(row, R.id.tv_content));
        assertEquals("5分", text(row, R.id.tv_score));
        assertEquals("陈小雨", text(row, R.id.tv_name));

        LessonDetailsActivity quiet = loaded(course(org, "古筝", "1"));
        // With no comments, the note view is found in the list's parent, and it is shown.
        View note = ((View) comments(quiet, 0).getParent()).findViewById(R.id.tv_comment);
        assertEquals(View.VISIBLE, note.getVisibility());
    }

    @Test
    public void sharesTheCourseAndAddsAStudent() throws Exception {
        Map<String, Object> course = course(loggedInOrgId(), "编程", "1");
        LessonDetailsActivity details = loaded(course);
        details.share(null);
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(course.get("id"), share.getStringExtra("id"));
        // Type 2 marks a course share; the subtitle is the course's brief introduction and the
        // icon is its picture path.
        assertEquals("2", share.getStringExtra("type"));
        assertEquals("编程", share.getStringExtra("title"));
        assertEquals("编程的简介", share.getStringExtra("subtitle"));
        assertEquals("/upload/c.png", share.getStringExtra("icon"));

        // addStudent opens AddStudent2LessonActivity with the same courseId.
        details.addStudent(null);
        Intent add = shadowOf(details).getNextStartedActivity();
        assertEquals(AddStudent2LessonActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(course.get("id"), add.getStringExtra("courseId"));
    }

    @Test
    public void aNetworkFailureIsShown() throws Exception {
        Map<String, Object> course = course(loggedInOrgId(), "钢琴", "1");
        backEnd.down = true;
        open(course);
        assertToast(CONN_ERROR);
        // After the failure no loading dialog stays on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void detailsArrivingAfterTheScreenIsLeftAreStillFilledIn() throws Exception {
        Map<String, Object> course = course(loggedInOrgId(), "竹笛", "1");
        // The usual handler is kept, so the wrapper can answer with it and finally can restore it.
        BackEnd.Route details = backEnd.routes.get("/course/queryCourseDetail");
        CountDownLatch left = new CountDownLatch(1);
        // The wrapper holds the request on the latch for up to 10 seconds and then answers as
        // usual; if the latch never opens, the answer still comes after the timeout.
        backEnd.routes.put("/course/queryCourseDetail", r -> {
            try {
                left.await(10, TimeUnit.SECONDS); // answers once the person has left the screen
            } catch (InterruptedException e) {
                // Restores the interrupt flag, which catching InterruptedException clears.
                Thread.currentThread().interrupt();
            }
            return details.answer(r);
        });
        try {
            ActivityController<LessonDetailsActivity> screen = Robolectric.buildActivity(LessonDetailsActivity.class,
                    new Intent().putExtra("courseId", (String) course.get("id"))).setup();
            // Moves the screen to stopped, with its state saved, while the request is still held;
            // the countDown then releases the answer.
            screen.pause().saveInstanceState(new Bundle()).stop();
            left.countDown();
            // The name is expected to fill in even though the screen is stopped, so the reply is
            // applied when the screen is no longer in front.
            assertTrue(waitFor(() -> "竹笛".equals(text(screen.get(), R.id.tv_lesson_name))));
        } finally {
            // Restored even when an assertion fails, so the holding wrapper does not stay in
            // backEnd.routes after this test.
            backEnd.routes.put("/course/queryCourseDetail", details);
        }
    }
}
