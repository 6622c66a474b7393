/*
 * Lists the teachers of the organisation whose id is stored under "orgId" in shared preferences.
 * initView shows a progress dialog and sets up the RecyclerView, and initDatas posts the query.
 * The OkHttp callback parses the JSON into datas and signals mHandler. On the main thread,
 * mHandler dismisses the dialog and then either binds a new adapter or shows a connection error.
 * Tapping a row opens TeacherDetailActivity with that teacher's id and course count and closes
 * this list.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.adapter.TeacherManageAdapter;
import com.selretra.eduorgnazition.home.bean.TeacherList;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 教师管理
 */

public class TeacherManageActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * RecyclerView 适配器
     */
    private TeacherManageAdapter adapter;

    /**
     * Written by parseJson on the callback thread, then read by the handler and the row click
     * listener on the main thread.
     */
    private List<TeacherList.DataBean.IDataBean> datas;

    /**
     * What codes for mHandler; each one dismisses the progress dialog opened in initView.
     */
    private final int HANDLER_MSG_CONN_FAILD = 4040;
    private final int HANDLER_MSG_CONN_SUCCESS = 2000;
    String orgId;

    private ProgressDialog progressDialog;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_MSG_CONN_SUCCESS:
                    progressDialog.dismiss();
                    // A new adapter is built for each success message from the list just parsed.
                    adapter = new TeacherManageAdapter(datas);

                    recyclerView.setAdapter(adapter);

                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(TeacherManageActivity.this, TeacherDetailActivity.class);

                            // The position indexes the same datas list the adapter was built from.
                            TeacherList.DataBean.IDataBean iDataBean = datas.get(position);
                            intent.putExtra("teacherId", iDataBean.getUserInfoBase().getId());
                            intent.putExtra("courseCount", iDataBean.getCourseCount());

                            startActivity(intent);
                            finish();
                        }
                    });
                    break;

                case HANDLER_MSG_CONN_FAILD:
                    progressDialog.dismiss();
                    toastUtils(getString(R.string.conn_error));
                    break;
            }
        }
    };

    @Override
    protected void initView() {

        setContentView(R.layout.activity_home_teacher_manage);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中,请稍后...");
        progressDialog.show();
        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        initRecycler(recyclerView, new LinearLayoutManager(this));

        // requestHttp sends this value as the orgId form field.
        orgId = SharedUtil.getString(this, "orgId");
    }

    @Override
    protected void initDatas() {

        requestHttp();
    }



    public void addTeacher(View view) {
        startActivity(new Intent(this, TeacherCreateActivity.class));
        finish();
    }

    /**
     * 请求网络
     */
    private void requestHttp() {
        OkHttpClient okHttpClient = new OkHttpClient();


        FormBody.Builder builder = new FormBody.Builder();
        builder.add("orgId", orgId);
        // 2147483647 is Integer.MAX_VALUE, so one request asks for every teacher with no paging.
        builder.add("limit", "2147483647");

        Request request = new Request.Builder()
                .url("http://203.0.113.10:8080/skl/teacher/queryTeachersForOrg")
                .post(builder.build())
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(HANDLER_MSG_CONN_FAILD);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed to release the connection and reported as a
                // connection failure.
                if (!response.isSuccessful()) {
                    response.close();
                    mHandler.sendEmptyMessage(HANDLER_MSG_CONN_FAILD);
                    return;
                }
                String result = response.body().string();
                System.out.println(result);
                // Gson parse errors are RuntimeExceptions, as is a NullPointerException from a
                // missing data object, so both end in the failure message.
                try {
                    parseJson(result);
                } catch (RuntimeException e) {
                    mHandler.sendEmptyMessage(HANDLER_MSG_CONN_FAILD);
                }
            }
        });
    }

    private void parseJson(String result) {
        Gson gson = new Gson();

        TeacherList teacherList = gson.fromJson(result, TeacherList.class);

        datas = teacherList.getData().getIData();
        // A response with no teacher list is treated as a failure instead of showing an empty
        // list.
        if (datas == null) {
            mHandler.sendEmptyMessage(HANDLER_MSG_CONN_FAILD);
            return;
        }

        mHandler.sendEmptyMessage(HANDLER_MSG_CONN_SUCCESS);
    }
}
