/*
 * Tests FinishInfoActivity, the organisation's profile form, against the BackEnd fake. Each test
 * registers an account with LoginActivityTest.newAccount, saves its org id in SharedUtil and opens
 * the screen. fill answers the MapActivity request and types the text fields, pick answers a
 * camera or album request with an 8×8 bitmap, and sureInfo submits. The tests then read the org
 * record and backEnd.store.files, and they also cover the field checks, a refused upload and a
 * down back end.
 */
package com.selretra.eduorgnazition.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.login.activity.FinishInfoActivity;
import com.selretra.eduorgnazition.login.activity.MapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import server.BackEnd;

public class FinishInfoActivityTest extends ScreenTest {

    /** The screen as RegistActivity leaves it: a new organisation, its id saved. */
    private static FinishInfoActivity open(Map<String, Object> org) {
        // The id is stored before the activity is built, so the screen finds it when it starts.
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "orgId", (String) org.get("id"));
        return Robolectric.buildActivity(FinishInfoActivity.class).setup().get();
    }

    private static Map<String, Object> newOrg() {
        // The returned map is the stored record itself, so the tests read the fields the screen
        // wrote into it after the submit.
        return backEnd.store.orgByUserName(LoginActivityTest.newAccount("pw"));
    }

    /** Taps a picture, then "拍照" or "从相册选择" in the dialog, and answers what the camera or album returns. */
    private static void pick(FinishInfoActivity activity, int picture, boolean camera) throws Exception {
        activity.findViewById(picture).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(camera ? R.id.tv_camera : R.id.tv_album).performClick();
        // Choosing an option closes the dialog before the camera or album request is started.
        assertFalse(dialog.isShowing());
        Intent request = shadowOf(activity).getNextStartedActivity();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Intent answer;
        if (camera) {
            // The camera answers with a Bitmap in the "data" extra; the album answers with a file
            // Uri to a PNG written to a temp file.
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
            answer = new Intent().putExtra("data", bitmap);
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
            File file = File.createTempFile("album", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            answer = new Intent().setData(Uri.fromFile(file));
        }
        // The picture is handed back with RESULT_OK.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
    }

    /** Fills the form; the address comes back from MapActivity as its commit returns it. */
    private static void fill(FinishInfoActivity activity, String name, String person) {
        // location is called with a null View; it starts MapActivity, which the next lines check
        // and answer with result code 1000.
        activity.location(null);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        shadowOf(activity).receiveResult(map, 1000,
                new Intent().putExtra("point", new String[]{"39.90923", "116.397428", "北京市东城区东长安街"}));
        ((EditText) activity.findViewById(R.id.et_edu_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_edu_regist_person)).setText(person);
        ((EditText) activity.findViewById(R.id.et_location_details)).setText("1号");
    }

    private static void submitted(FinishInfoActivity activity) throws Exception {
        activity.sureInfo(null);
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("信息已提交成功,请耐心等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileWithBusinessLicenceIsSubmitted() throws Exception {
        Map<String, Object> org = newOrg();
        FinishInfoActivity activity = open(org);
        fill(activity, "阳光培训", "张三");
        pick(activity, R.id.iv_edu_pic, false);
        submitted(activity);

        assertEquals("阳光培训", org.get("nickName"));
        assertEquals("张三", org.get("legalPersonName"));
        // The address is the map point's third string followed by the et_location_details text
        // "1号".
        assertEquals("北京市东城区东长安街1号", org.get("address"));
        // x takes the first string of the map point.
        assertEquals("39.90923", org.get("x"));
        // Besides the org record, the legal person and the map address are also saved in
        // SharedUtil.
        assertEquals("张三", SharedUtil.getString(activity, "lawyerName"));
        assertEquals("北京市东城区东长安街", SharedUtil.getString(activity, "companyLocation"));
        // businessLicense holds the id under which the uploaded picture sits in the files store.
        assertNotNull(backEnd.store.files.get((String) org.get("businessLicense")));
    }

    @Test
    public void profileWithBothIdCardSidesFromTheCameraIsSubmitted() throws Exception {
        Map<String, Object> org = newOrg();
        FinishInfoActivity activity = open(org);
        fill(activity, "明月书院", "李四");
        pick(activity, R.id.iv_id_card_up, true);
        pick(activity, R.id.iv_id_card_down, true);
        submitted(activity);

        // A camera bitmap is uploaded with content: the stored file is not empty.
        byte[] front = backEnd.store.files.get((String) org.get("legalPersonIDCardPositive")).content;
        assertTrue(front.length > 0);
        assertNotNull(backEnd.store.files.get((String) org.get("legalPersonIDCardOpposite")));
    }

    /**
     * Only checks that the submit still completes after the same picture is picked twice.
     */
    @Test
    public void repickedPictureIsSubmittedOnce() throws Exception {
        Map<String, Object> org = newOrg();
        FinishInfoActivity activity = open(org);
        fill(activity, "星光艺术", "王五");
        pick(activity, R.id.iv_edu_pic, false);
        pick(activity, R.id.iv_edu_pic, false);
        submitted(activity);
    }

    @Test
    public void aSecondSubmitAfterARefusedUploadClosesTheScreen() throws Exception {
        FinishInfoActivity activity = open(newOrg());
        fill(activity, "晨曦教育", "赵六");
        pick(activity, R.id.iv_id_card_up, false);
        pick(activity, R.id.iv_id_card_down, false);
        BackEnd.Route upload = backEnd.routes.get("/file/uploadFile");
        // Only the upload with filePurpose "legalPersonIDCardOpposite" is refused; every other
        // upload goes on to the saved route.
        backEnd.routes.put("/file/uploadFile", r -> "legalPersonIDCardOpposite".equals(r.get("filePurpose")) ? BackEnd.fail("1", "文件为空") : upload.answer(r));
        try {
            activity.sureInfo(null);
            // The toast shows the fail code "1", and the screen stays open.
            assertTrue(waitFor(() -> "1".equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(activity.isFinishing());
        } finally {
            backEnd.routes.put("/file/uploadFile", upload);
        }
        // Once the route is restored, a second sureInfo completes and closes the screen.
        submitted(activity);
    }

    @Test
    public void submitChecksEachFieldAndPictures() throws Exception {
        FinishInfoActivity activity = open(newOrg());
        // The checks run in order: address, name, legal person, any picture, front of the ID card,
        // then the iv_edu_pic picture.
        activity.sureInfo(null);
        assertEquals("请选择企业地址", ShadowToast.getTextOfLatestToast());
        fill(activity, "", "");
        activity.sureInfo(null);
        assertEquals("企业名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_edu_name)).setText("名称");
        activity.sureInfo(null);
        assertEquals("企业法人不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_edu_regist_person)).setText("法人");
        activity.sureInfo(null);
        // With neither the licence nor an ID card side picked, the picture check refuses.
        assertEquals("请上传营业执照或手持身份证照（2选1）", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.iv_id_card_down, false);
        activity.sureInfo(null);
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.iv_edu_pic, false);
        ShadowToast.reset();
        activity.sureInfo(null);
        // The toast is reset first, so the same text proves a new refusal: adding iv_edu_pic to
        // the back side alone still asks for the front.
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());

        FinishInfoActivity other = open(newOrg());
        fill(other, "名称", "法人");
        pick(other, R.id.iv_id_card_up, false);
        other.sureInfo(null);
        // With only the front picked, the screen asks for the iv_edu_pic picture.
        assertEquals("请上传机构门面照", ShadowToast.getTextOfLatestToast());

        backEnd.down = true;
        pick(other, R.id.iv_id_card_down, false);
        other.sureInfo(null);
        // With both ID sides picked and the back end down, a network error toast appears, the
        // dialog closes and the screen stays.
        assertTrue(waitFor(() -> "网络错误,请检查网络连接".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(other.isFinishing());
    }
}
