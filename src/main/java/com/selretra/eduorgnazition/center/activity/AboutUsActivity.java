/*
 * A screen that shows the about us layout and has no data to load.
 */
package com.selretra.eduorgnazition.center.activity;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;

/**
 * 关于我们界面
 */
public class AboutUsActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void initDatas() {

    }
}
