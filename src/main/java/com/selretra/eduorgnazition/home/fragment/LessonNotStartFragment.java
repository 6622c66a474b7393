/*
 * Shows an organisation's course orders with status "20" in a list and, when a scan result comes
 * back, marks the scanned order as started. onCreateView calls initView, which builds the progress
 * dialog and list, reads orgId from shared preferences and calls sendRequest. The OkHttp callback
 * parses the reply and posts REQUEST_SUCCESS or REQUEST_FAIL to mHandler, which then fills the
 * adapter or shows an error. Item clicks go to the host activity through the FragmentClickListener
 * set in onAttach. onActivityResult posts the scanned order id and opens ScanSuccessActivity with
 * a code chosen from the reply's errcode.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.activity.ScanSuccessActivity;
import com.selretra.eduorgnazition.home.adapter.OrderNotStartAdapter;
import com.selretra.eduorgnazition.home.bean.LessonOrderBean;
import com.selretra.eduorgnazition.home.bean.LessonOrderBean2;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LessonNotStartFragment extends Fragment {

    /**
     * Holds the instance that getInstance hands out; once set, later getInstance calls return this
     * same object.
     */
    public static LessonNotStartFragment lessonNotStartFragment;
    private List<LessonOrderBean.DataBean.IDataBean> iDataBean;
    /**
     * Orders from the last parsed reply; the REQUEST_SUCCESS branch of mHandler builds the adapter
     * from it.
     */
    private List<LessonOrderBean2.DataBean.IDataBean> iData;

    private RecyclerView recyclerView;
    private final static int REQUEST_SUCCESS=0;
    private String orgId;
    /**
     * Order status sent with every list request; nothing in this class changes it.
     */
    private String status = "20";
    private LessonOrderBean2.DataBean data;
    private ProgressDialog progressDialog;

    /**
     * Creates the shared instance lazily on the first call; synchronized so two threads calling at
     * once cannot both create one.
     */
    public static synchronized LessonNotStartFragment getInstance(){
        if (lessonNotStartFragment==null){
            lessonNotStartFragment = new LessonNotStartFragment();
        }

        return lessonNotStartFragment;
    }

    private FragmentClickListener fragmentClickListener;
    /**
     * Receives the adapter position of a tapped order.
     */
    public interface FragmentClickListener{
        void onFragmentClick(int poisition);
    }

    /**
     * The host activity must implement FragmentClickListener, because the cast throws
     * ClassCastException for any other activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        fragmentClickListener = (FragmentClickListener) activity;
    }

    private static final int REQUEST_CODE=2020;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_lesson_recycler, container, false);

        initView(view);

        return view;
    }

    /**
     * 初始化控件
     * @param view
     */
    private void initView(View view) {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getResources().getString(R.string.progress_load_datas));

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        orgId = SharedUtil.getString(getContext(), "orgId");

        sendRequest();
    }

    //联网请求数据
    private void sendRequest() {

        // The dialog stays up until mHandler handles REQUEST_SUCCESS or REQUEST_FAIL, the failure
        // callback dismisses it, or onDestroyView does.
        progressDialog.show();

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("orgId", orgId);
        builder.add("status",status);
        // 2147483647 is Integer.MAX_VALUE, so the limit sent is as large as an int allows and the
        // list is not cut to a smaller page.
        builder.add("limit", "2147483647");


        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("http://203.0.113.10:8080/skl/courseOrder/queryCourseOrdersForOrg")
                .post(builder.build())
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                final Activity activity = getActivity();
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
                // A non-2xx status closes the body to release the connection and reports failure
                // without parsing.
                if (!response.isSuccessful()) {
                    response.body().close();
                    mHandler.sendEmptyMessage(REQUEST_FAIL);
                    return;
                }
                String result = response.body().string();

                System.out.println(result);

                // Gson throws JsonParseException for malformed JSON; catching it turns that case
                // into the same failure toast instead of an exception on the callback thread.
                try {
                    parseJson(result);
                } catch (JsonParseException e) {
                    mHandler.sendEmptyMessage(REQUEST_FAIL);
                }
            }
        });

    }

    /**
     * 解析数据
     *
     * @param result
     */
    private void parseJson(String result) {

        Gson gson = new Gson();
        LessonOrderBean2 lessonOrderBean = gson.fromJson(result, LessonOrderBean2.class);
        // Gson returns null for an empty body, and a reply without data is treated the same way;
        // both end as REQUEST_FAIL.
        if (lessonOrderBean == null || lessonOrderBean.getData() == null) {
            mHandler.sendEmptyMessage(REQUEST_FAIL);
            return;
        }

        data = lessonOrderBean.getData();
        iData = data.getIData();

        // Success is posted with a 2000 ms delay, so the progress dialog stays visible for at
        // least two seconds after the reply is parsed.
        mHandler.sendEmptyMessageDelayed(REQUEST_SUCCESS,2000);
    }

    @Override
    public void onDestroyView() {
        // Dropping pending messages stops a delayed REQUEST_SUCCESS from setting an adapter on a
        // RecyclerView whose view no longer exists.
        mHandler.removeCallbacksAndMessages(null);
        progressDialog.dismiss();
        super.onDestroyView();
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case REQUEST_FAIL:
                    progressDialog.dismiss();
                    // getContext() is null once the fragment is detached, and the toast is then
                    // skipped.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case REQUEST_SUCCESS:

                    // A new adapter is built on each success. Its item clicks go to the host
                    // through fragmentClickListener, with a null check in case no listener was
                    // set.
                    OrderNotStartAdapter adapter = new OrderNotStartAdapter(getContext(),iData);
                    recyclerView.setAdapter(adapter);
                    progressDialog.dismiss();
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (fragmentClickListener!=null) {
                                fragmentClickListener.onFragmentClick(position);
                            }
                        }
                    });
                    break;

            }
        }
    };
    private static final int REQUEST_FAIL=4040;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a REQUEST_CODE (2020) result with RESULT_OK is handled; any other result is
        // ignored.
        if (requestCode==REQUEST_CODE && resultCode==Activity.RESULT_OK){
            String qrCodeString = data.getExtras().getString("qrCodeString");
            if (qrCodeString!=null && !TextUtils.isEmpty(qrCodeString)) {
                OkHttpClient okHttpClient = new OkHttpClient();

                FormBody body = new FormBody.Builder().
                        add("orderId",qrCodeString)
                        .build();
                Request request = new Request.Builder()
                        .url("http://203.0.113.10:8080/skl/courseOrder/updateStatusCourseStarted")
                        .post(body)
                        .build();

                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The raw reply is shown as a toast on the UI thread and is then parsed as
                        // MsgInfoBean.
                        final String result = response.body().string();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(),""+result,Toast.LENGTH_SHORT).show();
                            }
                        });
                        Gson gson = new Gson();
                        MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                        Intent intent = new Intent(getActivity(), ScanSuccessActivity.class);
                        // An errcode of "0" opens ScanSuccessActivity with code "0", and any other
                        // value, null included, passes code "1". Both branches finish the host
                        // activity after starting the new one.
                        if ("0".equals(msgInfoBean.getErrcode())) {

                            intent.putExtra("code","0");
                            startActivity(intent);
                            getActivity().finish();
                        }else {
                            intent.putExtra("code","1");
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                });
            }
        }
    }
}
