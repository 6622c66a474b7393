/*
 * Checks that the invitation-code screen and the charge-code screen each draw a QR image whose
 * decoded text is a short JSON string built from the logged-in org's record. Each test prepares
 * the org through the inherited helpers and starts the activity with Robolectric. It then reads
 * the ImageView's bitmap back through qr and compares the decoded text. The invitation test must
 * wait for the image to appear; the charge test checks it as soon as setup returns.
 */
package com.selretra.eduorgnazition.center;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.DecodeHintType;
import com.google.zxing.qrcode.QRCodeReader;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.center.activity.ChargeQrCodeActivity;
import com.selretra.eduorgnazition.center.activity.InvativeNumberActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.Map;

/** The two QR codes of the centre tab: the invitation code and the charge code. */
public class InvativeNumberActivityTest extends CenterScreenTest {

    /**
     * Copies the view's bitmap into ARGB pixels, hands them to ZXing as a luminance source and
     * returns the decoded text. It throws if the drawable is not a BitmapDrawable or if no
     * readable code is found.
     */
    private static String qr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // the whole image is the code (as generated), so no finder-pattern search is needed
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void showsTheInvitationCodeFromTheServer() throws Exception {
        Map<String, Object> org = newLoggedInOrg();
        // Makes the expected text computable from the id: an id of 7 gives the code "INV7" and the
        // JSON {"type":"invative", "code":"INV7"}.
        org.put("recommendCode", "INV" + org.get("id"));
        InvativeNumberActivity a = Robolectric.buildActivity(InvativeNumberActivity.class).setup().get();
        ImageView pic = a.findViewById(R.id.iv_pic);
        // Decoding before a drawable is set would fail, because getBitmap would be called on null.
        assertTrue(waitFor(() -> pic.getDrawable() != null));
        assertEquals("{\"type\":\"invative\", \"code\":\"INV" + org.get("id") + "\"}", qr(pic));
    }

    @Test
    public void showsTheChargeCode() throws Exception {
        Map<String, Object> org = newLoggedInOrg();
        ChargeQrCodeActivity a = Robolectric.buildActivity(ChargeQrCodeActivity.class).setup().get();
        // There is no wait here, so the charge image must already be present when setup returns;
        // it carries the org id instead of a code.
        assertEquals("{\"type\":\"charge\", \"id\":\"" + org.get("id") + "\"}", qr(a.findViewById(R.id.iv_pic)));
    }
}
