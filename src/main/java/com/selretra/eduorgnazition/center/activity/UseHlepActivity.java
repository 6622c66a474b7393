/*
 * Static help screen: `initView` only sets the layout, and `initDatas` loads nothing.
 */
package com.selretra.eduorgnazition.center.activity;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;

/**
 * 使用帮助
 */

public class UseHlepActivity extends BaseActivity {


    @Override
    protected void initView() {
        setContentView(R.layout.activity_use_help);
    }

    @Override
    protected void initDatas() {

    }
}
