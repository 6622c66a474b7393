/*
 * Hosts three tabs (watched, bought, downloaded) over a single FrameLayout. The three TextViews
 * sit in list in that order, so their positions 0, 1 and 2 match the index that selectorUtils
 * highlights. A click sets index and the fragment together, swaps the fragment into fl_content and
 * then re-highlights. The three fragment instances are created once in initDatas and reused on
 * every switch.
 */
package com.selretra.eduorgnazition.center.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.center.adapter.MyWatchVideoAdapter;
import com.selretra.eduorgnazition.center.fragment.VideoBuyFragment;
import com.selretra.eduorgnazition.center.fragment.VideoDownLoadFragment;
import com.selretra.eduorgnazition.center.fragment.VideoWatchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的教学视频
 */
public class MyTeachVideoActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;//列表
    private MyWatchVideoAdapter adapter;
    private TextView watched;//正在观看
    private TextView buyed;//购买
    private TextView downLoaded;//下载
    /**
     * Position in list of the selected tab; 0 is the watched tab.
     */
    private int index = 0;
    private List<TextView> list;
    private FrameLayout fl_content;
    private VideoWatchFragment videoWatchFragment;//观看
    private VideoBuyFragment videoBuyFragment;//购买
    private VideoDownLoadFragment videoDownLoadFragment;//下载
    @Override
    protected void initView() {
        setContentView(R.layout.activity_center_my_teach_video);
        watched = (TextView) findViewById(R.id.tv_watched);
        buyed = (TextView) findViewById(R.id.tv_buyed);
        downLoaded = (TextView) findViewById(R.id.tv_downloaded);
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
        list = new ArrayList<>();
        list.add(watched);
        list.add(buyed);
        list.add(downLoaded);
        // Highlights the watched tab up front, and initDatas shows videoWatchFragment to match it.
        selectorUtils(list,index);

    }

    @Override
    protected void initDatas() {
        videoWatchFragment = new VideoWatchFragment();
        videoBuyFragment = new VideoBuyFragment();
        videoDownLoadFragment = new VideoDownLoadFragment();
        replaceFragment(R.id.fl_content,videoWatchFragment);
        watched.setOnClickListener(this);
        buyed.setOnClickListener(this);
        downLoaded.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Could stay null only for an id outside the three tabs, but this listener is set on those
        // three views alone, so each click picks a fragment.
        Fragment fragment = null;
        switch (v.getId()) {
            case R.id.tv_buyed:
                index = 1;
                fragment = videoBuyFragment;
                break;
            case R.id.tv_downloaded:
                index = 2;
                fragment = videoDownLoadFragment;
                break;
            case R.id.tv_watched:
                index = 0;
                fragment = videoWatchFragment;
                break;
        }
        // For example, tapping tv_downloaded gives index 2 and videoDownLoadFragment, and
        // list.get(2) is downLoaded, so the highlight and the content agree.
        replaceFragment(R.id.fl_content,fragment);
        selectorUtils(list, index);
    }

}
