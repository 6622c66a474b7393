/*
 * Sends a friend request message from one user to another. initDatas takes the sender and
 * recipient ids from the "from" and "to" extras, and sendMsg, tied to a button, checks the typed
 * message and posts all three fields. The shared dealFriendCallback stores the parsed reply in
 * msgInfoBean. An errcode of "0" is handed to mHandler, which shows the server's message and
 * closes the screen, while other codes and connection errors show a toast and keep the screen
 * open.
 */
package com.selretra.eduorgnazition.discuss.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 添加好友申请
 *
 */
public class RequestAddFriendActivity extends BaseActivity {

    EditText et_content;
    private String from;
    private String to;
    private final int MSG_DEAL_SUCCESS = 2001;
    private String dealFriendUrl = "http://203.0.113.19:8080/skl/messageCenter/sendMakeFriendApply";
    private FormBody formBody;
    /**
     * Written in the callback before MSG_DEAL_SUCCESS is sent and read by mHandler, so the handler
     * shows the message of the latest reply.
     */
    private MsgInfoBean msgInfoBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_friend_request);
        et_content = (EditText) findViewById(R.id.et_content);
    }

    @Override
    protected void initDatas() {
        from = getIntent().getStringExtra("from");
        to = getIntent().getStringExtra("to");
    }

    private ProgressDialog progressDialog;

    public void sendMsg(View view) {
        // A new dialog is created on each tap; when the content is empty it is never shown.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("好友申请发送中,请稍后...");
        String content = et_content.getText().toString();
        // Blank input stops here with a toast and sends no request.
        if (TextUtils.isEmpty(content)) {
            toastUtils("请输入内容");
        } else {
            formBody = new FormBody.Builder()
                    .add("fromUserId", from)
                    .add("toUserId", to)
                    .add("content", content)
                    .build();
            progressDialog.show();
            asyncHttp4Post(dealFriendUrl, formBody, dealFriendCallback);
        }
    }

    private Callback dealFriendCallback = new Callback() {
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
            System.out.println("*--*" + result);
            Gson gson = new Gson();
            msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
            // On failure the server's own msg text is shown rather than a fixed string.
            if ("0".equals(msgInfoBean.getErrcode())) {
                mHandler.sendEmptyMessage(MSG_DEAL_SUCCESS);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        toastUtils(msgInfoBean.getMsg());
                    }
                });
            }
        }
    };

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_DEAL_SUCCESS:
                    progressDialog.dismiss();
                    // Re-checks the stored errcode; on "0" the server message is shown before
                    // finish closes the screen.
                    if ("0".equals(msgInfoBean.getErrcode())) {
                        toastUtils(msgInfoBean.getMsg());
                        finish();
                    } else {
                        toastUtils(msgInfoBean.getMsg());
                    }
                    break;
            }
        }
    };

}
