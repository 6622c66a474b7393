/*
 * Robolectric tests for the student enquiry list. A seeded consult row for the logged-in org shows
 * up as a student row. Tapping it starts a chat whose data URI carries the student id and a title
 * built from the student's name. The second test only checks that the chat user details screen
 * inflates.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.home.activity.ChatUserDetailsActivity;
import com.selretra.eduorgnazition.home.activity.StudentAskActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StudentAskActivityTest extends ScreenTest {

    @Test
    public void listsStudentsAndOpensAChat() throws Exception {
        String orgId = loggedInOrgId();
        put("chatConsults", "orgId", orgId, "studentId", "st9001");
        StudentAskActivity ask = Robolectric.buildActivity(StudentAskActivity.class).setup().get();
        RecyclerView list = ask.findViewById(R.id.recycler);
        // The seeded student is expected at position 2 of three children.
        assertTrue(waitFor(() -> list.getChildCount() == 3));
        assertEquals("李明", text(list.getChildAt(2), R.id.tv_name));
        list.getChildAt(2).performClick();
        Intent chat = shadowOf(ask).getNextStartedActivity();
        // The chat target and title are read from the URI's query parameters, not from intent
        // extras.
        assertEquals("st9001", chat.getData().getQueryParameter("targetId"));
        assertEquals("正在与李明聊天", chat.getData().getQueryParameter("title"));
    }

    @Test
    public void chatUserDetailsOpensWhenStarted() {
        ChatUserDetailsActivity details = Robolectric.buildActivity(ChatUserDetailsActivity.class).setup().get();
        assertNotNull(details.findViewById(R.id.tv_user_name));
    }
}
