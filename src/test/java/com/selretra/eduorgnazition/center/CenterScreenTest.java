package com.selretra.eduorgnazition.center;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.utils.PreferencesUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/** Helpers for the centre tab's screens: a logged-in organisation and a picture taken with the camera. */
public abstract class CenterScreenTest extends ScreenTest {

    /** An organisation registered the way AccountRoutes keeps it, logged in the way LoginActivity stores it. */
    protected static Map<String, Object> loggedInOrg() {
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
        SharedUtil.putString(context, "nickname", (String) org.get("nickName"));
        SharedUtil.putString(context, "photoUrl", "");
        PreferencesUtil.putString("avatar", "http://203.0.113.10:8080/skl");
        PreferencesUtil.putString("uid", id);
        PreferencesUtil.putString("nickname", (String) org.get("nickName"));
        PreferencesUtil.putString("username", phone);
        return org;
    }

    /** Taps the pick dialog's camera entry and answers the camera's request with a thumbnail. */
    protected static void takePhoto(Activity activity) {
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
    }
}
