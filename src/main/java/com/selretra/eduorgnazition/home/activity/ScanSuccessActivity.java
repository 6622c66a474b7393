package com.selretra.eduorgnazition.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;

public class ScanSuccessActivity extends BaseActivity {

    private TextView tv_success;
    private ImageView imageView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_scan_success);
        tv_success = (TextView) findViewById(R.id.tv_success);
        imageView= (ImageView) findViewById(R.id.iv_pic);

    }

    @Override
    protected void initDatas() {

        Intent intent = getIntent();
        String code = intent.getStringExtra("code");
        if ("0".equals(code)) {
            tv_success.setText("验证成功");
            imageView.setImageResource(R.mipmap.icon_qr_check_success);
        } else {
            tv_success.setText("验证失败");
            imageView.setImageResource(R.drawable.icon_error);
        }
    }

    @Override
    public void back(View view) {
        // The order screen that scanned is still below and opens its finished tab on this result;
        // a second order screen would share its tab fragments and show an empty list.
        finish();
    }
}
