package com.selretra.eduorgnazition.discuss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selretra.eduorgnazition.discuss.activity.UnJoinFriendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UnJoinFriendActivityTest extends ChatScreenTest {

    @Test
    public void aFriendIsAddedAndBackReturnsToTheGroup() throws Exception {
        String org = loginNewOrg("加好友机构");
        String group = newGroup(org, "口才班");
        befriend("st9003", org);
        UnJoinFriendActivity activity = Robolectric.buildActivity(UnJoinFriendActivity.class,
                new Intent().putExtra("groupId", group)).setup().get();
        addFirst(activity, group);
        assertTrue(memberOf(group, "st9003") != null);

        activity = Robolectric.buildActivity(UnJoinFriendActivity.class, new Intent().putExtra("groupId", group)).setup().get();
        activity.back(null);
        assertEquals(group, shadowOf(activity).getNextStartedActivity().getStringExtra("groupId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theListTellsOfANetworkFailure() throws Exception {
        String group = newGroup(loginNewOrg("加好友断网机构"), "断网班");
        backEnd.down = true;
        Robolectric.buildActivity(UnJoinFriendActivity.class, new Intent().putExtra("groupId", group)).setup();
        assertTrue(waitFor(() -> "网络错误,请检查网络连接".equals(ShadowToast.getTextOfLatestToast())));
    }
}
