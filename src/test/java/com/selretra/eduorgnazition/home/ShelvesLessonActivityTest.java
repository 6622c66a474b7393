/*
 * Robolectric tests for picking on-sale courses for a new activity. The picker is started from the
 * intent that the activity-creation screen emits, and it lists only the courses with status 1.
 * Each tap toggles a row, and the current choice is kept as the picker's result with code 1011.
 * Feeding that result back to the creation screen adds the chosen course to its list. A down back
 * end toasts and closes the loading dialog.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.home.activity.ActiveAddActivity;
import com.selretra.eduorgnazition.home.activity.ShelvesLessonActivity;
import com.selretra.eduorgnazition.home.bean.ShelvesLessonBean;
import com.selretra.eduorgnazition.lesson.CourseScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

public class ShelvesLessonActivityTest extends CourseScreenTest {

    /**
     * These fields keep the creation screen and its request between open and the end of the test,
     * since the picker's result must go back to both.
     */
    private ActiveAddActivity active;
    private Intent request;

    /** The course choice as the new-activity screen opens it. */
    private ShelvesLessonActivity open() {
        active = Robolectric.buildActivity(ActiveAddActivity.class).setup().get();
        active.aboutLesson(null);
        // Launching the picker from the emitted request keeps whatever extras the creation screen
        // put on it.
        request = shadowOf(active).getNextStartedActivity();
        return Robolectric.buildActivity(ShelvesLessonActivity.class, request).setup().get();
    }

    @Test
    public void choosesCoursesOnSale() throws Exception {
        String org = loggedInOrgId();
        course(org, "吉他", "1");
        Map<String, Object> violin = course(org, "小提琴", "1");
        // The status 2 course is left out, so two rows remain.
        course(org, "下架的课", "2");
        ShelvesLessonActivity shelves = open();
        RecyclerView recycler = shelves.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> rows(recycler) == 2));
        // The taps turn row 0 on, row 1 on, then row 0 off. Only the second course stays chosen,
        // and its mark shows the chosen icon.
        row(recycler, 0).performClick();
        row(recycler, 1).performClick();
        row(recycler, 0).performClick();
        ImageView mark = row(recycler, 1).findViewById(R.id.iv_lesson_choose);
        assertEquals(R.mipmap.icon_shelves_lesson_choose, shadowOf(mark.getDrawable()).getCreatedFromResId());
        // The result is already set before commit, so it can be read here; commit then finishes
        // the picker.
        assertEquals(1011, shadowOf(shelves).getResultCode());
        List<ShelvesLessonBean.DataBean.IDataBean> chosen =
                shadowOf(shelves).getResultIntent().getParcelableArrayListExtra("lessonInfo");
        assertEquals(1, chosen.size());
        assertEquals(violin.get("id"), chosen.get(0).getId());
        shelves.commit(null);
        assertTrue(shelves.isFinishing());

        // Delivers the picker's result against the request that started it, so the creation
        // screen's result handler runs.
        shadowOf(active).receiveResult(request, shadowOf(shelves).getResultCode(), shadowOf(shelves).getResultIntent());
        assertEquals(1, rows(active.findViewById(R.id.recycler)));
    }

    @Test
    public void aNetworkFailureIsShown() throws Exception {
        newLoggedInOrg();
        backEnd.down = true;
        open();
        assertToast(CONN_ERROR);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
