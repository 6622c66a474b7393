/*
 * Shows free or paid video courses, chosen by the classname extra and optionally narrowed by
 * teaching type and group. start packs the extras; initView reads them and maps classname to the
 * status sent to the server, so it must run before initDatas. initDatas posts the query and, on a
 * usable reply, stores the course list and signals mHandler. mHandler builds the adapter on the
 * main thread and opens VideoDetailsActivity for a tapped row. Every failure ends with the
 * progress dialog dismissed and a connection-error toast.
 */
package com.selretra.eduorgnazition.home.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.home.adapter.FreeOrMoneyLessonAdapter;
import com.selretra.eduorgnazition.home.bean.VideoSellBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FreeOrMoneyLessonActivity extends BaseActivity {

    private RecyclerView recyclerView;

    private TextView title;

    /**
     * Does nothing when context is null; teachingType and groupId may be null, which leaves those
     * filters out of the query.
     */
    public static void start(Context context, Integer teachingType, String groupId, String classname) {
        if (context != null) {
            Intent intent = new Intent(context, FreeOrMoneyLessonActivity.class);
            intent.putExtra("teachingType", teachingType);
            intent.putExtra("groupId", groupId);
            intent.putExtra("classname", classname);
            context.startActivity(intent);
        }
    }

    private ProgressDialog progressDialog;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_free_or_money);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        // Stays visible until the list is filled or the request fails.
        progressDialog.show();

        title = (TextView) findViewById(R.id.tv_title_name);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        classname = getIntent().getStringExtra("classname");
        // "free" maps to status "1" and "money" to "2".
        if ("free".equals(classname)) {
            status = "1";
            title.setText("免费课程");
        } else if ("money".equals(classname)) {
            status = "2";
            title.setText("收费课程");
        }

        initRecycler(recyclerView, new LinearLayoutManager(this));

        teachingType = getIntegerExtra("teachingType", null);
        groupId = getStringExtra("groupId", null);
    }

    private String status;

    @Override
    protected void initDatas() {
        // Asks for every matching course in one request by using Integer.MAX_VALUE (2147483647) as
        // the limit, ordered by sellCount.
        FormBody.Builder builder = new FormBody.Builder()
                .add("sort", sort)
                .add("status", status)
                .add("limit", Integer.MAX_VALUE + "");
        // Optional filters are added only when their extras were given.
        if (teachingType != null) {
            builder.add("teachingType", teachingType.toString());
        }
        if (groupId != null) {
            builder.add("groupId", groupId);
        }
        RequestBody body = builder.build();
        asyncHttp4Post(URL_VIDEO_LIST, body, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        toastUtils(getString(R.string.conn_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String reuslt = response.body().string();

                Gson gson = new Gson();
                VideoSellBean videoSellBean = null;
                try {
                    // Malformed JSON is treated the same as a missing body.
                    videoSellBean = gson.fromJson(reuslt, VideoSellBean.class);
                } catch (JsonParseException e) {
                    videoSellBean = null;
                }
                // A non-2xx reply, a parse failure or missing data all go through onFailure, so
                // every failure path dismisses the dialog and shows the same toast.
                if (!response.isSuccessful() || videoSellBean == null || videoSellBean.getData() == null) {
                    onFailure(call, new IOException("Unexpected response"));
                    return;
                }
                // Written on the OkHttp thread and read in handleMessage after the message
                // arrives.
                iDataBean = videoSellBean.getData().getIData();

                mHandler.sendEmptyMessage(MSG_FILL_DATA);
            }
        });
    }

    private List<VideoSellBean.DataBean.IDataBean> iDataBean;
    private final int MSG_FILL_DATA = 2000;
    private String sort = "sellCount";
    private Integer teachingType;
    private String groupId;
    private String classname;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILL_DATA:
                    progressDialog.dismiss();
                    FreeOrMoneyLessonAdapter adapter = new FreeOrMoneyLessonAdapter(iDataBean);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(FreeOrMoneyLessonActivity.this, VideoDetailsActivity.class);
                            // position indexes the same list that was handed to the adapter.
                            String videoCourseId = iDataBean.get(position).getId();
                            String fkVideoStoreId = iDataBean.get(position).getFkVideoStoreId();
                            intent.putExtra("videoCourseId", videoCourseId);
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


    @Override
    protected void onDestroy() {
        // Clears pending messages so that handleMessage cannot touch views after destroy;
        // dismissing the dialog avoids leaking its window.
        mHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private final String URL_VIDEO_LIST = "http://203.0.113.10:8080/skl/videoCourse/queryVideoCourseByConditions";
}
