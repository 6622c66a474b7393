/*
 * Tests the video membership screen for an org without a membership, with a current one and with
 * an expired one, and for a backend that is down. open() returns only once the membership answer
 * has filled the button.
 */
package com.selretra.eduorgnazition.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.center.activity.VideoVipActivity;
import com.selretra.eduorgnazition.home.activity.VipBuyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VideoVipActivityTest extends ScreenTest {

    static VideoVipActivity open() throws Exception {
        VideoVipActivity activity = Robolectric.buildActivity(VideoVipActivity.class).setup().get();
        // Both loaded labels start with 立即, so this waits until the answer has been applied to the
        // button.
        assertTrue(waitFor(() -> ((Button) activity.findViewById(R.id.btn_todo)).getText().toString().startsWith("立即")));
        return activity;
    }

    static String desc(VideoVipActivity activity) {
        return text(activity, R.id.tv_desc);
    }

    @Test
    public void anOrgThatIsNoMemberIsSentToBuy() throws Exception {
        newLoggedInOrg();
        VideoVipActivity activity = open();
        assertEquals("您还不是视频会员", desc(activity));
        assertEquals("立即办理", ((Button) activity.findViewById(R.id.btn_todo)).getText().toString());
        activity.onBuyVip(null);
        assertEquals(VipBuyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMemberSeesItsExpiryAndAnExpiredMemberIsTold() throws Exception {
        // Thirty days ahead: 30 * 24 * 3600 * 1000 = 2,592,000,000 ms, which is above
        // Integer.MAX_VALUE, so the L suffix keeps the product a long.
        long expires = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        // The membership row is keyed by fkUserId, set to the logged-in org's id.
        put("videoVips", "fkUserId", loggedInOrgId(), "expireTime", expires);
        VideoVipActivity member = open();
        assertEquals("到期时间:" + Utils.timeFormat(expires), desc(member));
        assertEquals("立即续费", ((Button) member.findViewById(R.id.btn_todo)).getText().toString());

        // An expiry one second in the past is expected to show the expired message on a freshly
        // opened screen.
        put("videoVips", "fkUserId", loggedInOrgId(), "expireTime", System.currentTimeMillis() - 1000);
        assertEquals("您的会员已过期", desc(open()));
    }

    @Test
    public void aNetworkFailureIsTold() throws Exception {
        newLoggedInOrg();
        backEnd.down = true;
        // Plain setup() is used here, since open() would wait for a button label that never
        // arrives.
        Robolectric.buildActivity(VideoVipActivity.class).setup();
        assertToast(CONN_ERROR);
    }
}
