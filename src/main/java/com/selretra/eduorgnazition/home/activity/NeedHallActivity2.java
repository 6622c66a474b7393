/*
 * Lists published requirements in a paged, refreshable list, with a row of tabs that filters them
 * by group. Setup adds an "all" tab, wires the add button and fetches the groups, and a successful
 * response rebuilds the tabs from mGroupList. Selecting a tab stores its tag in mGroupType and
 * refreshes the list. getParams_2 then sends that value as groupId along with page and limit, so
 * the base list class asks for the filtered page. Tapping an item opens its detail screen by its
 * id.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.bean.CallListModel;
import com.selretra.eduorgnazition.base.bean.FileUpload;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.customview.RoundImageView;
import com.selretra.eduorgnazition.base.iinterface.SelectedOnTabSelectedListener;
import com.selretra.eduorgnazition.base.utils.DensityUtil;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.base.view.FlowLayout;
import com.selretra.eduorgnazition.base.view.recycler.BaseAdapter;
import com.selretra.eduorgnazition.base.view.recycler.BaseListActivity;
import com.selretra.eduorgnazition.base.view.recycler.LoadMoreAdapter;
import com.selretra.eduorgnazition.base.view.recycler.OffsetDecoration;
import com.selretra.eduorgnazition.base.view.recycler.RefreshLayout;
import com.selretra.eduorgnazition.common.ImageHelper;
import com.selretra.eduorgnazition.home.bean.RequirementBean;
import com.selretra.eduorgnazition.home.bean.RequirementGroup;
import com.selretra.eduorgnazition.utils.HttpUtils;
import com.selretra.eduorgnazition.utils.MyCallListBack;
import com.selretra.eduorgnazition.utils.MyParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 需求大厅
 */

public class NeedHallActivity2 extends BaseListActivity<RequirementBean> {
    /**
     * Each tab's tag holds a group id; the "all" tab's tag is null.
     */
    @BindView(R.id.activity_need_hall_2_group) TabLayout mGroup;
    /**
     * Groups from the most recent response; they are cleared every time a response arrives.
     */
    List<RequirementGroup> mGroupList = new ArrayList<>();
    /**
     * Group id of the selected tab, sent as groupId; null means no filter.
     */
    String mGroupType = null;

    @Override
    public int setLayout() {
        return R.layout.activity_need_hall_2;
    }

