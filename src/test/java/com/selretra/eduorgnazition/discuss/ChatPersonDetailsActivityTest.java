/*
 * Tests the chat person details screen, whose tv_dealed button switches between adding and
 * deleting a friend according to the server's state. open() starts the screen for a user id and
 * waits until that button shows the expected label, so the user's data and the friendship have
 * loaded before anything is read.
 */
package com.selretra.eduorgnazition.discuss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.discuss.activity.ChatPersonDetailsActivity;
import com.selretra.eduorgnazition.discuss.activity.RequestAddFriendActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChatPersonDetailsActivityTest extends ChatScreenTest {

    private ChatPersonDetailsActivity person;
    private View screen;

    private void open(String userId, String button) throws Exception {
        person = start(ChatPersonDetailsActivity.class, "userId", userId);
        screen = person.getWindow().getDecorView();
        assertTrue(waitFor(() -> button.equals(text(screen, R.id.tv_dealed))));
    }

    @Test
    public void aStrangersDetailsOfferToAddThemAsAFriend() throws Exception {
        String org = loggedInOrgId();
        open("st9001", "添加好友");
        assertEquals("李明", text(screen, R.id.tv_user_name));
        assertEquals("男", text(screen, R.id.tv_user_sex));
        assertEquals("三年级, 喜欢画画", text(screen, R.id.tv_user_sign));
        screen.findViewById(R.id.tv_dealed).performClick();
        // Tapping add starts the friend request screen with the org as from and the user as to.
        Intent request = assertStarted(person, RequestAddFriendActivity.class, "from", org);
        assertEquals("st9001", request.getStringExtra("to"));
        open("st9003", "添加好友");
        // st9003 is expected to show 保密 as its sex.
        assertEquals("保密", text(screen, R.id.tv_user_sex));
    }

    @Test
    public void aFriendIsDeleted() throws Exception {
        String org = loggedInOrgId();
        // befriend sends a request from the student to the org and accepts it, so the details open
        // with the delete label.
        befriend("st9002", org);
        open("st9002", "删除好友");
        assertEquals("女", text(screen, R.id.tv_user_sex));
        screen.findViewById(R.id.tv_dealed).performClick();
        assertToast("好友已删除");
        // Deleting removes the server's friend row whose friendUserId is the org.
        assertEquals(null, backEnd.store.find("chatFriends", "friendUserId", org));
    }

    @Test
    public void aDeletedFriendIsOfferedAgainAndARefusedDeleteIsTold() throws Exception {
        String org = loggedInOrgId();
        befriend("st9002", org);
        open("st9002", "删除好友");
        screen.findViewById(R.id.tv_dealed).performClick();
        assertToast("好友已删除");
        // After a delete, the same screen offers adding again without being reopened.
        assertEquals("添加好友", text(screen, R.id.tv_dealed));

        befriend("st9001", org);
        open("st9001", "删除好友");
        // The friendship is deleted directly on the server while the screen still shows the delete
        // label, so the screen's own delete is expected to be answered with the not-found message.
        call("/chat/deleteChatFriend", "chatFriendId", (String) backEnd.store.find("chatFriends", "friendUserId", org).get("id"));
        screen.findViewById(R.id.tv_dealed).performClick();
        assertToast("好友不存在");
    }

    @Test
    public void anUnknownUserOrANetworkFailureIsTold() throws Exception {
        newLoggedInOrg();
        person = start(ChatPersonDetailsActivity.class, "userId", "nobody");
        // An unknown user id makes the screen finish after toasting that its data could not be
        // fetched.
        assertTrue(waitFor(person::isFinishing));
        assertEquals("信息获取失败", ShadowToast.getTextOfLatestToast());
        backEnd.down = true;
        start(ChatPersonDetailsActivity.class, "userId", "st9001");
        assertToast(CONN_ERROR);
    }
}
