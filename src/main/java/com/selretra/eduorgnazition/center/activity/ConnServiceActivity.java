package com.selretra.eduorgnazition.center.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;

/**
 * 联系客服
 */
public class ConnServiceActivity extends BaseActivity {
    // 客服电话 (占位号码, 换成平台的客服电话)
    private final String SERVICE_PHONE = "400-000-0000";
    private TextView tv_phone;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_conn_service);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
    }

    @Override
    protected void initDatas() {
        tv_phone.setText(SERVICE_PHONE);
    }

    /**
     * 打开拨号界面
     *
     * @param view
     */
    public void onCall(View view) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE)));
    }
}
