/*
 * Shows the organization login screen, or skips it when a stored isLogin flag is set: a share link
 * with the app's scheme opens the goods or video detail page, anything else opens MainActivity.
 * onLogin posts user name, password and the fixed role type; parseJson runs on the OkHttp callback
 * thread, saves the account and profile fields through SharedUtil and PreferencesUtil, then sends
 * one of three message codes to mHandler. mHandler, on the UI thread, dismisses the progress
 * dialog and then opens MainActivity, shows the server message, or shows a generic error.
 * initDatas pre-fills the fields from the saved account depending on the isFirst value.
 */
package com.selretra.eduorgnazition.login.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.MainActivity;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.activity.VideoDetailsActivity;
import com.selretra.eduorgnazition.login.bean.LoginUserInfoBean;
import com.selretra.eduorgnazition.shop.activity.GoodsDetailsActivity;
import com.selretra.eduorgnazition.utils.HttpUtils;
import com.selretra.eduorgnazition.utils.PreferencesUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class LoginActivity extends AppCompatActivity {

    private EditText et_account;
    private EditText et_pwd;
    private LoginUserInfoBean loginBean;
    private ProgressDialog progressDialog;
    private String roleType = "organization";
    private String username;
    private String password;
    /**
     * Message codes for mHandler: success, a reply with a non-zero errcode, and an unparsed reply
     * or one without data.
     */
    public final int LOGIN_SUCCESS = 100;
    public final int LOGIN_SUCCESS_UNFIND = 200;
    private final int LOGIN_FAILED = 300;
    private String URL_LOGIN = "http://203.0.113.10:8080/skl/user/login";
    private String URL_GET_TOKEN = "http://203.0.113.10:8080/skl/user/getRongYunToken";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean isLogin = SharedUtil.getBoolean(this, "isLogin");
        String isExit = getIntent().getStringExtra("exit");
        final String regist = getIntent().getStringExtra("regist");
        System.out.println(isExit + "************************************");
        // The login screen is kept only when the intent carries exit "exit" and regist is not
        // "regist"; in every other case a stored isLogin flag bypasses it.
        if (("exit".equals(isExit) && !"regist".equals(regist))) {//退出
        } else {
            if (isLogin) {
                boolean bool = receiveShare();
                // receiveShare returns false when it opened no detail page, so the user goes to
                // MainActivity instead; in both cases the activity finishes.
                if (!bool) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            }
        }

        // Runs on every path, including those that have just called finish().
        setContentView(R.layout.activity_user_login);
        initView();
        initDatas();
    }

    protected void initView() {
        et_account = (EditText) findViewById(R.id.et_account);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在登陆~!");
    }

    /**
     * parseJson writes isFirst as "1" after a successful login, so the saved account and password
     * are filled in; any other non-empty value clears both fields, and a missing or empty value
     * leaves them as the layout defines.
     */
    protected void initDatas() {
        String orgAccount = SharedUtil.getString(this, "account");
        String orgPwd = SharedUtil.getString(this, "password");
        String isFirst = SharedUtil.getString(this, "isFirst");
        System.out.println(orgAccount + "::" + isFirst);
        if (isFirst == null || TextUtils.isEmpty(isFirst)) {
            //第一次进来之前没有保存过,不给赋值

        } else {
            //第一次进来后重新登录时,给赋值操作
            if ("1".equals(isFirst)) {
                if (orgAccount != null && orgPwd != null) {
                    et_account.setText(orgAccount);
                    et_pwd.setText(orgPwd);
                }
            } else {//不是第一次进来但是退出了登录,清空
                et_account.setText("");
                et_pwd.setText("");
            }
        }
    }

    /**
     * 接受分享的数据
     *
     * @return 是否已跳转到分享的详情页面
     */
    private boolean receiveShare() {
        boolean isSuccess = false;
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        Uri uri = intent.getData();
        System.out.println(uri + "::: uri" + scheme + "scheme");
        if (uri != null) {
            String host = uri.getHost();
            String path = uri.getPath();
            String path1 = uri.getEncodedPath();
            String query = uri.getQuery();
            String dataString = intent.getDataString();

            String type = uri.getQueryParameter("type");
            String goodsId = uri.getQueryParameter("id");
            if ("skbs".equals(scheme) && "skbapp".equals(host)) {
                if ("3".equals(type)) {
                    //是商品,跳转到商品详情页面
                    Intent shareIntent = new Intent(this, GoodsDetailsActivity.class);
                    shareIntent.putExtra("goodsId", goodsId);
                    startActivity(shareIntent);
                    isSuccess = true;
                    finish();
                } else if ("4".equals(type)) {
                    //是视频
                    Intent shareIntent = new Intent(this, VideoDetailsActivity.class);
                    shareIntent.putExtra("videoCourseId", goodsId);
                    startActivity(shareIntent);
                    isSuccess = true;
                    finish();
                }
            }
        }
        return isSuccess;
    }

    /**
     * Only toasts when either field is empty; otherwise it shows the progress dialog, which
     * mHandler or the failure callback later dismisses.
     */
    public void onLogin(View view) {
        username = et_account.getText().toString();
        password = et_pwd.getText().toString();
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            //显示进度条
            progressDialog.show();
            FormBody formBuilder = new FormBody.Builder()
                    .add("userName", username)
                    .add("password", password)
                    .add("roleType", roleType)
                    .build();
            HttpUtils.asyncPost(URL_LOGIN, formBuilder, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(LoginActivity.this, "网络错误,请检查网络连接", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    // Parsing runs on the callback thread, so parseJson hands the outcome to
                    // mHandler instead of touching views.
                    parseJson(result);
                }
            });
        } else {
            Toast.makeText(this, "用户名和密码不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the username and password fields that onLogin set when the request was made. On
     * errcode "0" the credentials and isFirst are saved before data is checked, so a success reply
     * without data still stores them but ends as LOGIN_FAILED.
     */
    private void parseJson(String result) {
        System.out.println(result);
        Gson gson = new Gson();
        loginBean = gson.fromJson(result, LoginUserInfoBean.class);
        if (loginBean != null) {
            String errcode = loginBean.getErrcode();
            if ("0".equals(errcode)) {
                //第一次登陆,保存下此时的用户名和密码,供第二次登陆时使用
                SharedUtil.putString(this, "account", username);
                SharedUtil.putString(this, "password", password);
                SharedUtil.putString(this, "isFirst", "1");//登录后改为1,说明是第一次登录
                LoginUserInfoBean.DataBean data = loginBean.getData();
                if (data == null) {
                    mHandler.sendEmptyMessage(LOGIN_FAILED);
                    return;
                }
                SharedUtil.putString(this, "orgId", data.getId());
                SharedUtil.putString(this, "nickname", data.getNickName());
                SharedUtil.putString(this, "phoneNum", data.getPhone());
                SharedUtil.putString(this, "photoUrl", data.getUserPhotoHead());

                //添加头像以及昵称信息
                PreferencesUtil.putString("avatar", "http://203.0.113.10:8080/skl" + data.getUserPhotoHead());//要拼成网络地址
                PreferencesUtil.putString("uid", data.getId());
                PreferencesUtil.putString("nickname", data.getNickName());
                PreferencesUtil.putString("username", username);
                mHandler.sendEmptyMessage(LOGIN_SUCCESS);
            } else {
                // loginBean stays set on this path so the handler can show its msg.
                mHandler.sendEmptyMessage(LOGIN_SUCCESS_UNFIND);
            }
        } else {
            mHandler.sendEmptyMessage(LOGIN_FAILED);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the switch so every outcome closes the logging-in dialog.
            progressDialog.dismiss();
            switch (msg.what) {
                case LOGIN_SUCCESS:
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                    break;
                case LOGIN_SUCCESS_UNFIND:
                    Toast.makeText(LoginActivity.this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                    break;
                case LOGIN_FAILED:
                    Toast.makeText(LoginActivity.this, "获取数据异常,请联系客服", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    public void onFoundPwd(View view) {
        startActivity(new Intent(this, FoundPwdActivity.class));
    }

    public void onRegist(View view) {
        startActivity(new Intent(this, RegistActivity.class));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Reports this activity's pause and resume to the JPush SDK.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }
}