    @Override
    public void onBeforeInitRecyclerView() {
        super.onBeforeInitRecyclerView();
        // Selected from the start, so the list first loads unfiltered while the groups are still
        // loading.
        mGroup.addTab(mGroup.newTab().setText("全部").setTag(null), true);
        mGroup.addOnTabSelectedListener(new SelectedOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab, int position) {
                mGroupType = (String) tab.getTag();
                // Skips the refresh while the list view does not exist yet.
                if (getRecyclerView() != null) {
                    onRefresh();
                }
            }
        });

        // The "添加" menu opens FaActivity and closes this list.
        mMenuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getThis(), FaActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mMenuText.setText("添加");
        mMenuText.setVisibility(View.VISIBLE);

        // Groups are requested once at setup; the tabs change only when this call succeeds.
        getData_GroupType();

    }

    public void getData_GroupType() {
        showProgessDialog();
        // The progress dialog opened above is closed in onAfter.
        HttpUtils.asyncHttp4Post(RequestUrl.RequirementGroup, MyParams.create().build(), new MyCallListBack<RequirementGroup>() {
            @Override
            public TypeToken getType() {
                return new TypeToken<CallListModel<RequirementGroup>>() {};
            }

            @Override
            public void onResponse(List<RequirementGroup> data) {
                // The list is cleared before the check. An empty response empties mGroupList but
                // leaves the current tabs as they are.
                mGroupList.clear();
                if (data != null && data.size() != 0) {
                    mGroupList.addAll(data);
                    setData_GroupType();
                }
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

    /**
     * Resets the filter before rebuilding, so mGroupType matches the "all" tab that is reselected
     * next.
     */
    public void setData_GroupType() {
        mGroupType = null;
        mGroup.removeAllTabs();
        mGroup.addTab(mGroup.newTab().setText("全部").setTag(null), true);

        for (RequirementGroup requirementGroup : mGroupList) {
            // The tab's tag is the group id, and the listener casts it back to String.
            mGroup.addTab(mGroup.newTab().setText(requirementGroup.getName()).setTag(requirementGroup.getId()));
        }
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return new LinearLayoutManager(getThis());
    }

    @Override
    public void initRecyclerView(RefreshLayout refreshLayout, RecyclerView recyclerView, LoadMoreAdapter<RequirementBean> adapter) {
        super.initRecyclerView(refreshLayout, recyclerView, adapter);
        // Adds a spacing of 5 between rows.
        recyclerView.addItemDecoration(new OffsetDecoration(getThis(), 5));
    }

    @Override
    public LoadMoreAdapter<RequirementBean> getAdapter(Activity context, List<RequirementBean> list) {
        LoadMoreAdapter<RequirementBean> loadMoreAdapter = new LoadMoreAdapter<RequirementBean>(context, list) {
            @Override
            public int getItemViewType(RequirementBean data, int adapterPosition) {
                // Every row uses type 0, the only item type registered below.
                return 0;
            }
        };
        loadMoreAdapter.putItemType(new BaseAdapter.RecyclerItem<RequirementBean, ViewHolder>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_requirement;
            }

            @Override
            public ViewHolder getViewHolder(View itemView) {
                return new ViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(Context mContext, View itemView, ViewHolder holder, int viewType, RequirementBean data, int adapterPosition, int readPosition) {
                ImageHelper.loadAvatar(mContext, data.getUseHeaderPhoto(), holder.mAvatar);
                holder.mNickname.setText(data.getNickName());
                holder.mContent.setText(data.getContent());
                // Shows the creation time through Utils.timeFormat after the "发布时间：" label.
                holder.mDate.setText("发布时间：" + Utils.timeFormat(data.getCreateTime()));
                // A null count shows as 0, so the text reads "回复：0条".
                holder.mReplies.setText("回复：" + (data.getCommentCount() == null ? 0 : data.getCommentCount()) + "条");
                setImage(holder.mPhotos, data.getPhotoList());
            }
        });
        return loadMoreAdapter;
    }

    /**
     * Clears the layout first because recycled rows would otherwise keep the previous item's
     * image. A null or empty list leaves the layout empty. Otherwise it adds one 60dp square image
     * with 5dp right and bottom margins.
     */
    private void setImage(FlowLayout flowLayout, List<FileUpload> list) {
        if (flowLayout != null) {
            flowLayout.removeAllViews();

            if (list != null && list.size() != 0) {
                int margin = DensityUtil.dip2px(getThis(), 5);
                int hw = DensityUtil.dip2px(getThis(), 60);
                // 只显示第一张图片
                int size = 1;
                // With size fixed at 1, only list.get(0) is ever read, which the non-empty check
                // allows.
                for (int i = 0; i < size; i++) {
                    ImageView imageView = new ImageView(getThis());
                    // The background colour shows until the image finishes loading.
                    imageView.setBackgroundColor(ContextCompat.getColor(getThis(), R.color.black5));
                    ViewGroup.MarginLayoutParams mLayoutParams1 = new ViewGroup.MarginLayoutParams(hw, hw);
                    mLayoutParams1.bottomMargin = margin;
                    mLayoutParams1.rightMargin = margin;
                    flowLayout.addView(imageView, mLayoutParams1);
                    ImageHelper.loadImage(getThis(), list.get(i).getLocation(), imageView);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int viewType, RequirementBean data, int position) {
        super.onItemClick(view, viewType, data, position);
        // Rows with a null or empty id do not open a detail screen.
        String orderId = data.getId();
        if (!TextUtils.isEmpty(orderId)) {
            Intent intent = new Intent(getThis(), NeedDetailsActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        }
    }

    @Override
    public String getHttpUrl() {
        return "http://203.0.113.19:8080/skl/requirement/queryRequirementList";
    }

    /**
     * mPagerIndex counts from zero but the server's page counts from one: index 0 sends page "1".
     * groupId is null while the "all" tab is selected.
     */
    @Override
    public RequestBody getParams_2() {
        return MyParams.create("page", "" + (mPagerIndex + 1)).
                add("limit", "" + getPagerNumber()).
                add("groupId", mGroupType).
                build();
    }

    @Override
    public TypeToken getType() {
        // Tells the parser to read the response as a list wrapper of RequirementBean.
        return new TypeToken<CallListModel<RequirementBean>>() {};
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, so they are ready as soon as
     * the holder exists.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_requirement_avatar) RoundImageView mAvatar;
        @BindView(R.id.item_requirement_nickname) TextView mNickname;
        @BindView(R.id.item_requirement_date) TextView mDate;
        @BindView(R.id.item_requirement_content) TextView mContent;
        @BindView(R.id.item_requirement_photos) FlowLayout mPhotos;
        @BindView(R.id.item_requirement_replies) TextView mReplies;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
