/*
 * Shows one enrolment record, fetched by id from the server and written into eight text views.
 * initView builds the views and shows a progress dialog. initDatas posts the id, parses the JSON
 * reply with Gson into mgetRecuitBean, and on errcode "0" sends MSG_FILL_DATAS to mHandler. The
 * handler then copies the record's fields into the views on its own thread. A network failure, a
 * non-zero errcode and a filled screen each dismiss the progress dialog.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.home.bean.getRecuitBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 招生详情
 */
public class Enrolment_details extends BaseActivity {

    String recuitId;
    private TextView name, age, phone, wx, course, cityInfo, near, note;
    private final int MSG_FILL_DATAS = 2001;
    /**
     * Fixed server base joined with the RequestUrl.getRecuit path to form the request address.
     */
    private String URL_Recuit = "http://203.0.113.10:8080/skl" + RequestUrl.getRecuit;
    private ProgressDialog progressDialog;
    private getRecuitBean mgetRecuitBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_enrolment_details);
        name = (TextView) findViewById(R.id.name);
        age = (TextView) findViewById(R.id.age);
        phone = (TextView) findViewById(R.id.phone);
        wx = (TextView) findViewById(R.id.wx);
        course = (TextView) findViewById(R.id.course);
        cityInfo = (TextView) findViewById(R.id.cityInfo);
        near = (TextView) findViewById(R.id.near);
        note = (TextView) findViewById(R.id.note);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        progressDialog.show();
    }

    @Override
    protected void initDatas() {
        // The id arrives under the extra key "postion". The string concatenation turns a missing
        // extra into the text "null", which is then sent.
        recuitId = getIntent().getStringExtra("postion");
        FormBody body = new FormBody.Builder()
                .add("recuitId",""+recuitId)
                .build();
        asyncHttp4Post(URL_Recuit, body, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                toastUtils(getString(R.string.conn_error));
                progressDialog.dismiss();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                System.out.println(resp);
                Gson gson = new Gson();
                mgetRecuitBean = gson.fromJson(resp, getRecuitBean.class);
                // Only errcode "0" counts as success; any other code closes the dialog and leaves
                // the views empty.
                if ("0".equals(mgetRecuitBean.getErrcode())) {
                    mHandler.sendEmptyMessage(MSG_FILL_DATAS);
                } else {
                    progressDialog.dismiss();
                }

            }
        });
    }

    /**
     * Created as a field, so its no-argument constructor ties it to the looper of the thread that
     * builds the activity. View updates are routed here instead of being made inside the HTTP
     * callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILL_DATAS:
                    // Reads the bean that onResponse stored before it sent the message, so the
                    // data is complete when this runs.
                    name.setText(mgetRecuitBean.getData().getName());
                    age.setText(mgetRecuitBean.getData().getAge());
                    phone.setText(mgetRecuitBean.getData().getTel());
                    wx.setText(mgetRecuitBean.getData().getWx());
                    course.setText(mgetRecuitBean.getData().getCourse());
                    cityInfo.setText(mgetRecuitBean.getData().getCityInfo());
                    near.setText(mgetRecuitBean.getData().getNear());
                    note.setText(mgetRecuitBean.getData().getNote());
                    progressDialog.dismiss();
                    break;
            }
        }

    };


}
