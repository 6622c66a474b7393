/*
 * Runs the paged list screen on the test back end's 11 hot video courses: a first page of 10, a
 * second page of one loaded when the list is scrolled to its end, then a footer saying there is no
 * more, and a refresh that reloads from the first page. The second test shows that a failed first
 * load, refresh or next page leaves the list as it was and toasts the network error, and that
 * scrolling again retries the page.
 */
package com.selretra.eduorgnazition.base.view.recycler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.home.activity.OnlineEducationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;


/** BaseListActivity as OnlineEducationActivity (home's 在线教育) uses it, on the stand-in's 11 hot video courses. */
public class BaseListActivityTest extends ScreenTest {

    /** Scrolls the list to its end, as a person does to see more. */
    private static void scrollToEnd(OnlineEducationActivity screen) {
        RecyclerView list = screen.getRecyclerView();
        // Jumping to the top first means the later jump to the end always changes the scroll
        // position, even when the list already rests at its end.
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        // The last adapter position is the footer row that footer() reads.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
    }

    private static String footer(OnlineEducationActivity screen) {
        RecyclerView list = screen.getRecyclerView();
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so this
        // must come after scrollToEnd.
        View footer = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        TextView text = (TextView) ((android.view.ViewGroup) footer).getChildAt(0);
        // A hidden footer text counts as an empty string.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    @Test
    public void firstPageThenMoreThenRefresh() throws Exception {
        OnlineEducationActivity screen = Robolectric.buildActivity(OnlineEducationActivity.class).setup().get();
        assertTrue(waitFor(() -> screen.getListData().size() == 10));
        assertFalse(screen.mRefreshLayout.isRefreshing());

        scrollToEnd(screen);
        assertTrue(waitFor(() -> screen.getListData().size() == 11));
        scrollToEnd(screen);
        assertEquals("没有更多了", footer(screen));

        // a course that sells best is added on the server: the refreshed first page starts with it
        Map<String, Object> best = new LinkedHashMap<>(backEnd.store.table("videoCourses").get(0));
        best.put("id", "vc" + backEnd.newId());
        best.put("name", "新上架");
        best.put("sellCount", "99999");
        backEnd.store.table("videoCourses").add(best);
        // The back end is static and shared by the class's tests, so the added course is removed
        // in finally, leaving 11 courses even if an assertion fails.
        try {
            screen.onRefresh(); // what the pull-down gesture calls
            assertTrue(screen.mRefreshLayout.isRefreshing());
            assertTrue(waitFor(() -> !screen.isRefreshing && "新上架".equals(screen.getListData().get(0).getName())));
        } finally {
            backEnd.store.table("videoCourses").remove(best);
        }
    }

    @Test
    public void failedLoadKeepsTheListAndTellsWhy() throws Exception {
        backEnd.down = true;
        OnlineEducationActivity screen = Robolectric.buildActivity(OnlineEducationActivity.class).setup().get();
        // showedToast looks at every toast shown so far, not only the latest.
        assertTrue(waitFor(() -> ShadowToast.showedToast("网络错误,请检查网络连接") && !screen.mRefreshLayout.isRefreshing()));
        assertEquals(0, screen.getListData().size());

        backEnd.down = false;
        screen.onRefresh();
        assertTrue(waitFor(() -> screen.getListData().size() == 10));
        backEnd.down = true;
        // The count is taken first because the toast text is the same as before; only a higher
        // count proves a new toast came.
        int toasts = ShadowToast.shownToastCount();
        scrollToEnd(screen);
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() > toasts && !screen.isLoading));
        assertEquals("网络错误,请检查网络连接", ShadowToast.getTextOfLatestToast());
        // The failed second page leaves the 10 loaded rows in place, and the next scroll to the
        // end asks for that page again.
        assertEquals(10, screen.getListData().size());
        backEnd.down = false;
        scrollToEnd(screen);
        assertTrue(waitFor(() -> screen.getListData().size() == 11));
    }
}
