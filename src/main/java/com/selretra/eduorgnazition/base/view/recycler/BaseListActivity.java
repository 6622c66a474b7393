/*
 * Runs a paged, pull-to-refresh list screen: subclasses supply the layout manager, adapter,
 * request URL, body and JSON type, and this class drives loading. initView binds the views and
 * wires the refresh layout and an adapter built over one shared list, then initDatas starts a
 * first refresh. onRefresh and onLoad set the isRefreshing or isLoading flag through showRefresh
 * or showLoad before getData posts the request; the reply handler reads those flags to replace or
 * append rows, advance the page index and allow load-more only while full pages arrive. A request
 * counter discards replies to superseded requests.
 */
package com.selretra.eduorgnazition.base.view.recycler;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.utils.MyCallListBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * T is the item type parsed from each response and held in the list the adapter shows.
 */
public abstract class BaseListActivity<T>
        extends BaseActivity
        implements
        SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener,
        OnItemChildClickListener<T> {

    /**
     * These flags tell the shared response handler whether to append a page or replace the list;
     * isLoading is checked first.
     */
    public boolean isLoading = false;
    public boolean isRefreshing = false;
    // 最近一次请求的序号，旧请求的回调被忽略
    private int mRequestSeq = 0;
    /**
     * -1 means no page received yet; a full page on refresh moves it to 0, and each further full
     * page adds one. It is protected, so subclasses can read it when building their request.
     */
    protected int mPagerDefaultIndex = -1; // 初始页数
    //分页索引
    protected int mPagerIndex = mPagerDefaultIndex;
    //已在最后一页
    protected boolean mPagerLast = false;
    @BindView(R.id.activity_recycler_view_title)
    public TextView mTitle;
    @BindView(R.id.activity_recycler_view_title_layout)
    public RelativeLayout mTitleLayout;
    @BindView(R.id.activity_recycler_view_search_layout)
    public LinearLayout mSearchLayout;
    @BindView(R.id.activity_recycler_view_EditText)
    public EditText mEditText;
    @BindView(R.id.activity_recycler_view_search)
    public ImageView mSearch;
    @BindView(R.id.activity_recycler_view_menu)
    public ImageView mMenu;
    @BindView(R.id.activity_recycler_view_menu_text)
    public TextView mMenuText;
    @BindView(R.id.content_list_RecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.content_list_RefreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.content_list_empty_layout)
    public FrameLayout mEmptyLayout;

    @BindView(R.id.content_list_TextView_AddTestData)
    TextView mTvAddTestData;
    // 数据源
    private List<T> mList = new ArrayList<>();

    // 适配器
    public LoadMoreAdapter<T> mAdapter;

    /**
     * 测试数据
     */
    @OnClick(R.id.content_list_TextView_AddTestData)
    void onClickTextViewAddTestData() {
        onTestClick();
    }

    /**
     * 添加测试数据，添加一些测试数据
     */
    public void onTestClick() {

    }

    /**
     * A replacement layout must still contain every view id bound above, since ButterKnife fails
     * on a missing required view.
     */
    public int setLayout() {
        return R.layout.activity_recycler_view;
    }

    @Override
    public void initView() {
        // The content must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(setLayout());

        ButterKnife.bind(this);

        mTitle.setText(getTitle());

        // Runs after the views are bound but before listeners and the adapter exist, so subclasses
        // can adjust views here.
        onBeforeInitRecyclerView();
        // 下拉进度的背景颜色，可动态修改
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // 刷新监听
        mRefreshLayout.setOnRefreshListener(this);
        // 加载监听
        mRefreshLayout.setOnLoadListener(this);
        // 刷新启用、禁用设置
        setSupportRefresh(isSupportRefresh());
        // 加载默认禁用
        setSupportLoad(false);
        // 自动刷新阈值
        setLoadingTriggerThreshold(loadingTriggerThreshold());

        // 引入线性布局管理器
        mRecyclerView.setLayoutManager(getLayoutManager());
        // 从我们重写的方法中获取适配器
        mAdapter = getAdapter(getThis(), mList);
        // 添加条目监听
        mAdapter.setOnItemChildClickListener(this);
        // 添加空的view
        setEmptyView();
        // 设置适配器
        mRecyclerView.setAdapter(mAdapter);

        // The adapter was built over mList itself, so later changes to that list reach the screen
        // once the adapter is notified.
        initRecyclerView(mRefreshLayout, mRecyclerView, mAdapter);
    }

    //显示搜索头部bar
    protected void setBar_Search() {
        // Swaps the title bar for the search bar; tapping the search icon passes the current text,
        // possibly empty, to onSearch.
        mTitleLayout.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearch(mEditText.getText().toString());
            }
        });
    }


    protected void onSearch(String key) {
        //具体逻辑处理
    }

    @Override
    public void initDatas() {
        // With isStartLoad false the list stays empty until a pull or a direct onRefresh call.
        if (isStartLoad()) {
            // 首次加载我们访问一下网络
            onRefresh();
        }
    }

    /**
     * 初始化RecyclerView之前调用
     */
    public void onBeforeInitRecyclerView() {

    }

    /**
     * 初始化RecyclerView
     *
     * @param refreshLayout 刷新控件
     * @param recyclerView  列表控件
     * @param adapter       适配器
     */
    public void initRecyclerView(RefreshLayout refreshLayout, RecyclerView recyclerView, LoadMoreAdapter<T> adapter) {

    }

    /**
     * @return Empty View
     */
    public View getEmptyView() {
        // Null keeps whatever the empty layout already contains.
        return null;
    }

    /**
     * 设置空数据
     */
    public void setEmptyView() {
        // 获取默认设置的空的view
        View emptyView = getEmptyView();
        if (emptyView != null) {
            // 移除所有的view
            mEmptyLayout.removeAllViews();
            // 添加一个空的view
            mEmptyLayout.addView(emptyView);
        }
    }

    /**
     * 显示加载
     */
    public void showLoad() {
        mAdapter.setFooterState(1701);
        // Must be set before getData so the response is appended as the next page.
        isLoading = true;
    }

    /**
     * 隐藏加载视图
     */
    public void hideLoad() {
        mAdapter.setFooterState(1702);
        isLoading = false;
        if (mRefreshLayout != null) {
            // 结束加载
            mRefreshLayout.setLoading(false);
        }
    }

    /**
     * 显示刷新视图
     */
    public void showRefresh() {
        // A running load-more is ended first so the coming response is treated as a refresh; that
        // older request's reply is later dropped by the sequence check in getData.
        if (isLoading) {
            hideLoad();
        }
        mAdapter.setFooterState(1700);
        // When refresh is started from code, such as initDatas, the spinner is switched on here;
        // if it is already showing it is left alone.
        if (mRefreshLayout != null && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }
        isRefreshing = true;
        // The page index restarts at -1 so paging counts from the first page again.
        mPagerIndex = mPagerDefaultIndex;
    }

    /**
     * 隐藏刷新视图
     */
    public void hideRefresh() {
        isRefreshing = false;
        if (mRefreshLayout != null) {
            // 结束刷新
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 获取线性布局管理器
     *
     * @return LinearLayoutManager
     */
    public abstract LinearLayoutManager getLayoutManager();

    /**
     * 创建 Adapter
     *
     * @param context 上下文对象
     * @param list    集合数据
     * @return LoadMoreAdapter<T>
     */
    public abstract LoadMoreAdapter<T> getAdapter(Activity context, List<T> list);

    /**
     * 这里获取网络地址
     *
     * @return 请求地址
     */
    public abstract String getHttpUrl();

    /**
     * 这里填充请求参数
     *
     * @return RequestBody
     */
    public abstract RequestBody getParams_2();

    /**
     * 解析 Json 数据类型
     *
     * @return Json 数据类型
     */
    public abstract TypeToken getType();


    /**
     * 检查获取数据的参数
     *
     * @return 获取数据的参数是否合法
     */
    public boolean checkDataAtGetData() {
        return true;
    }

    /**
     * 获取数据
     */
    public void getData() {
        // A failed check ends both indicators and sends nothing.
        if (!checkDataAtGetData()) {
            hideRefresh();
            hideLoad();
            return;
        }

        // Each request takes a new number and its callbacks compare it with the latest, so only
        // the newest reply is applied; after a refresh (1) and a load (2), a late reply to 1 is
        // ignored.
        final int requestSeq = ++mRequestSeq;
        // 请求网络数据
        asyncHttp4Post(getHttpUrl(), getParams_2(), new MyCallListBack<T>() {

            @Override
            public TypeToken getType() {
                // The callback parses with the subclass's type token.
                return BaseListActivity.this.getType();
            }

            @Override
            public void onResponse(List<T> list) {
                // A current reply with neither flag set falls through both branches and changes
                // nothing.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // 加载更多
                if (isLoading) {
                    // 数据不为空
                    if (list != null) {
                        // 大于这个数目可以多加载一页
                        if (list.size() >= getPagerNumber()) {
                            // A full page (size at least getPagerNumber(), 10 by default) moves
                            // the page on and lets load-more run again if isSupportLoad allows; 7
                            // items would disable it.
                            mPagerIndex++;
                            setSupportLoad(isSupportLoad());
                        } else {
                            // 禁用加载
                            setSupportLoad(false);
                        }

                        // 获得现有的集合添加请求到的下一页数据
                        getListData().addAll(list);
                        // 添加数据
                        onListDataChanged(getListData(), list);
                        // 刷新适配器
                        notifyDataSetChanged();
                    }
                    // Runs for null replies too, so the loading flag is cleared in every case of
                    // this branch.
                    hideLoad();

                    if (list == null || list.size() < getPagerNumber()) {
                        // A null or short page then sets the footer to 1703, overriding the 1702
                        // that hideLoad just set.
                        getAdapter().setFooterState(1703);
                    }
                } // 刷新
                else if (isRefreshing) {
                    // 清空现有数据
                    clearData(false);

                    // 数据不为空
                    if (list != null) {
                        // 大于这个数目可以多加载一页
                        if (list.size() >= getPagerNumber()) {
                            // The old rows were cleared above before the reply was checked, so a
                            // null reply leaves an empty list that notifyDataSetChanged reports
                            // through onDataEmpty.
                            mPagerIndex++;
                            setSupportLoad(isSupportLoad());
                        } else {
                            // A short first page disables load-more at once.
                            setSupportLoad(false);
                            getAdapter().setFooterState(1703, false);
                        }
                        // 获得现有的集合添加请求到的数据
                        getListData().addAll(list);
                        // 添加数据
                        onListDataChanged(getListData(), list);
                    }
                    // 刷新适配器
                    notifyDataSetChanged();
                    // 隐藏刷新
                    hideRefresh();
                }
            }

            /**
             * 访问失败的方法
             * @param err 错误信息
             */
            @Override
            public void onError(String err) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // The error is shown and only the indicator of the active mode is hidden; the list
                // is kept as it was.
                toastUtils(err);

                if (isLoading) {
                    hideLoad();
                } else if (isRefreshing) {
                    hideRefresh();
                }
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 刷新、加载监听
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onRefresh() {
        // 显示刷新视图
        showRefresh();
        // showRefresh must run first so isRefreshing is set and the page index reset when the
        // reply arrives.
        getData();
    }

    @Override
    public void onLoad() {
        // 显示加载视图
        showLoad();
        // showLoad sets isLoading first, so the reply is appended.
        getData();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 全局配置信息
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 首次加载时是否访问数据
     *
     * @return isStartLoad
     */
    protected boolean isStartLoad() {
        // Read once by initDatas.
        return true;
    }

    /**
     * 刷新启用、禁用设置
     *
     * @return isSupportRefresh
     */
    protected boolean isSupportRefresh() {
        return true;
    }

    /**
     * 加载启用、禁用设置
     *
     * @return isSupportLoad
     */
    protected boolean isSupportLoad() {
        // Load-more starts disabled and is turned on only after a full page, and then only if this
        // returns true.
        return true;
    }

    /**
     * 是否支持空布局
     *
     * @return 支持
     */
    protected boolean isSupportEmptyView() {
        // With false, neither onDataEmpty nor notifyDataSetChanged touches the empty layout's
        // visibility.
        return false;
    }

    /**
     * 加载更多阈值（自动加载）
     *
     * @return 加载更多阈值
     */
    protected int loadingTriggerThreshold() {
        // Applied once in initView; later changes need setLoadingTriggerThreshold.
        return 2;
    }

    /**
     * 每页请求多少条数据
     *
     * @return 每页请求多少条数据
     */
    protected int getPagerNumber() {
        // Used only to decide whether a reply was a full page; any page size in the request must
        // come from getParams_2.
        return 10;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 可选配置
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 刷新启用、禁用设置
     *
     * @param isSupport 是否支持刷新
     */
    protected void setSupportRefresh(boolean isSupport) {
        if (mRefreshLayout != null) {
            // The null check makes these setters do nothing before the views are bound.
            mRefreshLayout.setEnabled(isSupport);
        }
    }

    /**
     * 加载启用、禁用设置
     *
     * @param isSupport 是否支持加载更多
     */
    protected void setSupportLoad(boolean isSupport) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setCanLoad(isSupport);
        }
    }

    /**
     * 自动刷新阈值
     *
     * @param autoLoadNumber 自动 Load 个数
     */
    protected void setLoadingTriggerThreshold(int autoLoadNumber) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setLoadingTriggerThreshold(autoLoadNumber);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 数据
    ///////////////////////////////////////////////////////////////////////////

    /**
     * @return mRecyclerView
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * @return mAdapter
     */
    public LoadMoreAdapter<T> getAdapter() {
        return mAdapter;
    }

    /**
     * @return mList
     */
    public List<T> getListData() {
        // This is the adapter's own list, so callers that change it must call
        // notifyDataSetChanged.
        return mList;
    }

    /**
     * 设置List
     *
     * @param data 新数据
     */
    public void setListData(List<T> data) {
        // Null data leaves the list unchanged; otherwise contents are replaced without notifying
        // the adapter.
        if (mList != null && data != null) {
            clearData(false);
            mList.addAll(data);
        }
    }

    /**
     * 集合数据发生变化时的回调方法
     *
     * @param allData     全数据
     * @param changedData 本次获取数据
     */
    public void onListDataChanged(List<T> allData, List<T> changedData) {

    }

    /**
     * 刷新adapter
     */
    public void notifyDataSetChanged() {
        // An empty list goes to onDataEmpty; a non-empty one hides the empty layout only when
        // empty views are supported.
        if (getListData() == null || getListData().size() == 0) {
            onDataEmpty();
        } else if (getListData() != null && getListData().size() != 0 && isSupportEmptyView()) {
            mEmptyLayout.setVisibility(View.GONE);
        }

        if (mAdapter != null) {
            // 刷新适配器
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空数据、集合长度为 0、其他状态
     */
    protected void clearData() {
        // 默认刷新
        clearData(true);
    }

    /**
     * 清空数据，重置对像信息
     *
     * @param isNotifyDataSetChanged 是否刷新适配器
     */
    protected void clearData(boolean isNotifyDataSetChanged) {
        // Before initView has created the adapter, nothing is reset.
        if (mAdapter == null) {
            return;
        }
        // Resetting the page index and last-page flag keeps paging consistent with the now empty
        // list.
        mPagerIndex = mPagerDefaultIndex;
        mPagerLast = false;
        mList.clear();

        if (isNotifyDataSetChanged) {
            // 刷新适配器
            notifyDataSetChanged();
        }
    }

    /**
     * 空数据
     */
    protected void onDataEmpty() {
        if (isSupportEmptyView()) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 子 Item 点击事件
     *
     * @param parent    RecyclerView
     * @param viewType  viewType
     * @param data      Bean
     * @param position  索引
     * @param childView childView
     * @param childId   childId
     */
    @Override
    public void onItemChildClick(View parent,
                                 int viewType,
                                 T data,
                                 int position,
                                 View childView,
                                 long childId) {

    }

    /**
     * @param parent    RecyclerView
     * @param viewType  viewType
     * @param data      Bean
     * @param position  索引
     * @param childView childView
     * @param childId   childId
     * @return 是否消耗了该事件
     */
    @Override
    public boolean onItemChildLongClick(View parent,
                                        int viewType,
                                        T data,
                                        int position,
                                        View childView,
                                        long childId) {

        // Returning false reports the long click as not consumed.
        return false;
    }

    /**
     * Item 点击事件
     *
     * @param parent   RecyclerView
     * @param viewType viewType
     * @param data     Bean
     * @param position 索引
     */
    @Override
    public void onItemClick(View parent,
                            int viewType,
                            T data,
                            int position) {

    }

    /**
     * @param parent   RecyclerView
     * @param viewType viewType
     * @param data     Bean
     * @param position 索引
     * @return 是否消耗了该事件
     */
    @Override
    public boolean onItemLongClick(View parent,
                                   int viewType,
                                   T data,
                                   int position) {

        // As with the child long click, the event is reported as not consumed.
        return false;
    }
}
