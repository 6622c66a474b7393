/*
 * Tests the two video-course list screens, which read teachingType, groupId and classname extras.
 * FreeOrMoneyLessonActivity lists free courses in a RecyclerView, and FreeOrMoneyLessonActivity2
 * lists the paid courses of a group in a ListView. Each list test waits for the rows, taps the
 * first one, and checks the VideoDetailsActivity intent and its course id. The failure tests check
 * the connection error and that no loading dialog stays on screen.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.home.activity.FreeOrMoneyLessonActivity;
import com.selretra.eduorgnazition.home.activity.FreeOrMoneyLessonActivity2;
import com.selretra.eduorgnazition.home.activity.VideoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FreeOrMoneyLessonActivityTest extends VideoScreenTest {

    /**
     * An Integer goes to the Serializable overload of putExtra, so null can be passed when no
     * teaching type is wanted.
     */
    private static Intent extras(Integer teachingType, String groupId, String classname) {
        return new Intent().putExtra("teachingType", teachingType).putExtra("groupId", groupId).putExtra("classname", classname);
    }

    @Test
    public void freeCoursesAreListedAndOpen() throws Exception {
        newLoggedInOrg();
        FreeOrMoneyLessonActivity activity = Robolectric.buildActivity(FreeOrMoneyLessonActivity.class,
                extras(null, null, "free")).setup().get();
        assertEquals("免费课程", text(activity, R.id.tv_title_name));
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Five free courses are expected, and the first row is vc2.
        assertTrue(waitFor(() -> size(list) == 5));
        clickRow(list, 0);
        Intent details = started(activity);
        assertEquals(VideoDetailsActivity.class.getName(), screen(details));
        assertEquals("vc2", details.getStringExtra("videoCourseId"));
    }

    @Test
    public void paidCoursesOfAGroupAreListedAndOpen() throws Exception {
        newLoggedInOrg();
        FreeOrMoneyLessonActivity2 activity = Robolectric.buildActivity(FreeOrMoneyLessonActivity2.class,
                extras(1, "g1", "money")).setup().get();
        assertEquals("收费课程", text(activity, R.id.tv_title_name));
        ListView list = activity.findViewById(R.id.content_list_listview);
        // Group g1 with teachingType 1 lists four courses, the first being vc1.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 4));
        list.performItemClick(null, 0, 0);
        Intent details = started(activity);
        assertEquals(VideoDetailsActivity.class.getName(), screen(details));
        assertEquals("vc1", details.getStringExtra("videoCourseId"));
    }

    @Test
    public void networkFailureIsTold() throws Exception {
        newLoggedInOrg();
        backEnd.down = true;
        FreeOrMoneyLessonActivity2 activity = Robolectric.buildActivity(FreeOrMoneyLessonActivity2.class,
                extras(null, null, "free")).setup().get();
        // Polled because the error comes back from the background request after setup.
        assertTrue(waitFor(() -> activity.getString(R.string.conn_error).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aNetworkFailureLeavesNoLoadingDialogOnEitherList() throws Exception {
        newLoggedInOrg();
        backEnd.down = true;
        Robolectric.buildActivity(FreeOrMoneyLessonActivity.class, extras(null, null, "free")).setup();
        assertToast(CONN_ERROR);
        // After the failed load the newest dialog, the loading one, must be closed; the reset
        // below keeps the first toast from satisfying the second check.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
        Robolectric.buildActivity(FreeOrMoneyLessonActivity2.class, extras(null, null, "money")).setup();
        assertToast(CONN_ERROR);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
