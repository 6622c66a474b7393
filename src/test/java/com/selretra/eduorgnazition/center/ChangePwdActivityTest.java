/*
 * Checks the password change screen: a successful change that closes the screen and updates the
 * stored password, and the refusals for missing, mismatched or wrong input. The change helper
 * fills the three fields and presses confirm, so one screen can be tried several times in a row.
 */
package com.selretra.eduorgnazition.center;

import static org.junit.Assert.*;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.center.activity.ChangePwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ChangePwdActivityTest extends CenterScreenTest {

    private static void change(ChangePwdActivity a, String old, String fresh, String repeat) {
        type(a, R.id.et_old_pwd, old);
        type(a, R.id.et_new_pwd, fresh);
        type(a, R.id.et_new_pwd_repeat, repeat);
        a.onChangeSure(null);
    }

    @Test
    public void changesThePassword() throws Exception {
        Map<String, Object> org = newLoggedInOrg();
        ChangePwdActivity a = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        change(a, (String) org.get("password"), "fresh123", "fresh123");
        // Closing is polled, because the test expects the screen to close only after the change is
        // accepted.
        assertTrue(waitFor(a::isFinishing));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("fresh123", org.get("password"));
    }

    @Test
    public void refusesMissingOrWrongPasswords() throws Exception {
        Map<String, Object> org = newLoggedInOrg();
        String password = (String) org.get("password");
        ChangePwdActivity a = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        // Each call changes the inputs so that a different rule fails. These first three answers
        // are read at once, without waiting.
        change(a, password, "", "");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        change(a, password, "fresh123", "fresh124");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        change(a, "", "fresh123", "fresh123");
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // A wrong old password is refused with a toast, and the stored password stays as it was.
        change(a, "wrong", "fresh123", "fresh123");
        assertToast("原密码错误");
        assertEquals(password, org.get("password"));
    }
}
