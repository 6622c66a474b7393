/*
 * Settings screen that opens several sub-screens and runs two confirmed actions, logout and cache
 * clearing, through one shared dialog. The button that opens the dialog writes its question into
 * `content`, and `isExit` reads that text back so the single "sure" handler knows which action to
 * run. Logout unbinds the push alias, logs out of the IM client, wipes stored login values, opens
 * the login screen and finishes both this screen and the main screen. Cache clearing shows a
 * progress dialog and posts a delayed message to `mHandler`, which clears the cache and resets the
 * size label. `mDialog` attaches the clear-cache listener through `clearCache`, so `initView` must
 * have run before `initDatas`.
 */
package com.selretra.eduorgnazition.center.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.selretra.eduorgnazition.MainActivity;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.login.activity.LoginActivity;
import com.selretra.eduorgnazition.utils.CacheManager;
import com.selretra.eduorgnazition.utils.PreferencesUtil;

import io.rong.imlib.RongIMClient;

import java.io.File;

/**
 * 系统设置
 */

public class SystemSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * `clearCache` gets its click listener in `mDialog`, not here, so it does nothing until
     * `initDatas` has run.
     */
    private TextView tvExit, clearCache;     // 退出按钮 ,清除缓存
    /**
     * One dialog serves both logout and cache clearing; the text in `content` is what tells the
     * two apart.
     */
    private AlertDialog alertDialog;         // 提示框
    private TextView cancle, sure, content;  // 提示框的 UI 组件
    private TextView tv_cache;               // 显示缓存
    private File file;                       // 缓存文件
    private String path;
    /**
     * Value of `what` for the delayed clear-cache message; the 2000 ms delay in `onClick` is a
     * separate literal that happens to match.
     */
    private final int MSG_CLEAR_CACHE = 2000;
    /**
     * Created in `onStart` and dismissed in `onDestroy`.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_center_system_setting);
        tvExit = (TextView) findViewById(R.id.tv_exit);
        clearCache = (TextView) findViewById(R.id.tv_clear_cache);
        tvExit.setOnClickListener(this);

        tv_cache = (TextView) findViewById(R.id.tv_cache);

        try {
            // Any exception from sizing the cache is only logged, and the label keeps its layout
            // text.
            tv_cache.setText(CacheManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
//        Environment.getExternalStorageDirectory():获得外部存储区域的位置
        path = Environment.getExternalStorageDirectory() + "/temp";
    }

    @Override
    protected void initDatas() {
        mDialog();
    }

    @Override
    protected void onDestroy() {
        // The dialog is only created in `onStart`, so it can still be null if the activity is
        // destroyed before starting.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Built here so it exists before any click on "sure" can call `show`.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("清理中,请稍后~!");
    }

    /**
     * 修改密码
     *
     * @param view
     */
    public void onChangePwd(View view) {
        startActivity(new Intent(this, ChangePwdActivity.class));
    }

    /**
     * 联系客服
     *
     * @param view
     */
    public void onConnService(View view) {
        startActivity(new Intent(this, ConnServiceActivity.class));
    }

    /**
     * 关于我们
     *
     * @param view
     */
    public void onAboutUs(View view) {
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    /**
     * 关于法律
     *
     * @param view
     */
    public void onAboutLaw(View view) {
        startActivity(new Intent(this, AboutLawActivity.class));
    }

    /**
     * 使用帮助
     *
     * @param view
     */
    public void onHelp(View view) {
        startActivity(new Intent(this, UseHlepActivity.class));
    }

    /**
     * 信息反馈
     *
     * @param view
     */
    public void onReturnMsg(View view) {
        startActivity(new Intent(this, ReturnMsgActivity.class));
    }

    /**
     * 初始化 Dialog
     */
    private void mDialog() {
        // With a null root, the layout_* attributes of the dialog layout's root are not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        alertDialog = builder.create();
        alertDialog.setView(view);
        cancle = (TextView) view.findViewById(R.id.tv_cancle);
        sure = (TextView) view.findViewById(R.id.tv_sure);
        content = (TextView) view.findViewById(R.id.tv_dialog_content);
        cancle.setOnClickListener(this);
        sure.setOnClickListener(this);
        // This needs `clearCache` to be set already, which `initView` does.
        clearCache.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // `tv_exit` and `tv_clear_cache` only set the question and show the dialog; `tv_sure` then
        // branches on that question.
        switch (v.getId()) {
            case R.id.tv_cancle: {
                alertDialog.dismiss();
                break;
            }
            case R.id.tv_sure: {
                // The dialog is dismissed first so it is not left showing when this activity
                // finishes during logout.
                alertDialog.dismiss();
                if (isExit()) {
                    // 退出

                    // 极光推送
                    JPushInterface.setAlias(getThis(), "", null);

                    // Ends the IM session before local login data is wiped.
                    RongIMClient.getInstance().logout();

                    // These three stored values are reset so later reads see the user as logged
                    // out.
                    SharedUtil.putBoolean(this, "isLogin", false);
                    SharedUtil.putString(this, "token", "");
                    SharedUtil.putString(this, "orgId", "");

                    PreferencesUtil.clear();
                    Intent intent = new Intent(this, LoginActivity.class);
                    // Tags the login launch with an "exit" extra.
                    intent.putExtra("exit", "exit");
                    startActivity(intent);
                    // 首页还没销毁
                    if (MainActivity.mMainActivity != null && !MainActivity.mMainActivity.isDestroyed()) {
                        // The main screen is held in a static field; after it is finished the
                        // field is nulled so the static no longer refers to it.
                        MainActivity.mMainActivity.finish();
                        MainActivity.mMainActivity = null;
                    }
                    finish();
                } else {
                    //清除缓存:延迟后由 mHandler 清除

                    progressDialog.show();
                    // The progress dialog stays up for the full 2000 ms, and the clearing itself
                    // only happens when `mHandler` receives the message.
                    mHandler.sendEmptyMessageDelayed(MSG_CLEAR_CACHE, 2000);
                }
                break;
            }
            case R.id.tv_exit: {
                content.setText("确定要退出登录吗?");
                alertDialog.show();
                break;
            }
            case R.id.tv_clear_cache: {
                content.setText("确定清除缓存?");
                alertDialog.show();
                break;
            }
        }
    }

    /**
     * 判断是清除缓存 or 退出登录
     * 清除：false, 退出：true
     *
     * @return
     */
    private boolean isExit() {
        // The dialog text is compared exactly. "确定清除缓存?" gives false, "确定要退出登录吗?" gives true, and
        // any other text also gives false, so the "sure" button falls into the clear-cache branch.
        String text = content.getText().toString();
        if ("确定清除缓存?".equals(text)) {
            return false;
        }
        return "确定要退出登录吗?".equals(text);
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the activity, the main
     * thread, so the cache is cleared on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CLEAR_CACHE:
                    //clear memory cache
                    CacheManager.clearAllCache(getApplicationContext());
                    if (isDestroyed()) {
                        break;
                    }
                    progressDialog.dismiss();

                    // The label is set to a fixed text, not recomputed from the cache.
                    tv_cache.setText("0k");

                    break;
            }
        }
    };

}
