/*
 * Checks the centre tab of the main screen: the header that names the organisation and shows its
 * location, and the entries that each start another screen. Every test first sets up a logged-in
 * organisation and then opens the tab with openCentreTab. The header tests edit the returned
 * record or the stored location before that step, so the values are in place when the screen loads
 * them.
 */
package com.selretra.eduorgnazition.center;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selretra.eduorgnazition.MainActivity;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.center.activity.*;
import com.selretra.eduorgnazition.center.fragment.CenterFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class CenterFragmentTest extends CenterScreenTest {

    private MainActivity openCentreTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_center).performClick();
        // Runs the queued main-looper work, so the fragment swap the click started has taken
        // effect before the check below.
        shadowOf(main.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof CenterFragment);
        return main;
    }

    @Test
    public void headerShowsTheOrganisationFromTheServer() throws Exception {
        Map<String, Object> org = newLoggedInOrg();
        org.put("address", "南京市鼓楼区中山路1号");
        MainActivity main = openCentreTab();
        // The name arrives only after the screen's request is answered, so the check is polled
        // through waitFor rather than made once.
        assertTrue(waitFor(() -> org.get("nickName").equals(text(main, R.id.tv_company_name))));
        // The location view shows the address after a full-width space and an ordinary space.
        assertEquals("　 南京市鼓楼区中山路1号", text(main, R.id.tv_company_location));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        newLoggedInOrg();
        MainActivity main = openCentreTab();
        // Each row holds the view to click, the screen it must start and the pager value expected
        // in that intent. The five order entries pick tabs 0 to 4 of the same order screen.
        Object[][] entries = {
                {R.id.rl_center_info, CenterInfoActivity.class, 0}, {R.id.tv_shoping_car, ShoppingCarActivity.class, 0},
                {R.id.tv_my_acount, MyAccountActivity.class, 0}, {R.id.tv_my_video, MyTeachVideoActivity.class, 0},
                {R.id.tv_vip, VideoVipActivity.class, 0}, {R.id.tv_invative, InvativeNumberActivity.class, 0},
                {R.id.tv_qrcode, ChargeQrCodeActivity.class, 0}, {R.id.tv_my_score, MyScoreActivity.class, 0},
                {R.id.tv_system_setting, SystemSettingActivity.class, 0}, {R.id.ll_paying, GoodsOrderActivity.class, 0},
                {R.id.ll_sending, GoodsOrderActivity.class, 1}, {R.id.ll_comment, GoodsOrderActivity.class, 2},
                {R.id.ll_return, GoodsOrderActivity.class, 3}, {R.id.ll_history_order, GoodsOrderActivity.class, 4}};
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            // Bundle.getInt yields 0 for a missing key, so rows expecting 0 pass whether or not
            // pager was put. The intent must still carry some extras, or getExtras returns null.
            assertEquals(entry[2], started.getExtras().getInt("pager"));
        }
    }

    @Test
    public void headerShowsTheStoredLocationUntilTheServerAnswers() throws Exception {
        newLoggedInOrg();
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "companyLocation", "汉口路22号");
        // With the server down, only the stored location can reach the header.
        backEnd.down = true;
        MainActivity main = openCentreTab();
        assertEquals("　 汉口路22号", text(main, R.id.tv_company_location));
        // The connection error toast must still follow the failed request.
        assertTrue(waitFor(() -> main.getString(R.string.conn_error).equals(ShadowToast.getTextOfLatestToast())));
    }
}
