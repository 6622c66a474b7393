/*
 * Shows the organization's course report in a list. initDatas posts the stored orgId and, from the
 * OkHttp callback, parses the reply into lessonBonusesBean. It posts MSG_FILL_DATAS in every case,
 * including a parse failure. The handler on the main thread then takes one of three branches. It
 * shows a connection-error toast for a null bean, fills a new BonusesLessonAdapter for errcode
 * "0", or shows the server's message otherwise. It dismisses the loading dialog in every branch.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.adapter.BonusesLessonAdapter;
import com.selretra.eduorgnazition.home.bean.LessonBonusesBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 课程报表
 */
public class ReportBonusesLessonActivity extends BaseActivity {

    private final String URL_LESSON_BONUSES = "http://203.0.113.10:8080/skl/courseOrder/getReportListOrg";
    private RecyclerView recyclerView;
    private String orgId;
    /**
     * Message code that links the network callback to mHandler.
     */
    private final int MSG_FILL_DATAS = 2000;
    //请求到的结果
    private LessonBonusesBean lessonBonusesBean;
    private ProgressDialog progressDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bonuses_lesson);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        initRecycler(recyclerView,new LinearLayoutManager(this));
        //下面请求数据，所以在initView方法
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        progressDialog.show();
    }
    @Override
    protected void initDatas() {
        // orgId is read here, just before the request, instead of in initView.
        orgId = SharedUtil.getString(this, "orgId");
        // Only orgId is sent; unlike the other report screens, no limit field is added.
        FormBody body = new FormBody.Builder()
                .add("orgId", orgId)
                .build();
        System.out.println(orgId);
        asyncHttp4Post(URL_LESSON_BONUSES, body, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ReportBonusesLessonActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toastUtils(getString(R.string.conn_error));
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Gson gson = new Gson();
                System.out.println(result);
                //结果需要解析
                try {
                    // A malformed reply throws JsonParseException and leaves the bean null. Gson
                    // also returns null for an empty body, so both cases reach the handler's null
                    // branch.
                    lessonBonusesBean = gson.fromJson(result,LessonBonusesBean.class);
                } catch (JsonParseException e) {
                    lessonBonusesBean = null;
                }
                // Sent whatever the parse result, so the handler always gets a chance to dismiss
                // the dialog.
                mHandler.sendEmptyMessage(MSG_FILL_DATAS);

            }
        });
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_FILL_DATAS:
                    //显示已经加载的好的布局
                    if (lessonBonusesBean == null) {
                        // A null bean means the reply could not be parsed, and it is reported as a
                        // connection error.
                        toastUtils(getString(R.string.conn_error));
                    } else if ("0".equals(lessonBonusesBean.getErrcode())) {
                        LessonBonusesBean.DataBean data = lessonBonusesBean.getData();
                        List<LessonBonusesBean.DataBean.IDataBean> iData = data.getIData();
                        // A new adapter is built around the returned list for each reply.
                        BonusesLessonAdapter adapter = new BonusesLessonAdapter(iData);
                        recyclerView.setAdapter(adapter);
                    }else {
                        // Non-zero errcodes show the server-supplied msg text.
                        toastUtils(lessonBonusesBean.getMsg());
                    }
                    // Runs after all three branches, so the loading dialog never outlives a
                    // response.
                    progressDialog.dismiss();
                    break;
            }
        }
    };
}
