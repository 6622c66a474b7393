/*
 * Switches a single frame between the running and finished activity fragments when one of two tab
 * labels is tapped. The labels in list and the fragments in fragmentList share indices, 0 for
 * running and 1 for finished, and selectorUtils receives the same index to mark the chosen tab.
 * initView shows the running fragment first, and onClick indexes fragmentList, so it depends on
 * initDatas having filled it.
 */
package com.selretra.eduorgnazition.home.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.home.fragment.ActiveFinishedFragment;
import com.selretra.eduorgnazition.home.fragment.ActiveRunningFragment;

import java.util.ArrayList;
import java.util.List;

public class ActiveManageActivity extends BaseActivity implements View.OnClickListener {

    private TextView running;
    private TextView finished;
    private ActiveRunningFragment activeRunningFragment;
    private ActiveFinishedFragment activeFinishedFragment;
    List<Fragment> fragmentList;
    List<TextView> list;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_home_active_manage);
        running = (TextView) findViewById(R.id.tv_active_running);
        finished = (TextView) findViewById(R.id.tv_active_finished);
        fragmentList = new ArrayList<>();
        list = new ArrayList<>();
        list.add(running);
        list.add(finished);

        running.setOnClickListener(this);
        finished.setOnClickListener(this);

        activeRunningFragment = new ActiveRunningFragment();
        activeFinishedFragment = new ActiveFinishedFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_active_manage, activeRunningFragment)
                .commit();
        selectorUtils(list, 0);
    }

    @Override
    protected void initDatas() {
        fragmentList.add(activeRunningFragment);
        fragmentList.add(activeFinishedFragment);
    }

    public void addActive(View view) {
        // This screen finishes itself; ActiveDetailActivity starts a new copy of it when
        // returning.
        startActivity(new Intent(this, ActiveAddActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        // Any other view id keeps index 0, the running tab.
        int index = 0;
        switch (v.getId()) {
            case R.id.tv_active_running:
                index = 0;
                break;
            case R.id.tv_active_finished:
                index = 1;
                break;
        }
        // replace swaps in the same two fragment instances each time rather than creating new
        // ones.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_active_manage, fragmentList.get(index))
                .commit();
        selectorUtils(list, index);
    }
}
