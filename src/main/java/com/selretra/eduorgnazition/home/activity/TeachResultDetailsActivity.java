/*
 * Loads one teaching result by the "resultId" intent extra and shows its items in a RecyclerView.
 * initView shows a progress dialog and posts the id. The OkHttp callback parses the reply into
 * teachResultDetailsBean on its own thread and sends HANDLER_DATAS. mHandler then, on the main
 * looper, either fills the list or dismisses the dialog and shows an error.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.home.adapter.TeachResultDetailsAdapter;
import com.selretra.eduorgnazition.home.bean.TeachResultDetailsBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TeachResultDetailsActivity extends BaseActivity {
    RecyclerView recyclerView;
    private TeachResultDetailsBean teachResultDetailsBean;
    public final int HANDLER_DATAS = 2000;
    /**
     * Runs on the main looper after the callback has stored the parsed reply in
     * teachResultDetailsBean.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_DATAS:
                    // Gson returns null for an empty body, and that case is shown as a connection
                    // error.
                    if (teachResultDetailsBean == null) {
                        progressDialog.dismiss();
                        toastUtils(getString(R.string.conn_error));
                        break;
                    }
                    if ("0".equals(teachResultDetailsBean.getErrcode())) {
                        // The first item's id is printed only when the list is non-empty, so
                        // get(0) cannot fail on an empty list.
                        if (!teachResultDetailsBean.getData().getItems().isEmpty()) {
                            System.out.println(teachResultDetailsBean.getData().getItems().get(0).getId());
                        }
                        TeachResultDetailsBean.DataBean data = teachResultDetailsBean.getData();
                        List<TeachResultDetailsBean.DataBean.ItemsBean> items = data.getItems();
                        // A new adapter is built from the reply's items each time data arrives.
                        TeachResultDetailsAdapter adapter = new TeachResultDetailsAdapter(items);
                        recyclerView.setAdapter(adapter);
                        progressDialog.dismiss();
                    } else if (!"0".equals(teachResultDetailsBean.getErrcode())) {
                        progressDialog.dismiss();
                        toastUtils(teachResultDetailsBean.getMsg());
                    }
                    break;
            }
        }
    };
    private ProgressDialog progressDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_teach_result_details);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        progressDialog.show();

        // If the extra is missing, no request is sent.
        String resultId = getIntent().getStringExtra("resultId");
        if (resultId != null) {
            requestHttp(resultId);
        }
        // The view is found after the request is enqueued. This works because HANDLER_DATAS can
        // only be handled on the main looper after initView returns.
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        initRecycler(recyclerView, new LinearLayoutManager(this));
    }

    /**
     * Posts the id as the form field "resultId" with a new OkHttpClient.
     */
    private void requestHttp(String resultId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("resultId", resultId);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("http://203.0.113.10:8080/skl/orgTeachResult/getOrgTeachResultById")
                .post(builder.build())
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure arrives on an OkHttp thread, so the dialog and toast are handled on
                // the UI thread.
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
                String result = response.body().string();
                System.out.println("成果详情" + result);
                Gson gson = new Gson();
                // Written on the callback thread and read by the handler only after the message
                // below is sent.
                teachResultDetailsBean = gson.fromJson(result, TeachResultDetailsBean.class);
                mHandler.sendEmptyMessage(HANDLER_DATAS);
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void back(View view) {
        // Closes the screen without calling the base back handling.
        finish();
    }
}
