package com.selretra.eduorgnazition.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ScreenTest {

    @Test
    public void emptyFieldsAreRefused() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = activity.findViewById(R.id.et_account);
        assertNotNull(account);
        activity.onLogin(null);
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
    }
}
