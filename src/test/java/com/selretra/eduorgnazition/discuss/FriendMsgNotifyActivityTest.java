/*
 * Tests answering friend requests in FriendMsgNotifyActivity. Requests are created by calling the
 * back end's sendMakeFriendApply route directly. answer opens a fresh notices screen, waits for
 * its list, checks that row 0 still shows its yes/no buttons, and taps one. The first test checks
 * the row text, the buttons giving way to a handled mark, and what the back end stored. The second
 * test checks the toasts for a request already resolved, for a route that returns null, and for a
 * back end that is down.
 */
package com.selretra.eduorgnazition.discuss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.discuss.activity.FriendMsgNotifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.BackEnd;

public class FriendMsgNotifyActivityTest extends ChatScreenTest {

    /**
     * Set by answer, so the test can read the last screen's list after answer returns.
     */
    private RecyclerView list;

    /** Opens the notices the way the discuss tab does and answers the newest request with yes or no. */
    private View answer(int button) throws Exception {
        FriendMsgNotifyActivity notify = Robolectric.buildActivity(FriendMsgNotifyActivity.class).setup().get();
        assertEquals("好友通知", text(notify, R.id.tv_title));
        list = notify.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        View row = row(list, 0);
        // The buttons are shown only for an unanswered request, which guards that row 0 is the
        // request just sent.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_btn).getVisibility());
        row.findViewById(button).performClick();
        return row;
    }

    @Test
    public void aRequestIsAgreedAndTheOtherRefused() throws Exception {
        String org = loggedInOrgId();
        call("/messageCenter/sendMakeFriendApply", "fromUserId", "st9001", "toUserId", org, "content", "想咨询课程");
        View row = answer(R.id.tv_yes);
        assertEquals("　　李明请求添加您为好友: 想咨询课程", text(row, R.id.tv_content));
        // The row hides its buttons only after the agree call returns, so the test waits for the
        // change.
        assertTrue(waitFor(() -> row.findViewById(R.id.ll_btn).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_dealed).getVisibility());
        // Agreeing stores a friendship with the requester as userId and the organisation as
        // friendUserId.
        assertEquals("st9001", backEnd.store.find("chatFriends", "friendUserId", org).get("userId"));

        call("/messageCenter/sendMakeFriendApply", "fromUserId", "st9002", "toUserId", org, "content", "你好");
        View refused = answer(R.id.tv_no);
        assertTrue(waitFor(() -> refused.findViewById(R.id.ll_btn).getVisibility() == View.GONE));
        // Both requests are listed: the agreed one and the refused one.
        assertEquals(2, list.getAdapter().getItemCount());
        // Rebinding the rows checks that the hidden buttons follow the row's data, not just the
        // view that was changed on tap.
        list.getAdapter().notifyDataSetChanged();
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ll_btn).getVisibility());
        // A refusal is stored as status 3 in friendApplies.
        assertNotNull(backEnd.store.find("friendApplies", "status", "3"));
    }

    @Test
    public void aRequestAnsweredElsewhereOrANetworkFailureIsTold() throws Exception {
        String org = loggedInOrgId();
        call("/messageCenter/sendMakeFriendApply", "fromUserId", "st9003", "toUserId", org, "content", "你好");
        FriendMsgNotifyActivity notify = Robolectric.buildActivity(FriendMsgNotifyActivity.class).setup().get();
        RecyclerView list = notify.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        // The request is resolved directly on the back end after the list has loaded, so the
        // screen still offers buttons for a request that is already handled.
        call("/messageCenter/resolveMakeFriendApply", "makeFriendApplyId",
                (String) backEnd.store.find("friendApplies", "toUserId", org).get("id"), "result", "3");
        row(list, 0).findViewById(R.id.tv_yes).performClick();
        assertToast("该申请已处理");

        // put swaps in a route that returns null and hands back the old route. The finally block
        // restores the old route for the rest of the test.
        BackEnd.Route resolve = backEnd.routes.put("/messageCenter/resolveMakeFriendApply", r -> null);
        try {
            row(list, 0).findViewById(R.id.tv_no).performClick();
            assertToast(CONN_ERROR);
        } finally {
            backEnd.routes.put("/messageCenter/resolveMakeFriendApply", resolve);
        }
        // Clearing the toasts stops the next assertion from passing on the earlier
        // connection-error toast.
        ShadowToast.reset();
        backEnd.down = true;
        row(list, 0).findViewById(R.id.tv_no).performClick();
        assertToast(CONN_ERROR);
        ShadowToast.reset();
        // A new notices screen opened with the back end down fails its first load with the same
        // toast.
        Robolectric.buildActivity(FriendMsgNotifyActivity.class).setup();
        assertToast(CONN_ERROR);
    }
}
