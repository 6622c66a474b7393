/*
 * Tests sending a friend request from RequestAddFriendActivity. send types the text and calls
 * sendMsg. A sent request finishes the screen and is stored in friendApplies with status 1. An
 * empty text, a pair who are already friends, and a back end that is down each leave the screen
 * open with a toast.
 */
package com.selretra.eduorgnazition.discuss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.discuss.activity.RequestAddFriendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class RequestAddFriendActivityTest extends ChatScreenTest {

    /** Opens the request with the extras ChatPersonDetailsActivity sets and sends the text. */
    private static RequestAddFriendActivity send(String from, String to, String content) {
        RequestAddFriendActivity activity = Robolectric.buildActivity(RequestAddFriendActivity.class,
                new Intent().putExtra("from", from).putExtra("to", to)).setup().get();
        type(activity, R.id.et_content, content);
        // sendMsg is called directly with a null view rather than through a button tap.
        activity.sendMsg(null);
        return activity;
    }

    @Test
    public void aFriendRequestIsSent() throws Exception {
        String org = loggedInOrgId();
        RequestAddFriendActivity activity = send(org, "st9001", "我们有新的美术课");
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("好友申请已发送", ShadowToast.getTextOfLatestToast());
        Map<String, Object> apply = backEnd.store.find("friendApplies", "fromUserId", org);
        assertEquals("st9001", apply.get("toUserId"));
        assertEquals("1", apply.get("status"));
    }

    @Test
    public void anEmptyTextAFriendAlreadyAndANetworkFailureSendNothing() throws Exception {
        String org = loggedInOrgId();
        // The empty text is caught without waiting, so the toast is read at once.
        assertFalse(send(org, "st9002", "").isFinishing());
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // Making the target a friend first makes the back end refuse the repeated request.
        befriend("st9002", org);
        RequestAddFriendActivity activity = send(org, "st9002", "再加一次");
        assertToast("你们已经是好友了");
        assertFalse(activity.isFinishing());

        backEnd.down = true;
        activity = send(org, "st9003", "你好");
        assertToast(CONN_ERROR);
        assertFalse(activity.isFinishing());
    }
}
