/*
 * Creates a discussion group from a name and an intro. commit checks the name, shows a progress
 * dialog and posts the form with the stored orgId as creator. The OkHttp callback parses the reply
 * into the groupCreateBean field on a background thread and signals mHandler. The handler then
 * runs on the main thread: it dismisses the dialog and, on success, joins the new group through
 * RongIM and closes the page; otherwise it shows a failure message. initDatas must run before
 * commit, because it sets orgId and creates the dialog.
 */
package com.selretra.eduorgnazition.discuss.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.discuss.bean.GroupCreateBean;

import java.io.IOException;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 创建群组
 */
public class CreateGroupActivity extends BaseActivity {
    private EditText et_group_name;
    private EditText et_group_intro;
    private ProgressDialog progressDialog;
    private GroupCreateBean groupCreateBean;
    private String orgId;
    /**
     * Links the callback's sendEmptyMessage to the matching case in handleMessage.
     */
    private final int MSG_CREATE_GROUP = 2000;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CREATE_GROUP:
                    progressDialog.dismiss();
                    // Success needs a parsed bean with errcode "0". A null bean, from a failed
                    // HTTP status or bad JSON, or any other code shows the failure message and
                    // leaves the page open.
                    if (groupCreateBean != null && "0".equals(groupCreateBean.getErrcode())) {
                        GroupCreateBean.DataBean data = groupCreateBean.getData();
                        // The join result is only printed. The success message and finish() run
                        // right after the join starts, without waiting for its callback.
                        RongIM.getInstance().joinGroup(data.getId(), data.getName(), new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                System.out.println("create successful");
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                System.out.println(errorCode + "***************");
                            }
                        });
                        toastUtils("创建成功");
                        finish();
                    } else {
                        toastUtils("创建失败");
                    }
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_create_group);
        et_group_name = (EditText) findViewById(R.id.et_group_name);
        et_group_intro = (EditText) findViewById(R.id.et_group_intro);
    }

    @Override
    protected void initDatas() {
        orgId = SharedUtil.getString(this, "orgId");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("创建中,请稍后...");
    }

    /**
     * 提交
     *
     * @param view
     */
    public void commit(View view) {
        // Both fields are trimmed, so a name made only of spaces counts as empty. An empty intro
        // is still sent.
        String name = et_group_name.getText().toString().trim();
        String intro = et_group_intro.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toastUtils("请输入群名称");
            return;
        }
        progressDialog.show();
        FormBody body = new FormBody.Builder()
                .add("name", name)
                .add("intro", intro)
                .add("createUserId", orgId)
                .build();
        asyncHttp4Post("http://203.0.113.10:8080/skl" + RequestUrl.DISCUSS_GROUP_CREATE, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp delivers callbacks off the main thread, so the dialog and toast work is
                // posted to the UI thread.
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
                // The body is read before the status is checked; a reply that is not 2xx results
                // in a null bean.
                String result = response.body().string();
                Gson gson = new Gson();
                try {
                    groupCreateBean = response.isSuccessful() ? gson.fromJson(result, GroupCreateBean.class) : null;
                } catch (JsonParseException e) {
                    groupCreateBean = null;
                }
                // The bean is passed through the field: it is written before this message is sent
                // and read in handleMessage.
                mHandler.sendEmptyMessage(MSG_CREATE_GROUP);
            }
        });
    }
}
