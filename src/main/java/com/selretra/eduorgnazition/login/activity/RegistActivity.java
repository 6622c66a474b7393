/*
 * Registration screen: the account field holds a phone number, and the user also enters a password
 * and an SMS code. getCode asks the server to send a code and starts a 60-second countdown on the
 * request button. onNext posts the registration form, and parseJson turns the reply into a
 * LoginUserInfoBean. The handler then either saves the profile and opens FinishInfoActivity, or
 * shows the server's message.
 */
package com.selretra.eduorgnazition.login.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.login.bean.LoginUserInfoBean;
import com.selretra.eduorgnazition.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

public class RegistActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_account;
    private EditText et_pwd;
    private EditText et_check_code;
    private TextView tv_next;
    private String userName;
    private String passWord;
    private String validCode;
    private String URL_GET_VALICODE = "http://203.0.113.10:8080/skl/sms/sendPhoneValidCode";
    private String URL_POST_REGIST = "http://203.0.113.10:8080/skl/org/registerOrg";
    private LoginUserInfoBean loginUserInfoBean;
    /**
     * Message codes for the handler: success, server refusal, and the code-button background
     * change.
     */
    private final int MSG_SUCCESS = 2000;
    private static final int MSG_REPEAT = 2001;
    private final int CHANGE_BACKGROUND = 100;
    /**
     * Created during activity construction on the main thread, so handleMessage runs its view and
     * navigation work there, even though parseJson sends from the HTTP callback.
     */
    Handler handler = new Handler() {
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            switch (msg.what) {
                case CHANGE_BACKGROUND:
                    check_code.setBackgroundResource(R.drawable.shape_bg_login_unclick);
                    break;

            }
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS:
                    // The profile must be saved from loginUserInfoBean before this screen finishes
                    // and the next one opens.
                    saveUserInfo();
                    startActivity(new Intent(RegistActivity.this, FinishInfoActivity.class));
                    finish();
                    break;
                case MSG_REPEAT:
                    // Shows the message the server returned with a non-zero error code, for
                    // example for an account that is already registered.
                    Toast.makeText(RegistActivity.this, loginUserInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    private TextView check_code;
    private LoginUserInfoBean.DataBean data;


    @Override
    protected void initView() {

        setContentView(R.layout.activity_user_regist);
        et_account = (EditText) findViewById(R.id.et_account);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_check_code = (EditText) findViewById(R.id.et_check_code);

        check_code = (TextView) findViewById(R.id.tv_get_check_code);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Trims all three inputs and checks them in order, so only the first empty field is reported.
     * The account value is sent as both userName and phone.
     */
    public void onNext(View view) {
        userName = et_account.getText().toString().trim();
        passWord = et_pwd.getText().toString().trim();
        validCode = et_check_code.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            toastUtils("用户名不能为空");
        } else if (TextUtils.isEmpty(passWord)) {
            toastUtils("密码为空");
        } else if (TextUtils.isEmpty(validCode)) {
            toastUtils("请输入验证码");
        } else {
            FormBody formBuilder = new FormBody.Builder()
                    .add("userName", userName)
                    .add("password", passWord)
                    .add("phone", userName)
                    .add("validCode", validCode)
                    .build();
            HttpUtils.asyncPost(URL_POST_REGIST, formBuilder, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toastUtils(getString(R.string.conn_error));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Runs on the HTTP callback thread. The body can be read only once, so it is
                    // stored in result before logging and parsing.
                    String result = response.body().string();
                    System.out.println(result);
                    parseJson(result);
                }
            });
        }
    }

    /**
     * Gson throws on malformed JSON and returns null for empty input. Both cases end in the
     * connection-error toast without any handler message.
     */
    private void parseJson(String result) {
        Gson gson = new Gson();
        try {
            loginUserInfoBean = gson.fromJson(result, LoginUserInfoBean.class);
        } catch (JsonParseException e) {
            loginUserInfoBean = null;
        }
        if (loginUserInfoBean == null) {
            toastUtils(getString(R.string.conn_error));
            return;
        }
        // An error code of exactly "0" means success. Any other value, including null, goes to the
        // server-message branch.
        if ("0".equals(loginUserInfoBean.getErrcode())) {
            handler.sendEmptyMessage(MSG_SUCCESS);
        } else {
            handler.sendEmptyMessage(MSG_REPEAT);
        }
    }

    int time = 60;
    // 验证码按钮倒计时，结束后恢复可点击
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Counts down from 60. The first tick, 1 s after getCode, shows "59 s", and the tick
            // at time 1 shows "0 s". The next tick finds 0, restores the label, background and
            // clickability, and resets time to 60. That makes 61 ticks, about 61 s in total.
            if (time > 0) {
                time--;
                check_code.setText(time + " s");
                handler.postDelayed(this, 1000);
            } else {
                check_code.setText("获取验证码");
                check_code.setBackgroundResource(R.drawable.shape_bg_login_check);
                check_code.setClickable(true);
                time = 60;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks and queued messages so none of them touch the views
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Unlike onNext, the phone number is not trimmed here before the empty check and the request.
     */
    public void getCode(View view) {
        userName = et_account.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            toastUtils("请输入手机号");
        } else {
            // Disabling the button blocks repeated requests until the countdown resets it.
            check_code.setClickable(false);
            handler.postDelayed(runnable, 1000);
            handler.sendEmptyMessageDelayed(CHANGE_BACKGROUND, 2000);
            FormBody formBuilder = new FormBody.Builder()
                    .add("phone", userName)
                    .build();
            asyncHttp4Post(URL_GET_VALICODE, formBuilder, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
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
                    MsgInfoBean msgInfoBean = null;
                    try {
                        msgInfoBean = new Gson().fromJson(result, MsgInfoBean.class);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    // A reply that fails to parse, or any error code other than "0", is shown as a
                    // send failure. The countdown keeps running either way.
                    if (msgInfoBean == null || !"0".equals(msgInfoBean.getErrcode())) {
                        toastUtils("验证码发送失败");
                    }
                }
            });
        }
    }

    /**
     * Stores the id, nickname, phone and photo URL from the reply's data under fixed preference
     * keys.
     */
    private void saveUserInfo() {
        data = loginUserInfoBean.getData();
        SharedUtil.putString(this, "orgId", data.getId());
        SharedUtil.putString(this, "nickname", data.getNickName());
        SharedUtil.putString(this, "phoneNum", data.getPhone());
        SharedUtil.putString(this, "photoUrl", data.getUserPhotoHead());
    }

}
