package com.selretra.eduorgnazition.center.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.utils.SharedUtil;

/**
 * 充电收费二维码: 学员扫码向机构付款
 */
public class ChargeQrCodeActivity extends BaseActivity {
    private ImageView imageView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_charge_qr_code);
        imageView = (ImageView) findViewById(R.id.iv_pic);
    }

    @Override
    protected void initDatas() {
        String orgId = SharedUtil.getString(this, "orgId");
        String chargeCode = "{\"type\":\"charge\", \"id\":\"" + orgId + "\"}";
        //生成二维码
        Bitmap bitmap = generateQRCode(chargeCode);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 位图存储转换
     */
    private Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] rawData = new int[w * h];

        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int color = Color.WHITE;
                if (matrix.get(i, j)) {
                    color = Color.BLACK;
                }
                rawData[i + (j * w)] = color;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 生成二维码图片
     */
    private Bitmap generateQRCode(String content) {
        Bitmap bitmap = null;

        try {
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, 500, 500);
            bitmap = bitMatrix2Bitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
