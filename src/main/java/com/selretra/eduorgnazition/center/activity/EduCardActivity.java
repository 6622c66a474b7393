/*
 * Shows the legal person's ID card front and back images. initView opens a progress dialog and
 * prepares cached display options. initDatas posts the stored orgId to the details endpoint, keeps
 * the parsed reply in orgDetailsInfo and always sends MSG_SUCCESS. mHandler then, on the main
 * thread, checks the reply, loads both image paths into ivFace and ivBack and dismisses the
 * progress dialog.
 */
package com.selretra.eduorgnazition.center.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.center.bean.OrgDetailsInfoBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class EduCardActivity extends BaseActivity {

    private final int MSG_SUCCESS = 2000;
    private ImageView ivFace;
    private ImageView ivBack;
    private DisplayImageOptions options;
    private OrgDetailsInfoBean orgDetailsInfo;
    private String orgId;
    private ProgressDialog progressDialog;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS:
                    // A null parse result or a reply without data ends handling here; the toast
                    // and the dismiss stand in for the images.
                    if (orgDetailsInfo == null || orgDetailsInfo.getData() == null) {
                        toastUtils("加载身份证信息失败");
                        progressDialog.dismiss();
                        break;
                    }
                    String legalPersonIDCardPositive = orgDetailsInfo.getData().getLegalPersonIDCardPositive();
                    String legalPersonIDCardOpposite = orgDetailsInfo.getData().getLegalPersonIDCardOpposite();
                    // A missing path on either side only triggers the toast; both images are still
                    // requested, and a failed load shows icon_error through options.
                    if (legalPersonIDCardOpposite == null || TextUtils.isEmpty(legalPersonIDCardOpposite)
                            || legalPersonIDCardPositive == null || TextUtils.isEmpty(legalPersonIDCardPositive)) {
                        toastUtils("加载身份证信息失败");
                    }
                    // Card paths are relative, so each is appended to the server base address.
                    ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + legalPersonIDCardPositive, ivFace, options);
                    ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + legalPersonIDCardOpposite, ivBack, options);
                    progressDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_center_edu_card);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        progressDialog.show();
        ivFace = (ImageView) findViewById(R.id.iv_card_face);
        ivBack = (ImageView) findViewById(R.id.iv_card_back);
        // Unlike the avatar screen, these options cache in memory and on disk, so reopening the
        // screen can reuse the images.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.icon_error)
                .showImageOnFail(R.drawable.icon_error)
                .build();
    }

    @Override
    protected void initDatas() {
        orgId = SharedUtil.getString(this, "orgId");
        FormBody body = new FormBody.Builder()
                .add("orgId", orgId)
                .build();
        asyncHttp4Post("http://203.0.113.10:8080/skl" + RequestUrl.CENTER_DETAILS_INFO, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                toastUtils(getString(R.string.conn_error));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                System.out.println(result);
                Gson gson = new Gson();
                // Parsed on the callback thread; mHandler reads the field only after the message
                // below reaches the main thread.
                orgDetailsInfo = gson.fromJson(result, OrgDetailsInfoBean.class);
                // Sent whatever errcode the reply carries; the handler judges the reply only by
                // whether it and its data are null.
                mHandler.sendEmptyMessage(MSG_SUCCESS);
            }
        });
    }
}
