/*
 * Robolectric tests for video search. open passes optional teaching type and group id extras. The
 * search icon toasts when the box is empty and otherwise queries the fake back end. Results can be
 * sorted by popularity and filtered through a popup choice. Tapping a row starts video details
 * with that course's id and its own store's id. A search with no hits shows the empty view and
 * hides the sort bar, and a down back end shows the connection error.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.home.activity.SearchVideoActivity;
import com.selretra.eduorgnazition.home.activity.VideoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SearchVideoActivityTest extends VideoScreenTest {

    /**
     * teachingType is boxed so a test can pass null. putExtra then binds to its Serializable
     * overload, since Integer fits that without unboxing, so null is stored instead of throwing.
     */
    private static SearchVideoActivity open(Integer teachingType, String groupId) {
        newLoggedInOrg();
        return Robolectric.buildActivity(SearchVideoActivity.class,
                new Intent().putExtra("teachingType", teachingType).putExtra("groupId", groupId)).setup().get();
    }

    @Test
    public void searchSortsFiltersAndOpensACourse() throws Exception {
        SearchVideoActivity activity = open(null, null);
        RecyclerView list = activity.findViewById(R.id.recycler);
        activity.findViewById(R.id.iv_search).performClick();
        // An empty keyword is refused with this toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_search_content, "英语");
        activity.findViewById(R.id.iv_search).performClick();
        // Three hits make the sort bar visible.
        assertTrue(waitFor(() -> size(list) == 3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_sort).getVisibility());
        activity.findViewById(R.id.tv_hot_video).performClick();
        // Sorting by popularity puts this course first, while the filter label still shows its
        // first choice.
        assertTrue(waitFor(() -> "英语自然拼读".equals(rowName(list, 0))));
        assertEquals("免费", text(activity, R.id.tv_lesson_choose));

        activity.findViewById(R.id.frame_choose).performClick();
        // The popup is reached through the application shadow's latest popup window. Tapping its
        // option switches the filter and leaves two hits.
        View offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("收费", text(offer, R.id.tv_pop_text));
        offer.findViewById(R.id.tv_pop_text).performClick();
        assertTrue(waitFor(() -> size(list) == 2 && "少儿英语启蒙".equals(rowName(list, 0))));

        // The row at position 1 belongs to store vs2, so the store id comes from the row and not
        // from the search screen.
        clickRow(list, 1);
        Intent details = started(activity);
        assertEquals(VideoDetailsActivity.class.getName(), screen(details));
        assertEquals("vc12", details.getStringExtra("videoCourseId"));
        assertEquals("vs2", details.getStringExtra("fkVideoStoreId"));
    }

    @Test
    public void searchKeepsTheCallersTypeAndGroupAndShowsNoResults() throws Exception {
        // With type 1 and group g2 set, the keyword finds nothing. The empty view shows and the
        // sort bar hides.
        SearchVideoActivity activity = open(1, "g2");
        RecyclerView list = activity.findViewById(R.id.recycler);
        type(activity, R.id.et_search_content, "钢琴");
        activity.findViewById(R.id.iv_search).performClick();
        assertTrue(waitFor(() -> size(list) == 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_null_data_show).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_sort).getVisibility());

        // The same search is repeated with the back end down and must end in the connection error
        // toast.
        backEnd.down = true;
        activity.findViewById(R.id.iv_search).performClick();
        assertTrue(waitFor(() -> activity.getString(R.string.conn_error).equals(ShadowToast.getTextOfLatestToast())));
    }
}
