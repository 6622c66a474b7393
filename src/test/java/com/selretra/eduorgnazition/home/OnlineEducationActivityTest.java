/*
 * Exercises the online education home under a logged-in org. It covers the first page of hot
 * courses, one more page through onLoad, opening a course, the audio channel button, and keyword
 * search. It also checks the empty list and the failure toasts when the back end is down. Each
 * test goes through open, which creates the org before building the activity.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.home.activity.OnlineEducationActivity;
import com.selretra.eduorgnazition.home.activity.OnlineEducationSearchActivity;
import com.selretra.eduorgnazition.home.activity.VideoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OnlineEducationActivityTest extends VideoScreenTest {

    private OnlineEducationActivity open() {
        newLoggedInOrg();
        return Robolectric.buildActivity(OnlineEducationActivity.class).setup().get();
    }

    @Test
    public void hotCoursesArePagedUnderTheAdAndOpenTheirDetails() throws Exception {
        OnlineEducationActivity activity = open();
        assertTrue(waitFor(() -> activity.getListData().size() == 10));
        assertEquals("儿童绘画", activity.getListData().get(0).getName());
        // onLoad asks for the next page; the store holds one more course, so the list grows from
        // 10 to 11 with no toast.
        activity.onLoad();
        assertTrue(waitFor(() -> activity.getListData().size() == 11));
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // Row 2 opens data item 1, so the course rows sit one position after a header.
        clickRow(activity.mRecyclerView, 2);
        Intent details = started(activity);
        assertEquals(VideoDetailsActivity.class.getName(), screen(details));
        assertEquals(activity.getListData().get(1).getId(), details.getStringExtra("videoCourseId"));
        assertEquals(activity.getListData().get(1).getFkVideoStoreId(), details.getStringExtra("fkVideoStoreId"));
    }

    @Test
    public void channelsAndSearchOpenTheSearchScreen() throws Exception {
        OnlineEducationActivity activity = open();
        // Laying out the recycler attaches its header, so the channel button can be found through
        // the activity.
        layout(activity.mRecyclerView);
        activity.findViewById(R.id.header_online_edu_audio).performClick();
        Intent audio = started(activity);
        assertEquals(OnlineEducationSearchActivity.class.getName(), screen(audio));
        // The audio channel is passed as eduType 2 with hasSearch true.
        assertEquals(2, audio.getIntExtra("eduType", 0));
        assertTrue(audio.getBooleanExtra("hasSearch", false));

        activity.mSearch.performClick();
        // An empty keyword is refused with a toast.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        activity.mEditText.setText("钢琴");
        activity.mSearch.performClick();
        Intent search = started(activity);
        // Keyword search from this screen passes eduType -1, the typed keyword and hasSearch
        // false.
        assertEquals(-1, search.getIntExtra("eduType", 0));
        assertEquals("钢琴", search.getStringExtra("keyword"));
        assertFalse(search.getBooleanExtra("hasSearch", true));
    }

    @Test
    public void networkFailureIsToldAndLeavesTheListEmpty() throws Exception {
        backEnd.down = true;
        OnlineEducationActivity activity = open();
        assertTrue(waitFor(() -> "网络错误,请检查网络连接".equals(ShadowToast.getTextOfLatestToast())
                || "获取失败".equals(ShadowToast.getTextOfLatestToast())));
        // Two toasts are expected in total; the wait above accepts either text as the latest
        // because the two failures can land in either order.
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() == 2));
        assertEquals(0, activity.getListData().size());
        // The refresh spinner must be stopped after the failure.
        assertFalse(activity.mRefreshLayout.isRefreshing());
    }
}
