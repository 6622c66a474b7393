/*
 * Shows the organization's course orders for one status in a list. Creating the view builds a
 * progress dialog and the list, reads the org id from shared storage, and posts a form request
 * with OkHttp. The response arrives on a background thread, is parsed with Gson into
 * LessonOrderBean2, and is stored in fields. A Handler message then sets the adapter on the main
 * thread. Failures and empty results only dismiss the dialog, and network errors also show a
 * toast.
 */
package com.selretra.eduorgnazition.home.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.adapter.OrderFinishedAdapter;
import com.selretra.eduorgnazition.home.bean.LessonOrderBean2;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 已完成的课程订单
 */
public class LessonFinishedFragment extends Fragment {

    /**
     * A static field that getInstance fills once, so every caller shares one fragment instance.
     */
    public static LessonFinishedFragment lessonFinishedFragment;
    /**
     * Written on the OkHttp callback thread in parseJson, then read on the main thread when the
     * handler builds the adapter. The message send orders those two steps.
     */
    private List<LessonOrderBean2.DataBean.IDataBean> iData;

    private RecyclerView recyclerView;
    /**
     * The message "what" that marks parsed data as ready; it must match the case in mHandler.
     */
    private final static int REQUEST_SUCCESS = 0;
    private String orgId;
    // 要查询的订单状态
    private String status = "30";
    private LessonOrderBean2.DataBean data;
    private ProgressDialog progressDialog;

    /**
     * Synchronized lazy creation, so concurrent first calls cannot create two instances.
     */
    public static synchronized LessonFinishedFragment getInstance() {
        if (lessonFinishedFragment == null) {
            lessonFinishedFragment = new LessonFinishedFragment();
        }
        return lessonFinishedFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the container's context and attachToRoot false, so the fragment manager
        // attaches the view. This relies on a non-null container.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_lesson_recycler, container, false);
        initView(view);
        return view;
    }

    /**
     * 初始化控件
     * @param view
     */
    private void initView(View view) {
        // Built again on each view creation and shown by sendRequest, so it must exist before that
        // call.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getResources().getString(R.string.progress_load_datas));

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Read before sendRequest because the form body needs the org id.
        orgId = SharedUtil.getString(getContext(), "orgId");

        // Called from initView, so every view creation issues a fresh request.
        sendRequest();
    }

    //联网请求数据
    private void sendRequest() {
        // Shown here and dismissed on every exit path: failure, empty parse and success.
        progressDialog.show();

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("orgId", orgId);
        builder.add("status", status);
        // The largest int value, so no smaller page size is asked for.
        builder.add("limit", "2147483647");

        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("http://203.0.113.10:8080/skl/courseOrder/queryCourseOrdersForOrg")
                .post(builder.build())
                .build();
        // enqueue runs the call asynchronously. Both callbacks run off the main thread, so UI work
        // inside them goes through runOnUiThread or mHandler.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Returns null once the fragment is detached, so returning early skips UI work
                // that has no host.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // A Toast and dialog dismissal must run on the main thread, not on the OkHttp
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Toast.makeText(activity, activity.getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply closes the body to release the connection, then reuses
                // onFailure. For example, a 500 reply gets the same toast as a network error.
                if (!response.isSuccessful()) {
                    response.body().close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // string() reads the whole body and closes it. It runs on the callback thread, so
                // parsing also happens there.
                String result = response.body().string();
                parseJson(result);
            }
        });
    }

    /**
     * 解析数据
     *
     * @param result
     */
    private void parseJson(String result) {
        // Runs on the OkHttp thread, so any UI change from here must go through mHandler.
        Gson gson = new Gson();
        LessonOrderBean2 lessonOrderBean = gson.fromJson(result, LessonOrderBean2.class);
        // A null result, for example from an empty body, or a reply without data only dismisses
        // the dialog and leaves the list unchanged.
        if (lessonOrderBean == null || lessonOrderBean.getData() == null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
            return;
        }
        // Both fields are set before the message is sent, so the handler sees the new list.
        data = lessonOrderBean.getData();
        iData = data.getIData();
        mHandler.sendEmptyMessage(REQUEST_SUCCESS);
    }

    /**
     * Created during field initialization with no Looper argument, so it binds to the thread that
     * constructs the fragment, normally the main thread, where the adapter is set.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    // Builds a fresh adapter on each success instead of updating an old one; iData
                    // may be null if the reply had no list.
                    OrderFinishedAdapter adapter = new OrderFinishedAdapter(getContext(), iData);
                    recyclerView.setAdapter(adapter);
                    progressDialog.dismiss();
                    break;
            }
        }
    };
}
