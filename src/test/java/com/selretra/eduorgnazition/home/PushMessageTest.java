/*
 * Follows an org notice from writing to reading. The edit screen takes a title, content and
 * pictures; publish sends them and finishes. The list screen it starts shows the notice, and the
 * details screen loads it by id. The second test walks publish's checks in order: title, then
 * content, then a network failure that leaves the button usable, then a retry that succeeds. The
 * back end's orgNotices table confirms what was stored.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.home.activity.PushEditActivity;
import com.selretra.eduorgnazition.home.activity.PushMessageActivity;
import com.selretra.eduorgnazition.home.activity.PushMessageDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class PushMessageTest extends ScreenTest {

    @Test
    public void sendsANoticeWithPicturesThenListsAndShowsIt() throws Exception {
        String orgId = loggedInOrgId();
        PushEditActivity edit = Robolectric.buildActivity(PushEditActivity.class).setup().get();
        type(edit, R.id.et_title, "端午放假通知");
        type(edit, R.id.et_content, "端午节放假三天，六月十九日正常上课。");
        // Each picture slot opens a picker; the first is filled from the album and the second
        // through the camera, and both end up in photoList.
        edit.findViewById(R.id.iv_msg_1).performClick();
        pickFromAlbum(edit);
        edit.findViewById(R.id.iv_msg_2).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, takePhoto(edit).getAction());
        edit.publish(null);
        assertTrue(waitFor(edit::isFinishing));
        assertEquals("发布成功~!", ShadowToast.getTextOfLatestToast());
        Map<String, Object> notice = backEnd.store.find("orgNotices", "orgId", orgId);
        assertEquals(2, ((List<?>) notice.get("photoList")).size());

        // The list is built from the intent the edit screen started on publishing.
        PushMessageActivity list = Robolectric.buildActivity(PushMessageActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> recycler.getChildCount() == 1));
        assertEquals("端午放假通知", text(recycler.getChildAt(0), R.id.tv_active_name));
        // The org line shows the label 机构 followed by the org id.
        assertEquals("机构" + orgId, text(recycler.getChildAt(0), R.id.tv_active_orgnazition));
        recycler.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(notice.get("id"), open.getStringExtra("id"));

        PushMessageDetailsActivity details = Robolectric.buildActivity(PushMessageDetailsActivity.class, open).setup().get();
        TextView content = details.findViewById(R.id.tv_push_content);
        assertTrue(waitFor(() -> content.getText().length() > 0));
        assertEquals("端午放假通知", text(details, R.id.tv_title));
        // The details text is prefixed by two full-width spaces as an indent.
        assertEquals("　　端午节放假三天，六月十九日正常上课。", content.getText().toString());
        // editMsg on the list opens the edit screen again.
        list.editMsg(null);
        assertEquals(PushEditActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishChecksItsFieldsAndTheNetwork() throws Exception {
        String orgId = loggedInOrgId();
        PushEditActivity edit = Robolectric.buildActivity(PushEditActivity.class).setup().get();
        edit.publish(null);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_title, "停课通知");
        edit.publish(null);
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_content, "明日暴雨停课一天");
        backEnd.down = true;
        edit.publish(null);
        assertToast(CONN_ERROR);
        // After a failed send the commit button is clickable again, so a retry is possible.
        assertTrue(edit.findViewById(R.id.tv_commit).isClickable());
        backEnd.down = false;
        edit.publish(null);
        assertTrue(waitFor(edit::isFinishing));
        assertEquals("发布成功~~!", ShadowToast.getTextOfLatestToast());
        // The notice content is stored under fkOrgNotice.
        assertEquals("明日暴雨停课一天", backEnd.store.find("orgNotices", "orgId", orgId).get("fkOrgNotice"));
    }
}
