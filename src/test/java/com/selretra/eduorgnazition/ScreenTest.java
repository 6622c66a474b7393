package com.selretra.eduorgnazition;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.utils.PreferencesUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import server.BackEnd;

/** Runs screens under Robolectric against the back end stand-in, reached through the JVM's proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected static final String CONN_ERROR = "网络错误,请检查网络连接";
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

    /** The id of a fresh organisation, logged in as newLoggedInOrg leaves it. */
    protected static String loggedInOrgId() {
        return (String) newLoggedInOrg().get("id");
    }

    /** Answers a path of the stand-in directly (for setting up data); returns the answer. */
    @SuppressWarnings("unchecked")
    protected static Map<String, Object> call(String path, String... pairs) {
        BackEnd.Request request = new BackEnd.Request();
        for (int i = 0; i < pairs.length; i += 2) request.form.put(pairs[i], pairs[i + 1]);
        return (Map<String, Object>) backEnd.routes.get(path).answer(request);
    }

    /** A record from field/value pairs. */
    protected static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    /** A record with a fresh id and createTime, then the field/value pairs, put into one of the stand-in's tables. */
    protected static Map<String, Object> put(String table, Object... pairs) {
        Map<String, Object> record = map("id", backEnd.newId(), "createTime", System.currentTimeMillis());
        record.putAll(map(pairs));
        backEnd.store.table(table).add(record);
        return record;
    }

    protected static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    protected static void assertToast(String text) throws Exception {
        assertTrue(text, waitFor(() -> toast(text)));
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the pick dialog's camera entry and answers the camera's request with a thumbnail; returns the request. */
    protected static Intent takePhoto(Activity activity) {
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
        return camera;
    }

    /** Picks a picture through the pick dialog's album entry, as the gallery would return it; returns the request. */
    protected static Intent pickFromAlbum(Activity activity) throws Exception {
        File png = File.createTempFile("pic", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_album).performClick();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        return album;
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
            if (condition.call()) {
                // what the network thread posted before the condition came true (a toast before finish()) runs too
                shadowOf(getMainLooper()).idle();
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }
}
