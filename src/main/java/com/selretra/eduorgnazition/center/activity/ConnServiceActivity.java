package com.selretra.eduorgnazition.center.activity;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;

/**
 * 联系客服: a static page; the code base holds no service contact to show.
 */
public class ConnServiceActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.activity_conn_service);
    }

    @Override
    protected void initDatas() {

    }
}
