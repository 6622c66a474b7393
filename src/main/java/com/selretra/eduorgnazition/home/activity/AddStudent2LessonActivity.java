/*
 * Looks up a registered user by phone number and, after a match, enrolls that user in the course
 * whose id arrives in the intent. onSearchStudent posts the phone on OkHttp's background thread,
 * stores the parsed StudentInfoBean and posts MSG_SUCCESS. mHandler then dismisses the progress
 * dialog on the UI thread and either fills the result row and keeps the user's id or shows the
 * server message. onAdd posts the course and user ids and closes the screen when the server's
 * errcode is "0". The dialog is created in onResume, so searches rely on the activity having
 * resumed.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.bean.StudentInfoBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class AddStudent2LessonActivity extends BaseActivity {
    private EditText et_search_content;
    private ProgressDialog progressDialog;
    private final int MSG_SUCCESS = 2000;
    private RelativeLayout rl_result;
    private ImageView iv_user_pic;
    private TextView tv_user_name;
    private TextView tv_connect;
    private TextView tv_start_time;
    /**
     * Written on the callback thread and read by mHandler after the message arrives.
     */
    private StudentInfoBean studentInfoBean;
    private DisplayImageOptions options;
    /**
     * Set only when a search succeeds; onAdd does nothing while it is null, so no enrollment
     * request is sent before a match.
     */
    private String userId;
    private String courseId;
    private TextView tv_add;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_student2lesson);
        courseId = getIntent().getStringExtra("courseId");
        rl_result = (RelativeLayout) findViewById(R.id.rl_result);
        iv_user_pic = (ImageView) findViewById(R.id.iv_user_pic);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_connect = (TextView) findViewById(R.id.tv_connect);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_add = (TextView) findViewById(R.id.tv_add);
        et_search_content = (EditText) findViewById(R.id.et_search_content);
    }

    @Override
    protected void initDatas() {
        // Avatars are cached neither in memory nor on disk, and the default user icon stands in
        // while loading, on failure or for an empty URI; RGB_565 stores two bytes per pixel
        // instead of four.
        options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(false)
                .cacheOnDisk(false).showImageForEmptyUri(R.mipmap.icon_user_nomal).showImageOnFail(R.mipmap
                        .icon_user_nomal).showImageOnLoading(R.mipmap.icon_user_nomal).build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is built once and reused on later resumes; onSearchStudent calls show on it
        // without a null check.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("查找中,请稍后...");
        }
    }


    public void onSearchStudent(View view) {
        String phone = et_search_content.getText().toString();
        // An empty field only prompts for the phone number, and no request is sent.
        if (TextUtils.isEmpty(phone)) {
            toastUtils("请输入学员注册手机号");
        } else {
            progressDialog.show();
            FormBody body = new FormBody.Builder().add("phone", phone).build();
            asyncHttp4Post("http://203.0.113.10:8080/skl/user/queryUserForStudent", body, new Callback() {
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
                    // A non-2xx status dismisses the dialog here on the UI thread, because
                    // otherwise only the handler path dismisses it.
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        // The bean is stored before the message is sent, so mHandler reads the new
                        // result.
                        studentInfoBean = gson.fromJson(result, StudentInfoBean.class);
                        mHandler.sendEmptyMessage(MSG_SUCCESS);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                toastUtils(getString(R.string.conn_error));
                            }
                        });
                    }
                }
            });
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS:
                    // The dialog is dismissed first on both outcomes; errcode "0" is the only
                    // value treated as a match.
                    progressDialog.dismiss();
                    if ("0".equals(studentInfoBean.getErrcode())) {
                        rl_result.setVisibility(View.VISIBLE);
                        tv_add.setVisibility(View.VISIBLE);
                        StudentInfoBean.DataBean data = studentInfoBean.getData();
                        // The server returns a relative photo path, so it is appended to the
                        // service base.
                        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + data.getUserPhotoHead(),
                                iv_user_pic, options);
                        tv_user_name.setText(data.getNickName());
                        tv_connect.setText(data.getPhone());
                        // Utils.timeFormat turns the account's creation time into the text shown
                        // in the start-time field.
                        tv_start_time.setText(Utils.timeFormat(data.getCreateTime()));
                        userId = data.getId();
                    } else {
                        // On a miss the add control is hidden and the server's own message is
                        // shown.
                        tv_add.setVisibility(View.GONE);
                        toastUtils(studentInfoBean.getMsg());
                    }
                    break;
            }
        }
    };

    public void onAdd(View view) {
        if (userId != null) {
            // Both ids are sent as form fields; courseId comes from the intent read in initView.
            FormBody body = new FormBody.Builder().add("courseId", courseId).add("userId", userId).build();
            asyncHttp4Post("http://203.0.113.10:8080/skl/courseOrder/addOffOnline", body, new Callback() {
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
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        final MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                        // Only errcode "0" counts as success: a toast and then finish close the
                        // screen, while any other code shows the server message and keeps the
                        // screen open, both through runOnUiThread.
                        if ("0".equals(msgInfoBean.getErrcode())) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toastUtils("添加成功");
                                    finish();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toastUtils(msgInfoBean.getMsg());
                                }
                            });
                        }
                    } else {
                        toastUtils(getString(R.string.conn_error));
                    }
                }
            });
        }
    }
}
