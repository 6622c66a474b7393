/*
 * Shows video courses in a two-column grid sorted by sales count, under a full-width header that
 * holds an ad image and three shortcut buttons. The base list class loads pages from getHttpUrl
 * with getParams_2 and parses them with getType. The header's ad image is fetched separately by
 * getData_CircleAds. The shortcut buttons and the search box all open
 * OnlineEducationSearchActivity with different arguments, and tapping a course opens its detail
 * screen.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.bean.CallBaseModel;
import com.selretra.eduorgnazition.base.bean.CallListModel;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.view.recycler.BaseListActivity;
import com.selretra.eduorgnazition.base.view.recycler.LoadMoreAdapter;
import com.selretra.eduorgnazition.base.view.recycler.OffsetDecoration;
import com.selretra.eduorgnazition.base.view.recycler.RefreshLayout;
import com.selretra.eduorgnazition.common.ImageHelper;
import com.selretra.eduorgnazition.home.adapter.OnlineEducationAdapter;
import com.selretra.eduorgnazition.home.bean.VideoSellBean;
import com.selretra.eduorgnazition.utils.HttpUtils;
import com.selretra.eduorgnazition.utils.MyCallBack;
import com.selretra.eduorgnazition.utils.MyParams;

import java.util.List;

import okhttp3.RequestBody;

public class OnlineEducationActivity extends BaseListActivity<VideoSellBean.DataBean.IDataBean> {
    /**
     * Assigned when the header is inflated in initRecyclerView; getData_CircleAds loads into it,
     * so it must run after that.
     */
    ImageView mAd;

    @Override
    public LinearLayoutManager getLayoutManager() {
        // The grid has two columns.
        GridLayoutManager manager = new GridLayoutManager(getThis(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 spans both columns, which fits the single header view added in
                // initRecyclerView. Every later position takes one column; for example, positions
                // 1 and 2 share a row.
                return position == 0 ? 2 : 1;
            }
        });
        return manager;
    }

    @Override
    public void onBeforeInitRecyclerView() {
        super.onBeforeInitRecyclerView();
        // Switches the title bar to search mode; mEditText is the search field it provides.
        setBar_Search();
        mEditText.setHint("搜索文件关键词");
    }

    @Override
    public void initRecyclerView(RefreshLayout refreshLayout, RecyclerView recyclerView, LoadMoreAdapter<VideoSellBean.DataBean.IDataBean> adapter) {
        super.initRecyclerView(refreshLayout, recyclerView, adapter);
        refreshLayout.setBackgroundColor(Color.WHITE);
        recyclerView.addItemDecoration(new OffsetDecoration(getThis(), 5));
        // Inflated without a parent, and the adapter places it once it is added as a header.
        View header = LayoutInflater.from(getThis()).inflate(R.layout.header_online_edu, null);
        mAd = (ImageView) header.findViewById(R.id.header_online_edu_ad);
        header.findViewById(R.id.header_online_edu_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each shortcut passes its own type number with no keyword and true as the last
                // argument.
                OnlineEducationSearchActivity.start(getThis(), 1, null, true);
            }
        });
        header.findViewById(R.id.header_online_edu_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineEducationSearchActivity.start(getThis(), 2, null, true);
            }
        });
        header.findViewById(R.id.header_online_edu_doc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineEducationSearchActivity.start(getThis(), 3, null, true);
            }
        });
        // The header is added before the ad request starts, so mAd exists when the response
        // arrives.
        adapter.addHeaderView(header);
        getData_CircleAds();
    }

    public void getData_CircleAds() {
        showProgessDialog();
        // The response data is a single string that is used directly as the ad image location.
        HttpUtils.asyncHttp4Post(RequestUrl.OnlineEduAd, MyParams.create().build(), new MyCallBack<String>() {
            @Override
            public TypeToken getType() {
                return new TypeToken<CallBaseModel<String>>() {};
            }

            @Override
            public void onResponse(String data) {
                ImageHelper.loadImage(getThis(), data, mAd);
            }

            @Override
            public void onError(String msg) {
                toastUtils("获取失败");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeProgessDialog();
            }
        });
    }

    @Override
    protected void onSearch(String text) {
        super.onSearch(text);
        // Empty text only shows a prompt; this assumes text is never null.
        if (text.length() == 0) {
            toastUtils("请输入关键字");
        } else {
            // A typed search passes -1, the keyword and false, unlike the header shortcuts.
            OnlineEducationSearchActivity.start(getThis(), -1, text, false);
        }
    }

    @Override
    public void onItemClick(View view, int viewType, VideoSellBean.DataBean.IDataBean data, int position) {
        super.onItemClick(view, viewType, data, position);
        // Both ids go to the detail screen under the keys it reads.
        Intent intent = new Intent(getThis(), VideoDetailsActivity.class);
        String id = data.getId();
        String fkVideoStoreId = data.getFkVideoStoreId();
        intent.putExtra("videoCourseId", id);
        intent.putExtra("fkVideoStoreId", fkVideoStoreId);
        startActivity(intent);
    }

    @Override
    public LoadMoreAdapter<VideoSellBean.DataBean.IDataBean> getAdapter(Activity context, List<VideoSellBean.DataBean.IDataBean> list) {
        // The adapter is built with true as its third argument.
        return new OnlineEducationAdapter(context, list, true);
    }

    @Override
    public String getHttpUrl() {
        return "http://203.0.113.19:8080/skl/videoCourse/queryVideoCourseByConditions";
    }

    @Override
    public RequestBody getParams_2() {
        // Asks for courses sorted by sellCount with hotLevel 1. The page is mPagerIndex + 1, so
        // the first load sends page "1".
        return MyParams.create("sort", "sellCount").
                add("hotLevel", "1").
                add("page", "" + (mPagerIndex + 1)).
                add("limit", "" + getPagerNumber()).
                build();
    }

    @Override
    public TypeToken getType() {
        // Tells the parser to read each page as a list wrapper of IDataBean items.
        return new TypeToken<CallListModel<VideoSellBean.DataBean.IDataBean>>() {};
    }
}
