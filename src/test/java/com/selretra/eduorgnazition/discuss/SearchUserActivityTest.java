/*
 * Tests SearchUserActivity's user search. open builds the screen and keeps it and its list view in
 * fields that search uses. search types the keyword, clears the list's adapter and taps search, so
 * a later non-null adapter marks a fresh answer. The tests cover a match by nickname, a match by
 * phone number, an empty keyword, no match, and a back end that is down.
 */
package com.selretra.eduorgnazition.discuss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.discuss.activity.ChatPersonDetailsActivity;
import com.selretra.eduorgnazition.discuss.activity.SearchUserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchUserActivityTest extends ChatScreenTest {

    private SearchUserActivity activity;
    private ListView list;

    private void search(String keyword) {
        type(activity, R.id.edit_query, keyword);
        // Clearing the adapter first lets the wait that follows tell the new answer apart from the
        // previous one.
        list.setAdapter(null);
        activity.findViewById(R.id.search).performClick();
    }

    private void open() {
        activity = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        list = activity.findViewById(R.id.content_list_listview);
    }

    @Test
    public void usersAreFoundAndOneIsOpened() throws Exception {
        newLoggedInOrg();
        String other = backEnd.newId();
        // Adds a second organisation straight to the store. The keyword matches its nickname, and
        // its username ("139" followed by the new id) is checked below.
        backEnd.store.orgs.put(other, map("id", other, "userName", "139" + other, "nickName", "星光艺术培训", "userPhotoHead", ""));
        open();
        search("星光艺术");
        assertTrue(waitFor(() -> list.getAdapter() != null));
        // Only the added organisation matches the keyword.
        assertEquals(1, list.getAdapter().getCount());
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("星光艺术培训", text(item, R.id.item_user_search_name));
        assertEquals("139" + other, text(item, R.id.item_user_search_username));
        // The no-results view stays hidden when there is a match.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_datas).getVisibility());
        // Tapping the row opens the details screen with the found id under userId.
        shadowOf(list).performItemClick(0);
        assertStarted(activity, ChatPersonDetailsActivity.class, "userId", other);

        // A phone number works as a keyword too; the first result is the student who has that
        // number.
        search("13900009001");
        assertTrue(waitFor(() -> list.getAdapter() != null));
        assertEquals("李明", text(list.getAdapter().getView(0, null, list), R.id.item_user_search_name));
    }

    @Test
    public void anEmptyKeywordNoMatchAndANetworkFailureAreTold() throws Exception {
        newLoggedInOrg();
        open();
        search("");
        // An empty keyword is refused without a wait, so the toast is read at once.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search("没有这个人");
        assertTrue(waitFor(() -> list.getAdapter() != null));
        // No match still sets an adapter, and the no-results view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_datas).getVisibility());
        backEnd.down = true;
        search("李明");
        assertToast(CONN_ERROR);
    }
}
