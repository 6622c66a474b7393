/*
 * Tests the discuss tab of MainActivity, opened with jumpFlag 2, and its child pages for groups,
 * friends and asking students. openDiscussTab keeps the main activity and the tab fragment in
 * fields that listOf and assertTapOpensChat read, so each test must call it first. listOf finds a
 * page by class and waits for its RecyclerView to get an adapter. assertTapOpensChat taps the
 * first row, resolves the started intent to ConversationActivity, checks the conversation type and
 * target id in the intent's data, and builds that activity to compare the title. Further tests
 * cover the header buttons and a failed load.
 */
package com.selretra.eduorgnazition.discuss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.selretra.eduorgnazition.MainActivity;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.discuss.activity.ConversationActivity;
import com.selretra.eduorgnazition.discuss.activity.CreateGroupActivity;
import com.selretra.eduorgnazition.discuss.activity.FriendMsgNotifyActivity;
import com.selretra.eduorgnazition.discuss.activity.SearchUserActivity;
import com.selretra.eduorgnazition.discuss.fragment.ChatFriendFragment;
import com.selretra.eduorgnazition.discuss.fragment.ChatGroupFragment;
import com.selretra.eduorgnazition.discuss.fragment.ChatTempFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DiscussFragmentTest extends ChatScreenTest {

    /**
     * Set by openDiscussTab; null until it runs.
     */
    private MainActivity main;
    private Fragment discuss;

    private void openDiscussTab() throws Exception {
        main = start(MainActivity.class, "jumpFlag", "2");
        discuss = main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        // The wait's result is not asserted here, so a tab that never fills fails later, in
        // listOf.
        waitFor(() -> !discuss.getChildFragmentManager().getFragments().isEmpty());
    }

    /** The page's list, once its answer has filled it. */
    private RecyclerView listOf(Class<? extends Fragment> page) throws Exception {
        for (Fragment f : discuss.getChildFragmentManager().getFragments()) {
            // isInstance picks the first child fragment of the class asked for, so the order of
            // the pages does not matter.
            if (page.isInstance(f)) {
                RecyclerView list = f.getView().findViewById(R.id.recycler);
                // After a failed load the adapter stays null (see the last test), so a non-null
                // adapter marks a list that received its answer.
                assertTrue(waitFor(() -> list.getAdapter() != null));
                return list;
            }
        }
        // Reached only when no child fragment is of the class asked for.
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Taps a row: the chat stand-in's rong:// link reaches ConversationActivity, which shows the title. */
    private void assertTapOpensChat(RecyclerView list, String type, String targetId, String title) {
        row(list, 0).performClick();
        Intent chat = started(main);
        // The intent is matched through the package manager rather than by reading its component,
        // because it is resolved from its data.
        assertEquals(ConversationActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(chat, 0).activityInfo.name);
        // Type and target id are joined before the comparison. A private chat with st9001 needs
        // "private" as the last path segment and "st9001" as the targetId query value, which gives
        // "privatest9001".
        assertEquals(type + targetId, chat.getData().getLastPathSegment() + chat.getData().getQueryParameter("targetId"));
        assertEquals(title, text(Robolectric.buildActivity(ConversationActivity.class, chat).setup().get(), R.id.tv_title));
    }

    @Test
    public void myGroupsAreListedAndATapOpensTheGroupChat() throws Exception {
        String org = loggedInOrgId();
        String group = newGroup(org, "钢琴一班");
        openDiscussTab();
        RecyclerView list = listOf(ChatGroupFragment.class);
        // Only one group was created for this organisation, so the list has a single row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("钢琴一班", text(row(list, 0), R.id.tv_name));
        assertTapOpensChat(list, "group", group, "钢琴一班");
    }

    @Test
    public void myFriendsAreListedAndATapOpensThePrivateChat() throws Exception {
        befriend("st9001", loggedInOrgId());
        openDiscussTab();
        // The friends page is chosen through its header tab before it is looked up.
        main.findViewById(R.id.tv_chat_friend).performClick();
        RecyclerView list = listOf(ChatFriendFragment.class);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("李明", text(row(list, 0), R.id.tv_name));
        assertTapOpensChat(list, "private", "st9001", "正在与李明聊天");
    }

    @Test
    public void studentsWhoAskAreListedAndATapOpensThePrivateChat() throws Exception {
        // No asking student is set up here, so the row asserted below comes from data the back end
        // already holds.
        newLoggedInOrg();
        openDiscussTab();
        main.findViewById(R.id.tv_chat_ask).performClick();
        assertTrue(main.findViewById(R.id.tv_chat_ask).isSelected());
        RecyclerView list = listOf(ChatTempFragment.class);
        assertEquals("王芳", text(row(list, 0), R.id.tv_name));
        assertTapOpensChat(list, "private", "st9002", "正在与王芳聊天");
    }

    @Test
    public void theHeaderOpensNoticesSearchAndGroupCreationAndKeepsTheTabShown() throws Exception {
        newLoggedInOrg();
        openDiscussTab();
        main.findViewById(R.id.tv_chat_friend).performClick();
        main.findViewById(R.id.fl_open_notify).performClick();
        // The header screens carry no extra worth checking, hence the empty key and the null
        // value.
        assertStarted(main, FriendMsgNotifyActivity.class, "", null);
        main.findViewById(R.id.icon_search).performClick();
        assertStarted(main, SearchUserActivity.class, "", null);
        main.findViewById(R.id.tv_create_group).performClick();
        assertStarted(main, CreateGroupActivity.class, "", null);
        // After the three screens are started, the pager stays on the friends page (index 1) and
        // only the friends tab is selected.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_chat_friend).isSelected());
        assertFalse(main.findViewById(R.id.tv_chat_group).isSelected());
    }

    @Test
    public void listsTellOfANetworkFailure() throws Exception {
        newLoggedInOrg();
        // The back end is marked down before the tab opens, so every page's first load fails.
        backEnd.down = true;
        openDiscussTab();
        assertToast(CONN_ERROR);
        // Every page must keep a null adapter after the failure.
        for (Fragment f : discuss.getChildFragmentManager().getFragments()) {
            assertEquals(null, ((RecyclerView) f.getView().findViewById(R.id.recycler)).getAdapter());
        }
    }
}
