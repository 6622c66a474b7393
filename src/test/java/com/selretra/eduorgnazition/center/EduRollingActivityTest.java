/*
 * Checks the carousel picture screen: pictures taken into some of its slots are uploaded and the
 * screen closes, while saving with none leaves the screen open.
 */
package com.selretra.eduorgnazition.center;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.center.activity.EduRollingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class EduRollingActivityTest extends CenterScreenTest {

    @Test
    public void uploadsTheCarouselPictures() throws Exception {
        Map<String, Object> org = newLoggedInOrg();
        EduRollingActivity a = Robolectric.buildActivity(EduRollingActivity.class).setup().get();
        a.findViewById(R.id.iv_rolling_1).performClick();
        takePhoto(a);
        // Slot 2 is skipped, so the upload must cope with a gap between the chosen pictures.
        a.findViewById(R.id.iv_rolling_3).performClick();
        takePhoto(a);
        a.onSaveRollingPic(null);
        assertTrue(waitFor(a::isFinishing));
        assertEquals("添加成功~~!", ShadowToast.getTextOfLatestToast());
        // imageOrgCarousel on the record must name a file the back end stored.
        assertNotNull(backEnd.store.files.get(org.get("imageOrgCarousel")));
    }

    @Test
    public void savingWithoutAPictureLeavesTheScreenUsable() {
        newLoggedInOrg();
        EduRollingActivity a = Robolectric.buildActivity(EduRollingActivity.class).setup().get();
        a.onSaveRollingPic(null);
        Dialog shown = ShadowDialog.getLatestDialog();
        // Either no dialog was ever shown or it is already closed; both count as usable.
        assertTrue(shown == null || !shown.isShowing());
        assertFalse(a.isFinishing());
    }
}
