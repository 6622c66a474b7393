package com.selretra.eduorgnazition;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.utils.PreferencesUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import server.BackEnd;

/** Runs screens under Robolectric against the back end stand-in, reached through the JVM's proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected static BackEnd backEnd;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = BackEnd.start();
    }

    /** A fresh organisation kept the way AccountRoutes keeps it, logged in the way LoginActivity stores it. */
    protected static Map<String, Object> newLoggedInOrg() {
        String id = backEnd.newId();
        String phone = "139" + String.format("%08d", Integer.parseInt(id));
        Map<String, Object> org = new LinkedHashMap<>();
        org.put("id", id);
        org.put("userName", phone);
        org.put("password", "pw" + id);
        org.put("nickName", "机构" + id);
        org.put("phone", phone);
        org.put("userPhotoHead", "");
        backEnd.store.orgs.put(id, org);
        Context context = RuntimeEnvironment.getApplication();
        SharedUtil.putString(context, "orgId", id);
        SharedUtil.putString(context, "account", phone);
        SharedUtil.putString(context, "nickname", "机构" + id);
        SharedUtil.putString(context, "photoUrl", "");
        PreferencesUtil.putString("avatar", "http://203.0.113.10:8080/skl");
        PreferencesUtil.putString("uid", id);
        PreferencesUtil.putString("nickname", "机构" + id);
        return org;
    }

    /** Answers a path of the stand-in directly (for setting up data); returns the answer. */
    @SuppressWarnings("unchecked")
    protected static Map<String, Object> call(String path, String... pairs) {
        BackEnd.Request request = new BackEnd.Request();
        for (int i = 0; i < pairs.length; i += 2) request.form.put(pairs[i], pairs[i + 1]);
        return (Map<String, Object>) backEnd.routes.get(path).answer(request);
    }

    /** Lets the answers still on their way reach this test's screens, not the next test's. */
    @After
    public void networkUp() throws Exception {
        backEnd.down = false;
        for (int i = 0; i < 3; i++) {
            waitFor(() -> backEnd.inFlight.get() == 0);
            Thread.sleep(50);
        }
        waitFor(() -> true);
    }

    /** Idles the main looper until the condition holds (answers arrive on OkHttp's threads), at most 10 s. */
    protected static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) return true;
            Thread.sleep(25);
        }
        return false;
    }
}
