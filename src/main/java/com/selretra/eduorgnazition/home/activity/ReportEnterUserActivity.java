/*
 * Shows which students have ordered a given course of the organisation stored under "orgId".
 * initView opens a progress dialog, and initDatas posts a request for every course. When the
 * course list succeeds, the MSG_SUCCESS_LESSON handler branch does several things: it fills the
 * spinner names, picks the first course as fkCourseId, calls searchBuyer and builds the list
 * header. A successful buyer response then reaches the MSG_FILL_DATAS branch, which fills the
 * adapter, shows the total and dismisses the dialog. The parsed beans are stored in fields by the
 * HTTP callbacks and read later by mHandler, so the two screens of data are passed along through
 * shared state.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.adapter.EnterUserAdapter;
import com.selretra.eduorgnazition.home.bean.LessonBuyerBean;
import com.selretra.eduorgnazition.lesson.bean.LessonManageBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 报表：进入者查询
 */
public class ReportEnterUserActivity extends BaseActivity {

    /**
     * Message codes for mHandler: 2000 follows a course list with errcode 0, and 2001 follows a
     * buyer list with errcode "0". The two values only need to differ.
     */
    private final int MSG_FILL_DATAS = 2001;
    private final int MSG_SUCCESS_LESSON = 2000;
    private static final String URL_LESSON_BUYER = "http://203.0.113.10:8080/skl/courseOrder/queryStudentForOrg";
    private static final String URL_LESSON_LIST = "http://203.0.113.10:8080/skl/course/queryCoursesForOrg";
    private RecyclerView recyclerView;
    private EnterUserAdapter adapter;
    private TextView resultNum;
    private Spinner mSpinner;
    private LessonBuyerBean lessonBuyerBean;
    private LessonManageBean lessonManageBean;
    /**
     * fkCourseId is the course whose students are queried. It starts as the first course's id and
     * afterwards follows the spinner selection.
     */
    private String orgId, fkCourseId, totalNum;
    private List<String> spinnerList;
    /**
     * Kept in the same order as spinnerList, so a spinner position indexes straight into this list
     * to find the matching course id.
     */
    private List<LessonManageBean.DataBean.IDataBean> iDataBeanList;
    private List<LessonBuyerBean.DataBean.IDataBean> iData;
    private ProgressDialog progressDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_home_report_enter_user);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        initRecycler(recyclerView, new LinearLayoutManager(this));
        spinnerList = new ArrayList<>();
        adapter = new EnterUserAdapter();
        // orgId is read from shared preferences and sent with both requests.
        orgId = SharedUtil.getString(this, "orgId");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        // The dialog stays up across both requests. It is dismissed by whichever step ends the
        // chain: a failure, an empty course list, or the filled buyer list.
        progressDialog.show();
    }

    @Override
    protected void initDatas() {
        // Integer.MAX_VALUE is sent as the text 2147483647, asking for all courses in one page.
        // searchBuyer does the same for students.
        int limit = Integer.MAX_VALUE;
        FormBody formBody = new FormBody.Builder().add("orgId", orgId).add("limit", limit + "").build();
        asyncHttp4Post(URL_LESSON_LIST, formBody, new Callback() {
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
                String result = response.body().string();
                Gson gson = new Gson();
                System.out.println(result);
                lessonManageBean = gson.fromJson(result, LessonManageBean.class);
                // The course response's errcode is compared as an int here, while searchBuyer
                // compares the buyer response's errcode with the string "0".
                if (lessonManageBean.getErrcode() == 0) {
                    // The parsed bean is left in lessonManageBean for the handler, which does the
                    // view work.
                    mHandler.sendEmptyMessage(MSG_SUCCESS_LESSON);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            toastUtils(getString(R.string.conn_error));
                        }
                    });
                }
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //异步获取课程列表数据
                case MSG_SUCCESS_LESSON:
                    LessonManageBean.DataBean data = lessonManageBean.getData();
                    iDataBeanList = data.getIData();
                    // Names are appended in server order. A repeated MSG_SUCCESS_LESSON would add
                    // them a second time, because spinnerList is never cleared.
                    for (int i = 0; i < iDataBeanList.size(); i++) {
                        spinnerList.add(iDataBeanList.get(i).getName());
                    }

                    // With an empty course list no buyer query is made, and the header below is
                    // still built, with an empty spinner.
                    if (data.getIData().size() > 0) {
                        fkCourseId = data.getIData().get(0).getId();
                        searchBuyer();
                    } else {
                        progressDialog.dismiss();
                        toastUtils("您还没有创建一个课程,查询结果为空");
                    }
                    // The header is built after searchBuyer has started its request, yet resultNum
                    // is ready in time. The buyer result arrives as a later handler message, which
                    // cannot run until this one returns.
                    adapter.setHeadView(getHeaderView());
                    break;
                case MSG_FILL_DATAS:
                    iData = lessonBuyerBean.getData().getIData();
                    adapter.setAdapterDatas(iData);

                    totalNum = lessonBuyerBean.getData().getTotalCount();
                    resultNum.setText("总共检索到" + totalNum + "名学员");
                    // The adapter is attached only once buyer data exists. It is set again on each
                    // search, so the list is rebuilt with the new rows.
                    recyclerView.setAdapter(adapter);
                    progressDialog.dismiss();
                    break;
            }
        }
    };

    private View getHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_header_report_buyer,
                new FrameLayout(this), false);
        resultNum = (TextView) view.findViewById(R.id.tv_total_search_result);
        mSpinner = (Spinner) view.findViewById(R.id.spinner);
        ViewGroup.LayoutParams layoutParams = mSpinner.getLayoutParams();
        // Offsets the drop-down by the spinner's layout height so the list opens below the field
        // rather than over it.
        mSpinner.setDropDownVerticalOffset(layoutParams.height);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerList);
        mSpinner.setAdapter(arrayAdapter);
        mSpinner.setOnItemSelectedListener(onItemSelectListener);
        return view;
    }

    private AdapterView.OnItemSelectedListener onItemSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Only records the choice; no request is sent until onSearch runs.
            fkCourseId = iDataBeanList.get(position).getId();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /*
    * request lesson buyers by course id
    * */
    public void onSearch(View view) {
        // Queries with whatever fkCourseId the spinner last set. Unlike the first load, it does
        // not show the progress dialog first.
        searchBuyer();
    }

    private void searchBuyer() {
        FormBody formBody = new FormBody.Builder().add("orgId", orgId)
                .add("fkCourseId", fkCourseId).add("limit", Integer.MAX_VALUE + "").build();
        asyncHttp4Post(URL_LESSON_BUYER, formBody, new Callback() {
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
                String result = response.body().string();
                Gson gson = new Gson();
                lessonBuyerBean = gson.fromJson(result, LessonBuyerBean.class);
                // Only a success posts MSG_FILL_DATAS. Any other errcode ends with the same
                // connection-error toast as a network failure.
                if ("0".equals(lessonBuyerBean.getErrcode())) {
                    mHandler.sendEmptyMessage(MSG_FILL_DATAS);

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            toastUtils(getString(R.string.conn_error));
                        }
                    });
                }
            }
        });
    }
}
