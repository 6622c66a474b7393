/*
 * Checks the introduction screen, which posts paragraphs, each with an optional picture, and
 * closes after a successful post. A paragraph is saved as an orgIntros row with that content
 * whether or not it has a picture. A picture alone is refused with a toast, and the screen stays
 * open.
 */
package com.selretra.eduorgnazition.center;

import static org.junit.Assert.*;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.center.activity.EduIntroduceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EduIntroduceActivityTest extends CenterScreenTest {

    private static EduIntroduceActivity open() {
        newLoggedInOrg();
        return Robolectric.buildActivity(EduIntroduceActivity.class).setup().get();
    }

    @Test
    public void postsAParagraphWithItsPicture() throws Exception {
        EduIntroduceActivity a = open();
        type(a, R.id.et_introduce1, "十年办学,专注小学数学");
        // The picture under the first slot goes with the first paragraph field.
        a.findViewById(R.id.iv_img_1).performClick();
        takePhoto(a);
        a.commit(null);
        assertTrue(waitFor(a::isFinishing));
        assertEquals("添加成功~~!", ShadowToast.getTextOfLatestToast());
        assertNotNull(backEnd.store.find("orgIntros", "content", "十年办学,专注小学数学"));
    }

    @Test
    public void postsAParagraphWithoutPicture() throws Exception {
        EduIntroduceActivity a = open();
        type(a, R.id.et_introduce2, "小班教学,每班八人");
        a.commit(null);
        assertTrue(waitFor(a::isFinishing));
        assertEquals("添加成功~~!", ShadowToast.getTextOfLatestToast());
        assertNotNull(backEnd.store.find("orgIntros", "content", "小班教学,每班八人"));
    }

    @Test
    public void aPictureNeedsItsParagraph() {
        EduIntroduceActivity a = open();
        a.findViewById(R.id.iv_img_1).performClick();
        takePhoto(a);
        a.commit(null);
        assertEquals("请填写相应的简介内容", ShadowToast.getTextOfLatestToast());
        // Refused input must leave the screen open.
        assertFalse(a.isFinishing());
    }
}
