/*
 * Checks the organisation details screen: the card it fills from the organisation record, saving a
 * location picked on the map screen, saving a chosen logo, the links to its sub-screens, and the
 * closing of the loading dialog when the server cannot be reached. The open helper starts the
 * screen with pager 0 and waits until the organisation name is shown, so every test that uses it
 * begins after the first load.
 */
package com.selretra.eduorgnazition.center;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.center.activity.*;
import com.selretra.eduorgnazition.login.activity.MapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class CenterInfoActivityTest extends CenterScreenTest {

    private CenterInfoActivity open(Map<String, Object> org) throws Exception {
        CenterInfoActivity a = Robolectric.buildActivity(CenterInfoActivity.class, new Intent().putExtra("pager", 0)).setup().get();
        assertTrue(waitFor(() -> org.get("nickName").equals(text(a, R.id.tv_org_name))));
        return a;
    }

    @Test
    public void showsTheOrganisationCard() throws Exception {
        Map<String, Object> org = newLoggedInOrg();
        org.put("address", "南京市玄武区珠江路8号");
        org.put("legalPersonName", "王法人");
        CenterInfoActivity a = open(org);
        assertEquals("南京市玄武区珠江路8号", text(a, R.id.tv_org_location));
        assertEquals("王法人", text(a, R.id.tv_legal_name));
        // The loading dialog must be closed once the card is filled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savesTheLocationChosenOnTheMap() throws Exception {
        Map<String, Object> org = newLoggedInOrg();
        CenterInfoActivity a = open(org);
        a.findViewById(R.id.ll_location).performClick();
        ShadowActivity.IntentForResult map = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MapActivity.class.getName(), map.intent.getComponent().getClassName());
        // Plays back the map screen's answer with result code 1000 and a point of three strings.
        // The test expects the first string to be saved as x and the third to become the shown
        // address.
        shadowOf(a).receiveResult(map.intent, 1000, new Intent().putExtra("point", new String[]{"32.05", "118.78", "汉口路22号"}));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_details_location).getVisibility());
        assertEquals("汉口路22号", text(a, R.id.tv_org_location));
        // The typed details are joined directly after the picked address with no separator, which
        // gives the saved address asserted below.
        type(a, R.id.et_location_details, "3楼");
        a.onEdit(null);
        assertToast("信息已提交");
        assertEquals("汉口路22号3楼", org.get("address"));
        assertEquals("32.05", org.get("x"));
    }

    @Test
    public void savesAPickedLogo() throws Exception {
        Map<String, Object> org = newLoggedInOrg();
        CenterInfoActivity a = open(org);
        a.onChoosePic(null);
        takePhoto(a);
        a.onEdit(null);
        // The toast and the new logo path are polled together, and the path must then name a file
        // the back end actually stored.
        assertTrue(waitFor(() -> "信息已提交".equals(ShadowToast.getTextOfLatestToast()) && org.get("imageUserPhotoHead") != null));
        assertNotNull(backEnd.store.files.get(org.get("imageUserPhotoHead")));
    }

    @Test
    public void opensEachSubScreen() throws Exception {
        CenterInfoActivity a = open(newLoggedInOrg());
        // Each row pairs a clickable view with the screen it must start.
        Object[][] entries = {{R.id.tv_introduce, EduIntroduceActivity.class}, {R.id.tv_firm, EduFirmActivity.class},
                {R.id.tv_rolling_pic, EduRollingActivity.class}, {R.id.tv_credentials, EduCredentialActivity.class},
                {R.id.tv_card, EduCardActivity.class}, {R.id.tv_manager_info, EduManagerActivity.class}};
        for (Object[] entry : entries) {
            a.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void networkFailureClosesTheSpinnerWithAMessage() throws Exception {
        newLoggedInOrg();
        backEnd.down = true;
        // Built without the pager extra and without the open helper, because the name never
        // arrives while the server is down.
        CenterInfoActivity a = Robolectric.buildActivity(CenterInfoActivity.class).setup().get();
        assertTrue(waitFor(() -> a.getString(R.string.conn_error).equals(ShadowToast.getTextOfLatestToast())));
        // The loading dialog must be closed after the error toast as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
