package com.selretra.eduorgnazition.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.center.activity.EduIntroduceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class EduIntroduceActivityTest extends CenterScreenTest {

    private static Map<String, Object> intro(String content) {
        return backEnd.store.find("orgIntros", "content", content);
    }

    @Test
    public void postsAParagraphWithItsPicture() throws Exception {
        loggedInOrg();
        EduIntroduceActivity a = Robolectric.buildActivity(EduIntroduceActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_introduce1)).setText("十年办学,专注小学数学");
        a.findViewById(R.id.iv_img_1).performClick();
        takePhoto(a);
        a.commit(null);
        assertTrue(waitFor(a::isFinishing));
        assertEquals("添加成功~~!", ShadowToast.getTextOfLatestToast());
        assertNotNull(intro("十年办学,专注小学数学"));
    }

    @Test
    public void postsAParagraphWithoutPicture() throws Exception {
        loggedInOrg();
        EduIntroduceActivity a = Robolectric.buildActivity(EduIntroduceActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_introduce2)).setText("小班教学,每班八人");
        a.commit(null);
        assertTrue(waitFor(a::isFinishing));
        assertNotNull(intro("小班教学,每班八人"));
    }

    @Test
    public void aPictureNeedsItsParagraph() throws Exception {
        loggedInOrg();
        EduIntroduceActivity a = Robolectric.buildActivity(EduIntroduceActivity.class).setup().get();
        a.findViewById(R.id.iv_img_1).performClick();
        takePhoto(a);
        a.commit(null);
        assertEquals("请填写相应的简介内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
