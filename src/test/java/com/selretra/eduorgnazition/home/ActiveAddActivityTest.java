/*
 * Tests creating an organisation activity in ActiveAddActivity. openAdd logs in a new organisation
 * and opens the add screen through ActiveManageActivity's add action. chooseCourse stores a course
 * and returns it as the course picker's result, and every test uses both before filling the form.
 * A full form with a picture and share rewards finishes the screen and starts AliPayActivity for
 * the stored share; without a picture, the screen returns to the manager. Missing fields, a back
 * end that is down, an unknown organisation, an empty picture file and an incomplete share each
 * keep the screen open with a toast and no dialog showing.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

public class ActiveAddActivityTest extends ScreenTest {

    /** Logs a fresh organisation in and opens the add screen the way ActiveManageActivity does. */
    static ActiveAddActivity openAdd() {
        newLoggedInOrg();
        ActiveManageActivity manage = Robolectric.buildActivity(ActiveManageActivity.class).setup().get();
        // The add action finishes the manager, which is asserted before the manager's started
        // intent is reused.
        manage.addActive(null);
        assertTrue(manage.isFinishing());
        // The add screen is built from the manager's own intent, so it gets whatever extras that
        // start sets.
        return Robolectric.buildActivity(ActiveAddActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
    }

    /** Picks a course of this organisation through ShelvesLessonActivity's answer. */
    static String chooseCourse(ActiveAddActivity add, String name) {
        // The course map returned by put carries the id that is returned at the end.
        Map<String, Object> course = put("courses", "name", name, "price", "99.00");
        add.aboutLesson(null);
        // aboutLesson starts the picker for a result, and its request intent is needed to answer
        // it.
        Intent request = shadowOf(add).getNextStartedActivityForResult().intent;
        ArrayList<ShelvesLessonBean.DataBean.IDataBean> chosen = new ArrayList<>();
        // A Gson round trip turns the stored map into the picker's bean, so the bean's fields
        // follow the map's keys.
        chosen.add(new Gson().fromJson(new Gson().toJson(course), ShelvesLessonBean.DataBean.IDataBean.class));
        // The answer uses result code 1011 and puts the chosen list under lessonInfo, the extra
        // the screen reads.
        shadowOf(add).receiveResult(request, 1011, new Intent().putParcelableArrayListExtra("lessonInfo", chosen));
        return (String) course.get("id");
    }

    @Test
    public void activityWithPictureAndShareGoesToThePayPage() throws Exception {
        ActiveAddActivity add = openAdd();
        type(add, R.id.et_active_name, "暑期体验课");
        type(add, R.id.et_active_introduce, "报名即送教材");
        String courseId = chooseCourse(add, "少儿美术");
        add.findViewById(R.id.iv_active_pic).performClick();
        takePhoto(add);
        type(add, R.id.et_share_money, "2");
        type(add, R.id.et_bonuses_num, "50");
        type(add, R.id.et_max_time, "3");

        add.findViewById(R.id.tv_commit).performClick();
        assertTrue(waitFor(add::isFinishing));
        // With a picture and a share, the pay page opens, and its orderId extra is the id of the
        // stored share record.
        Intent pay = shadowOf(add).getNextStartedActivity();
        assertEquals(AliPayActivity.class.getName(), pay.getComponent().getClassName());
        Map<String, Object> share = backEnd.store.find("shareCommons", "id", pay.getStringExtra("orderId"));
        // The share's idValue points at the activity record.
        Map<String, Object> activity = backEnd.store.find("orgActivities", "id", share.get("idValue"));
        assertEquals("暑期体验课", activity.get("name"));
        // With one course chosen, courseList holds just that course's id.
        assertEquals(courseId, activity.get("courseList"));
        assertTrue(backEnd.store.files.containsKey(activity.get("photoUrl")));
        assertEquals("shareOrgActivity", share.get("shareType"));
        // The share count comes from the bonuses field and is stored as the string "50".
        assertEquals("50", share.get("shareCount"));
    }

    @Test
    public void missingFieldsAndFailuresAreTold() throws Exception {
        ActiveAddActivity add = openAdd();
        // Each commit with a field missing is refused without a wait, and the toast names the
        // first missing field in the order name, content, course.
        add.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入活动名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_active_name, "试听周");
        add.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入活动内容", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_active_introduce, "免费试听");
        add.findViewById(R.id.tv_commit).performClick();
        assertEquals("请至少选择一门相关课程", ShadowToast.getTextOfLatestToast());
        chooseCourse(add, "钢琴");

        backEnd.down = true;
        add.findViewById(R.id.tv_commit).performClick();
        assertToast(CONN_ERROR);
        // The dialog shown for the request must be closed again after the failure.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        // The back end is brought back up, so the next failure comes from the missing organisation
        // rather than the connection.
        backEnd.down = false;

        // Removing the logged-in organisation from the store makes the server refuse the activity.
        backEnd.store.orgs.remove(SharedUtil.getString(add, "orgId"));
        add.findViewById(R.id.tv_commit).performClick();
        assertToast("机构不存在");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void withoutPictureItReturnsToTheManagerAndBadPictureOrShareIsRefused() throws Exception {
        ActiveAddActivity add = openAdd();
        type(add, R.id.et_active_name, "无图活动");
        type(add, R.id.et_active_introduce, "内容");
        chooseCourse(add, "书法");
        add.findViewById(R.id.tv_commit).performClick();
        assertTrue(waitFor(add::isFinishing));
        // Without a picture, the screen returns to ActiveManageActivity instead of the pay page.
        assertEquals(ActiveManageActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        // The activity saved without a picture or share is stored with status 1.
        assertEquals("1", backEnd.store.find("orgActivities", "name", "无图活动").get("status"));

        // A second openAdd logs in another new organisation.
        ActiveAddActivity second = openAdd();
        type(second, R.id.et_active_name, "空图活动");
        type(second, R.id.et_active_introduce, "内容");
        chooseCourse(second, "围棋");
        second.findViewById(R.id.iv_active_pic).performClick();
        // Tapping the album entry in the picture dialog produces a picking request to answer.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_album).performClick();
        Intent album = shadowOf(second).getNextStartedActivityForResult().intent;
        java.io.File empty = java.io.File.createTempFile("empty", ".png");
        // An empty temporary file is returned as the chosen picture, and the commit is refused
        // with the empty-file toast.
        shadowOf(second).receiveResult(album, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));
        second.findViewById(R.id.tv_commit).performClick();
        assertToast("文件为空");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!second.isFinishing());

        // A share without its maximum count is refused by the server; the screen says so and stays.
        second.findViewById(R.id.iv_active_pic).performClick();
        takePhoto(second);
        type(second, R.id.et_share_money, "1");
        type(second, R.id.et_bonuses_num, "10");
        second.findViewById(R.id.tv_commit).performClick();
        assertToast("请填写分享奖励");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!second.isFinishing());
    }
}
