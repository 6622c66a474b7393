package com.selretra.eduorgnazition.discuss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

public class DiscussFragmentTest extends ChatScreenTest {

    private MainActivity main;
    private Fragment discuss;

    private void openDiscussTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("jumpFlag", "2")).setup().get();
        discuss = main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        waitFor(() -> !discuss.getChildFragmentManager().getFragments().isEmpty());
    }

    /** The page's list, once its answer has filled it. */
    private RecyclerView listOf(Class<? extends Fragment> page) throws Exception {
        for (Fragment f : discuss.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                RecyclerView list = f.getView().findViewById(R.id.recycler);
                assertTrue(waitFor(() -> list.getAdapter() != null));
                return list;
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Taps a row and opens the chat it starts, checking that the rong:// link reaches ConversationActivity. */
    private Intent tapChat(RecyclerView list, int position) {
        row(list, position).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(chat, 0).activityInfo.name);
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        assertEquals(chat.getData().getQueryParameter("title"), text(conversation.getWindow().getDecorView(), R.id.tv_title));
        return chat;
    }

    @Test
    public void myGroupsAreListedAndATapOpensTheGroupChat() throws Exception {
        String org = loginNewOrg("群组机构");
        String group = newGroup(org, "钢琴一班");
        openDiscussTab();
        RecyclerView list = listOf(ChatGroupFragment.class);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("钢琴一班", text(row(list, 0), R.id.tv_name));
        Intent chat = tapChat(list, 0);
        assertEquals("钢琴一班", chat.getData().getQueryParameter("title"));
        assertEquals(group, chat.getData().getQueryParameter("targetId"));
        assertEquals("group", chat.getData().getLastPathSegment());
    }

    @Test
    public void myFriendsAreListedAndATapOpensThePrivateChat() throws Exception {
        String org = loginNewOrg("好友机构");
        befriend("st9001", org);
        openDiscussTab();
        main.findViewById(R.id.tv_chat_friend).performClick();
        RecyclerView list = listOf(ChatFriendFragment.class);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("李明", text(row(list, 0), R.id.tv_name));
        Intent chat = tapChat(list, 0);
        assertEquals("正在与李明聊天", chat.getData().getQueryParameter("title"));
        assertEquals("st9001", chat.getData().getQueryParameter("targetId"));
        assertEquals("private", chat.getData().getLastPathSegment());
    }

    @Test
    public void studentsWhoAskAreListedAndATapOpensThePrivateChat() throws Exception {
        loginNewOrg("咨询机构");
        openDiscussTab();
        main.findViewById(R.id.tv_chat_ask).performClick();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_chat_ask).isSelected());
        RecyclerView list = listOf(ChatTempFragment.class);
        assertEquals("王芳", text(row(list, 0), R.id.tv_name));
        Intent chat = tapChat(list, 0);
        assertEquals("正在与王芳聊天", chat.getData().getQueryParameter("title"));
        assertEquals("st9002", chat.getData().getQueryParameter("targetId"));
    }

    @Test
    public void theHeaderOpensNoticesSearchAndGroupCreationAndKeepsTheTabShown() throws Exception {
        loginNewOrg("入口机构");
        openDiscussTab();
        main.findViewById(R.id.tv_chat_friend).performClick();
        main.findViewById(R.id.fl_open_notify).performClick();
        assertEquals(FriendMsgNotifyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.icon_search).performClick();
        assertEquals(SearchUserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tv_create_group).performClick();
        assertEquals(CreateGroupActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_chat_friend).isSelected());
        assertFalse(main.findViewById(R.id.tv_chat_group).isSelected());
    }

    @Test
    public void listsTellOfANetworkFailure() throws Exception {
        loginNewOrg("断网机构");
        backEnd.down = true;
        openDiscussTab();
        assertTrue(waitFor(() -> "网络错误,请检查网络连接".equals(ShadowToast.getTextOfLatestToast())));
        for (Fragment f : discuss.getChildFragmentManager().getFragments()) {
            assertEquals(null, ((RecyclerView) f.getView().findViewById(R.id.recycler)).getAdapter());
        }
    }
}
