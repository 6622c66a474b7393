/*
 * Checks the chat screen for group and private conversations, and checks that the two bare chat
 * screens open. Each conversation test builds its screen through open. open starts a chat from a
 * throwaway ConversationActivity via RongIM, takes the intent that start queued on the
 * application, and builds a second ConversationActivity from it, so the screen gets the same
 * extras a real start gives it. The tests then compare the title, the plugin bar read by plugins,
 * and the screen started by the title bar's right icon against the values passed in.
 */
package com.selretra.eduorgnazition.discuss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.discuss.activity.ChatGroupManageActivity;
import com.selretra.eduorgnazition.discuss.activity.ChatPersonDetailsActivity;
import com.selretra.eduorgnazition.discuss.activity.ConversationActivity;
import com.selretra.eduorgnazition.discuss.activity.ConversationListActivity;
import com.selretra.eduorgnazition.discuss.activity.RongConversationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.RongIM;

public class ConversationActivityTest extends ChatScreenTest {

    /** Starts a chat through the chat stand-in the way the lists do and opens the screen it starts. */
    private ConversationActivity open(boolean group, String targetId, String title) {
        // The first activity only serves as the context that the RongIM start call launches from.
        ConversationActivity from = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        if (group) RongIM.getInstance().startGroupChat(from, targetId, title);
        else RongIM.getInstance().startPrivateChat(from, targetId, title);
        // getNextStartedActivity takes the queued intent and removes it, so a later start in the
        // same test is read fresh.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
    }

    /** The titles of the plugin bar the chat stand-in builds from the registered extension modules (RongIMPulgin). */
    private static String plugins(ConversationActivity chat) {
        // The fragment in R.id.conversation holds the conversation, and its child at index 1 is
        // read as the plugin bar. If the fragment's children change order, this helper breaks.
        ViewGroup fragment = (ViewGroup) chat.getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
        ViewGroup bar = (ViewGroup) fragment.getChildAt(1);
        StringBuilder titles = new StringBuilder();
        // Each child is cast to TextView and its text is appended with a space, so two plugins
        // give "图片 位置". trim then drops the trailing space.
        for (int i = 0; i < bar.getChildCount(); i++) titles.append(((TextView) bar.getChildAt(i)).getText()).append(' ');
        return titles.toString().trim();
    }

    @Test
    public void aGroupChatShowsItsTitleAndOpensTheGroupManagement() {
        ConversationActivity chat = open(true, "g77", "钢琴一班");
        assertEquals("钢琴一班", text(chat, R.id.tv_title));
        // Group and private chats show the same plugin bar.
        assertEquals("图片 位置", plugins(chat));
        // For a group, the right title icon leads to group management and passes the target id
        // under groupId.
        chat.findViewById(R.id.iv_title_right_msg).performClick();
        assertStarted(chat, ChatGroupManageActivity.class, "groupId", "g77");
    }

    @Test
    public void aPrivateChatShowsItsTitleAndOpensThePersonsDetails() {
        ConversationActivity chat = open(false, "st9001", "正在与李明聊天");
        assertEquals("正在与李明聊天", text(chat, R.id.tv_title));
        assertEquals("图片 位置", plugins(chat));
        chat.findViewById(R.id.iv_title_right_msg).performClick();
        assertStarted(chat, ChatPersonDetailsActivity.class, "userId", "st9001");
    }

    @Test
    public void theConversationListAndTheBareChatScreenOpen() {
        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        // For the list screen, the test only checks that it did not finish on start.
        assertEquals(false, list.isFinishing());
        RongConversationActivity chat = Robolectric.buildActivity(RongConversationActivity.class).setup().get();
        assertEquals("聊天", text(chat, R.id.tv_title));
    }
}
