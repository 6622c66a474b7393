/*
 * Hosts the app's five tab screens and starts its background services. onCreate reads the saved
 * login data, builds the five fragments and binds the radio group (initView), then shows the start
 * tab (initDatas). After that it stores itself in a static field and asks for storage and camera
 * permissions. initView also connects to the RongIM chat server, first fetching a token over HTTP
 * when none is saved, and registers the JPush alias and tag. Permission outcomes arrive through
 * MPermissions and its generated proxy, which shares request code 10100 with this class.
 */
package com.selretra.eduorgnazition;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.center.fragment.CenterFragment;
import com.selretra.eduorgnazition.common.UserCache;
import com.selretra.eduorgnazition.discuss.fragment.DiscussFragment;
import com.selretra.eduorgnazition.home.fragment.HomeFragment;
import com.selretra.eduorgnazition.lesson.fragment.LessonFragment;
import com.selretra.eduorgnazition.login.bean.RongTokenBean;
import com.selretra.eduorgnazition.shop.fragment.ShopFragment;
import com.selretra.eduorgnazition.utils.HttpUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;
import com.zhy.m.permission.ShowRequestPermissionRationale;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup radioGroup;
    private RadioButton rb_home;
    private RadioButton rb_discuss;
    private RadioButton rb_shop;
    private RadioButton rb_lesson;
    private RadioButton rb_center;
    private HomeFragment homeFragment;
    private DiscussFragment discussFragment;
    private ShopFragment shopFragment;
    private LessonFragment lessonFragment;
    private CenterFragment centerFragment;

    private Fragment fragment;
    private String token;
    private String orgId;
    private String nikeName;
    private String photoUrl;
    /**
     * Set in onCreate and cleared in onDestroy so other code can reach the live instance; it is
     * null when no instance is alive.
     */
    public static MainActivity mMainActivity;

    /**
     * Message id for the alias handler; handleMessage matches the literal 2000, so both values
     * must change together.
     */
    private int MSG_SET_ALIAS = 2000;// 极光推送

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        initDatas();
        mMainActivity = this;

        requestBasicPermission();
    }

    protected void initView() {
        // Marks the user as logged in and loads the saved token, orgId, nickname and photo; orgId
        // becomes the push alias and the chat user id, so it must be read before the calls below.
        SharedUtil.putBoolean(this,"isLogin",true);
        token = SharedUtil.getString(this, "token");
        orgId = SharedUtil.getString(this, "orgId");
        System.out.println("orgId:::"+orgId);
        nikeName = SharedUtil.getString(this, "nickname");
        photoUrl = SharedUtil.getString(this, "photoUrl");
        System.out.println("nikeName :::" + nikeName);
        //添加五个界面
        homeFragment = new HomeFragment();
        discussFragment = new DiscussFragment();
        shopFragment = new ShopFragment();
        lessonFragment = new LessonFragment();
        centerFragment = new CenterFragment();

        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        rb_discuss = (RadioButton) findViewById(R.id.rb_discuss);
        rb_shop = (RadioButton) findViewById(R.id.rb_shop);
        rb_lesson = (RadioButton) findViewById(R.id.rb_lesson);
        rb_center = (RadioButton) findViewById(R.id.rb_center);

        // With no saved token, getRongToken fetches one and then connects; otherwise the saved
        // token is used directly, and a rejected one is fetched again in onTokenIncorrect.
        if (TextUtils.isEmpty(token)){ //用户token为空
            getRongToken();
        }else { //用户token不为空
            connectRongIM(token);
        }
        setJPushAlias();


    }

    //****************极光推送*********************
    private Set<String> tagSet;

    /**
     * Sets orgId as the JPush alias with the single tag "messageTypeOrg"; the same request is also
     * queued on mHandler at once, so handleMessage runs it a second time.
     */
    private void setJPushAlias() {

        tagSet = new HashSet<>();
        tagSet.add("messageTypeOrg");

        // 设置别名与标签，并向 Handler 发送设置别名的消息
        JPushInterface.setAliasAndTags(this, orgId, tagSet, mAliasCallback);
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, orgId));
    }

    /**
     * Handler on the main thread that repeats the alias request; it serves both the immediate
     * repeat and the delayed retry from mAliasCallback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2000: // MSG_SET_ALIAS
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj, tagSet, mAliasCallback);
                    break;
                default:
            }
        }
    };

    // 设置别名的回调，若超时（6002），则1分钟后重新设置别名（调用 mHandler）
    TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    // 设置别名成功

                    System.out.println("alias success");

                    break;
                case 6002:
                    System.out.println("****alias**");
                    // Retries after 1000 * 60 = 60000 ms and sends the current orgId rather than
                    // the alias passed to the callback.
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(MSG_SET_ALIAS, orgId), 1000 * 60);
                    break;
                default:
                    System.out.println("****aliasFailed*****" + code);
                    break;
            }
        }
    };


    private void connectRongIM(String token) {
        // Connects only in the main process, whose name equals the package name; in any other
        // process of the app the call does nothing.
        if (getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(getApplicationContext()))){
            RongIM.connect(token,new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() { //token过期 或者检查 appKey是否正确
                    // Fetches a new token, which getRongToken saves and passes back to this
                    // method, so a rejected token leads to a second connect attempt.
                    getRongToken();
                    Log.d("test", "--onTokenIncorrect");
                }
                @Override
                public void onSuccess(String userid) {
                    // Passes the connected user id to UserCache.
                    UserCache.setRongIMUserInfo(userid);
                }
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("test", "--onError" + errorCode);
                }
            });
        }

    }

    protected void initDatas() {

        // The optional "jumpFlag" extra picks the start tab: "2" discussion, "3" lesson, "4"
        // center, and any other value or no extra the home tab.
        String flag = getIntent().getStringExtra("jumpFlag");
        System.out.println(flag + " flag ");
        if (flag != null) {
            if ("2".equals(flag)) {
                // The tab is checked before the listener is registered below, so onCheckedChanged
                // does not fire here and the fragment must be replaced explicitly.
                radioGroup.check(R.id.rb_discuss);
                replaceFragment(R.id.frame_content, discussFragment);
            } else if ("3".equals(flag)) {
                radioGroup.check(R.id.rb_lesson);
                replaceFragment(R.id.frame_content, lessonFragment);
            } else if ("4".equals(flag)) {
                replaceFragment(R.id.frame_content, centerFragment);
                radioGroup.check(R.id.rb_center);
            } else {
                radioGroup.check(R.id.rb_home);
                replaceFragment(R.id.frame_content, homeFragment);
            }
        } else {
            radioGroup.check(R.id.rb_home);
            replaceFragment(R.id.frame_content, homeFragment);
        }
        // Registered last so that only tab changes made after startup reach onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
    }


    private void getRongToken() {
        String userPhoto = SharedUtil.getString(this,"photoUrl");
        // Uses a fixed string when no photo URL is saved; userId and name are sent as initView
        // read them.
        if (userPhoto == null){
            userPhoto = "12321";
        }
        FormBody formBody =
                new FormBody.Builder()
                        .add("userId", orgId)
                        .add("name",nikeName)
                        .add("portraitUri", userPhoto)
                        .build();

        HttpUtils.asyncPost("http://203.0.113.10:8080/skl/user/getRongYunToken", formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs this callback on a background thread, so the Toast is posted to the
                // UI thread.
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, "网络错误,请检查网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Gson gson = new Gson();
                RongTokenBean rongTokenBean = gson.fromJson(result, RongTokenBean.class);
                // Only errcode "0" stores the token and connects; any other code leaves chat
                // unconnected and shows no message.
                if ("0".equals(rongTokenBean.getErrcode())) {
                    token = rongTokenBean.getData().getToken();
                    SharedUtil.putString(MainActivity.this,"token",token);
                    connectRongIM(token);
                }
            }
        });
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint; it is 0 until the
     * first press.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long secondTime = System.currentTimeMillis();
                // Exiting takes two back presses within 2000 ms. With presses at 10000 and 11500
                // ms, the first press shows the hint and stores 10000. The second gives a gap of
                // 1500, so it disconnects chat and finishes.
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                    return true;
                } else {
                    RongIM.getInstance().disconnect();
                    finish();
                }
                break;
        }
        // Keys other than back, and the back press that exits, still reach the superclass.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button maps to one of the instances built in initView, so switching tabs reuses the
        // same fragment objects.
        fragment = null;
        //通过id来添加fragment的切换
        switch (checkedId) {
            case R.id.rb_home:
                fragment = homeFragment;
                break;
            case R.id.rb_discuss:
                fragment = discussFragment;
                break;
            case R.id.rb_lesson:
                fragment = lessonFragment;
                break;
            case R.id.rb_shop:
                fragment = shopFragment;
                break;
            case R.id.rb_center:
                fragment = centerFragment;
                break;
        }
        //替换fragment的方法
        replaceFragment(R.id.frame_content, fragment);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // JPush and Umeng analytics each get a matching pause and resume call for this activity.
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the static field only if it still points here, so a newer instance that set it in
        // its own onCreate is kept.
        if (mMainActivity == this) {
            mMainActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Replaces whatever fragment is in the container and commits the change at once.
     */
    protected void replaceFragment(int containerViewId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerViewId, fragment);
        transaction.commit();
    }


    /**
     * 权限代码：照相机 SD卡读取
     */

    private final int BASIC_PERMISSION_REQUEST_CODE = 10100 ;

    /**
     * Asks for storage read, storage write and camera under code 10100; the generated proxy routes
     * the result to the three annotated methods below.
     */
    private void requestBasicPermission() {
        MPermissions.requestPermissions(MainActivity.this, BASIC_PERMISSION_REQUEST_CODE,
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions dispatches the result to the proxy before the superclass sees it.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @PermissionGrant(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess(){

    }

    @PermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed(){
        // A denial shows the same dialog as the rationale case.
        whyNeedPermissions() ;
    }



    @ShowRequestPermissionRationale(BASIC_PERMISSION_REQUEST_CODE)
    public void whyNeedPermissions(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be dismissed. Cancel finishes the activity, and the settings button
        // opens this app's details page from a "package:" URI and then finishes the activity.
        builder.setTitle("权限申请失败").setMessage("我们需要部分权限以带给您更好的体验，请您到设置页面手动授权")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MainActivity.this.finish();
                    }
                }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + MainActivity.this.getPackageName());
                    intent.setData(uri);
                    startActivity(intent);

                    // Finishing comes after startActivity, so if opening the settings page throws,
                    // the catch leaves the activity open.
                    MainActivity.this.finish();
                } catch (Exception e) {

                }
            }
        }).setCancelable(false).show();
    }
}
