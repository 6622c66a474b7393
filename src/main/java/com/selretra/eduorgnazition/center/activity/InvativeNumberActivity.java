/*
 * Fetches the organisation's details for the stored orgId and shows the user's recommend code as a
 * QR code image. The network callback stores the parsed bean in a field and posts MSG_SUCCESS to a
 * main-thread Handler. The Handler checks the result, wraps the code in a small JSON string and
 * draws it. generateQRCode encodes that string into a BitMatrix with ZXing, and bitMatrix2Bitmap
 * turns the matrix into a black-and-white bitmap.
 */
package com.selretra.eduorgnazition.center.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.center.bean.OrgDetailsInfoBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class InvativeNumberActivity extends BaseActivity {
    private ImageView imageView;
    private DisplayImageOptions options;
    private OrgDetailsInfoBean orgDetailsInfoBean;
    private final int MSG_SUCCESS = 2000;

    /**
     * Created on the main thread with no Looper argument, so handleMessage runs there and may
     * update imageView.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS:
                    // Only errcode "0" leads to a QR image; any other errcode shows the server
                    // message, and a null bean, such as Gson gives for an empty body, shows
                    // nothing.
                    if (orgDetailsInfoBean != null && "0".equals(orgDetailsInfoBean.getErrcode())) {
                        OrgDetailsInfoBean.DataBean data = orgDetailsInfoBean.getData();
                        if (data != null) {
                            OrgDetailsInfoBean.DataBean.UserBaseBean userBase = data.getUserBase();
                            if (userBase != null) {
                                String code = userBase.getRecommendCode();
                                if (code != null) {
                                    // The code is inserted as is; for a code ABC the content is
                                    // {"type":"invative", "code":"ABC"}.
                                    String invativeCode = "{\"type\":\"invative\", \"code\":\"" + code + "\"}";
                                    //生成二维码
                                    Bitmap bitmap = generateQRCode(invativeCode);
                                    // A failed encode gives null, which clears the image.
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                        }
                    }else if (orgDetailsInfoBean != null) {
                        toastUtils(orgDetailsInfoBean.getMsg());
                    }
                    break;
            }
        }
    };


    @Override
    protected void initView() {
        setContentView(R.layout.activity_center_invative_num);
        imageView = (ImageView) findViewById(R.id.iv_pic);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();


    }

    @Override
    protected void initDatas() {
        String orgId = SharedUtil.getString(this, "orgId");
        FormBody body = new FormBody.Builder()
                .add("orgId", orgId)
                .build();
        asyncHttp4Post("http://203.0.113.10:8080/skl" + RequestUrl.CENTER_DETAILS_INFO, body, new Callback() {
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
                // Written on the callback thread and read by the Handler once the message below
                // arrives.
                orgDetailsInfoBean = gson.fromJson(result, OrgDetailsInfoBean.class);
                handler.sendEmptyMessage(MSG_SUCCESS);
            }
        });

    }
    /**
     * 位图存储转换
     */
    private static Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        // Fills a row-major array where i is the column and j the row, so with a width of 500 the
        // module at column 3, row 2 lands at index 3 + 2 * 500 = 1003. Set modules become black
        // and the rest white.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] rawData = new int[w * h];

        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int color = Color.WHITE;
                if (matrix.get(i, j)) {
                    color = Color.BLACK;
                }
                rawData[i + (j * w)] = color;
            }
        }

        // RGB_565 has no alpha, which is enough for two colours.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        // A stride of w matches the row-major layout of rawData.
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 生成二维码图片
     */
    static Bitmap generateQRCode(String content) {
        Bitmap bitmap = null;

        try {
            QRCodeWriter writer = new QRCodeWriter();
            // ZXing scales the code to fit 500 by 500 with a margin and may return a larger matrix
            // if the code needs it, so the bitmap size comes from the matrix.
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, 500, 500);
            bitmap = bitMatrix2Bitmap(matrix);
        } catch (WriterException e) {
            // On an encoding error the method returns null.
            e.printStackTrace();
        }

        return bitmap;
    }


}
