/*
 * Shows the user's video membership state and leads to the membership purchase screen. `initDatas`
 * posts the stored "orgId" as `fkUserId` to the VIP-info endpoint. The response is parsed on the
 * OkHttp thread into `vipInfoMineBean`, and an empty message hands the update to `mHandler`, which
 * reads that field on the main thread and sets the description and button text. The button text
 * then acts as the state: `onBuyVip` opens the purchase screen only when the text is one of the
 * two labels the handler sets.
 */
package com.selretra.eduorgnazition.center.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.activity.VipBuyActivity;
import com.selretra.eduorgnazition.home.bean.VipInfoMineBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 视频会员
 */
public class VideoVipActivity extends BaseActivity {

    private TextView tv_desc;
    private TextView tv_vip;
    private Button btn_todo;
    private VipInfoMineBean vipInfoMineBean;
    private String id;
    /**
     * Built from a fixed server base plus the relative path in `RequestUrl.VIP_INFO_MINE`.
     */
    private final String URL_VIP_INFO = "http://203.0.113.10:8080/skl" + RequestUrl.VIP_INFO_MINE;
    private String fkUserId;
    /**
     * `what` value telling `mHandler` that `vipInfoMineBean` has just been filled.
     */
    private final int MSG_SUCCESS = 2000;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_center_video_vip);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_vip = (TextView) findViewById(R.id.tv_vip);
        btn_todo = (Button) findViewById(R.id.btn_todo);
    }

    @Override
    protected void initDatas() {
        fkUserId = SharedUtil.getString(this, "orgId");
        FormBody body = new FormBody
                .Builder()
                .add("fkUserId", fkUserId)
                .build();
        asyncHttp4Post(URL_VIP_INFO, body, new okhttp3.Callback() {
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
                // The body is read without checking the HTTP status, so error responses are parsed
                // as well.
                String result = response.body().string();
                System.out.println(result);
                Gson gson = new Gson();
                VipInfoMineBean bean = null;
                // A malformed body throws `JsonParseException`, which is caught here, and `bean`
                // stays null.
                try {
                    bean = gson.fromJson(result, VipInfoMineBean.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                // A null bean means no usable data; the handler is not notified and the screen
                // keeps its layout text.
                if (bean == null) {
                    toastUtils(getString(R.string.conn_error));
                    return;
                }
                // Stored in a field because the handler runs later on another thread and reads it
                // from there.
                vipInfoMineBean = bean;

                mHandler.sendEmptyMessage(MSG_SUCCESS);
            }
        });
    }

    /**
     * 立即办理
     *
     * @param view
     */
    public void onBuyVip(View view) {
        // The action depends on the text the handler last set; before any response arrives, the
        // layout's own button text decides.
        String vipTodo = btn_todo.getText().toString();
        Intent intent = new Intent(this, VipBuyActivity.class);
        // Any other button text makes the tap do nothing.
        if ("立即办理".equals(vipTodo) || "立即续费".equals(vipTodo)) {
            startActivity(intent);
            // This screen is finished so Back from the purchase screen skips it.
            finish();
        }
    }

    /**
     * Bound to the main thread's Looper, so the view updates below are made on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS:
                    // With errcode "0", `getData` supplies the id, expiry time and membership
                    // flag.
                    if ("0".equals(vipInfoMineBean.getErrcode())) {
                        id = vipInfoMineBean.getData().getId();
                        long expireTime = vipInfoMineBean.getData().getExpireTime();
                        String isVip = vipInfoMineBean.getData().getIsVip();
                        // "1" means active and shows the formatted expiry time, and "2" means
                        // expired. Any other value leaves `tv_desc` unchanged, yet the button
                        // still reads "立即续费".
                        if ("1".equals(isVip)) {
                            tv_desc.setText("到期时间:" + Utils.timeFormat(expireTime));
                        } else if ("2".equals(isVip)) {
                            tv_desc.setText("您的会员已过期");
                        }
                        btn_todo.setText("立即续费");
                    } else {
                        // Any non-zero errcode is shown as "not a member", and the button offers a
                        // first purchase.
                        tv_desc.setText("您还不是视频会员");
                        btn_todo.setText("立即办理");
                    }
                    break;

            }
        }
    };
}
