/*
 * Shows a QR code encoding a small JSON text with the organization id, read through SharedUtil
 * under "orgId". initDatas writes to the imageView that initView looks up, so initView has to run
 * first.
 */
package com.selretra.eduorgnazition.center.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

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
        // For an orgId of 42 the payload is {"type":"charge", "id":"42"}. The id is inserted
        // exactly as stored.
        String chargeCode = "{\"type\":\"charge\", \"id\":\"" + orgId + "\"}";
        //生成二维码
        Bitmap bitmap = InvativeNumberActivity.generateQRCode(chargeCode);
        imageView.setImageBitmap(bitmap);
    }
}
