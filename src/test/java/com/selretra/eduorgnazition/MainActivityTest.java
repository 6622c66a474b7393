/*
 * Robolectric tests of the main screen after an organisation logs in. They cover tab switching,
 * the start tab chosen by the jumpFlag extra, the chat token fetch together with the push alias
 * and tag, the network error message, the permission-denied dialog, and pressing back twice to
 * exit. The helpers open a logged-in MainActivity, idle the main looper so fragment transactions
 * commit before the shown fragment is read, and answer the permission request with one result for
 * all permissions.
 */
package com.selretra.eduorgnazition;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.center.fragment.CenterFragment;
import com.selretra.eduorgnazition.discuss.fragment.DiscussFragment;
import com.selretra.eduorgnazition.home.fragment.HomeFragment;
import com.selretra.eduorgnazition.lesson.fragment.LessonFragment;
import com.selretra.eduorgnazition.login.LoginActivityTest;
import com.selretra.eduorgnazition.shop.fragment.ShopFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

public class MainActivityTest extends ScreenTest {
    /** Logs a new organisation in and opens the main screen the way LoginActivity does, with the extras given. */
    private static MainActivity open(String jumpFlag) throws Exception {
        Intent intent = LoginActivityTest.logIn(LoginActivityTest.newAccount("pw"), "pw");
        if (jumpFlag != null) intent.putExtra("jumpFlag", jumpFlag);
        // setup() takes the activity through create, start and resume, which is where its
        // permission request and token fetch begin.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Fragment shown(MainActivity main) {
        // Fragment transactions commit asynchronously on the main looper, so idling first lets the
        // lookup see the fragment just selected.
        shadowOf(getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    /** Answers MainActivity's permission request as a person does in the system dialog. */
    private static void answerPermissions(MainActivity main, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Fails the test unless the last permission request used code 10100.
        assertEquals(10100, request.requestCode);
        int[] results = new int[request.requestedPermissions.length];
        // Every requested permission gets the same answer, so one call covers denying or granting
        // all of them.
        java.util.Arrays.fill(results, result);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void tabsShowTheirScreens() throws Exception {
        MainActivity main = open(null);
        assertTrue(shown(main) instanceof HomeFragment);
        // screens[i] is the fragment class expected after clicking tabs[i]; the loop ends back on
        // home.
        int[] tabs = {R.id.rb_discuss, R.id.rb_shop, R.id.rb_lesson, R.id.rb_center, R.id.rb_home};
        Class<?>[] screens = {DiscussFragment.class, ShopFragment.class, LessonFragment.class, CenterFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(screens[i], shown(main).getClass());
        }
    }

    @Test
    public void jumpFlagPicksTheStartTab() throws Exception {
        // Flags 2, 3 and 4 select the discuss, lesson and center tabs; 9 matches none of them and
        // falls back to home.
        String[] flags = {"2", "3", "4", "9"};
        int[] tabs = {R.id.rb_discuss, R.id.rb_lesson, R.id.rb_center, R.id.rb_home};
        Class<?>[] screens = {DiscussFragment.class, LessonFragment.class, CenterFragment.class, HomeFragment.class};
        for (int i = 0; i < flags.length; i++) {
            MainActivity main = open(flags[i]);
            assertEquals(tabs[i], ((RadioGroup) main.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
            assertEquals(screens[i], shown(main).getClass());
        }
    }

    @Test
    public void chatTokenIsFetchedAndPushAliasSet() throws Exception {
        JPushInterface.alias = null;
        MainActivity main = open(null);
        String orgId = SharedUtil.getString(main, "orgId");
        // The fetch is asynchronous, so the test waits until the stored token equals the one the
        // test back end issues for this organisation id.
        assertTrue(waitFor(() -> (orgId + "@skl").equals(SharedUtil.getString(main, "token"))));
        // The push alias is the organisation id, with the single tag messageTypeOrg.
        assertEquals(orgId, JPushInterface.alias);
        assertEquals(Collections.singleton("messageTypeOrg"), JPushInterface.tags);
        assertTrue(SharedUtil.getBoolean(main, "isLogin"));

        // JPush answers 6002 when setting the alias timed out: the app sets it again a minute later.
        JPushInterface.alias = null;
        // Calls the alias callback directly with that code; idling the virtual clock past 60
        // seconds runs the scheduled retry, which sets the alias again.
        main.mAliasCallback.gotResult(6002, orgId, JPushInterface.tags);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(orgId, JPushInterface.alias);
    }

    @Test
    public void chatTokenFailsWithANetworkMessage() throws Exception {
        Intent intent = LoginActivityTest.logIn(LoginActivityTest.newAccount("pw"), "pw");
        // Set after logging in but before the activity starts, so the request made by the main
        // screen fails.
        backEnd.down = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> ShadowToast.showedToast("网络错误,请检查网络连接")));
        // Nothing is stored when the fetch fails.
        assertNull(SharedUtil.getString(main, "token"));
    }

    @Test
    public void deniedPermissionsExplainAndLeave() throws Exception {
        MainActivity main = open(null);
        answerPermissions(main, PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("我们需要部分权限以带给您更好的体验，请您到设置页面手动授权",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.isFinishing());

        MainActivity again = open(null);
        answerPermissions(again, PackageManager.PERMISSION_DENIED);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The positive button opens this app's details page in system settings, and the activity
        // finishes as well.
        Intent settings = shadowOf(again).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + again.getPackageName(), settings.getDataString());
        assertTrue(again.isFinishing());

        MainActivity granted = open(null);
        answerPermissions(granted, PackageManager.PERMISSION_GRANTED);
        // When every permission is granted, the activity stays open.
        assertFalse(granted.isFinishing());
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        MainActivity main = open(null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Back is handled on key release: the first press only shows a toast, and the second, sent
        // right after it, finishes the activity.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
