/*
 * Lets a user reset the password by phone: getCode sends the typed number to the SMS endpoint and
 * starts a 60-second countdown on the code button, and onSure posts phone, code, new password and
 * the fixed role type to the change-password endpoint. Both OkHttp callbacks run off the UI
 * thread, so they only store the parsed MsgInfoBean in a field and send a message code to handler,
 * which shows the result on the UI thread. The countdown state lives in the time field, is ticked
 * by runnable through handler.postDelayed, and is read by initDatas so the button shows the
 * remaining seconds. A successful change opens a dialog whose confirm button closes the activity.
 */
package com.selretra.eduorgnazition.login.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 找回密码页面
 * 获取验证码的接口调用以及倒计时
 */
public class FoundPwdActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_get_code;
    /**
     * check_code is looked up with the same id as tv_get_code, so both fields refer to the one
     * code button.
     */
    private TextView check_code;
    private TextView tv_sure;
    private EditText et_phoneNum;
    private EditText et_checkCode;
    private EditText et_newPwd;
    private MsgInfoBean msgInfoBean;
    private AlertDialog alertDialog;
    private TextView tv_yes;
    private TextView tv_dialog_content;//弹出框内容
    /**
     * Message code for the change-password reply; it is sent whatever the result, and the handler
     * decides success from errcode.
     */
    private final int MSG_CHANGE_PWD_SUCCESS = 2000;
    private String userName;
    /**
     * Sent as roleType with every change-password request.
     */
    private String roleType = "organization";
    public final int NOT_FOUND_USER = 100;//用户账号未找到

    //获取验证码
    private final String URL_GET_VALICODE = "http://203.0.113.10:8080/skl/sms/sendPhoneValidCode";
    private final String URL_POST_LOGIN = "http://203.0.113.10:8080/skl/user/changePasswordByPhone";
    private MsgInfoBean loginMsgInfoBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_found_pwd);
        tv_get_code = (TextView) findViewById(R.id.tv_get_check_code);
        tv_yes = (TextView) findViewById(R.id.tv_yes);
        et_phoneNum = (EditText) findViewById(R.id.et_phone_num);
        et_checkCode = (EditText) findViewById(R.id.et_check_code);
        et_newPwd = (EditText) findViewById(R.id.et_new_pwd);
        check_code = (TextView) findViewById(R.id.tv_get_check_code);
    }

    /**
     * Rebuilds the button from time. Any value other than 60 means a countdown is running, e.g.
     * time 42 shows "42 s" with the disabled background, while 60 shows the default prompt.
     */
    @Override
    protected void initDatas() {
        //如果全局变量Time不等于60,说明倒计时还没有结束,每次handler延时1秒,往下减,并将事件复制给button去显示
        if (time != 60) {
            tv_get_code.setBackgroundResource(R.drawable.shape_bg_login_unclick);
            tv_get_code.setText(time + " s");
        } else {
            tv_get_code.setText("获取验证码");
        }
    }

    /**
     * Checks code, phone and new password in that order, so only the first empty field is
     * reported, then posts all of them as one form.
     */
    public void onSure(View view) {
        String code = et_checkCode.getText().toString();
        String phoneNumber = et_phoneNum.getText().toString();
        String password = et_newPwd.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toastUtils("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            toastUtils("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            toastUtils("请输入密码");
            return;
        }
        FormBody formBuilder = new FormBody.Builder()
                .add("phone", phoneNumber)
                .add("validCode", code)
                .add("password", password)
                .add("roleType", roleType)
                .build();
        System.out.println(code + ":::" + phoneNumber + ":::" + roleType);
        // The reply is handled in two steps: this callback parses it off the UI thread, then
        // handler shows the outcome under MSG_CHANGE_PWD_SUCCESS.
        asyncHttp4Post(URL_POST_LOGIN, formBuilder, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Toasts must run on the UI thread, hence runOnUiThread inside the network
                        // failure callback.
                        toastUtils(getString(R.string.conn_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                System.out.println(result);
                Gson gson = new Gson();
                // A body that is not valid JSON leaves msgInfoBean null, which the handler reports
                // as a connection error rather than letting the exception escape the callback.
                try {
                    msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                } catch (JsonParseException e) {
                    msgInfoBean = null;
                }
                // Sent for every reply, including rejected ones; the message name does not mean
                // the change succeeded.
                handler.sendEmptyMessage(MSG_CHANGE_PWD_SUCCESS);
            }
        });

    }

    /**
     * Requests an SMS code for the typed number and starts the countdown at once, before the
     * server answers, so the button stays disabled for the full countdown even if the request
     * fails.
     */
    public void getCode(View view) {
        userName = et_phoneNum.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            toastUtils("请输入手机号");
            return;
        }
        //获取验证码,每次获取60秒后调用,弹出框出去当前页面后再返回本页面后,必须保证本页面和弹出框情况一致,使用全局变量的值来控制
        //通过延迟时间到指定位置，进入指定的run方法中来改变按钮的状态
        check_code.setClickable(false);
        // First tick one second from now; runnable then reschedules itself until time reaches 0.
        handler.postDelayed(runnable, 1000);
        tv_get_code.setBackgroundResource(R.drawable.shape_bg_login_unclick);
        FormBody formBuilder = new FormBody.Builder()
                .add("phone", userName)
                .build();
        asyncHttp4Post(URL_GET_VALICODE, formBuilder, new okhttp3.Callback() {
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
                loginMsgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                // The handler only toasts the server message when errcode is not "0", so a
                // successful send shows nothing beyond the countdown.
                handler.sendEmptyMessage(CHANGE_BACKGROUND);
            }
        });
    }

    private final int CHANGE_BACKGROUND = 100;//修改按钮的背景色

    Handler handler = new Handler() {
        // Runs when a message is sent, before it is queued, so CHANGE_BACKGROUND sets the disabled
        // background at send time rather than at handling time. Runnables posted with postDelayed
        // also pass through here, but their message code is 0 and matches no case.
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            switch (msg.what) {
                //发送时即改变背景色
                case CHANGE_BACKGROUND:
                    tv_get_code.setBackgroundResource(R.drawable.shape_bg_login_unclick);
                    break;
            }
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHANGE_BACKGROUND:
                    // errcode "0" means success; any other code toasts the server message, and a
                    // null reply is ignored.
                    if (loginMsgInfoBean != null && !"0".equals(loginMsgInfoBean.getErrcode())) {
                        toastUtils(loginMsgInfoBean.getMsg());
                    }
                    break;
                case MSG_CHANGE_PWD_SUCCESS:
                    // A null bean comes from an unparseable body in onSure and is shown as a
                    // connection error.
                    if (msgInfoBean == null) {
                        toastUtils(getString(R.string.conn_error));
                        break;
                    }
                    String errcode = msgInfoBean.getErrcode();
                    if ("0".equals(errcode)) {//修改密码成功
                        changePwdDialog();
                    } else {
                        toastUtils(msgInfoBean.getMsg());
                    }
                    break;
            }
        }
    };

    /**
     * 弹出框显示的时间为60秒,将全局变量作为是否显示了倒计时的标识,这个值由runnable这个方法来控制
     */
    int time = 60;
    /**
     * Countdown tick. From time 60 the first run shows "59 s" and the sixtieth shows "0 s"; the
     * next run, about 61 seconds after getCode, restores the prompt, the enabled background and
     * clickability, and resets time to 60 so initDatas and the next getCode start from the full
     * count.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time > 0) {
                --time;
                //用当前的值来赋值给倒计时
                tv_get_code.setText(time + " s");
                //使用handler每延时1秒,执行这个run方法
                handler.postDelayed(this, 1000);
            } else {
                //倒计时结束时,提示还原为"获取验证码"以及背景色,使button可以点击
                tv_get_code.setText("获取验证码");
                tv_get_code.setBackgroundResource(R.drawable.shape_bg_login_check);
                tv_get_code.setClickable(true);
                //时间减为0后来初始化原始值
                time = 60;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks and reply messages so none of them reach the views after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Builds a new dialog for each success and routes its confirm button to this activity's
     * onClick.
     */
    private void changePwdDialog() {
        alertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_change_pwd, null);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_dialog_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        tv_dialog_content.setText("密码修改成功,您可以使用新密码了~!");
        alertDialog.setView(view);
        alertDialog.show();
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // Confirming closes the dialog and finishes the reset page.
                alertDialog.dismiss();
                finish();
                break;
        }
    }
}
