/*
 * Tests UnJoinFriendActivity for one group. A friend of the organisation who is not a member is
 * added through addFirst. back leaves the screen and starts the next one with the same groupId. A
 * failed list load shows the connection-error toast.
 */
package com.selretra.eduorgnazition.discuss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selretra.eduorgnazition.discuss.activity.UnJoinFriendActivity;

import org.junit.Test;

public class UnJoinFriendActivityTest extends ChatScreenTest {

    @Test
    public void aFriendIsAddedAndBackReturnsToTheGroup() throws Exception {
        String org = loggedInOrgId();
        String group = newGroup(org, "口才班");
        befriend("st9003", org);
        UnJoinFriendActivity activity = start(UnJoinFriendActivity.class, "groupId", group);
        // The only friend here is st9003, so that is the id whose membership is checked.
        addFirst(activity, group);
        assertTrue(memberOf(group, "st9003") != null);

        activity = start(UnJoinFriendActivity.class, "groupId", group);
        // back is called directly; the intent it starts must carry the same groupId.
        activity.back(null);
        assertEquals(group, started(activity).getStringExtra("groupId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theListTellsOfANetworkFailure() throws Exception {
        String group = newGroup(loggedInOrgId(), "断网班");
        backEnd.down = true;
        start(UnJoinFriendActivity.class, "groupId", group);
        assertToast(CONN_ERROR);
    }
}
