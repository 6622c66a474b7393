/*
 * Drives the native requirement hall under Robolectric against the test back end. It waits for the
 * group tabs and the first page, scrolls to pull a second page, filters by a group tab, checks a
 * bound row, and follows the row and menu taps to the screens they start. A second test takes the
 * back end down and expects failure toasts, an empty list and a single tab. Every wait goes
 * through loaded, so the list is read only once both load flags are clear.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.home.activity.FaActivity;
import com.selretra.eduorgnazition.home.activity.NeedDetailsActivity;
import com.selretra.eduorgnazition.home.activity.NeedHallActivity2;
import com.selretra.eduorgnazition.home.bean.RequirementBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NeedHallActivity2Test extends ScreenTest {

    /**
     * True only when neither a refresh nor a next-page load is in flight; waiting on this as well
     * as on a size keeps a check from matching a list that is still being replaced.
     */
    static boolean loaded(NeedHallActivity2 hall) {
        return !hall.isRefreshing && !hall.isLoading;
    }

    @Test
    public void hallListsPagesFiltersByGroupAndOpensARequirement() throws Exception {
        NeedHallActivity2 hall = Robolectric.buildActivity(NeedHallActivity2.class).setup().get();
        TabLayout tabs = hall.findViewById(R.id.activity_need_hall_2_group);
        // Success gives four tabs, against one in the failure test, and a first page of ten rows.
        assertTrue(waitFor(() -> tabs.getTabCount() == 4 && loaded(hall) && hall.getListData().size() == 10));
        assertEquals("找老师", tabs.getTabAt(1).getText());
        // The second page can add at most ten more rows, so the expected size is min(all, 20); for
        // example, 14 stored rows give 14 and 25 give 20.
        int all = backEnd.store.table("requirements").size();

        RecyclerView list = hall.getRecyclerView();
        // Scrolling far past the end reaches the bottom of the list, which is what the test relies
        // on to start the next-page load.
        list.scrollBy(0, 100000);
        assertTrue(waitFor(() -> loaded(hall) && hall.getListData().size() == Math.min(all, 20)));

        // Tab index 3 is expected to narrow the list to three rows, and the loop checks that each
        // one belongs to group rg3 in the store.
        tabs.getTabAt(3).select();
        assertTrue(waitFor(() -> loaded(hall) && hall.getListData().size() == 3));
        for (RequirementBean bean : hall.getListData()) {
            assertEquals("rg3", backEnd.store.find("requirements", "id", bean.getId()).get("groupId"));
        }
        // Measuring and laying out the list creates its child views, so getChildAt(0) has a bound
        // row to read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        RequirementBean first = hall.getListData().get(0);
        assertEquals(first.getContent(), ((TextView) list.getChildAt(0).findViewById(R.id.item_requirement_content)).getText());
        assertEquals("回复：0条", ((TextView) list.getChildAt(0).findViewById(R.id.item_requirement_replies)).getText());

        list.getChildAt(0).performClick();
        Intent details = shadowOf(hall).getNextStartedActivity();
        assertEquals(NeedDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the requirement id under the orderId extra.
        assertEquals(first.getId(), details.getStringExtra("orderId"));

        hall.mMenuText.performClick();
        assertEquals(FaActivity.class.getName(), shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
        // The menu tap opens the publish screen and also finishes the hall.
        assertTrue(hall.isFinishing());
    }

    @Test
    public void networkFailureIsToldForGroupsAndList() throws Exception {
        // With the back end down, both the group request and the list request fail, and each shows
        // its own toast.
        backEnd.down = true;
        NeedHallActivity2 hall = Robolectric.buildActivity(NeedHallActivity2.class).setup().get();
        assertTrue(waitFor(() -> loaded(hall) && ShadowToast.showedToast("获取失败")
                && ShadowToast.showedToast("网络错误,请检查网络连接")));
        assertEquals(0, hall.getListData().size());
        assertEquals(1, ((TabLayout) hall.findViewById(R.id.activity_need_hall_2_group)).getTabCount());
    }
}
