package com.selretra.eduorgnazition.discuss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.discuss.activity.ChatGroupManageActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Helpers for the discuss screens' tests: server calls for setup, started screens, list rows. */
public abstract class ChatScreenTest extends ScreenTest {

    /** Opens a screen with one string extra, as its callers start it. */
    protected static <T extends Activity> T start(Class<T> screen, String key, String value) {
        return Robolectric.buildActivity(screen, new Intent().putExtra(key, value)).setup().get();
    }

    protected static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screen the activity started, checked by class and one extra. */
    protected static Intent assertStarted(Activity from, Class<?> screen, String key, String value) {
        Intent intent = started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
        return intent;
    }

    @SuppressWarnings("unchecked")
    protected static String newGroup(String orgId, String name) {
        Map<String, Object> data = (Map<String, Object>) call("/chat/addChatGroups",
                "name", name, "intro", name + "的简介", "createUserId", orgId).get("data");
        return (String) data.get("id");
    }

    protected static void addMember(String groupId, String userId) {
        call("/chat/addMembers", "groupId", groupId, "userIdListStr", "[{\"id\":\"" + userId + "\"}]");
    }

    protected static Map<String, Object> memberOf(String groupId, String userId) {
        for (Map<String, Object> m : backEnd.store.table("chatGroupMembers")) {
            if (groupId.equals(m.get("groupId")) && userId.equals(m.get("userId"))) return m;
        }
        return null;
    }

    /** Makes two users friends the way the app does: a request, then its acceptance. */
    @SuppressWarnings("unchecked")
    protected static void befriend(String from, String to) {
        call("/messageCenter/sendMakeFriendApply", "fromUserId", from, "toUserId", to, "content", "你好");
        for (Map<String, Object> apply : backEnd.store.table("friendApplies")) {
            if (from.equals(apply.get("fromUserId")) && to.equals(apply.get("toUserId"))) {
                call("/messageCenter/resolveMakeFriendApply", "makeFriendApplyId", (String) apply.get("id"), "result", "2");
            }
        }
    }

    /** Adds the list's first row and checks the way back to the group's management. */
    protected static void addFirst(Activity activity, String group) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        row(list, 0).findViewById(R.id.tv_add).performClick();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertStarted(activity, ChatGroupManageActivity.class, "groupId", group);
    }

    /** Lets answers that show nothing arrive and be handled. */
    protected static void settle() throws Exception {
        Thread.sleep(400);
        waitFor(() -> true);
    }

    /** The view of a list row, after laying the list out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
