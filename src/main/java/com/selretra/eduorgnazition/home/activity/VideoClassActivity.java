/*
 * Lists video courses sorted by sales count and lets the user open one of them or move to the
 * search, free-course and paid-course screens. initDatas reads the optional teachingType and
 * groupId extras, and requestHttp posts them along with fixed sort, hotLevel and limit fields. The
 * reply is parsed on the callback thread into iDataBean, and MSG_FILL_DATA hands that list to
 * mHandler, which builds the adapter and click handling on the main thread. Connection errors,
 * non-2xx codes and runtime parse errors all go through onFailure, which dismisses the progress
 * dialog and shows a toast.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.home.adapter.VideoClassAdapter;
import com.selretra.eduorgnazition.home.bean.VideoSellBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class VideoClassActivity extends BaseActivity {

    /**
     * Written by parseJson on the callback thread, then read on the main thread by the fill
     * message and by each item click.
     */
    private List<VideoSellBean.DataBean.IDataBean> iDataBean;
    private ProgressDialog progressDialog;
    private Integer teachingType;
    private String groupId;
    private final String URL_VIDEO_LIST = "http://203.0.113.10:8080/skl/videoCourse/queryVideoCourseByConditions";
    private final int MSG_FILL_DATA = 2000;
    private final String sort = "sellCount";
    private final String status = "2";
    private RecyclerView recyclerView;


    /**
     * 跳转到该页面方法
     *
     * @param context      上下文对象
     * @param teachingType 教学类型
     * @param groupId      分组id
     */
    public static void start(Context context, Integer teachingType, String groupId) {
        // A null context makes this a silent no-op.
        if (context != null) {
            Intent intent = new Intent(context, VideoClassActivity.class);
            // An Integer argument binds to the Serializable overload of putExtra, so a null
            // teachingType is stored as is instead of being unboxed; these keys must match the
            // ones read in initDatas.
            intent.putExtra("teachingType", teachingType);
            intent.putExtra("groupId", groupId);
            context.startActivity(intent);
        }
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_lesson);

        //进度框
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        // The dialog stays up until onFailure or the MSG_FILL_DATA case dismisses it.
        progressDialog.show();

        //公共初始化recycler视图
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        initRecycler(recyclerView, new LinearLayoutManager(this));

    }

    @Override
    protected void initDatas() {
        teachingType = getIntegerExtra("teachingType", null);
        groupId = getStringExtra("groupId", null);

        requestHttp();
    }

    /**
     * 请求网络获取数据
     */
    private void requestHttp() {
        // With teachingType 3 and no groupId, the body is sort=sellCount, hotLevel=1, limit=30,
        // teachingType=3.
        FormBody.Builder builder = new FormBody
                .Builder()
                .add("sort", sort)
                .add("hotLevel", "1")
                .add("limit", "30");
        // Null filters are left out of the form instead of being sent as empty values.
        if (teachingType != null) {
            builder.add("teachingType", teachingType.toString());
        }
        if (groupId != null) {
            builder.add("groupId", groupId);
        }
        asyncHttp4Post(URL_VIDEO_LIST, builder.build(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                VideoClassActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        toastUtils(getString(R.string.conn_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() is never called on this path, so the body is closed here; for a 500
                // reply the user sees the same toast as for a dropped connection, through
                // IOException("HTTP 500").
                if (!response.isSuccessful()) {
                    response.body().close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                String result = response.body().string();
                // Gson syntax errors and a null data object inside parseJson are both
                // RuntimeExceptions, so they also end in the failure toast.
                try {
                    parseJson(result);
                } catch (RuntimeException e) {
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    /**
     * 解析数据
     *
     * @param result 请求后返回的json数据
     */
    private void parseJson(String result) {
        // Runs off the main thread, so it only stores the list and posts a message; it never
        // touches views.
        Gson gson = new Gson();
        VideoSellBean videoSellBean = gson.fromJson(result, VideoSellBean.class);
        VideoSellBean.DataBean data = videoSellBean.getData();
        iDataBean = data.getIData();
        mHandler.sendEmptyMessage(MSG_FILL_DATA);
    }

    //处理handler消息
    private Handler mHandler = new Handler() {
        // The Handler is built in a field initializer while the activity is created on the main
        // thread, so handleMessage runs there and can touch views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILL_DATA:
                    progressDialog.dismiss();
                    // The header is set before the adapter is attached to the RecyclerView.
                    VideoClassAdapter adapter = new VideoClassAdapter(iDataBean);
                    adapter.setHeaderView(getHeaderView());
                    recyclerView.setAdapter(adapter);

                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(VideoClassActivity.this, VideoDetailsActivity.class);
                            // The item is looked up in iDataBean by position when the click
                            // happens; its id and store id become the extras that
                            // VideoDetailsActivity receives.
                            String id = iDataBean.get(position).getId();
                            String fkVideoStoreId = iDataBean.get(position).getFkVideoStoreId();
                            intent.putExtra("videoCourseId", id);
                            intent.putExtra("fkVideoStoreId", fkVideoStoreId);
                            startActivity(intent);
                        }
                    });
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 动态添加头部数据
     * @return 返回添加后的视图
     */
    private View getHeaderView() {
        // Inflating with a null parent means the layout_ attributes on the header's root view are
        // not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.item_header_video_lesson,null);
        return view;
    }

    /**
     * 跳转到搜索界面
     * @param view 当前控件对象
     */
    public void searchVideo(View view) {
        // The current filters are passed on, so the search covers the same teaching type and group
        // as this list.
        SearchVideoActivity.start(getThis(),teachingType,groupId);
    }

    /**
     * 跳转到免费课程界面
     * @param view 当前控件对象
     */
    public void freeLesson(View view) {
        // The literal "free" is passed as the mode argument; moneyLesson passes "money" instead.
        FreeOrMoneyLessonActivity2.start(getThis(),teachingType,groupId,"free");
    }

    /**
     * 跳转到付费课程界面
     * @param view 当前控件对象
     */
    public void moneyLesson(View view) {
        FreeOrMoneyLessonActivity2.start(getThis(),teachingType,groupId,"money");
    }
}
