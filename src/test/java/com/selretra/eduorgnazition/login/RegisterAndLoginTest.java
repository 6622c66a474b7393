package com.selretra.eduorgnazition.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selretra.eduorgnazition.MainActivity;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.home.fragment.HomeFragment;
import com.selretra.eduorgnazition.login.activity.FinishInfoActivity;
import com.selretra.eduorgnazition.login.activity.LoginActivity;
import com.selretra.eduorgnazition.login.activity.RegistActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterAndLoginTest extends ScreenTest {

    @Test
    public void registeredAccountLogsInToTheHomeTab() throws Exception {
        final RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        ((EditText) regist.findViewById(R.id.et_account)).setText("13800000001");
        regist.findViewById(R.id.tv_get_check_code).performClick();
        assertTrue(waitFor(() -> backEnd.store.smsCodes.containsKey("13800000001")));
        ((EditText) regist.findViewById(R.id.et_pwd)).setText("secret1");
        ((EditText) regist.findViewById(R.id.et_check_code)).setText(backEnd.store.smsCodes.get("13800000001"));
        regist.onNext(null);
        assertTrue(waitFor(regist::isFinishing));
        assertEquals(FinishInfoActivity.class.getName(),
                shadowOf(regist).getNextStartedActivity().getComponent().getClassName());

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
    }
}
