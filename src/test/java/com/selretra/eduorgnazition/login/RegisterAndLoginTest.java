/*
 * Drives registration end to end and then checks the registration screen's validation. The first
 * test requests an SMS code, reads the code the back end stored for that phone and registers,
 * which leads to FinishInfoActivity. It then logs in with the new account to reach MainActivity's
 * home tab, where a token is eventually saved. The second test checks the code button's countdown,
 * then each field check and each server refusal, in order. Fields keep their text between these
 * steps.
 */
package com.selretra.eduorgnazition.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selretra.eduorgnazition.MainActivity;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.fragment.HomeFragment;
import com.selretra.eduorgnazition.login.activity.FinishInfoActivity;
import com.selretra.eduorgnazition.login.activity.LoginActivity;
import com.selretra.eduorgnazition.login.activity.RegistActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import server.BackEnd;

public class RegisterAndLoginTest extends ScreenTest {

    @Test
    public void registeredAccountLogsInToTheHomeTab() throws Exception {
        final RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        ((EditText) regist.findViewById(R.id.et_account)).setText("13800000001");
        regist.findViewById(R.id.tv_get_check_code).performClick();
        // The code is sent asynchronously; the wait ends once the back end has stored a code for
        // this phone.
        assertTrue(waitFor(() -> backEnd.store.smsCodes.containsKey("13800000001")));
        ((EditText) regist.findViewById(R.id.et_pwd)).setText("secret1");
        ((EditText) regist.findViewById(R.id.et_check_code)).setText(backEnd.store.smsCodes.get("13800000001"));
        regist.onNext(null);
        // Successful registration finishes the screen and opens FinishInfoActivity.
        assertTrue(waitFor(regist::isFinishing));
        assertEquals(FinishInfoActivity.class.getName(),
                shadowOf(regist).getNextStartedActivity().getComponent().getClassName());

        // The "exit" extra keeps the login screen open, with no skipping even if a session is
        // saved.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("exit", "exit")).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret1");
        login.onLogin(null);
        assertTrue(waitFor(login::isFinishing));
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof HomeFragment);
        // The token is saved asynchronously after MainActivity starts, hence the wait.
        assertTrue(waitFor(() -> SharedUtil.getString(main, "token") != null));
    }

    @Test
    public void codeButtonCountsDownAndRegistrationChecksItsFields() throws Exception {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        TextView code = regist.findViewById(R.id.tv_get_check_code);
        code.performClick();
        // Without a phone, no countdown starts and a prompt is shown.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // The phone is built from a new id, so it does not collide with numbers used elsewhere.
        String phone = "1380000" + backEnd.newId();
        ((EditText) regist.findViewById(R.id.et_account)).setText(phone);
        code.performClick();
        // While counting down the button is not clickable. One second later it reads "59 s", and
        // after 60 more it is back to its label and clickable again.
        assertFalse(code.isClickable());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59 s", code.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isClickable());
        assertTrue(waitFor(() -> backEnd.store.smsCodes.containsKey(phone)));

        ((EditText) regist.findViewById(R.id.et_account)).setText("");
        // The checks run in order (account, password, code), each stopping at the first empty
        // field.
        regist.onNext(null);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) regist.findViewById(R.id.et_account)).setText(phone);
        regist.onNext(null);
        assertEquals("密码为空", ShadowToast.getTextOfLatestToast());
        ((EditText) regist.findViewById(R.id.et_pwd)).setText("secret5");
        regist.onNext(null);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) regist.findViewById(R.id.et_check_code)).setText("000000".equals(backEnd.store.smsCodes.get(phone)) ? "111111" : "000000");
        regist.onNext(null);
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));

        // The password field still holds "secret5", so only the phone is changed.
        String taken = LoginActivityTest.newAccount("other");
        ((EditText) regist.findViewById(R.id.et_account)).setText(taken);
        code.performClick();
        assertTrue(waitFor(() -> backEnd.store.smsCodes.containsKey(taken)));
        ((EditText) regist.findViewById(R.id.et_check_code)).setText(backEnd.store.smsCodes.get(taken));
        regist.onNext(null);
        assertTrue(waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));

        BackEnd.Route route = backEnd.routes.get("/org/registerOrg");
        // The substitute route answers with a bare string rather than a normal reply, and the
        // screen reports that as a network error.
        backEnd.routes.put("/org/registerOrg", r -> "维护中");
        try {
            regist.onNext(null);
            assertTrue(waitFor(() -> "网络错误,请检查网络连接".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            backEnd.routes.put("/org/registerOrg", route);
        }
        // Clearing toasts keeps the next wait from being met by the identical message just shown.
        ShadowToast.reset();

        backEnd.down = true;
        regist.onNext(null);
        assertTrue(waitFor(() -> "网络错误,请检查网络连接".equals(ShadowToast.getTextOfLatestToast())));
        // After a failed registration the screen stays open.
        assertFalse(regist.isFinishing());
    }
}
