/*
 * Drives the system settings screen under Robolectric: its six menu entries, clearing the cache
 * and logging out. Each test first logs in a new org, then builds the screen through open().
 * confirm() taps a row, checks the prompt of the newest alert dialog and presses its sure button,
 * so it fits only rows that ask for confirmation.
 */
package com.selretra.eduorgnazition.center;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.selretra.eduorgnazition.MainActivity;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.center.activity.*;
import com.selretra.eduorgnazition.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class SystemSettingActivityTest extends CenterScreenTest {

    /**
     * Builds the screen through the full lifecycle with FLAG_ACTIVITY_CLEAR_TOP and a pager extra
     * of 0, and returns the resumed instance.
     */
    private static SystemSettingActivity open() {
        return Robolectric.buildActivity(SystemSettingActivity.class,
                new Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("pager", 0)).setup().get();
    }

    private static void confirm(SystemSettingActivity a, int rowId, String prompt) {
        a.findViewById(rowId).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(prompt, ((android.widget.TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void eachMenuEntryOpensItsPage() {
        newLoggedInOrg();
        SystemSettingActivity a = open();
        // The two arrays are parallel: the handler at index i must start pages[i], so a new entry
        // needs adding at the same index in both.
        Runnable[] taps = {() -> a.onChangePwd(null), () -> a.onConnService(null), () -> a.onAboutUs(null),
                () -> a.onAboutLaw(null), () -> a.onHelp(null), () -> a.onReturnMsg(null)};
        Class<?>[] pages = {ChangePwdActivity.class, ConnServiceActivity.class, AboutUsActivity.class,
                AboutLawActivity.class, UseHlepActivity.class, ReturnMsgActivity.class};
        for (int i = 0; i < taps.length; i++) {
            taps[i].run();
            // getNextStartedActivity consumes the intent, so each pass sees only the screen its
            // own tap started.
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(pages[i].getName(), started.getComponent().getClassName());
            // Building the target from the started intent checks that it accepts those extras and
            // does not finish itself at once.
            assertFalse(Robolectric.buildActivity(pages[i].asSubclass(Activity.class), started).setup().get().isFinishing());
        }
    }

    @Test
    public void clearsTheCache() {
        newLoggedInOrg();
        SystemSettingActivity a = open();
        confirm(a, R.id.tv_clear_cache, "确定清除缓存?");
        // After confirming, a dialog is expected to show; idling the main looper for two seconds
        // of virtual time is expected to close it and leave the cache size at 0k.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0k", text(a, R.id.tv_cache));
    }

    @Test
    public void logsOutBackToTheLoginScreen() {
        newLoggedInOrg();
        // MainActivity is built first so the test can check that logging out finishes it as well
        // as the settings screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SystemSettingActivity a = open();
        confirm(a, R.id.tv_exit, "确定要退出登录吗?");
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(a.isFinishing() && main.isFinishing());
        // Logging out is expected to empty the stored orgId.
        assertEquals("", SharedUtil.getString(a, "orgId"));
        assertFalse(Robolectric.buildActivity(LoginActivity.class, started).setup().get().isFinishing());
    }
}
