/*
 * Tests FoundPwdActivity, the password reset screen, against the BackEnd fake. sendCode types a
 * phone number, taps the code button and reads the code the back end stored in smsCodes; onSure
 * then submits. One test resets a password and logs in with it through LoginActivityTest.logIn.
 * The other walks through the checks and refusals and ends with the old password unchanged.
 */
package com.selretra.eduorgnazition.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.selretra.eduorgnazition.MainActivity;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.login.activity.FoundPwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import server.BackEnd;

public class FoundPwdActivityTest extends ScreenTest {

    /** Taps "获取验证码" and returns the code the back end sent by SMS. */
    private static String sendCode(FoundPwdActivity activity, String phone) throws Exception {
        // Any earlier code for the number is removed first, so the wait sees only the code this
        // tap produced.
        backEnd.store.smsCodes.remove(phone);
        type(activity, R.id.et_phone_num, phone);
        activity.findViewById(R.id.tv_get_check_code).performClick();
        assertTrue(waitFor(() -> backEnd.store.smsCodes.containsKey(phone)));
        return backEnd.store.smsCodes.get(phone);
    }

    @Test
    public void newPasswordIsSetAndLogsIn() throws Exception {
        String account = LoginActivityTest.newAccount("forgotten");
        FoundPwdActivity found = Robolectric.buildActivity(FoundPwdActivity.class).setup().get();
        type(found, R.id.et_check_code, sendCode(found, account));
        TextView button = found.findViewById(R.id.tv_get_check_code);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of main-looper time take the button's countdown to "58 s".
        assertEquals("58 s", button.getText().toString());

        type(found, R.id.et_new_pwd, "remembered");
        found.onSure(null);
        // Success is shown as a dialog, not a toast, and it arrives asynchronously, so the test
        // waits for it.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("密码修改成功,您可以使用新密码了~!", text(dialog, R.id.tv_dialog_content));
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isShowing());
        // Tapping the dialog's sure button closes it and finishes the screen.
        assertTrue(found.isFinishing());

        assertEquals(MainActivity.class.getName(), LoginActivityTest.logIn(account, "remembered").getComponent().getClassName());
    }

    @Test
    public void resetIsRefusedWithAMessage() throws Exception {
        FoundPwdActivity found = Robolectric.buildActivity(FoundPwdActivity.class).setup().get();
        found.findViewById(R.id.tv_get_check_code).performClick();
        // The code button checks only the phone; onSure checks the code, the phone and then the
        // password, in that order.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        found.onSure(null);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(found, R.id.et_check_code, "123456");
        found.onSure(null);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        String account = LoginActivityTest.newAccount("old");
        type(found, R.id.et_phone_num, account);
        found.onSure(null);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(found, R.id.et_new_pwd, "new");
        found.onSure(null);
        // "123456" does not match any code sent for this number, so the server refuses it.
        assertToast("验证码错误");

        // The number is built from a fresh id, so it is unregistered; it still gets a real code,
        // and the reset is refused as unregistered.
        String stranger = "1360000" + backEnd.newId();
        type(found, R.id.et_check_code, sendCode(found, stranger));
        found.onSure(null);
        assertToast("该手机号未注册");

        BackEnd.Route route = backEnd.routes.get("/user/changePasswordByPhone");
        // A route that answers null is shown as CONN_ERROR.
        backEnd.routes.put("/user/changePasswordByPhone", r -> null);
        try {
            found.onSure(null);
            assertToast(CONN_ERROR);
        } finally {
            backEnd.routes.put("/user/changePasswordByPhone", route);
        }

        backEnd.down = true;
        found.onSure(null);
        assertToast(CONN_ERROR);
        assertFalse(found.isFinishing());
        // None of the refused or failed attempts changed the stored password.
        assertEquals("old", backEnd.store.orgByUserName(account).get("password"));
    }
}
