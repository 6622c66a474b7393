package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.ShareActivity;
import com.selretra.eduorgnazition.home.activity.AddStudent2LessonActivity;
import com.selretra.eduorgnazition.home.activity.LessonDetailsActivity;
import com.selretra.eduorgnazition.lesson.CourseScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class LessonDetailsActivityTest extends CourseScreenTest {

    /** The details screen as a course row opens it (LessonAdapter puts the course id). */
    private static LessonDetailsActivity open(Map<String, Object> course) {
        return Robolectric.buildActivity(LessonDetailsActivity.class,
                new Intent().putExtra("courseId", (String) course.get("id"))).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void showsTheCourseAndItsIntroduction() throws Exception {
        Map<String, Object> course = course(loggedInOrg(), "拉丁舞", "1");
        LessonDetailsActivity details = open(course);
        assertTrue(waitFor(() -> "拉丁舞".equals(text(details, R.id.tv_lesson_name))));
        assertEquals("¥ 99", text(details, R.id.tv_price));
        assertEquals("3人已报名", text(details, R.id.tv_buy_count));
        assertEquals("4.5", text(details, R.id.tv_avg_score));
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_lesson_pic).getVisibility());
        assertTrue(waitFor(() -> details.findViewById(R.id.tv_suitable) != null));
        assertEquals("初中生", text(details, R.id.tv_suitable));
        assertEquals("拉丁舞的简介", text(details, R.id.tv_lesson_introduce));
        details.findViewById(R.id.tv_more).performClick();
        assertEquals("收起", text(details, R.id.tv_more));
        details.findViewById(R.id.tv_more).performClick();
        assertEquals("更多", text(details, R.id.tv_more));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showsCommentsOrSaysThereAreNone() throws Exception {
        String org = loggedInOrg();
        Map<String, Object> course = course(org, "爵士鼓", "1");
        backEnd.store.table("videoComments").add(record("id", backEnd.newId(), "videoCourseId", course.get("id"),
                "content", "老师很耐心", "score", "5", "createTime", 1704067200000L,
                "userInfoBase", record("nickName", "陈小雨", "userPhotoHead", "/upload/st9101.png")));
        LessonDetailsActivity details = open(course);
        assertTrue(waitFor(() -> "爵士鼓".equals(text(details, R.id.tv_lesson_name))));
        details.findViewById(R.id.tv_comment).performClick();
        assertTrue(waitFor(() -> details.findViewById(R.id.recycler) != null && rows(details.findViewById(R.id.recycler)) == 1));
        View row = row(details.findViewById(R.id.recycler), 0);
        assertEquals("老师很耐心", text(row, R.id.tv_content));
        assertEquals("5分", text(row, R.id.tv_score));
        assertEquals("陈小雨", text(row, R.id.tv_name));

        LessonDetailsActivity quiet = open(course(org, "古筝", "1"));
        assertTrue(waitFor(() -> "古筝".equals(text(quiet, R.id.tv_lesson_name))));
        quiet.findViewById(R.id.tv_comment).performClick();
        assertTrue(waitFor(() -> {
            RecyclerView recycler = quiet.findViewById(R.id.recycler);
            return recycler != null && rows(recycler) == 0;
        }));
        View note = ((View) quiet.findViewById(R.id.recycler).getParent()).findViewById(R.id.tv_comment);
        assertEquals(View.VISIBLE, note.getVisibility());
    }

    @Test
    public void sharesTheCourseAndAddsAStudent() throws Exception {
        Map<String, Object> course = course(loggedInOrg(), "编程", "1");
        LessonDetailsActivity details = open(course);
        assertTrue(waitFor(() -> "编程".equals(text(details, R.id.tv_lesson_name))));
        details.share(null);
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(course.get("id"), share.getStringExtra("id"));
        assertEquals("2", share.getStringExtra("type"));
        assertEquals("编程", share.getStringExtra("title"));
        assertEquals("编程的简介", share.getStringExtra("subtitle"));
        assertEquals("/upload/c.png", share.getStringExtra("icon"));

        details.addStudent(null);
        Intent add = shadowOf(details).getNextStartedActivity();
        assertEquals(AddStudent2LessonActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(course.get("id"), add.getStringExtra("courseId"));
    }

    @Test
    public void aNetworkFailureIsShown() throws Exception {
        Map<String, Object> course = course(loggedInOrg(), "钢琴", "1");
        backEnd.down = true;
        open(course);
        assertTrue(waitFor(() -> "网络错误,请检查网络连接".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
