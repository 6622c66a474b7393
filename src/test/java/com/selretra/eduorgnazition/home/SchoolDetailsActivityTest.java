/*
 * Robolectric tests for a video store's details screen, opened for store vs1. The screen loads the
 * store's header fields and course rows, and it reorders the rows when a sort label is tapped.
 * Tapping a row starts video details with the store id and that row's course id. A back end that
 * is down must end in the connection error toast.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.home.activity.SchoolDetailsActivity;
import com.selretra.eduorgnazition.home.activity.VideoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SchoolDetailsActivityTest extends VideoScreenTest {

    /**
     * Creates and logs in a new org, then launches the screen with the vs1 store id that every
     * test in this class uses.
     */
    private static SchoolDetailsActivity open() {
        newLoggedInOrg();
        return Robolectric.buildActivity(SchoolDetailsActivity.class,
                new Intent().putExtra("fkVideoStoreId", "vs1")).setup().get();
    }

    /**
     * Clicks the row at position and asserts that the started intent targets video details and
     * keeps vs1. It returns the course id, so a test can check which course sat at that position.
     */
    private static String opened(Activity activity, RecyclerView list, int position) {
        clickRow(list, position);
        Intent details = started(activity);
        assertEquals(VideoDetailsActivity.class.getName(), screen(details));
        assertEquals("vs1", details.getStringExtra("fkVideoStoreId"));
        return details.getStringExtra("videoCourseId");
    }

    @Test
    public void storeListsItsCoursesAndOpensTheTappedOne() throws Exception {
        SchoolDetailsActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The adapter counts seven items while the header reports six videos; courses are read
        // from position 1 on. layout forces the rows into children so they can be clicked.
        assertTrue(waitFor(() -> size(list) == 7));
        layout(list);
        assertEquals("启明教育", text(activity, R.id.tv_name));
        assertEquals("6", text(activity, R.id.tv_video_number));
        assertEquals("4.4", text(activity, R.id.tv_score));
        assertEquals("vc1", opened(activity, list, 1));
    }

    @Test
    public void sortingByPriceOrdersTheListAndOpensTheCourseShown() throws Exception {
        SchoolDetailsActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> size(list) == 7));
        layout(list);
        // The first price tap puts one course at position 1; the second tap reverses the order,
        // and that course ends at position 6.
        activity.findViewById(R.id.tv_sort_price).performClick();
        assertTrue(waitFor(() -> "钢琴进阶".equals(rowName(list, 1))));
        assertEquals("水彩技法", rowName(list, 2));
        // vc7 rather than the vc1 of load order shows that the click follows the sorted list.
        assertEquals("vc7", opened(activity, list, 1));

        activity.findViewById(R.id.tv_sort_price).performClick();
        assertTrue(waitFor(() -> "钢琴进阶".equals(rowName(list, 6))));
        activity.findViewById(R.id.tv_sort_score).performClick();
        // After sorting by score, position 1 again holds the course that opens as vc1.
        assertTrue(waitFor(() -> "钢琴入门".equals(rowName(list, 1))));
        assertEquals("vc1", opened(activity, list, 1));
    }

    @Test
    public void networkFailureIsTold() throws Exception {
        backEnd.down = true;
        SchoolDetailsActivity activity = open();
        assertTrue(waitFor(() -> activity.getString(R.string.conn_error).equals(ShadowToast.getTextOfLatestToast())));
    }
}
