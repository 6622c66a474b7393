/*
 * Changes the organization account's password. initDatas reads the stored "account". onChangeSure
 * checks the three fields, then posts the names, the fixed role type and both passwords to the
 * change-password endpoint. The server's message is shown either way, and the screen closes only
 * on errcode "0".
 */
package com.selretra.eduorgnazition.center.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.utils.SharedUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class ChangePwdActivity extends BaseActivity {
    private EditText et_new_pwd;
    private EditText et_old_pwd;
    private EditText et_new_pwd_repeat;
    private String userName;
    /**
     * Fixed role sent with every change request.
     */
    private String roleType = "organization";
    /**
     * Written on the OkHttp callback thread and read only inside the runnable posted to the UI
     * thread.
     */
    private MsgInfoBean msgInfoBean;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_change_pwd);

        et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_new_pwd_repeat = (EditText) findViewById(R.id.et_new_pwd_repeat);
    }

    @Override
    protected void initDatas() {
        userName = SharedUtil.getString(this, "account");
        System.out.println(userName);
    }

    public void onChangeSure(View view) {
        String newPassword = et_new_pwd.getText().toString();
        String oldPassword = et_old_pwd.getText().toString();
        String repeatPassword = et_new_pwd_repeat.getText().toString();
        // Checks run in this order and stop at the first failure with a toast, without any
        // request. For example, new "a" with repeat "b" stops at the mismatch even when the old
        // password is empty.
        if (TextUtils.isEmpty(newPassword)) {
            toastUtils("请输入新密码");
            return;
        } else if (!repeatPassword.equals(newPassword)) {
            toastUtils("两次密码不一致");
            return;
        } else if (TextUtils.isEmpty(oldPassword)) {
            toastUtils("请输入旧密码");
            return;
        } else {
            FormBody body = new FormBody
                    .Builder()
                    .add("userName", userName)
                    .add("roleType", roleType)
                    .add("newPassword", newPassword)
                    .add("oldPassword", oldPassword)
                    .build();
            asyncHttp4Post("http://203.0.113.10:8080/skl/user/changePassword", body, new Callback() {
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
                    String result = response.body().string();
                    System.out.println(result);
                    Gson gson = new Gson();
                    msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                    // Both outcomes show the server's own message; only errcode "0" also closes
                    // the screen.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ("0".equals(msgInfoBean.getErrcode())) {
                                toastUtils(msgInfoBean.getMsg());
                                finish();
                            } else {
                                toastUtils(msgInfoBean.getMsg());
                            }
                        }
                    });
                }
            });
        }
    }
}
