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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import server.BackEnd;

/**
 * BaseListActivity as OnlineEducationActivity (home's 在线教育) uses it. Its course list is VideoRoutes' path
 * (issue 9); for the paging to be known, a catalogue of 23 courses answers it during each test.
 */
public class BaseListActivityTest extends ScreenTest {
    private static final String COURSES = "/videoCourse/queryVideoCourseByConditions";
    private final List<String> pagesAsked = new CopyOnWriteArrayList<>();
    private BackEnd.Route served;

    @Before
    public void catalogue() {
        List<Map<String, Object>> courses = new ArrayList<>();
        for (int i = 1; i <= 23; i++) {
            Map<String, Object> course = new LinkedHashMap<>();
            course.put("id", "VC" + i);
            course.put("fkVideoStoreId", "S1");
            course.put("name", "课程" + i);
            course.put("photoUrl", "/upload/course.png");
            course.put("price", "9.9");
            course.put("sellCount", String.valueOf(100 - i));
            course.put("teachingType", 1);
            courses.add(course);
        }
        served = backEnd.routes.put(COURSES, r -> {
            pagesAsked.add(r.get("page"));
            return BackEnd.list(BackEnd.page(courses, r));
        });
    }

    @After
    public void servedAgain() {
        if (served == null) backEnd.routes.remove(COURSES);
        else backEnd.routes.put(COURSES, served);
    }

    /** Scrolls the list to its end, as a person does to see more. */
    private static void scrollToEnd(OnlineEducationActivity screen) {
        RecyclerView list = screen.getRecyclerView();
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
    }

    private static String footer(OnlineEducationActivity screen) {
        RecyclerView list = screen.getRecyclerView();
        View footer = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        TextView text = (TextView) ((android.view.ViewGroup) footer).getChildAt(0);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    @Test
    public void firstPageThenMoreThenRefresh() throws Exception {
        OnlineEducationActivity screen = Robolectric.buildActivity(OnlineEducationActivity.class).setup().get();
        assertTrue(waitFor(() -> screen.getListData().size() == 10));
        assertFalse(screen.mRefreshLayout.isRefreshing());

        scrollToEnd(screen);
        assertTrue(waitFor(() -> screen.getListData().size() == 20));
        scrollToEnd(screen);
        assertTrue(waitFor(() -> screen.getListData().size() == 23));
        assertEquals("课程23", screen.getListData().get(22).getName());
        scrollToEnd(screen);
        assertEquals("没有更多了", footer(screen));
        int[] rounds = {0};
        waitFor(() -> ++rounds[0] > 40 || pagesAsked.size() > 3); // no fourth page is asked for
        assertEquals(Arrays.asList("0", "1", "2"), pagesAsked);

        screen.onRefresh(); // what the pull-down gesture calls
        assertTrue(screen.mRefreshLayout.isRefreshing());
        assertTrue(waitFor(() -> screen.getListData().size() == 10 && !screen.mRefreshLayout.isRefreshing()));
        assertEquals("0", pagesAsked.get(3));
        assertEquals("课程1", screen.getListData().get(0).getName());
    }

    @Test
    public void failedLoadKeepsTheListAndTellsWhy() throws Exception {
        backEnd.down = true;
        OnlineEducationActivity screen = Robolectric.buildActivity(OnlineEducationActivity.class).setup().get();
        assertTrue(waitFor(() -> ShadowToast.showedToast("网络错误,请检查网络连接") && !screen.mRefreshLayout.isRefreshing()));
        assertEquals(0, screen.getListData().size());

        backEnd.down = false;
        screen.onRefresh();
        assertTrue(waitFor(() -> screen.getListData().size() == 10));
        backEnd.down = true;
        int toasts = ShadowToast.shownToastCount();
        scrollToEnd(screen);
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() > toasts && !screen.isLoading));
        assertEquals("网络错误,请检查网络连接", ShadowToast.getTextOfLatestToast());
        assertEquals(10, screen.getListData().size());
        backEnd.down = false;
        scrollToEnd(screen);
        assertTrue(waitFor(() -> screen.getListData().size() == 20));
    }
}
