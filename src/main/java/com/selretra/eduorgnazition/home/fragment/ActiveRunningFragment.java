/*
 * Lists the organisation's activities for status value "1" and opens ActiveDetailActivity for a
 * tapped item. iniData loads orgId via SharedUtil, shows a progress dialog and fires an
 * asynchronous POST. onResponse parses the JSON with Gson off the main thread, stores the list and
 * sends MSG_FILL_DATA, so that mHandler can dismiss the dialog and bind an ActiveManageAdapter.
 * Any failure, whether from the network, the HTTP status or parsing, ends in onFailure, which
 * dismisses the dialog and shows the conn_error string.
 */
package com.selretra.eduorgnazition.home.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.fragment.BaseFragment;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.activity.ActiveDetailActivity;
import com.selretra.eduorgnazition.home.adapter.ActiveManageAdapter;
import com.selretra.eduorgnazition.home.bean.ActiveRunningBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ActiveRunningFragment extends BaseFragment {
    protected TextView textView;
    protected RecyclerView recyclerView;
    ActiveRunningFragment activeRunningFragment;
    private List<ActiveRunningBean.DataBean.IDataBean> iDataBean;
    private String orgId;
    private ProgressDialog progressDialog;
    private final int MSG_FILL_DATA = 2000;
    /**
     * The form status value for this list. ActiveFinishedFragment sends "2" to the same endpoint.
     */
    private final String status = "1";

    @Override
    protected void findView(View view) {
        textView = (TextView) view.findViewById(R.id.tv_finish_or_delete);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        initRecycler(recyclerView,new LinearLayoutManager(getContext()));//这里用线性显示 类似于listview
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_active_list, null);
        return view;
    }

    @Override
    public void iniData() {
        orgId = SharedUtil.getString(getContext(), "orgId");
        // The dialog exists before the request starts, so both onFailure and the handler can
        // dismiss it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        progressDialog.show();
        requestHttp();
    }

    private void requestHttp() {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("orgId", orgId);
        formBuilder.add("status", status);
        // Integer.MAX_VALUE, the largest int, so the request sets no smaller limit.
        formBuilder.add("limit", "2147483647");
        Request request = new Request.Builder()
                .url("http://203.0.113.19:8080/skl/orgActivity/queryOrgActivityList")
                .post(formBuilder.build())
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A detached fragment returns null here, and the failure is then dropped without a
                // message.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() { // 这里注意切换主线程ui操作
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Toast.makeText(activity,activity.getString(R.string.conn_error),Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The status is checked before the body is read, so error responses never
                    // reach Gson.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String result = response.body().string();
                    Gson gson = new Gson();
                    ActiveRunningBean activeRunningBean = gson.fromJson(result, ActiveRunningBean.class);
                    // A null bean or null data throws NullPointerException here. The catch below
                    // turns that into the same failure path as a network error.
                    ActiveRunningBean.DataBean data = activeRunningBean.getData();
                    iDataBean = data.getIData();
                } catch (Exception e) {
                    // IOExceptions pass through unchanged. Anything else, such as
                    // JsonSyntaxException or NullPointerException, is wrapped so that it fits
                    // onFailure's parameter type.
                    onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                    return;
                }
                // Reached only when parsing succeeded, because the catch returns first. The
                // handler then reads iDataBean on its own thread.
                mHandler.sendEmptyMessage(MSG_FILL_DATA);
            }
        });
    }
    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment, so adapter
     * binding runs on that thread and not on OkHttp's.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILL_DATA:
                    progressDialog.dismiss();
                    ActiveManageAdapter adapter = new ActiveManageAdapter(getContext(), iDataBean);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(getActivity(), ActiveDetailActivity.class);
                            // The tapped position indexes iDataBean directly, so this relies on
                            // the adapter showing the list in the order it was given.
                            intent.putExtra("activityId",iDataBean.get(position).getId());
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }
    };
}
