package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.base.activity.AliPayActivity;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.activity.ActiveAddActivity;
import com.selretra.eduorgnazition.home.activity.ActiveManageActivity;
import com.selretra.eduorgnazition.home.bean.ShelvesLessonBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActiveAddActivityTest extends ScreenTest {

    /** Logs a fresh organisation in and opens the add screen the way ActiveManageActivity does. */
    static ActiveAddActivity openAdd() {
        String orgId = backEnd.newId();
        Map<String, Object> org = new LinkedHashMap<>();
        org.put("id", orgId);
        org.put("nickName", "机构" + orgId);
        backEnd.store.orgs.put(orgId, org);
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "orgId", orgId);
        ActiveManageActivity manage = Robolectric.buildActivity(ActiveManageActivity.class).setup().get();
        manage.addActive(null);
        assertTrue(manage.isFinishing());
        return Robolectric.buildActivity(ActiveAddActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
    }

    /** Picks a course of this organisation through ShelvesLessonActivity's answer. */
    static String chooseCourse(ActiveAddActivity add, String name) {
        String courseId = backEnd.newId();
        Map<String, Object> course = new LinkedHashMap<>();
        course.put("id", courseId);
        course.put("name", name);
        course.put("price", "99.00");
        backEnd.store.table("courses").add(course);
        add.aboutLesson(null);
        Intent request = shadowOf(add).getNextStartedActivityForResult().intent;
        ArrayList<ShelvesLessonBean.DataBean.IDataBean> chosen = new ArrayList<>();
        chosen.add(new Gson().fromJson(new Gson().toJson(course), ShelvesLessonBean.DataBean.IDataBean.class));
        shadowOf(add).receiveResult(request, 1011, new Intent().putParcelableArrayListExtra("lessonInfo", chosen));
        return courseId;
    }

    static void text(ActiveAddActivity add, int id, String text) {
        ((EditText) add.findViewById(id)).setText(text);
    }

    @Test
    public void activityWithPictureAndShareGoesToThePayPage() throws Exception {
        ActiveAddActivity add = openAdd();
        text(add, R.id.et_active_name, "暑期体验课");
        text(add, R.id.et_active_introduce, "报名即送教材");
        String courseId = chooseCourse(add, "少儿美术");
        add.findViewById(R.id.iv_active_pic).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_camera).performClick();
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        shadowOf(add).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent().putExtra("data", photo));
        text(add, R.id.et_share_money, "2");
        text(add, R.id.et_bonuses_num, "50");
        text(add, R.id.et_max_time, "3");

        add.findViewById(R.id.tv_commit).performClick();
        assertTrue(waitFor(add::isFinishing));
        Intent pay = shadowOf(add).getNextStartedActivity();
        assertEquals(AliPayActivity.class.getName(), pay.getComponent().getClassName());
        Map<String, Object> share = backEnd.store.find("shareCommons", "id", pay.getStringExtra("orderId"));
        Map<String, Object> activity = backEnd.store.find("orgActivities", "id", share.get("idValue"));
        assertEquals("暑期体验课", activity.get("name"));
        assertEquals(courseId, activity.get("courseList"));
        assertTrue(backEnd.store.files.containsKey(activity.get("photoUrl")));
        assertEquals("shareOrgActivity", share.get("shareType"));
        assertEquals("50", share.get("shareCount"));
    }
}
