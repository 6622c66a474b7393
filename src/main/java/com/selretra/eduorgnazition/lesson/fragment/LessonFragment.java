/*
 * Shows an organisation's courses in two tabs, one per status value "1" and "2", fetched by a form
 * POST with OkHttp. The response body is parsed with Gson on the OkHttp callback thread. The
 * result is stored in the shared datas field, and mHandler is sent a success or failure message.
 * Handling that message dismisses progressDialog and either builds a new LessonAdapter for
 * recyclerView or shows a toast. Tab taps reload with the matching status. The add button opens
 * AddLessonActivity2, and a matching result reloads status "1".
 */
package com.selretra.eduorgnazition.lesson.fragment;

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
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.lesson.activity.AddLessonActivity2;
import com.selretra.eduorgnazition.lesson.adapter.LessonAdapter;
import com.selretra.eduorgnazition.lesson.bean.LessonManageBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 课程信息界面
 */
public class LessonFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Message codes for mHandler: the network callback touches no views and only posts one of
     * these.
     */
    private static final int DATAS_LOAD_SUCCESS = 2000;
    private static final int DATAS_LOAD_FAILED = 4040;
    private TextView tvUp;
    private TextView tvDown;
    private TextView addLesson;
    private RecyclerView recyclerView;
    private LessonAdapter adapter;
    private String orgId;
    private List<LessonManageBean.DataBean.IDataBean> datas;
    private ProgressDialog progressDialog;
    /**
     * Bound to the looper of the thread that constructs the fragment, so dialog and view updates
     * run there and not on the OkHttp callback thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DATAS_LOAD_SUCCESS:
                    progressDialog.dismiss();
                    // A new adapter is built on every success, from whatever list parseJson last
                    // stored in datas.
                    adapter = new LessonAdapter(datas, getActivity());
                    recyclerView.setAdapter(adapter);
                    break;

                case DATAS_LOAD_FAILED:
                    progressDialog.dismiss();
                    // getContext() is null once the fragment is detached, so the toast is skipped
                    // then.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), R.string.conn_error, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_lesson, null);
        return view;
    }

    @Override
    public void iniData() {
        // progressDialog is created in findView, so a call before findView would throw
        // NullPointerException.
        progressDialog.setMessage(getResources().getString(R.string.progress_load_datas));
        progressDialog.show();

    }

    @Override
    protected void findView(View view) {
        tvUp = (TextView) view.findViewById(R.id.tv_up);
        tvDown = (TextView) view.findViewById(R.id.tv_down);
        addLesson = (TextView) view.findViewById(R.id.tv_add_lesson);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        progressDialog = new ProgressDialog(getActivity());
        orgId = SharedUtil.getString(getContext(), "orgId");
        // Set before the request: an answer that comes first would otherwise be replaced by it.
        datas = new ArrayList<>();
        // The first load asks for status "1", matching the tab highlighted below at index 0.
        sendRequest(orgId, "1");
        initRecycler(recyclerView, new LinearLayoutManager(getContext()));
        tvLists.clear();
        tvLists.add(tvUp);
        tvLists.add(tvDown);
        selectorUtils(tvLists, 0);

        tvUp.setOnClickListener(this);
        tvDown.setOnClickListener(this);
        addLesson.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // index stays 0 for the add-lesson button, so that tap also passes the first tab's
        // position to selectorUtils.
        int index = 0;
        switch (v.getId()) {
            case R.id.tv_up:
                index = 0;
                progressDialog.show();
                // Empties the shared list so the adapter is handed an empty list until the new
                // answer arrives.
                datas.clear();
                sendRequest(orgId, "1");
                // the adapter only exists after a successful load
                if (adapter != null) {
                    adapter.notifyItemDataChanged(datas);
                }
                break;
            case R.id.tv_down:
                index = 1;
                progressDialog.show();
                datas.clear();
                // The second tab requests status "2".
                sendRequest(orgId, "2");
                if (adapter != null) {
                    adapter.notifyItemDataChanged(datas);
                }
                break;
            case R.id.tv_add_lesson:
                startActivityForResult(new Intent(getActivity(), AddLessonActivity2.class), 2020);
                break;
        }
        selectorUtils(tvLists, index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when request 2020 comes back with result code 2021, and it always
        // asks for status "1", whichever tab is highlighted.
        if (requestCode == 2020 && resultCode == 2021) {
            sendRequest(orgId, "1");
        }
    }

    private void sendRequest(String orgId, String status) {
        FormBody builder = new FormBody.Builder()
                .add("orgId", orgId)
                .add("status", status)
                .add("limit", "2147483647")
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("http://203.0.113.10:8080/skl/course/queryAllCoursesForOrg")
                .post(builder)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are reported after a 2000 ms delay, so the dialog stays up
                // meanwhile. Parse failures below are reported at once.
                mHandler.sendEmptyMessageDelayed(DATAS_LOAD_FAILED, 2000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    parseJson(result);
                } catch (IOException | RuntimeException e) {
                    mHandler.sendEmptyMessage(DATAS_LOAD_FAILED);
                }
            }
        });
    }

    private void parseJson(String result) {
        System.out.println("***" + result);
        Gson gson = new Gson();
        LessonManageBean lessonManageBean = gson.fromJson(result, LessonManageBean.class);
        LessonManageBean.DataBean dataBean = lessonManageBean.getData();
        List<LessonManageBean.DataBean.IDataBean> list = dataBean.getIData();
        // A response whose data holds no list counts as a failure and leaves datas unchanged.
        if (list == null) {
            mHandler.sendEmptyMessage(DATAS_LOAD_FAILED);
            return;
        }
        // Replaces the shared list instead of filling it, so the adapter built on success receives
        // this new list.
        datas = list;
        mHandler.sendEmptyMessage(DATAS_LOAD_SUCCESS);
    }
}
