/*
 * Shows the account's points. It posts the stored organization id as userId to the account query,
 * parses the reply into MyAccountBean and signals the handler for every reply. Unlike
 * MyAccountActivity, the error code is checked on the UI side, so a failure code shows the
 * server's message as a toast. A missing data object or an empty integral value displays "0".
 */
package com.selretra.eduorgnazition.center.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.center.bean.MyAccountBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 我的积分
 */
public class MyScoreActivity extends BaseActivity {

    private static final int MSG_SUCCESS = 2000;//请求成功
    private TextView tv_my_score;
    private MyAccountBean myAccountBean;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_center_score);
        tv_my_score = (TextView) findViewById(R.id.tv_my_score);
    }

    @Override
    protected void initDatas() {
        String orgId = SharedUtil.getString(this, "orgId");
        FormBody mFormBody = new FormBody.Builder()
                .add("userId",orgId)
                .build();
        asyncHttp4Post("http://203.0.113.10:8080/skl/useraccount/queryUserAccount", mFormBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toastUtils(getString(R.string.conn_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Gson mGson = new Gson();
                // Writes the raw reply to standard output with a trailing "***" marker.
                System.out.println(json+"***");
                myAccountBean = mGson.fromJson(json, MyAccountBean.class);
                // Sent whatever the error code is, so handleMessage decides between showing the
                // points and toasting the server message.
                mHandler.sendEmptyMessage(MSG_SUCCESS);
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS:
                    if ("0".equals(myAccountBean.getErrcode())) {
                        MyAccountBean.DataBean dataBean = myAccountBean.getData();
                        if (dataBean != null){
                            String integral = dataBean.getIntegral();
                            // TextUtils.isEmpty is true for both null and "", so either case falls
                            // through to showing "0".
                            if (integral != null && !TextUtils.isEmpty(integral))
                                tv_my_score.setText(integral);
                            else
                                tv_my_score.setText("0");
                        }else {
                            tv_my_score.setText("0");
                        }
                    } else {
                        // The server message is shown as it arrives, with no fallback text.
                        toastUtils(myAccountBean.getMsg());
                    }
                    break;
            }
        }
    };
}
