/*
 * Checks the licence screen and the ID card screen, which load pictures kept on the organisation
 * record under the keys set here. When a screen has all its pictures, it closes its loading dialog
 * and shows no toast. When a picture is missing, or the load gets an error reply because the
 * organisation was removed from the back end's store, the screen shows its own failure toast and
 * still closes the dialog.
 */
package com.selretra.eduorgnazition.center;

import static org.junit.Assert.*;

import com.selretra.eduorgnazition.center.activity.EduCardActivity;
import com.selretra.eduorgnazition.center.activity.EduCredentialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The licence and the ID card, kept on the organisation under the upload purposes FinishInfoActivity uses. */
public class EduPapersActivityTest extends CenterScreenTest {

    @Test
    public void showsTheBusinessLicence() throws Exception {
        newLoggedInOrg().put("businessLicense", "/upload/1_licence.png");
        Robolectric.buildActivity(EduCredentialActivity.class).setup();
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // No toast of any kind is expected, neither an error nor another message.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsBothSidesOfTheIdCard() throws Exception {
        Map<String, Object> org = newLoggedInOrg();
        org.put("legalPersonIDCardPositive", "/upload/1_face.png");
        org.put("legalPersonIDCardOpposite", "/upload/1_back.png");
        Robolectric.buildActivity(EduCardActivity.class).setup();
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingPapersAreReported() throws Exception {
        // Only the front of the ID card is set here, and the test expects both screens to report a
        // failure.
        newLoggedInOrg().put("legalPersonIDCardPositive", "/upload/1_face.png");
        Robolectric.buildActivity(EduCardActivity.class).setup();
        assertToast("加载身份证信息失败");
        Robolectric.buildActivity(EduCredentialActivity.class).setup();
        assertToast("加载营业执照信息失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anErrorReplyForTheIdCardIsReported() throws Exception {
        // With the logged-in organisation removed from the store, the load is expected to get an
        // error reply instead of a record.
        backEnd.store.orgs.remove(loggedInOrgId());
        Robolectric.buildActivity(EduCardActivity.class).setup();
        assertToast("加载身份证信息失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anErrorReplyForTheLicenceIsReported() throws Exception {
        backEnd.store.orgs.remove(loggedInOrgId());
        Robolectric.buildActivity(EduCredentialActivity.class).setup();
        assertToast("加载营业执照信息失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
