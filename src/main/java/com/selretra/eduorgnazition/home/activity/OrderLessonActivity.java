/*
 * Manages lesson orders on three text tabs (not started, finished and closed), each showing its
 * fragment in fl_content. A click from the not-started fragment opens the QR scanner. The scanned
 * text is parsed as JSON, its id is posted as the order to mark as started, and the reply is
 * parsed into msgInfoBean. A main-thread Handler then opens ScanSuccessActivity with code "0" or
 * "1", and returning from that screen switches to the finished tab.
 */
package com.selretra.eduorgnazition.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.home.fragment.LessonCloseFragment;
import com.selretra.eduorgnazition.home.fragment.LessonFinishedFragment;
import com.selretra.eduorgnazition.home.fragment.LessonNotStartFragment;
import com.zbar.lib.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程模块，扫描二维码
 */

public class OrderLessonActivity extends BaseActivity implements View.OnClickListener, LessonNotStartFragment.FragmentClickListener {
    private TextView start;
    private TextView finished;
    private TextView close;
    private List<TextView> tvLists;
    private LessonNotStartFragment lessonNotStartFragment;//还未开始的订单
    private LessonFinishedFragment lessonFinishedFragment;//已完成的
    private LessonCloseFragment lessonCloseFragment;//已关闭的订单
    private List<String> startLists;
    private List<String> finishedtLists;
    private List<String> closedLists;
    private MsgInfoBean msgInfoBean;
    private final int MSG_SUCCESS = 2000;
    private final int REQUEST_CODE = 100;//二维码扫码页面
    private final int REQUEST_CODE_SUCCESS = 1000;//扫码成功页面
    /**
     * Created on the main thread during construction, so handleMessage runs there. It reads
     * msgInfoBean, which the network callback sets just before sending MSG_SUCCESS.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS:
                    Intent intent = new Intent(OrderLessonActivity.this, ScanSuccessActivity.class);
                    // An errcode of "0" means the server accepted the order. Any other code also
                    // opens the result screen, with the server message toasted first.
                    if ("0".equals(msgInfoBean.getErrcode())) {
                        //请求成功
                        intent.putExtra("code", "0");
                        startActivityForResult(intent, REQUEST_CODE_SUCCESS);
                    } else {
                        intent.putExtra("code", "1");
                        Toast.makeText(OrderLessonActivity.this, msgInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                        startActivityForResult(intent, REQUEST_CODE_SUCCESS);

                    }
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_home_lesson_order);
        start = (TextView) findViewById(R.id.tv_order_start);
        finished = (TextView) findViewById(R.id.tv_order_finish);
        close = (TextView) findViewById(R.id.tv_order_close);
        tvLists = new ArrayList<>();
        tvLists.add(start);
        tvLists.add(finished);
        tvLists.add(close);
        // Index 0 matches the tvLists order (start, finished, close), and the not-started fragment
        // is shown first to agree with it.
        selectorUtils(tvLists, 0);
        lessonNotStartFragment = lessonNotStartFragment.getInstance();
        lessonFinishedFragment = lessonFinishedFragment.getInstance();
        lessonCloseFragment = lessonCloseFragment.getInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, lessonNotStartFragment).commit();
        startLists = new ArrayList<>();
        finishedtLists = new ArrayList<>();
        closedLists = new ArrayList<>();

    }

    /**
     * Fills startLists with ten identical placeholder entries, then attaches the tab click
     * listeners.
     */
    @Override
    protected void initDatas() {
        //添加数据，进去源
        for (int i = 0; i < 10; i++) {
            startLists.add("开始课程");
        }
        start.setOnClickListener(this);
        finished.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Positions follow the tvLists order. A click from any other view keeps position 0
        // highlighted and leaves the shown fragment unchanged.
        int position = 0;
        Fragment fragment = null;
        switch (v.getId()) {
            case R.id.tv_order_close:
                position = 2;
                fragment = lessonCloseFragment;
                break;
            case R.id.tv_order_finish:
                position = 1;
                fragment = lessonFinishedFragment;
                break;
            case R.id.tv_order_start:
                position = 0;
                fragment = lessonNotStartFragment;
                break;
        }
        selectorUtils(tvLists, position);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is the result of the scanner started by onFragmentClick.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                // The scanner returns its text under qrCodeString. The text must be JSON with an
                // id field; otherwise the JSONException below only prints the stack trace.
                String result = bundle.getString("qrCodeString");
                try {
                    if (!TextUtils.isEmpty(result)) {
                        String id = new JSONObject(result).getString("id");
                        FormBody  formbody = new FormBody.Builder()
                                .add("orderId",id)
                                .build();
                        asyncHttp4Post("http://203.0.113.10:8080/skl/courseOrder/updateStatusCourseStarted", formbody, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // OkHttp runs this callback off the main thread, hence
                                // runOnUiThread for the toast.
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

                                Gson gson = new Gson();
                                MsgInfoBean bean = null;
                                try {
                                    // A body that is not valid JSON leaves bean null and ends with
                                    // the connection error toast.
                                    bean = gson.fromJson(result, MsgInfoBean.class);
                                } catch (JsonParseException e) {
                                    e.printStackTrace();
                                }
                                if (bean == null) {
                                    toastUtils(getString(R.string.conn_error));
                                    return;
                                }
                                // The result screen is opened by mHandler on the main thread,
                                // which reads this field.
                                msgInfoBean = bean;
                                mHandler.sendEmptyMessage(MSG_SUCCESS);

                            }

                        });
                    } else {
                        // Reached when the scanner returned no text or an empty string.
                        Toast.makeText(this, "**不存在的订单id**", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else if(requestCode==REQUEST_CODE_SUCCESS){
            // Any return from the result screen, whatever its result code, selects the finished
            // tab through onClick.
            finished.performClick();
        }
    }

    /**
     * Opens the QR scanner for any position; the scan comes back to onActivityResult under
     * REQUEST_CODE.
     */
    @Override
    public void onFragmentClick(int position) {
        Intent intent = new Intent();
        intent.setClass(this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE);

    }
}
