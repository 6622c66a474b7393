/*
 * Lists online courses for one channel: video, audio or document, sent as teaching type 1, 2 or 3.
 * The list is filtered by group, classification, payment status and an optional keyword. Course
 * groups, each with its own classifications, are fetched into mGroupList. The group tabs are
 * rebuilt from that list when the channel changes, and the classification tabs are rebuilt when
 * the group changes. Tab listeners write the chosen values into the shared filter fields and call
 * onRefresh, and getParams_2 reads those fields for every page request. The channel also picks the
 * layout manager: a two-column grid for video and a linear list otherwise.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.bean.CallListModel;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.iinterface.SelectedOnTabSelectedListener;
import com.selretra.eduorgnazition.base.view.recycler.BaseListActivity;
import com.selretra.eduorgnazition.base.view.recycler.LoadMoreAdapter;
import com.selretra.eduorgnazition.base.view.recycler.OffsetDecoration;
import com.selretra.eduorgnazition.base.view.recycler.RefreshLayout;
import com.selretra.eduorgnazition.home.adapter.OnlineEducationAdapter;
import com.selretra.eduorgnazition.home.bean.VideoCourseGroup;
import com.selretra.eduorgnazition.home.bean.VideoSellBean;
import com.selretra.eduorgnazition.utils.HttpUtils;
import com.selretra.eduorgnazition.utils.MyCallListBack;
import com.selretra.eduorgnazition.utils.MyParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class OnlineEducationSearchActivity extends BaseListActivity<VideoSellBean.DataBean.IDataBean> {

    /**
     * Opens this screen with a channel, an optional keyword and whether to show the search bar. A
     * channel of -1 lets the user pick one from tabs, and a null context does nothing.
     */
    public static void start(Context context, int eduType, String keyword, boolean hasSearch) {
        if (context != null) {
            context.startActivity(new Intent(context, OnlineEducationSearchActivity.class)
                    .putExtra("eduType", eduType)
                    .putExtra("keyword", keyword)
                    .putExtra("hasSearch", hasSearch)
            );
        }
    }

    @BindView(R.id.activity_online_edu_search_edu_type)
    TabLayout mSearchEduType;//频道 视频、音频、文档

    @BindView(R.id.activity_online_edu_search_group_type)
    TabLayout mSearchGroupType;//分组类型

    @BindView(R.id.activity_online_edu_search_classify_type)
    TabLayout mSearchClassifyType;//分类类型

    @BindView(R.id.activity_online_edu_search_payment_type)
    TabLayout mSearchPaymentType;//付费类型

    @Override
    public int setLayout() {
        return R.layout.activity_online_edu_search;
    }

    /**
     * Holds the course groups for every teaching type, as stored by the last fetch; the group tabs
     * show only those of the current channel.
     */
    List<VideoCourseGroup> mGroupList = new ArrayList<>();
    /**
     * This value is sent as teachingType. -1 from the extra means no channel was given, and it is
     * replaced by 1 once the channel tabs are built.
     */
    int mEduType = -1;          //网课类型
    String mGroupType = null;     //分组类型
    /**
     * null means any payment status; otherwise it holds the payment tab position as a string (see
     * that tab's listener).
     */
    String mPaymentType = null;   //付费类型
    String mKeyword = null;       //关键字
    String mClassifyType = null;  //分类类型

    @Override
    public void onBeforeInitRecyclerView() {
        super.onBeforeInitRecyclerView();
        mEduType = getIntExtra("eduType", -1);
        mKeyword = getStringExtra("keyword", null);
        boolean hasSearch = getBooleanExtra("hasSearch");
        // The search bar appears only when hasSearch is true; result screens opened from onSearch
        // pass false, so they show no search bar.
        if (hasSearch) {
            setBar_Search();
            mEditText.setHint("搜索文件关键词");
        }
        if (mEduType == 1) {
            mTitle.setText("视频");
        } else if (mEduType == 2) {
            mTitle.setText("音频");
        } else if (mEduType == 3) {
            mTitle.setText("文档");
        }
        // Without a channel the user chooses one: tab positions 0, 1 and 2 map to teaching types
        // 1, 2 and 3, and the first tab starts selected to match mEduType = 1.
        if (mEduType == -1) {
            mSearchEduType.addTab(mSearchEduType.newTab().setText("视频"), true);
            mSearchEduType.addTab(mSearchEduType.newTab().setText("音频"));
            mSearchEduType.addTab(mSearchEduType.newTab().setText("文档"));
            mSearchEduType.setVisibility(View.VISIBLE);
            mEduType = 1;
        }
        // These tabs are added before any listener is registered, so their initial selection sets
        // no filter field and starts no load.
        mSearchGroupType.addTab(mSearchGroupType.newTab().setText("全部").setTag(null), true);
        mSearchClassifyType.addTab(mSearchClassifyType.newTab().setText("全部").setTag(null), true);

        mSearchPaymentType.addTab(mSearchPaymentType.newTab().setText("全部"), true);
        mSearchPaymentType.addTab(mSearchPaymentType.newTab().setText("免费"));
        mSearchPaymentType.addTab(mSearchPaymentType.newTab().setText("VIP"));
        // The first child of a TabLayout is its tab strip, a LinearLayout, so the dividers are
        // drawn between the payment tabs.
        LinearLayout linearLayout = (LinearLayout) mSearchPaymentType.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));

        mSearchEduType.addOnTabSelectedListener(new SelectedOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab, int position) {
                // Position 0 gives teaching type 1. The group tabs are rebuilt for the new
                // channel, and the layout manager is swapped before the reload.
                mEduType = position + 1;
                setData_GroupType();
                resetRecyclerLayoutManager();
            }
        });
        mSearchGroupType.addOnTabSelectedListener(new SelectedOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab, int position) {
                // The tab tag holds the group id, or null for the all tab.
                mGroupType = (String) tab.getTag();
                setData_ClassifyType();
            }
        });
        mSearchClassifyType.addOnTabSelectedListener(new SelectedOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab, int position) {
                // A null tag means no classification filter is applied.
                mClassifyType = (String) tab.getTag();
                // The null check skips loading while the recycler view does not exist yet.
                if (getRecyclerView() != null) {
                    onRefresh();
                }
            }
        });
        mSearchPaymentType.addOnTabSelectedListener(new SelectedOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab, int position) {
                // For example, the VIP tab at position 2 sends status "2", the free tab sends "1"
                // and the all tab sends null.
                if (position == 0) {
                    mPaymentType = null;
                } else {
                    mPaymentType = position + "";
                }
                if (getRecyclerView() != null) {
                    onRefresh();
                }
            }
        });
        // Starts the group fetch; its callback rebuilds the group tabs from the result.
        getData_GroupType();
    }


    @Override
    protected void onSearch(String searchStr) {
        super.onSearch(searchStr);
        // An empty keyword only shows a prompt and opens nothing.
        if (searchStr.length() == 0) {
            toastUtils("请输入关键字");
        } else {
            // The results open in a new instance of this screen, with the current channel fixed
            // and no search bar.
            start(getThis(), mEduType, searchStr, false);
        }
    }

    /**
     * Fetches the course groups with an empty parameter set. The progress dialog opened here is
     * closed in onAfter, whether the fetch succeeds or fails.
     */
    public void getData_GroupType() {
        showProgessDialog();
        HttpUtils.asyncHttp4Post(RequestUrl.VideoCourseGroup, MyParams.create().build(), new MyCallListBack<VideoCourseGroup>() {
            @Override
            public TypeToken getType() {
                return new TypeToken<CallListModel<VideoCourseGroup>>() {
                };
            }

            @Override
            public void onResponse(List<VideoCourseGroup> data) {
                // The list is cleared before the empty check. An empty response therefore leaves
                // no groups, and only the "全部" tab is rebuilt.
                mGroupList.clear();
                if (data != null && data.size() > 0) {
                    mGroupList.addAll(data);
                }
                setData_GroupType();
            }

            @Override
            public void onError(String msg) {
                toastUtils("获取失败");
                // On failure, mGroupList keeps whatever the previous fetch stored, and the tabs
                // are rebuilt from it.
                setData_GroupType();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeProgessDialog();
            }
        });
    }

    /**
     * Rebuilds the group tabs: an all tab tagged null, then one tab per group whose non-null
     * teaching type equals mEduType, tagged with the group id. For example, with groups of types
     * 1, 2 and 1 and mEduType 1, three tabs result.
     */
    public void setData_GroupType() {

        // The previous group choice is cleared, since its id may not belong to the new channel.
        mGroupType = null;
        mSearchGroupType.removeAllTabs();
        mSearchGroupType.addTab(mSearchGroupType.newTab().setText("全部").setTag(null), true);
        for (VideoCourseGroup item : mGroupList) {
            if (item.getTeachingType() != null && mEduType == item.getTeachingType()) {
                mSearchGroupType.addTab(mSearchGroupType.newTab().setText(item.getName()).setTag(item.getId()));
            }
        }
    }

    /**
     * Rebuilds the classification tabs: an all tab tagged null, then the selected group's
     * classifications tagged with their ids. Only the all tab remains when no group is selected,
     * when the id is not in mGroupList, or when the group's list is null or empty.
     */
    public void setData_ClassifyType() {
        mClassifyType = null;
        mSearchClassifyType.removeAllTabs();
        mSearchClassifyType.addTab(mSearchClassifyType.newTab().setText("全部").setTag(null), true);
        if (mGroupType == null) {
            return;
        }

        VideoCourseGroup group = null;

        // The first group whose id equals mGroupType is used.
        for (int i = 0; i < mGroupList.size(); i++) {
            if (mGroupType.equals(mGroupList.get(i).getId())) {
                group = mGroupList.get(i);
                break;
            }
        }
        if (group == null) {
            return;
        }
        List<VideoCourseGroup.VideoCourseClassify> list = group.getList();
        if (list == null || list.size() == 0) {
            return;
        }
        for (VideoCourseGroup.VideoCourseClassify item : list) {
            mSearchClassifyType.addTab(mSearchClassifyType.newTab().setText(item.getName()).setTag(item.getId()));
        }
    }

    /**
     * Returns false; loading is started instead by the onRefresh calls in this class.
     */
    @Override
    protected boolean isStartLoad() {
        return false;
    }

    @Override
    public void onRefresh() {
        // Data loaded under the previous filters is cleared before the base refresh loads again.
        clearData();
        super.onRefresh();
    }


    /**
     * Swaps in the layout manager for the current channel and reloads; it does nothing before the
     * recycler view exists.
     */
    public void resetRecyclerLayoutManager() {
        if (getRecyclerView() != null) {
            getRecyclerView().setLayoutManager(getLayoutManager());
            onRefresh();
        }
    }

    /**
     * Both managers are built once and reused whenever the channel changes.
     */
    private GridLayoutManager mGridLayoutManager = new GridLayoutManager(getThis(), 2);
    private LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getThis());

    @Override
    public LinearLayoutManager getLayoutManager() {
        // Teaching type 1 (video) gets the two-column grid; every other value, including 2 and 3,
        // gets the linear list.
        return mEduType == 1 ? mGridLayoutManager : (mEduType == 2 ? mLinearLayoutManager : (mEduType == 3 ? mLinearLayoutManager : mLinearLayoutManager));
    }

    @Override
    public void initRecyclerView(RefreshLayout refreshLayout, RecyclerView recyclerView, LoadMoreAdapter<VideoSellBean.DataBean.IDataBean> loadMoreAdapter) {
        super.initRecyclerView(refreshLayout, recyclerView, loadMoreAdapter);
        // Item spacing is added here, at setup, and is kept when the layout manager is swapped.
        recyclerView.addItemDecoration(new OffsetDecoration(getThis(), 5));
    }

    @Override
    public void onItemClick(View v, int viewType, VideoSellBean.DataBean.IDataBean data, int position) {
        super.onItemClick(v, viewType, data, position);

        Intent intent = new Intent(getThis(), VideoDetailsActivity.class);
        // The details screen receives the tapped item's course id and its video store id.
        String videoCourseId2 = data.getId();
        String fkVideoStoreId = data.getFkVideoStoreId();
        intent.putExtra("videoCourseId", videoCourseId2);
        intent.putExtra("fkVideoStoreId", fkVideoStoreId);
        startActivity(intent);
    }

    @Override
    public LoadMoreAdapter<VideoSellBean.DataBean.IDataBean> getAdapter(Activity context, List<VideoSellBean.DataBean.IDataBean> list) {
        return new OnlineEducationAdapter(context, list, false);
    }

    @Override
    public String getHttpUrl() {
        return "http://203.0.113.10:8080/skl/videoCourse/queryVideoCourseByConditions";
    }

    @Override
    public RequestBody getParams_2() {
        // Page numbers are sent one-based, so mPagerIndex 0 requests page "1". teachingType is
        // always sent; the other filters carry null when no choice applies.
        return MyParams.create("page", "" + (mPagerIndex + 1))
                .add("limit", "" + getPagerNumber())
                .add("name", mKeyword)
                .add("groupId", mGroupType)
                .add("teachingType", "" + mEduType)
                .add("status", mPaymentType)
                .add("classifyId", mClassifyType)
                .build();
    }

    @Override
    public TypeToken getType() {
        return new TypeToken<CallListModel<VideoSellBean.DataBean.IDataBean>>() {
        };
    }
}
