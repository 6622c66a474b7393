/*
 * Shows the organisation's business licence image. The saved orgId is posted to the centre details
 * endpoint, and the OkHttp callback parses the reply into orgDetailsInfo and then sends
 * MSG_SUCCESS to a main-thread Handler. That Handler reads the licence path, joins it to the
 * server base and passes it to Universal Image Loader with the display options. The progress
 * dialog and options are created in initView and used by the Handler, so initView must have run
 * before a response arrives.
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
import okhttp3.FormBody;
import okhttp3.Response;

public class EduCredentialActivity extends BaseActivity {

    /**
     * This is the only message code the network callback sends to mHandler, and the only case the
     * Handler acts on.
     */
    private final int MSG_SUCCESS = 2000;
    /**
     * The callback writes this field on an OkHttp worker thread, and the Handler reads it on the
     * main thread. The message is sent only after the assignment, so the Handler sees the parsed
     * object.
     */
    private OrgDetailsInfoBean orgDetailsInfo;
    private String orgId;
    private ImageView imageView;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_center_edu_credential);

        imageView = (ImageView)findViewById(R.id.iv_credential);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        progressDialog.show();
        // RGB_565 stores two bytes per pixel and no alpha, which halves the memory of the default
        // ARGB_8888.
        options = new DisplayImageOptions.Builder().cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片以如何的编码方式显示
                .showImageForEmptyUri(R.drawable.icon_error).showImageOnFail(R.drawable.icon_error)// 设置图片加载或解码过程中发生错误显示的图片
                .build();
    }

    @Override
    protected void initDatas() {

        orgId = SharedUtil.getString(this, "orgId");

        FormBody body = new FormBody.Builder().add("orgId", orgId).build();
        asyncHttp4Post("http://203.0.113.10:8080/skl" + RequestUrl.CENTER_DETAILS_INFO, body, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure runs on an OkHttp worker thread, so the toast is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toastUtils(getString(R.string.conn_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An empty body makes Gson return null, and the Handler's null check catches that
                // case. Fields missing from the JSON stay null in the bean.
                String result = response.body().string();
                Gson gson = new Gson();
                orgDetailsInfo = gson.fromJson(result, OrgDetailsInfoBean.class);

                mHandler.sendEmptyMessage(MSG_SUCCESS);
            }
        });
    }

    /**
     * The no-argument constructor binds this Handler to the looper of the thread that builds the
     * activity, which is the main thread, so handleMessage may touch views and the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS:
                    // If there is no bean or no data block, the code shows a toast, closes the
                    // spinner and stops without loading any image.
                    if (orgDetailsInfo == null || orgDetailsInfo.getData() == null) {
                        toastUtils("加载营业执照信息失败");
                        progressDialog.dismiss();
                        break;
                    }
                    String businessLicense = orgDetailsInfo.getData().getBusinessLicense();

                    // The toast does not end this case. The load below still runs, and with an
                    // empty path it requests the server base alone.
                    if(businessLicense == null || TextUtils.isEmpty(businessLicense)){
                        toastUtils("加载营业执照信息失败");
                    }

                    // The licence value is appended directly to the server base, so it must be a
                    // path on that server.
                    ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + businessLicense, imageView, options);

                    progressDialog.dismiss();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * This is built once in initView and reused for the single licence load in the Handler.
     */
    private DisplayImageOptions options;
    ProgressDialog progressDialog;
}
