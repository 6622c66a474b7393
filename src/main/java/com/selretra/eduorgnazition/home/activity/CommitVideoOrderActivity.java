/*
 * Confirms the purchase of one video course and submits it as an order. initDatas reads the course
 * id, user id, price, organisation name, video name, photo path and store id from the intent and
 * shows them. commitOrder posts the course id, user id and price on OkHttp's background thread,
 * and when the server's errcode is "0", mHandler opens OrderBuyActivity with the new order's id
 * and price. Both back paths return to VideoDetailsActivity with the store and course ids and
 * finish this screen.
 */
package com.selretra.eduorgnazition.home.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.center.activity.OrderBuyActivity;
import com.selretra.eduorgnazition.home.bean.VideoOrderBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class CommitVideoOrderActivity extends BaseActivity {

    private TextView tv_total_money;
    private String fkVideoCourseId;
    private String fkUserId;
    /**
     * Kept as the string from the intent; it is shown and sent to the server unchanged.
     */
    private String payPrice;
    /**
     * Set on the callback thread before MSG_COMMIT_SUCCESS is sent, so mHandler reads the order
     * just created.
     */
    private VideoOrderBean vIdeoOrderBean;
    private final int MSG_COMMIT_SUCCESS = 2000;
    private String orgName;
    private String videoName;
    private String photoUrl;
    private TextView tv_video_name;
    private TextView tv_video_price;
    private ImageView iv_video_pic;
    private TextView tv_video_org;
    /**
     * Not part of the order itself; it is carried only so the back paths can reopen
     * VideoDetailsActivity.
     */
    private String fkVideoStoreId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_order);
        iv_video_pic = (ImageView) findViewById(R.id.iv_lesson_pic);
        tv_video_name = (TextView) findViewById(R.id.tv_video_name);
        tv_video_price = (TextView) findViewById(R.id.tv_video_price);
        tv_video_org = (TextView) findViewById(R.id.tv_video_org);
        tv_total_money = (TextView) findViewById(R.id.tv_total_money);
    }

    @Override
    protected void initDatas() {
        fkVideoCourseId = getIntent().getStringExtra("videoCourseId");
        fkUserId = getIntent().getStringExtra("userId");
        payPrice = getIntent().getStringExtra("price");
        orgName = getIntent().getStringExtra("orgName");
        videoName = getIntent().getStringExtra("videoName");
        photoUrl = getIntent().getStringExtra("photo");
        fkVideoStoreId = getIntent().getStringExtra("fkVideoStoreId");
        // The cover image is cached in memory and on disk, with icon_error shown while loading, on
        // failure or for an empty path.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnFail(R.drawable.icon_error).showImageOnLoading(R.drawable.icon_error)
                .showImageForEmptyUri(R.drawable.icon_error).build();
        tv_video_org.setText("来源:" + orgName);
        // The photo value is a path relative to the service base, which is prefixed here.
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + photoUrl, iv_video_pic, options);
        tv_video_name.setText(videoName);
        tv_video_price.setText("¥" + payPrice);
        // The total is the single item price: with a price of "30", both the price line and the
        // total show 30 after the yen sign.
        tv_total_money.setText("总计¥" + payPrice);
    }

    @Override
    public void back(View view) {
        // The detail screen is restarted with both the store id and the course id it was opened
        // with.
        Intent intent = new Intent(this, VideoDetailsActivity.class);
        intent.putExtra("fkVideoStoreId", fkVideoStoreId);
        intent.putExtra("videoCourseId", fkVideoCourseId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, VideoDetailsActivity.class);
        intent.putExtra("fkVideoStoreId", fkVideoStoreId);
        intent.putExtra("videoCourseId", fkVideoCourseId);
        startActivity(intent);
        finish();
    }

    /**
     * Endpoint for submitting the video order, used only by commitOrder.
     */
    private final String URL_VIDEO_BUY = "http://203.0.113.10:8080/skl/videoCourse/submitVideoOrder";

    /**
     * 提交订单
     */
    public void commitOrder(View view) {
        // The price sent is the one shown, taken straight from the intent.
        FormBody builder = new FormBody.Builder().add("fkVideoCourseId", fkVideoCourseId).add("fkUserId", fkUserId)
                .add("payPrice", payPrice).build();
        asyncHttp4Post(URL_VIDEO_BUY, builder, new Callback() {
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
                Gson gson = new Gson();
                System.out.println("视频" + result);
                VideoOrderBean bean = null;
                // A body Gson cannot parse is logged and leaves bean null, which ends in the
                // connection-error toast just like a body that yields no bean.
                try {
                    bean = gson.fromJson(result, VideoOrderBean.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    toastUtils(getString(R.string.conn_error));
                    return;
                }
                vIdeoOrderBean = bean;
                // Only errcode "0" moves on to payment; any other code shows the server's message
                // on the UI thread.
                if ("0".equals(vIdeoOrderBean.getErrcode())) {
                    mHandler.sendEmptyMessage(MSG_COMMIT_SUCCESS);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toastUtils(vIdeoOrderBean.getMsg());
                        }
                    });
                }
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COMMIT_SUCCESS:
                    // This screen is not finished here, so it stays beneath OrderBuyActivity.
                    Intent intent = new Intent(CommitVideoOrderActivity.this, OrderBuyActivity.class);
                    intent.putExtra("orderId", vIdeoOrderBean.getData().getId());
                    intent.putExtra("price", vIdeoOrderBean.getData().getPayPrice());
                    startActivity(intent);
                    break;
            }
        }
    };

    public void buyVip(View view) {
        // Opens the VIP purchase screen on top, separate from the order flow.
        Intent intent = new Intent(this, VipBuyActivity.class);
        startActivity(intent);
    }
}
