/*
 * Lists the organisation's course orders that have one status, and opens a reason screen for a
 * tapped order. View creation sets up a progress dialog and the recycler, then posts a form
 * request with OkHttp. The reply arrives on a background thread, is parsed with Gson into fields,
 * and the outcome reaches the main thread through mHandler. Success is posted 2000 ms late and
 * then builds the adapter from iData. Failure closes the dialog and shows an error toast.
 * onDestroyView clears pending messages so none run after the views are gone.
 */
package com.selretra.eduorgnazition.home.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.activity.OrderCloseReasonActivity;
import com.selretra.eduorgnazition.home.adapter.OrderClosedAdapter;
import com.selretra.eduorgnazition.home.bean.LessonOrderBean;
import com.selretra.eduorgnazition.home.bean.LessonOrderBean2;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LessonCloseFragment extends Fragment {
    /**
     * Shared instance handed out by getInstance.
     */
    public static LessonCloseFragment lessonCloseFragment;
    /**
     * Message codes for mHandler; only their being distinct matters.
     */
    private static final int REQUEST_FAIL = 4040;
    private static final int REQUEST_SUCCESS = 0;
    private RecyclerView recyclerView;
    private ProgressDialog progressDialog;
    private String orgId;
    private LessonOrderBean2 lessonOrderBean2;
    private List<LessonOrderBean2.DataBean.IDataBean> iData;
    private LessonOrderBean2.DataBean data;
    // 要查询的订单状态
    private String status = "1000";
    private LessonOrderBean lessonOrderBean;
    private LessonOrderBean.DataBean data1;
    private List<LessonOrderBean.DataBean.IDataBean> iData1;
    private List<LessonOrderBean.DataBean.IDataBean> iDataBean;

    /**
     * Creates the instance lazily; synchronized so concurrent first calls cannot build two.
     */
    public static synchronized LessonCloseFragment getInstance() {
        if (lessonCloseFragment == null) {
            lessonCloseFragment = new LessonCloseFragment();
        }
        return lessonCloseFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        View view = LayoutInflater.from(container.getContext()).
                inflate(R.layout.fragment_lesson_recycler, container, false);
        initView(view);
        return view;

    }

    private void initView(View view) {

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getResources().getString(R.string.progress_load_datas));
        // Read once per view creation and sent as the "orgId" form field.
        orgId = SharedUtil.getString(getContext(), "orgId");
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The request starts during view creation, so each recreated view fetches again.
        sendRequest();
    }

    private void sendRequest() {
        progressDialog.show();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("orgId", orgId);
        builder.add("status", status);
        // Integer.MAX_VALUE as text, "2147483647", is sent as the limit, so the request asks for
        // all matching orders in one page.
        builder.add("limit", Integer.MAX_VALUE + "");
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("http://203.0.113.10:8080/skl/courseOrder/queryCourseOrdersForOrg")
                .post(builder.build())
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs these callbacks on an OkHttp background thread, so all UI work goes through
        // runOnUiThread or mHandler.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final Activity activity = getActivity();
                // getActivity is null once the fragment is detached; nothing is shown then.
                if (activity == null) {
                    return;
                }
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
                if (!response.isSuccessful()) {
                    // A non-2xx reply's body is closed to release the connection, then reported as
                    // failure.
                    response.body().close();
                    mHandler.sendEmptyMessage(REQUEST_FAIL);
                    return;
                }

                // string() reads the whole body and closes it.
                String result = response.body().string();
                try {
                    parseJson(result);
                } catch (JsonParseException e) {
                    mHandler.sendEmptyMessage(REQUEST_FAIL);
                }
            }
        });
    }

    /**
     * Runs on the callback thread; it stores the parsed results in fields that handleMessage later
     * reads on the main thread. A null bean or missing data counts as failure.
     */
    private void parseJson(String result) {
        System.out.println(result);
        Gson gson = new Gson();
        lessonOrderBean2 = gson.fromJson(result, LessonOrderBean2.class);
        if (lessonOrderBean2 == null || lessonOrderBean2.getData() == null) {
            mHandler.sendEmptyMessage(REQUEST_FAIL);
            return;
        }
        data = lessonOrderBean2.getData();
        iData = data.getIData();

        // Success is delayed by 2000 ms while the progress dialog stays up.
        mHandler.sendEmptyMessageDelayed(REQUEST_SUCCESS, 2000);
    }

    @Override
    public void onDestroyView() {
        // Drops pending messages so a delayed success cannot touch recyclerView or the dialog
        // after the view is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        progressDialog.dismiss();
        super.onDestroyView();
    }

    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment, and
     * handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_FAIL: {
                    progressDialog.dismiss();
                    // getContext is null once detached, so the toast is skipped then.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case REQUEST_SUCCESS: {
                    OrderClosedAdapter adapter = new OrderClosedAdapter(getContext(), iData);
                    recyclerView.setAdapter(adapter);
                    progressDialog.dismiss();
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Passes the formatted create time and the refund reason as a
                            // two-element string array under "data", inside a Bundle stored as the
                            // "bundle" extra.
                            Intent intent = new Intent(getActivity(), OrderCloseReasonActivity.class);
                            Bundle bundle = new Bundle();
                            String[] bundleArray = new String[]{
                                    Utils.timeFormat(iData.get(position).getCreateTime()),
                                    iData.get(position).getRefundReason().toString()
                            };
                            bundle.putStringArray("data",bundleArray);
                            intent.putExtra("bundle",bundle);
                            startActivity(intent);
                        }
                    });
               break;
                }
            }
        }
    };
}
