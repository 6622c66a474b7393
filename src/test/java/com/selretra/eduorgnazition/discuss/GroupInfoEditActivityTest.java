package com.selretra.eduorgnazition.discuss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.discuss.activity.ChatGroupManageActivity;
import com.selretra.eduorgnazition.discuss.activity.GroupInfoEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class GroupInfoEditActivityTest extends ChatScreenTest {

    private GroupInfoEditActivity edit(String group, String intro) {
        GroupInfoEditActivity activity = Robolectric.buildActivity(GroupInfoEditActivity.class, new Intent()
                .putExtra("datas", new String[]{"", "编辑班", "编辑班的简介", group})).setup().get();
        assertEquals("编辑班", text(activity, R.id.tv_group_name));
        activity.commit(null);
        assertEquals("提交", text(activity, R.id.tv_edit_group));
        ((EditText) activity.findViewById(R.id.et_group_intro)).setText(intro);
        return activity;
    }

    @Test
    public void theNoticeAndAPictureFromTheAlbumAreSaved() throws Exception {
        String group = newGroup(loginNewOrg("改群机构"), "编辑班");
        GroupInfoEditActivity activity = edit(group, "新学期周三开课");
        activity.changePic(null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        File picture = File.createTempFile("group", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        activity.commit(null);
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertStarted(activity, ChatGroupManageActivity.class, "groupId", group);
        assertEquals("新学期周三开课", backEnd.store.find("chatGroups", "id", group).get("intro"));
        String photo = (String) backEnd.store.find("chatGroups", "id", group).get("chatGroupPhotoUrl");
        assertTrue(photo, backEnd.store.files.containsKey(photo));
    }

    @Test
    public void aPhotoFromTheCameraIsSaved() throws Exception {
        String group = newGroup(loginNewOrg("拍照机构"), "编辑班");
        GroupInfoEditActivity activity = edit(group, "拍了新照片");
        activity.changePic(null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        activity.commit(null);
        assertTrue(waitFor(activity::isFinishing));
        String photo = (String) backEnd.store.find("chatGroups", "id", group).get("chatGroupPhotoUrl");
        assertTrue(photo, photo.endsWith(".png") && backEnd.store.files.containsKey(photo));
    }

    @Test
    public void aNetworkFailureKeepsTheEditorOpen() throws Exception {
        String group = newGroup(loginNewOrg("改群断网机构"), "编辑班");
        GroupInfoEditActivity activity = edit(group, "改不了");
        backEnd.down = true;
        activity.commit(null);
        assertToast(CONN_ERROR);
        assertFalse(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("编辑班的简介", backEnd.store.find("chatGroups", "id", group).get("intro"));
    }
}
