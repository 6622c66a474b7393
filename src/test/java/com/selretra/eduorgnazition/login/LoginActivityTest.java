/*
 * Tests the login screen against the in-process back end: refusals and their messages, skipping
 * the screen once an organisation is logged in, routing shared skbs links, and opening the
 * register and forgot-password screens. newAccount puts an organisation straight into the back
 * end's store, and logIn drives the screen until it finishes and returns the intent for the main
 * screen. Both are public static so other tests can reuse them; RegisterAndLoginTest calls
 * newAccount for an already-registered phone. Steps that swap a back-end route put the saved route
 * back in a finally block, so later steps and tests see the real handler.
 */
package com.selretra.eduorgnazition.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.selretra.eduorgnazition.MainActivity;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.activity.VideoDetailsActivity;
import com.selretra.eduorgnazition.login.activity.FoundPwdActivity;
import com.selretra.eduorgnazition.login.activity.LoginActivity;
import com.selretra.eduorgnazition.login.activity.RegistActivity;
import com.selretra.eduorgnazition.shop.activity.GoodsDetailsActivity;
import com.selretra.eduorgnazition.utils.PreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import server.BackEnd;

public class LoginActivityTest extends ScreenTest {

    /** An organisation kept by the back end the way /org/registerOrg keeps it; returns its account. */
    public static String newAccount(String password) {
        // The account is "1370000" followed by the new id, so it looks like a phone number and
        // differs between calls as long as newId returns distinct ids.
        String id = backEnd.newId();
        String account = "1370000" + id;
        Map<String, Object> org = new LinkedHashMap<>();
        org.put("id", id);
        org.put("userName", account);
        org.put("password", password);
        org.put("nickName", "机构" + id);
        org.put("phone", account);
        org.put("userPhotoHead", "/upload/head" + id + ".png");
        // The organisation is written into the store directly, keyed by its id, without going
        // through the registration screen.
        backEnd.store.orgs.put(id, org);
        return account;
    }

    /** Logs in on the launcher's login screen; returns the intent that opens the main screen. */
    public static Intent logIn(String account, String password) throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any text is typed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, account);
        type(login, R.id.et_pwd, password);
        // The login handler is called directly, with null standing in for the clicked view.
        login.onLogin(null);
        // Login finishes asynchronously. Requiring the saved "username" to equal this account ties
        // the finish to this login rather than to an earlier session.
        assertTrue(waitFor(() -> login.isFinishing() && account.equals(PreferencesUtil.getString("username"))));
        // The returned intent is meant to be handed to Robolectric.buildActivity for MainActivity.
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * The given intent reaches the activity, so an "exit" extra or an skbs data URI affects how it
     * starts.
     */
    private static LoginActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void loginIsRefusedWithAMessage() throws Exception {
        String account = newAccount("right3");
        LoginActivity login = open(new Intent());
        // Both fields are empty here, and with only the account filled the same message comes
        // back. Both are read at once from the latest toast, without waiting.
        login.onLogin(null);
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_account, account);
        login.onLogin(null);
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_pwd, "wrong");
        login.onLogin(null);
        assertToast("用户名或密码错误");
        // After a failed login the progress dialog must be dismissed, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        BackEnd.Route route = backEnd.routes.get("/user/login");
        // The substitute route fails with code "1" and its own message; the screen is expected to
        // show the server's message as given.
        backEnd.routes.put("/user/login", r -> BackEnd.fail("1", "账号已停用"));
        try {
            login.onLogin(null);
            assertToast("账号已停用");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            backEnd.routes.put("/user/login", route);
        }

        // With the back end down, even the right password yields the connection-error toast, the
        // dialog closes and the screen stays open.
        backEnd.down = true;
        type(login, R.id.et_pwd, "right3");
        login.onLogin(null);
        assertToast(CONN_ERROR);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loggedInOrganisationSkipsLoginUntilItLogsOut() throws Exception {
        String account = newAccount("again4");
        // MainActivity is brought up from the intent that logIn returned before the launcher is
        // opened again.
        Robolectric.buildActivity(MainActivity.class, logIn(account, "again4")).setup();

        LoginActivity launcher = open(new Intent());
        // A plain launch with a logged-in organisation finishes at once and starts MainActivity
        // instead.
        assertTrue(launcher.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // SystemSettingActivity's logout opens it with exit: it stays, filled with the saved account.
        LoginActivity afterExit = open(new Intent().putExtra("exit", "exit"));
        assertFalse(afterExit.isFinishing());
        assertEquals(account, text(afterExit, R.id.et_account));
        // The password field is filled back in too, not only the account.
        assertEquals("again4", text(afterExit, R.id.et_pwd));
    }

    @Test
    public void sharedLinksOpenGoodsOrVideoOnceLoggedIn() {
        // Without a login, a type=4 link leaves the login screen open and starts nothing.
        LoginActivity notLoggedIn = open(new Intent(Intent.ACTION_VIEW, Uri.parse("skbs://skbapp?type=4&id=V1")));
        assertFalse(notLoggedIn.isFinishing());
        assertNull(shadowOf(notLoggedIn).getNextStartedActivity());

        // The "isLogin" flag is set directly rather than by logging in.
        SharedUtil.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", true);
        LoginActivity goods = open(new Intent(Intent.ACTION_VIEW, Uri.parse("skbs://skbapp?type=3&id=G7")));
        Intent started = shadowOf(goods).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), started.getComponent().getClassName());
        // For type=3 the id query parameter goes to GoodsDetailsActivity as "goodsId"; for type=4
        // it goes to VideoDetailsActivity as "videoCourseId".
        assertEquals("G7", started.getStringExtra("goodsId"));

        LoginActivity video = open(new Intent(Intent.ACTION_VIEW, Uri.parse("skbs://skbapp?type=4&id=V9")));
        started = shadowOf(video).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("V9", started.getStringExtra("videoCourseId"));

        LoginActivity other = open(new Intent(Intent.ACTION_VIEW, Uri.parse("skbs://skbapp?type=9&id=X")));
        // Any other type, here 9, falls back to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerAndForgotPasswordOpenTheirScreens() {
        LoginActivity login = open(new Intent());
        login.onRegist(null);
        assertEquals(RegistActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity consumes the entry it returns, so this check sees the
        // forgot-password screen and not the register screen again.
        login.onFoundPwd(null);
        assertEquals(FoundPwdActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
