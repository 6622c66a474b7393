/*
 * Shows the organisation's teaching results and links to the screen for adding one. initView reads
 * orgId and shows the progress dialog before initDatas posts the request. The network callback
 * parses the list into datas. A message posted with a 2000 ms delay then lets the handler install
 * the adapter and dismiss the dialog. Parse errors and network errors both end with the dialog
 * dismissed and a connection-error toast, and onDestroy drops any pending message.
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
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.adapter.TeachResultAdapter;
import com.selretra.eduorgnazition.home.bean.TeachResultBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class TeachResultActvity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * Written on the network thread in parseJson and read on the main thread by the handler once
     * the delayed message arrives.
     */
    private List<TeachResultBean.DataBean.IDataBean> datas;
    private String orgId;
    private ProgressDialog progressDialog;
    private final int HANDLER_SET_DATA = 2000;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_SET_DATA:
                    // Runs only after datas has been assigned, because parseJson returns early on
                    // any parse error without posting the message.
                    TeachResultAdapter adapter = new TeachResultAdapter(datas);
                    recyclerView.setAdapter(adapter);
                    progressDialog.dismiss();
                    break;
            }

        }
    };

    @Override
    protected void initView() {
        // Read before initDatas, which sends it as the orgId form field.
        orgId = SharedUtil.getString(this, "orgId");
        setContentView(com.selretra.eduorgnazition.R.layout.activity_home_teach_result);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        // Stays visible until the delayed handler message arrives or a failure path dismisses it.
        progressDialog.show();
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        initRecycler(recyclerView, new LinearLayoutManager(this));
    }

    @Override
    protected void initDatas() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("orgId", orgId);
        // Requests up to 2147483647 rows, so the whole list comes back in one page.
        builder.add("limit", Integer.MAX_VALUE + "");
        asyncHttp4Post("http://203.0.113.19:8080/skl/orgTeachResult/queryOrgTeachResultListByOrgId", builder.build(), new Callback() {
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
                // Runs on the OkHttp thread; parseJson continues there and hands UI work back
                // through runOnUiThread or the handler.
                String result = response.body().string();
                parseJson(result);
            }
        });
    }

    private void parseJson(String result) {
        // Any RuntimeException is treated like a network failure, including a Gson syntax error or
        // a null getData() result.
        try {
            Gson gson = new Gson();
            TeachResultBean teachResultBean = gson.fromJson(result, TeachResultBean.class);
            datas = teachResultBean.getData().getIData();
        } catch (RuntimeException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    toastUtils(getString(R.string.conn_error));
                }
            });
            return;
        }
        // The delay keeps the dialog up at least 2000 ms after parsing before the list appears.
        mHandler.sendEmptyMessageDelayed(HANDLER_SET_DATA,2000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message and callback, so the delayed fill cannot
        // reach the views of a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void addResult(View view) {
        startActivity(new Intent(this, TeachResultAddActivity2.class));
        // This screen finishes after opening the add screen, so leaving that screen does not come
        // back to this instance with its old list.
        finish();
    }
}
