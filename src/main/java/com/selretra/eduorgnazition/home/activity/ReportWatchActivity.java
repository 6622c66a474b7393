/*
 * Report menu screen whose entries are layout click handlers, each launching one report activity:
 * students per course, course information, or activity statistics.
 */
package com.selretra.eduorgnazition.home.activity;

import android.content.Intent;
import android.view.View;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;

/**
 * 报表功能类
 */
public class ReportWatchActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_home_report);
    }

    /**
     * Nothing to load: the menu is static layout.
     */
    @Override
    protected void initDatas() {

    }

    /*
    * 报表1：进入者查询
    * */
    public void itemOne(View view) {
        startActivity(new Intent(this, ReportEnterUserActivity.class));
    }

    /*
    * 课程信息查询
    * */
    public void itemTwo(View view) {
        startActivity(new Intent(this, ReportBonusesLessonActivity.class));
    }

    /*
    * 活动查询统计
    * */
    public void itemThree(View view) {
        startActivity(new Intent(this, ReportBonusesActiveActivity.class));
    }
}
