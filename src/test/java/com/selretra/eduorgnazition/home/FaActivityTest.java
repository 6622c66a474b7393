/*
 * Tests the screen that publishes a requirement. The group is picked from a list dialog, two
 * photos come from the album and the camera and each passes through a crop step, and tv_commit
 * sends the text. Robolectric's shadow records each startActivityForResult and receiveResult feeds
 * the answer back, so each photo runs in order: pick or capture, then crop, then the cropped
 * bitmap. The stored requirement is then checked for its group, nick name and two photos.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.activity.FaActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class FaActivityTest extends ScreenTest {

    /**
     * Logs a new organisation in before the screen starts; the stored requirement's nick name is
     * built from that organisation's orgId.
     */
    static FaActivity open() {
        newLoggedInOrg();
        return Robolectric.buildActivity(FaActivity.class).setup().get();
    }

    /**
     * Clicks the given position on the newest dialog's list, passing no item view.
     */
    static void chooseItem(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, position, 0);
    }

    @Test
    public void requirementWithAPhotoIsPublishedIntoItsGroup() throws Exception {
        FaActivity fa = open();
        fa.findViewById(R.id.tv_group).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        // Position 2 of the group list is 找场地, stored later as group rg3.
        chooseItem(2);
        assertEquals("找场地", ((TextView) fa.findViewById(R.id.tv_group)).getText());

        fa.findViewById(R.id.img1).performClick();
        // Item 1 of the photo dialog picks from the album; item 0, used below, takes a camera
        // photo.
        chooseItem(1);
        Intent album = shadowOf(fa).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(fa).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(fa).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        // A 150 by 150 bitmap in the data extra is the crop step's answer.
        shadowOf(fa).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        // The second photo from the camera, which writes it where the screen asked (through the FileProvider).
        fa.findViewById(R.id.img2).performClick();
        chooseItem(0);
        Intent camera = shadowOf(fa).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The camera answer carries no data, so the screen relies on the file it asked for;
        // image.jpg is created in external storage so that file exists.
        new java.io.File(Environment.getExternalStorageDirectory(), "image.jpg").createNewFile();
        shadowOf(fa).receiveResult(camera, Activity.RESULT_OK, null);
        crop = shadowOf(fa).getNextStartedActivityForResult().intent;
        // The crop request for the camera photo also uses a content URI.
        assertEquals("content", crop.getData().getScheme());
        shadowOf(fa).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        type(fa, R.id.tv_reply, "周末找一间舞蹈教室");
        fa.findViewById(R.id.tv_commit).performClick();
        assertTrue(waitFor(fa::isFinishing));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> requirement = backEnd.store.find("requirements", "content", "周末找一间舞蹈教室");
        assertEquals("rg3", requirement.get("groupId"));
        assertEquals("机构" + SharedUtil.getString(fa, "orgId"), requirement.get("nickName"));
        // photoList is polled until both photos are there, since it can fill in after the screen
        // has finished.
        assertTrue(waitFor(() -> ((List<?>) requirement.get("photoList")).size() == 2));
    }

    @Test
    public void noGroupNoPublishAndAFailedGroupListIsTold() throws Exception {
        FaActivity fa = open();
        // Committing before a group is chosen is refused with a prompt, and the screen stays open.
        fa.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择需求分类", ShadowToast.getTextOfLatestToast());
        assertTrue(!fa.isFinishing());

        // Loading the group list with the back end down shows 获取失败.
        backEnd.down = true;
        fa.findViewById(R.id.tv_group).performClick();
        assertToast("获取失败");
    }
}
