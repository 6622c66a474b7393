/*
 * Collects a return reason for the order named by the "orderId" extra and submits it. onRequest
 * checks that the text is non-empty, then posts orderId and refundReason. The callback parses a
 * MsgInfoBean and switches to the UI thread to dismiss the dialog, show a toast and close the
 * screen.
 */
package com.selretra.eduorgnazition.center.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 填写退货理由
 */
public class RequestReturnReasonActivity extends BaseActivity {
    private EditText et_reason;
    private String orderId;
    private ProgressDialog progressDialog;
    /**
     * Set on the OkHttp worker thread and read later inside the UI runnable, which takes the
     * server message from it.
     */
    private MsgInfoBean msgInfoBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_request_back);
        et_reason = (EditText) findViewById(R.id.et_reason);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
    }

    @Override
    protected void initDatas() {
        orderId = getIntent().getStringExtra("orderId");
    }

    /**
     * Public and takes a View, so it can serve as a click handler.
     */
    public void onRequest(View view){
        // The dialog is shown before the input is checked, so the empty-input branch has to
        // dismiss it again.
        progressDialog.show();
        String refundReason = et_reason.getText().toString();

        // Only a zero-length reason is rejected; text made only of spaces counts as non-empty and
        // is sent.
        if (TextUtils.isEmpty(refundReason)){
            progressDialog.dismiss();
            toastUtils("请输入退货原因");
        }else{
            FormBody formBody = new FormBody.Builder().add("orderId", orderId).add("refundReason", refundReason).build();
            asyncHttp4Post("http://203.0.113.10:8080/skl/order/applyReturnGood", formBody, new okhttp3.Callback() {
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
                    msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                    // Both outcomes dismiss the dialog and call finish(). They differ only in the
                    // toast: a fixed success text for errcode "0", and the server's msg for any
                    // other code.
                    if ("0".equals(msgInfoBean.getErrcode())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                toastUtils("提交成功");
                                finish();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                toastUtils(msgInfoBean.getMsg());
                                finish();
                            }
                        });
                    }
                }
            });
        }
    }
}
