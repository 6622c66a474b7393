/*
 * Shows the time and the reason of a closed order, both passed in by the caller.
 */
package com.selretra.eduorgnazition.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;

/**
 * 关闭状态的订单，查看拒绝的理由
 */

public class OrderCloseReasonActivity extends BaseActivity {
    private TextView tv_time;
    private TextView tv_reason;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_closed_reason);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // Expects an extra named "bundle" holding a string array "data", with the time at index 0
        // and the reason at index 1.
        String[] datas = bundle.getStringArray("data");
        tv_time.setText(datas[0]);
        tv_reason.setText(datas[1]);
    }
}
