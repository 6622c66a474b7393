/*
 * A screen that shows the about law layout and has no data to load.
 */
package com.selretra.eduorgnazition.center.activity;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;

public class AboutLawActivity extends BaseActivity{

    @Override
    protected void initView() {
        setContentView(R.layout.activity_about_law);
    }

    @Override
    protected void initDatas() {

    }
}
