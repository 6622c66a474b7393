/*
 * Tests the course search screen, which open starts with an eduType channel, an optional keyword
 * and a hasSearch flag. The screen loads group tabs, classify tabs for the chosen group, and
 * payment tabs, and each tab choice reloads the course list. Tests pick tabs by their text and
 * compare list sizes and names against the back end's seed data. Other cases cover a keyword
 * search, an empty group list, a failed group request, and a grid for video against a plain list
 * for audio.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.home.activity.OnlineEducationSearchActivity;
import com.selretra.eduorgnazition.home.activity.VideoDetailsActivity;
import com.selretra.eduorgnazition.home.bean.VideoSellBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.BackEnd;

public class OnlineEducationSearchActivityTest extends VideoScreenTest {

    private OnlineEducationSearchActivity open(int eduType, String keyword, boolean hasSearch) {
        newLoggedInOrg();
        Intent intent = new Intent().putExtra("eduType", eduType).putExtra("keyword", keyword).putExtra("hasSearch", hasSearch);
        return Robolectric.buildActivity(OnlineEducationSearchActivity.class, intent).setup().get();
    }

    /**
     * Collects the course names of the current list; callers use contains, so order does not
     * matter.
     */
    private static List<String> names(OnlineEducationSearchActivity activity) {
        List<String> names = new ArrayList<>();
        for (VideoSellBean.DataBean.IDataBean item : activity.getListData()) names.add(item.getName());
        return names;
    }

    private static TabLayout tabs(OnlineEducationSearchActivity activity, int id) {
        return (TabLayout) activity.findViewById(id);
    }

    /**
     * Selects every tab whose text matches; if none matches, nothing is selected and the wait that
     * follows fails.
     */
    private static void select(TabLayout tabs, String text) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (text.equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).select();
        }
    }

    @Test
    public void keywordSearchListsMatchingCoursesAndOpensOne() throws Exception {
        OnlineEducationSearchActivity activity = open(-1, "钢琴", false);
        assertTrue(waitFor(() -> activity.getListData().size() == 2));
        // With eduType -1 the channel tab row is shown.
        assertEquals(View.VISIBLE, tabs(activity, R.id.activity_online_edu_search_edu_type).getVisibility());
        assertTrue(names(activity).contains("钢琴入门") && names(activity).contains("钢琴进阶"));

        clickRow(activity.mRecyclerView, 0);
        Intent details = started(activity);
        assertEquals(VideoDetailsActivity.class.getName(), screen(details));
        assertEquals(activity.getListData().get(0).getId(), details.getStringExtra("videoCourseId"));
    }

    @Test
    public void groupClassifyAndPaymentTabsFilterTheChannel() throws Exception {
        // eduType 1 with hasSearch true gives the video title, three group tabs and nine courses
        // to start.
        OnlineEducationSearchActivity activity = open(1, null, true);
        assertEquals("视频", activity.mTitle.getText().toString());
        assertTrue(waitFor(() -> tabs(activity, R.id.activity_online_edu_search_group_type).getTabCount() == 3 && activity.getListData().size() == 9));
        // This channel lays courses out in a grid; the audio test expects a plain list.
        assertTrue(activity.getRecyclerView().getLayoutManager() instanceof GridLayoutManager);

        // Each filter narrows the list further: 9 to 6 by group, 6 to 4 by classify, and 4 to 2 by
        // payment.
        select(tabs(activity, R.id.activity_online_edu_search_group_type), "艺术");
        // Choosing a group rebuilds the classify tabs, three for this group.
        assertEquals(3, tabs(activity, R.id.activity_online_edu_search_classify_type).getTabCount());
        assertTrue(waitFor(() -> activity.getListData().size() == 6));
        select(tabs(activity, R.id.activity_online_edu_search_classify_type), "绘画");
        assertTrue(waitFor(() -> activity.getListData().size() == 4));
        select(tabs(activity, R.id.activity_online_edu_search_payment_type), "免费");
        assertTrue(waitFor(() -> activity.getListData().size() == 2));
        assertTrue(names(activity).contains("儿童绘画") && names(activity).contains("素描基础"));

        activity.mSearch.performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        activity.mEditText.setText("绘画");
        activity.mSearch.performClick();
        Intent search = started(activity);
        // Searching from a channel keeps its eduType 1 rather than -1.
        assertEquals(1, search.getIntExtra("eduType", 0));
        assertEquals("绘画", search.getStringExtra("keyword"));
    }

    @Test
    public void channelTabSwitchesToAudioCoursesInAList() throws Exception {
        OnlineEducationSearchActivity activity = open(-1, null, false);
        assertTrue(waitFor(() -> activity.getListData().size() == 9));
        select(tabs(activity, R.id.activity_online_edu_search_edu_type), "音频");
        assertTrue(waitFor(() -> activity.getListData().size() == 2));
        assertTrue(names(activity).contains("睡前故事") && names(activity).contains("唐诗朗读"));
        assertTrue(!(activity.getRecyclerView().getLayoutManager() instanceof GridLayoutManager));
    }

    @Test
    public void withNoGroupsTheChannelsCoursesStillLoad() throws Exception {
        // The group route is swapped for one that returns an empty list and is put back in
        // finally, so the stub does not outlive this test.
        BackEnd.Route groups = backEnd.routes.get("/videoCourse/queryVideoCourseGroup");
        backEnd.routes.put("/videoCourse/queryVideoCourseGroup", r -> BackEnd.list(new ArrayList<>()));
        try {
            OnlineEducationSearchActivity activity = open(2, null, true);
            assertTrue(waitFor(() -> activity.getListData().size() == 2));
            // With no groups only one tab is left, yet the audio channel's two courses still load.
            assertEquals(1, tabs(activity, R.id.activity_online_edu_search_group_type).getTabCount());
        } finally {
            backEnd.routes.put("/videoCourse/queryVideoCourseGroup", groups);
        }
    }

    @Test
    public void failedGroupListIsToldAndLoadsNothing() throws Exception {
        backEnd.down = true;
        OnlineEducationSearchActivity activity = open(2, null, true);
        // the course list is still asked for after the group failure; with the network down it fails too
        assertToast(activity.getString(R.string.conn_error));
        assertTrue(ShadowToast.showedToast("获取失败"));
        // The group row keeps one tab and the list stays empty.
        assertEquals(1, tabs(activity, R.id.activity_online_edu_search_group_type).getTabCount());
        assertEquals(0, activity.getListData().size());
    }
}
