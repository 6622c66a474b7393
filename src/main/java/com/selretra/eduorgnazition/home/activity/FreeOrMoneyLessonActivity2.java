/*
 * Shows a paged list of video courses filtered as free or paid, fetched from the server by form
 * POST. initView reads the launch extras that start writes, maps "free"/"money" to status "1"/"2",
 * and wires the list, its adapter and the load-more layout; initDatas then asks for the first
 * page. Each reply is parsed on the OkHttp callback thread into mVideoSellBean and handed to
 * mHandler, which appends rows, advances mPagerIndex and turns load-more off once a page comes
 * back short. Network, HTTP and parse errors all go through the callback's onFailure, which moves
 * to the UI thread.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.view.RefreshLayout;
import com.selretra.eduorgnazition.base.view.RefreshListView;
import com.selretra.eduorgnazition.home.adapter.FreeOrMoneyLessonAdapter2;
import com.selretra.eduorgnazition.home.bean.VideoSellBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

public class FreeOrMoneyLessonActivity2 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,RefreshLayout.OnLoadListener,AdapterView.OnItemClickListener {
    /**
     * Message code that mHandler acts on once a page has been parsed into mVideoSellBean.
     */
    private final int MSG_FILL_DATA = 2000;
    RefreshListView mListView;
    RefreshLayout mRefreshLayout;

    private FreeOrMoneyLessonAdapter2 mAdapter;
    /**
     * Last parsed reply, written on the OkHttp thread and read by mHandler on the main thread.
     */
    VideoSellBean mVideoSellBean;
    private TextView title;
    private String classname;
    /**
     * Server filter: "1" for free, "2" for paid; stays null when classname is neither.
     */
    private String status;
    /**
     * The adapter is given this same list, so changing it and calling notifyDataSetChanged is what
     * updates the screen.
     */
    private List<VideoSellBean.DataBean.IDataBean> mList = new ArrayList<>();
    private ProgressDialog progressDialog;
    private Integer teachingType;
    private String groupId;
    private String sort = "sellCount";
    private final String URL_VIDEO_LIST = "http://203.0.113.10:8080/skl/videoCourse/queryVideoCourseByConditions";

    /**
     * Does nothing on a null context; classname must be "free" or "money" for the title and status
     * to be set.
     */
    public static void start(Context context, Integer teachingType, String groupId, String classname) {
        if (context != null) {
            Intent intent = new Intent(context, FreeOrMoneyLessonActivity2.class);
            intent.putExtra("teachingType", teachingType);
            intent.putExtra("groupId", groupId);
            intent.putExtra("classname", classname);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_free_or_money);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        progressDialog.show();
        title = (TextView) findViewById(R.id.tv_title_name);
        classname = getIntent().getStringExtra("classname");
        // Example: classname "money" gives status "2" and the paid-course title; any other value
        // leaves both untouched.
        if ("free".equals(classname)) {
            status = "1";
            title.setText("免费课程");
        } else if ("money".equals(classname)) {
            status = "2";
            title.setText("收费课程");
        }
        // When these arrive as null, getData leaves the matching filter out of the form.
        teachingType = getIntegerExtra("teachingType", null);
        groupId = getStringExtra("groupId", null);
        mListView = (RefreshListView) findViewById(R.id.content_list_listview);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.content_list_refreshLayout);

        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
        // Pull-to-refresh is turned off and onRefresh is empty, so only load-more at the end of
        // the list fetches further pages.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setCanLoad(true);

        mAdapter = new FreeOrMoneyLessonAdapter2(getThis(), mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    /**
     * mPagerIndex is the page number sent in the next request; mPagerNumber is the page size and
     * also the row count that counts as a full page.
     */
    protected int mPagerIndex = 0;
    protected int mPagerNumber = 10;

    @Override
    public void initDatas() {
        // Resetting to 0 makes the first request ask for page 0 and makes getData clear any old
        // rows.
        mPagerIndex = 0;
        getData(mPagerIndex);
    }

    /**
     * pageIndex only decides whether the list is cleared first; the page sent is mPagerIndex,
     * which mHandler advances. Example: the first call sends page=0, ten rows return and
     * mPagerIndex becomes 1; onLoad then calls getData(2), which keeps the rows and sends page=1.
     */
    public void getData(int pageIndex) {
        if (pageIndex == 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            // Load-more may have been switched off by an earlier short page, so a fresh start
            // turns it back on.
            mRefreshLayout.setCanLoad(true);
        }
        FormBody.Builder builder = new FormBody.Builder()
                .add("sort", sort)
                .add("status", status)
                .add("limit", mPagerNumber + "")
                .add("page", mPagerIndex + "");
        if (teachingType != null) {
            builder.add("teachingType", teachingType + "");
        }
        if (groupId != null) {
            builder.add("groupId", groupId);
        }
        asyncHttp4Post(URL_VIDEO_LIST, builder.build(), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FreeOrMoneyLessonActivity2.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        toastUtils(getString(R.string.conn_error));
                        mRefreshLayout.setLoading(false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // A non-2xx reply is closed unread and sent through onFailure, so the dialog and
                // the load indicator are cleared the same way as for a network error.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The body is read and parsed on the callback thread, leaving only list updates
                // for the main thread.
                String reuslt = response.body().string();
                Gson gson = new Gson();
                try {
                    mVideoSellBean = gson.fromJson(reuslt, VideoSellBean.class);
                } catch (JsonParseException e) {
                    // Malformed JSON takes the same error path instead of reaching the handler.
                    onFailure(call, new IOException(e));
                    return;
                }
                mHandler.sendEmptyMessage(MSG_FILL_DATA);
            }
        });
    }
    /**
     * Created in a field initializer while the activity is built on the main thread, so
     * handleMessage runs there and may touch views.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_FILL_DATA:
                    progressDialog.dismiss();
                    if (mVideoSellBean != null){
                        List<VideoSellBean.DataBean.IDataBean> list = mVideoSellBean.getData().getIData();
                        if(list != null && list.size() > 0){
                            mList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }
                        // A full page means more may follow, so the index advances; a shorter or
                        // missing list ends load-more. Example: 7 rows with a page size of 10
                        // calls setCanLoad(false).
                        if (list != null && list.size() >= mPagerNumber){
                            mPagerIndex++;
                        }else {
                            mRefreshLayout.setCanLoad(false);
                        }
                        // The load indicator is stopped whether or not more pages remain.
                        mRefreshLayout.setLoading(false);
                    }
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //实现页面跳转
        Intent intent = new Intent(this, VideoDetailsActivity.class);
        // position indexes mList directly, since the adapter shows the same list in the same
        // order.
        String videoCourseId = mList.get(position).getId();
        String fkVideoStoreId = mList.get(position).getFkVideoStoreId();
        intent.putExtra("videoCourseId",videoCourseId);
        intent.putExtra("fkVideoStoreId",fkVideoStoreId);
        startActivity(intent);
    }

    @Override
    public void onLoad() {
        // Any argument above 0 keeps the current rows; the page actually requested is mPagerIndex.
        getData(mPagerIndex + 1);
    }
}
