/*
 * Shows and edits an organization's profile. On start it posts the stored orgId to the details
 * endpoint. The parsed reply is handed to mHandler, which fills the name, location, legal name and
 * avatar on the main thread. The user may pick a map location and a new picture from the camera or
 * the album; onActivityResult keeps both in fields. onEdit then submits the address and, after a
 * map pick, the coordinates. On success, MSG_SUCCESS either starts the multipart image upload, if
 * a picture was picked, or just reports completion, and "companyLocation" is stored in SharedUtil
 * either way.
 */
package com.selretra.eduorgnazition.center.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.utils.LoadLocalImageUtil;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.center.bean.OrgDetailsInfoBean;
import com.selretra.eduorgnazition.login.activity.MapActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CenterInfoActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout location;
    private TextView tv_introduce;
    private TextView tv_firm;
    private TextView tv_rolling_pic;
    private TextView tv_credentials;
    private TextView tv_card;
    private TextView tv_manager_info;
    /**
     * Sent once the details reply parses with errcode "0"; mHandler then fills the views from
     * orgDetailsInfoBean.
     */
    private final int MSG_FILL_DATAS = 2022;

    /**
     * Sent after onEdit's submission returns errcode "0"; mHandler then decides whether an image
     * upload must follow.
     */
    private final int MSG_SUCCESS = 2021;

    /**
     * Written on the OkHttp callback thread in initDatas and read by mHandler only after
     * sendEmptyMessage hands control to the main thread.
     */
    private OrgDetailsInfoBean orgDetailsInfoBean;
    private TextView tv_org_name;
    private TextView tv_org_location;
    private TextView tv_legal_name;
    private ImageView iv_org_pic;
    private DisplayImageOptions options;
    private DisplayImageOptions localOptions;
    private Bitmap bitmap;
    private LinearLayout ll_details_location;
    private AlertDialog alertDialog;
    /**
     * Request codes that onActivityResult uses to tell the map, camera and album results apart.
     */
    private final int REQUEST_MAP = 2020;
    private final int REQUEST_OPEN_CAMERA = 100;
    private final int REQUEST_OPEN_ALBUM = 200;
    private Uri uri;
    private String orgId;
    /**
     * locationInfo, latitude and longitude are set together from a map pick; onEdit sends
     * coordinates only when all three are non-null.
     */
    private String locationInfo;
    private String latitude;
    private String longitude;
    private ProgressDialog progressDialog;
    /**
     * The no-argument Handler binds to the Looper of the thread creating the activity, the main
     * thread, so handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILL_DATAS:
                    // Relies on the reply carrying a data object with a userBase whenever errcode
                    // is "0".
                    OrgDetailsInfoBean.DataBean.UserBaseBean userBase = orgDetailsInfoBean.getData().getUserBase();
                    OrgDetailsInfoBean.DataBean data = orgDetailsInfoBean.getData();
                    tv_org_name.setText(userBase.getNickName());
                    tv_org_location.setText(data.getLocation());
                    System.out.println(tv_org_location.getText().toString() +"**********************************--------------------------------------");
                    String lawyerName = SharedUtil.getString(CenterInfoActivity.this, "lawyerName");

                    // A locally stored "lawyerName" takes precedence; only a null or empty value
                    // falls back to the server's legal person name.
                    if (lawyerName == null || TextUtils.isEmpty(lawyerName)) {
                        tv_legal_name.setText(data.getLegalPersonName());
                    } else {
                        tv_legal_name.setText(lawyerName);
                    }

                    // The server returns a relative avatar path that is appended to the base
                    // address; options shows the default user icon while loading, on failure or
                    // for an empty URI, and skips caching.
                    ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + userBase.getUserPhotoHead(), iv_org_pic, options);
                    // Closes the progress dialog opened in initView now that the views are filled.
                    progressDialog.dismiss();
                    // Caches the server's location so other screens can read "companyLocation"
                    // without another request.
                    SharedUtil.putString(CenterInfoActivity.this, "companyLocation", data.getLocation());
                    break;
                case MSG_SUCCESS:
                    // imgFile is set only by a camera or album pick; when present, the success
                    // toast waits until parseJsonUpLoad sees the upload succeed.
                    if (imgFile != null){
                        upLoadFile();
                        SharedUtil.putString(CenterInfoActivity.this, "companyLocation", locationInfo);
                    } else {
                        toastUtils("信息已提交");
                        SharedUtil.putString(CenterInfoActivity.this, "companyLocation", locationInfo);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Picture chosen for upload; it stays null until onActivityResult sets it, and is reset to
     * null when a camera picture cannot be saved.
     */
    private File imgFile;
    private String fkPurposeId;
    private final String URL_UP_LOAD_FILE = "http://203.0.113.10:8080/skl/file/uploadFile";
    private String fileType = "image";
    private String filePurpose = "imageUserPhotoHead";
    /**
     * Every upload part is labeled image/png, whatever the picked file's actual format.
     */
    private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * Precondition: imgFile is non-null and orgId was loaded by initDatas. The form sends
     * fileType, filePurpose, fkPurposeId (the orgId) and the file part, and posts it
     * asynchronously; parseJsonUpLoad handles the reply on the callback thread.
     */
    private void upLoadFile() {
        fkPurposeId = orgId;
        //创建RequestBody
        MultipartBody builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileType", fileType)
                .addFormDataPart("filePurpose", filePurpose)
                .addFormDataPart("fkPurposeId", fkPurposeId)   //封装请求内容
                .addFormDataPart("uploadFile", imgFile.getName(), RequestBody.create(MEDIA_TYPE_PNG, imgFile))
                .build();
        //async异步请求有回调方法，需要在回调中处理结果
        asyncHttp4Post(URL_UP_LOAD_FILE, builder, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure runs on an OkHttp thread, so the toast is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toastUtils(getString(R.string.conn_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is taken as a string before parsing.
                String result = response.body().string();
                parseJsonUpLoad(result);
            }
        });
    }

    /**
     * On errcode "0" it posts to the UI thread a toast plus two stored values: the submitted
     * location and the picked file's absolute path under "orgNativePic".
     */
    private void parseJsonUpLoad(String result) {
        Gson gson = new Gson();
        MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
        if ("0".equals(msgInfoBean.getErrcode())){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toastUtils("信息已提交");
                    SharedUtil.putString(CenterInfoActivity.this, "companyLocation", locationInfo);
                    SharedUtil.putString(CenterInfoActivity.this, "orgNativePic", imgFile.getAbsolutePath());
                }
            });
        } else {
            toastUtils("图片上传失败");
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_center_info);

        // The dialog is shown before any data loads; it is dismissed in MSG_FILL_DATAS or on
        // either failure path of initDatas.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        progressDialog.show();
        location = (LinearLayout) findViewById(R.id.ll_location);
        tv_introduce = (TextView) findViewById(R.id.tv_introduce);
        tv_firm = (TextView) findViewById(R.id.tv_firm);
        tv_rolling_pic = (TextView) findViewById(R.id.tv_rolling_pic);
        tv_credentials = (TextView) findViewById(R.id.tv_credentials);
        tv_card = (TextView) findViewById(R.id.tv_card);
        tv_manager_info = (TextView) findViewById(R.id.tv_manager_info);
        tv_org_name = (TextView) findViewById(R.id.tv_org_name);
        tv_org_location = (TextView) findViewById(R.id.tv_org_location);
        tv_legal_name = (TextView) findViewById(R.id.tv_legal_name);
        iv_org_pic = (ImageView) findViewById(R.id.iv_org_pic);
        ll_details_location = (LinearLayout) findViewById(R.id.ll_details_location);
        et_location_details = (EditText) findViewById(R.id.et_location_details);

        // Options for the server avatar: RGB_565 halves memory per pixel compared with ARGB_8888,
        // and the user icon stands in for loading, failure and an empty URI.
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .showImageOnFail(R.mipmap.icon_user_nomal)
                .showImageOnLoading(R.mipmap.icon_user_nomal)
                .showImageForEmptyUri(R.mipmap.icon_user_nomal)
                .build();

        // Options for previewing a local picked file; no placeholders are set because the file is
        // already on the device.
        localOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .build();

    }

    /**
     * Extra address detail typed by the user; onEdit appends it to the map address, and its row
     * becomes visible only after a map pick.
     */
    private EditText et_location_details;

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are set again on every resume; setOnClickListener replaces the previous
        // listener, so they don't pile up.
        location.setOnClickListener(this);
        tv_introduce.setOnClickListener(this);
        tv_firm.setOnClickListener(this);
        tv_rolling_pic.setOnClickListener(this);
        tv_credentials.setOnClickListener(this);
        tv_card.setOnClickListener(this);
        tv_manager_info.setOnClickListener(this);
    }

    @Override
    public void back(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void initDatas() {
        // The same orgId is later reused as fkPurposeId in upLoadFile and as userId in onEdit.
        orgId = SharedUtil.getString(CenterInfoActivity.this, "orgId");
        FormBody body = new FormBody.Builder()
                .add("orgId", orgId)
                .build();
        asyncHttp4Post("http://203.0.113.10:8080/skl" + RequestUrl.CENTER_DETAILS_INFO, body, new Callback() {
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
                String result = response.body().string();
                Gson gson = new Gson();
                System.out.println(result);
                // Parsing happens on the callback thread; the field is read on the main thread
                // only after the message below is delivered.
                orgDetailsInfoBean = gson.fromJson(result, OrgDetailsInfoBean.class);
                if ("0".equals(orgDetailsInfoBean.getErrcode())) {
                    mHandler.sendEmptyMessage(MSG_FILL_DATAS);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            toastUtils("数据加载失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a fresh dialog on each call from the pick-picture layout; initDialog must run before
     * show so the buttons are wired.
     */
    public void onChoosePic(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        alertDialog = builder.create();

        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_pick_pic, null);
        alertDialog.setView(dialogView);
        initDialog(dialogView);
        alertDialog.show();
    }

    private void initDialog(View dialogView) {
        TextView camera = (TextView) dialogView.findViewById(R.id.tv_camera);
        TextView album = (TextView) dialogView.findViewById(R.id.tv_album);
        ImageView close = (ImageView) dialogView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                // No output URI is passed, so the camera returns only a small thumbnail Bitmap in
                // the "data" extra, which onActivityResult saves to a file.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                startActivityForResult(intent, REQUEST_OPEN_CAMERA);
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_OPEN_ALBUM);
            }
        });
    }

    /**
     * Updates the organization's address. After a map pick it sends x = latitude, y = longitude
     * and address = map address + detail text with no separator, e.g. "Main St" + "Room 5" gives
     * "Main StRoom 5". Otherwise it sends only the text currently shown in tv_org_location.
     */
    public void onEdit(View view) {
        FormBody.Builder body = new FormBody.Builder();
        body.add("userId", orgId);
        if (latitude != null && longitude != null && locationInfo != null){
            body.add("x", latitude);
            body.add("y", longitude);
            body.add("address", locationInfo + et_location_details.getText().toString());
        } else {
            body.add("address", tv_org_location.getText().toString());
        }
        asyncHttp4Post("http://203.0.113.10:8080/skl/org/perfectOrg", body.build(), new Callback() {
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
                MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                if ("0".equals(msgInfoBean.getErrcode())) {
                    // Success continues in mHandler, which uploads the picked picture if there is
                    // one.
                    mHandler.sendEmptyMessage(MSG_SUCCESS);
                } else {
                    toastUtils("信息提交失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The map result is handled whenever data is non-null, without checking resultCode; the
        // "point" array must hold latitude, longitude and address at indices 0, 1 and 2.
        if (requestCode == REQUEST_MAP && data != null) {
            ll_details_location.setVisibility(View.VISIBLE);
            String[] points = data.getStringArrayExtra("point");
            latitude = points[0];
            longitude = points[1];
            locationInfo = points[2];
            tv_org_location.setText(locationInfo);
        }
        // Only the camera and album codes are handled below; REQUEST_MAP reaches the default
        // branch after being handled above.
        switch (requestCode) {
            case REQUEST_OPEN_CAMERA:
                if (resultCode == RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        //标准取法
                        Bitmap bm = (Bitmap) bundle.getParcelable("data");
                        //额外的取法
                        imgFile = saveFile(bm);
                        // saveFile returns null on any write error, in which case there is nothing
                        // to preview or upload.
                        if (imgFile != null) {
                            LoadLocalImageUtil.getInstance().displayFromSDCard(imgFile.getAbsolutePath(), iv_org_pic, localOptions);
                        } else {
                            toastUtils("图片保存失败");
                        }
                    }
                }
                break;
            case REQUEST_OPEN_ALBUM:
                // A non-null Intent is enough here; the resolved path both previews the picture
                // and becomes imgFile for the next upload.
                if (data != null) {
                    Uri uri = data.getData();
                    String realFilePath = Utils.getRealFilePath(this, uri);
                    LoadLocalImageUtil.getInstance().displayFromSDCard(realFilePath, iv_org_pic, localOptions);
                    imgFile = new File(realFilePath);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Shared by the plain navigation cases; the map case builds its own Intent because it
        // needs a result.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_location:
                Intent eduLocation= new Intent(this, MapActivity.class);
                startActivityForResult(eduLocation, REQUEST_MAP);
                break;
            case R.id.tv_introduce:
                intent.setClass(this, EduIntroduceActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_firm:
                intent.setClass(this, EduFirmActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_rolling_pic:
                intent.setClass(this, EduRollingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_credentials:
                intent.setClass(this, EduCredentialActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_card:
                intent.setClass(this, EduCardActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_manager_info:
                intent.setClass(this, EduManagerActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Writes the bitmap as a PNG into a "temp" folder at the external storage root, named after
     * the current time in milliseconds, e.g. "<millis>.png". PNG is lossless, so the quality value
     * 90 is ignored. The finally block closes the stream even if compress throws. Either exception
     * yields null, which the caller treats as a failed save.
     */
    private File saveFile(Bitmap bm) {
        File tmpDir = new File(Environment.getExternalStorageDirectory() + "/temp");
        if (!tmpDir.exists()) {
            tmpDir.mkdir();
        }

        File imgFile = null;
        try {
            imgFile = new File(tmpDir.getAbsolutePath() + "/"+ System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(imgFile);
            try {
                bm.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            imgFile = null;
        } catch (IOException e) {
            e.printStackTrace();
            imgFile = null;
        }
        return imgFile;
    }
}
