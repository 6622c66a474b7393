/*
 * Tests editing a group's notice and picture in GroupInfoEditActivity. edit builds the screen with
 * a datas extra whose second element is shown as the name and whose fourth is the group id. It
 * calls commit once to enter edit mode, shown by the button text, and types the new intro. A
 * second commit sends the change. Success finishes the screen and reopens group management; a
 * refusal or a back end that is down keeps the editor open with its dialog closed.
 */
package com.selretra.eduorgnazition.discuss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.MediaStore;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.discuss.activity.ChatGroupManageActivity;
import com.selretra.eduorgnazition.discuss.activity.GroupInfoEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GroupInfoEditActivityTest extends ChatScreenTest {

    private GroupInfoEditActivity edit(String group, String intro) {
        GroupInfoEditActivity activity = Robolectric.buildActivity(GroupInfoEditActivity.class, new Intent()
                .putExtra("datas", new String[]{"", "编辑班", "编辑班的简介", group})).setup().get();
        assertEquals("编辑班", text(activity, R.id.tv_group_name));
        // The first commit only switches the screen into edit mode; in each test the second commit
        // is the one that saves.
        activity.commit(null);
        assertEquals("提交", text(activity, R.id.tv_edit_group));
        type(activity, R.id.et_group_intro, intro);
        return activity;
    }

    @Test
    public void theNoticeAndAPictureFromTheAlbumAreSaved() throws Exception {
        String group = newGroup(loggedInOrgId(), "编辑班");
        GroupInfoEditActivity activity = edit(group, "新学期周三开课");
        activity.changePic(null);
        // The picture request must be the album's get-content action.
        assertEquals(Intent.ACTION_GET_CONTENT, pickFromAlbum(activity).getAction());
        activity.commit(null);
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertStarted(activity, ChatGroupManageActivity.class, "groupId", group);
        assertEquals("新学期周三开课", backEnd.store.find("chatGroups", "id", group).get("intro"));
        String photo = (String) backEnd.store.find("chatGroups", "id", group).get("chatGroupPhotoUrl");
        // The stored photo url must be a key of the stored files, which shows the picture was
        // uploaded and not just named. The url doubles as the failure message.
        assertTrue(photo, backEnd.store.files.containsKey(photo));
    }

    @Test
    public void aPhotoFromTheCameraIsSaved() throws Exception {
        String group = newGroup(loggedInOrgId(), "编辑班");
        GroupInfoEditActivity activity = edit(group, "拍了新照片");
        activity.changePic(null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, takePhoto(activity).getAction());
        activity.commit(null);
        assertTrue(waitFor(activity::isFinishing));
        String photo = (String) backEnd.store.find("chatGroups", "id", group).get("chatGroupPhotoUrl");
        // A camera photo is stored under a name ending in .png.
        assertTrue(photo, photo.endsWith(".png") && backEnd.store.files.containsKey(photo));
    }

    @Test
    public void aRefusedChangeIsToldAndKeepsTheEditorOpen() throws Exception {
        loggedInOrgId();
        // A group id the back end does not know makes it refuse the change.
        GroupInfoEditActivity activity = edit("no-such-group", "改不了");
        activity.commit(null);
        assertToast("修改失败");
        assertFalse(activity.isFinishing());
        // The latest dialog must be closed again after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNetworkFailureKeepsTheEditorOpen() throws Exception {
        String group = newGroup(loggedInOrgId(), "编辑班");
        GroupInfoEditActivity activity = edit(group, "改不了");
        backEnd.down = true;
        activity.commit(null);
        assertToast(CONN_ERROR);
        assertFalse(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The stored intro still matches the one passed in datas, so nothing was saved.
        assertEquals("编辑班的简介", backEnd.store.find("chatGroups", "id", group).get("intro"));
    }
}
