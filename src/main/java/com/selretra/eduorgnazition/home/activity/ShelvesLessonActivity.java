/*
 * Lists the organisation's courses with status "1" and lets the user tick several of them to send
 * back to the caller. initView prepares the selection list and shows the progress dialog, and
 * initDatas then starts the request. The network callback parses the JSON into the data field and
 * posts message 1000, and the handler on the main thread builds the adapter. Each tap flips the
 * item's isChecked flag, adds or removes the item in lessonInfoBeanList, and puts the whole
 * current list into the launching intent as "lessonInfo" with result code 1011. commit() then
 * finishes with that result.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.adapter.ShelvesLessonAdapter;
import com.selretra.eduorgnazition.home.bean.LessonInfoBean;
import com.selretra.eduorgnazition.home.bean.ShelvesLessonBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class ShelvesLessonActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private ImageView iv_lesson_choose;
    /**
     * A fixed status sent with every request; nothing in the code changes it.
     */
    private String status = "1";
    private String orgId;
    private ProgressDialog progressDialog;
    private ShelvesLessonBean shelvesLessonBean;
    private List<ShelvesLessonBean.DataBean.IDataBean> data;
    private ShelvesLessonAdapter adapter;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1000 carries no object; the course list reaches the handler through the
                // data field, which parseJson sets first.
                case 1000:
                    progressDialog.dismiss();
                    adapter = new ShelvesLessonAdapter(data);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // toggle the lesson's selection and hand the current selection back as result
                            iDataBean = data.get(position);
                            iDataBean.isChecked = !iDataBean.isChecked;
                            adapter.notifyItemChanged(position);
                            // The same instance taken from data is added or removed, so list
                            // membership stays in step with the toggled isChecked flag.
                            if (lessonInfoBeanList.contains(iDataBean)) {
                                lessonInfoBeanList.remove(iDataBean);
                            } else {
                                lessonInfoBeanList.add(iDataBean);
                            }
                            Intent intent = getIntent();
                            // The extra holds the full current selection, not only the tapped
                            // item; an untick followed by a tick sends the list in its new order.
                            intent.putParcelableArrayListExtra("lessonInfo", (ArrayList<? extends Parcelable>) lessonInfoBeanList);
                            // Set again on every tap, so the last tap decides what the caller
                            // receives; if no item is ever tapped, no result is set.
                            setResult(1011, intent);
                        }
                    });
                    break;
            }
        }
    };
    private Set<LessonInfoBean> lessonInfoBeanSet;
    private List<ShelvesLessonBean.DataBean.IDataBean> lessonInfoBeanList;
    private ShelvesLessonBean.DataBean.IDataBean iDataBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_shelves_lesson_list);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        // Must exist before the first click, because the click listener adds to it without a null
        // check.
        lessonInfoBeanList = new ArrayList<>();

        // orgId comes from shared preferences and is sent as the form parameter in requestHttp.
        orgId = SharedUtil.getString(this, "orgId");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        // Shown before the request starts; the handler or onFailure dismisses it.
        progressDialog.show();
    }

    @Override
    protected void initDatas() {
        initRecycler(recyclerView, new LinearLayoutManager(this));
        requestHttp();
        lessonInfoBeanSet = new HashSet<>();
    }

    private void requestHttp() {
        FormBody builder = new FormBody.Builder().add("orgId", orgId).add("status", status).
                build();
        asyncHttp4Post("http://203.0.113.19:8080/skl/course/queryCoursesForOrg", builder, new Callback() {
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
                // Runs on the OkHttp thread, so parseJson also runs there, and only the message
                // hop moves the work to the main thread.
                String result = response.body().string();
                parseJson(result);
            }
        });
    }

    private void parseJson(String result) {
        System.out.println("ShelvesList:::::" + result);
        Gson gson = new Gson();
        shelvesLessonBean = gson.fromJson(result, ShelvesLessonBean.class);

        ShelvesLessonBean.DataBean dataBean = shelvesLessonBean.getData();
        data = dataBean.getIData();
        // Posted only after data is assigned, so the handler sees the parsed list.
        mHandler.sendEmptyMessage(1000);
    }

    /**
     * Finishes the screen, returning whatever result the last tap stored.
     */
    public void commit(View view) {
        finish();
    }
}
