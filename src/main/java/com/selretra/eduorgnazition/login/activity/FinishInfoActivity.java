/*
 * Collects an organisation's address, name and legal person plus up to three photos, then submits
 * them to the server in two stages. Tapping one of the three image views records its slot and
 * opens a camera-or-album dialog, and onActivityResult stores the picked file in imgFile1 to
 * imgFile3 and shows a preview; the map screen supplies coordinates and address text. sureInfo
 * validates the fields and the allowed photo combinations, requestHttp posts the text profile, and
 * its success message on mHandler starts upLoadFile. Upload callbacks run off the main thread and
 * count successes in closeCount under the activity's lock; the final one posts MSG_CREATE_SUCCESS,
 * which dismisses the progress dialog and finishes the activity.
 */
package com.selretra.eduorgnazition.login.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.utils.DensityUtil;
import com.selretra.eduorgnazition.base.utils.LoadLocalImageUtil;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The activity is its own click listener, so the three image slots and the picker dialog's buttons
 * all route through onClick.
 */
public class FinishInfoActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_edu_location;
    /**
     * Preview views for slots 1, 2 and 3, matching imgFile1, imgFile2 and imgFile3 in the same
     * order.
     */
    private ImageView edu_pic, card_up, card_down;
    private EditText et_edu_name;
    private EditText et_edu_regist_person, et_location_details;
    /**
     * Legal person name captured by sureInfo and kept in a field so the handler can save it once
     * the profile request succeeds.
     */
    private String edu_regist;
    private AlertDialog alertDialog;
    private TextView tv_camera, tv_album;
    private ImageView iv_close;
    private DisplayImageOptions options;
    private int imageSizeX;
    private int imageSizeY;
    /**
     * Filled only by the map result in onActivityResult and sent as x and y by requestHttp; they
     * stay null until a location has been returned.
     */
    private String latitude;
    private String longitude;
    /**
     * Created once in onResume, shown by requestHttp, and dismissed on any failure or on final
     * success.
     */
    ProgressDialog progressDialog;

    /**
     * Handler message codes. MSG_REQUEST_SUCCESS shares the value 2000 with REQUEST_OPEN_ALBUM,
     * but one is a Handler what and the other an activity request code, so they never meet.
     */
    private final int MSG_REQUEST_SUCCESS = 2000;
    private final int MSG_UP_LOAD_CARD_UP = 2001;
    private final int MSG_UP_LOAD_CARD_DOWN = 2002;
    private final int MSG_CREATE_SUCCESS = 2003;
    private final int LOCATION_INFO = 100;
    private MsgInfoBean msgInfoBean;
    private final int REQUEST_OPEN_CAMERA = 1000;
    private final int REQUEST_OPEN_ALBUM = 2000;
    private final int REQUEST_OPEN_CROP = 3000;
    private int imageFlags;
    private Uri fileUri;
    private BitmapDrawable mdrawable;
    private Bitmap cameraBitmap;
    /**
     * Holds a single key, eduOrgPic, set to "1", "2" or "3" by onClick so onActivityResult knows
     * which slot a returned picture belongs to.
     */
    private Map<String, String> imgMaps = new HashMap<>();
    private File imgFile1, imgFile2, imgFile3;
    /**
     * Rebuilt by upLoadFile; its size is the count closeCount must reach before the submission
     * counts as complete.
     */
    private List<File> fileList = new ArrayList<>();
    /**
     * Read from the orgId preference in initView and sent both as the profile's userId and as each
     * upload's fkPurposeId.
     */
    private String userId;
    private String fileType = "image";
    /**
     * Rewritten just before each multipart body is built, so each request carries the purpose set
     * immediately before it.
     */
    private String filePurpose;
    private String fkPurposeId;

    /**
     * Every upload part is declared with this media type.
     */
    private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");


    /**
     * Created in a field initializer while the activity is built on the main thread, so
     * handleMessage runs there; network callbacks post to it to hand work back to that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REQUEST_SUCCESS:
                    //上传文件
                    SharedUtil.putString(FinishInfoActivity.this,"lawyerName",edu_regist);
                    // The name is stored only after the profile request has succeeded, and the
                    // photo uploads start only then.
                    upLoadFile();
                    break;
                // Sent only by the card-up success callback, so the card-down upload always starts
                // after card-up has succeeded and counts toward the same closeCount.
                case MSG_UP_LOAD_CARD_DOWN:
                    filePurpose = "legalPersonIDCardOpposite";
                    MultipartBody builder3 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("fileType",fileType)
                            .addFormDataPart("filePurpose",filePurpose)
                            .addFormDataPart("fkPurposeId",userId)
                            .addFormDataPart("uploadFile", imgFile3.getName(), RequestBody.create(MEDIA_TYPE_PNG, imgFile3))
                            .build();
                    asyncHttp4Post("http://203.0.113.10:8080/skl/file/uploadFile", builder3, new okhttp3.Callback() {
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
                            System.out.println("3"+result);
                            Gson gson = new Gson();
                            final MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                            final String errcode = msgInfoBean.getErrcode();
                            // Callbacks arrive on network threads and may finish together, so the
                            // increment and the comparison share one lock and exactly one callback
                            // sees the count equal the target.
                            if ("0".equals(errcode)) {
                                synchronized (FinishInfoActivity.this) {
                                    closeCount++;
                                    if (fileList.size() == closeCount) {
                                        mHandler.sendEmptyMessage(MSG_CREATE_SUCCESS);
                                    }
                                }

                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        toastUtils(msgInfoBean.getErrcode());
                                    }
                                });

                            }
                        }
                    });

                    break;
                // Reached once every file in fileList has been accepted; closes the screen with a
                // long toast.
                case MSG_CREATE_SUCCESS:
                    System.out.println("************************************");
                    progressDialog.dismiss();
                    Toast.makeText(FinishInfoActivity.this, "信息已提交成功,请耐心等待审核", Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }
    };

    /**
     * Starts the license upload when imgFile1 exists and the card-up upload only when both card
     * files exist; card-down is chained from the card-up callback. For license only the target is
     * 1; for both cards it is 2; for all three it is 3.
     */
    private void upLoadFile() {
        // One file per picked slot, however often a picture was re-picked: each try counts its uploads against it afresh.
        fileList.clear();
        closeCount = 0;
        for (File file : new File[]{imgFile1, imgFile2, imgFile3}) {
            if (file != null) fileList.add(file);
        }
        if (imgFile1 != null) {
            filePurpose = "businessLicense";
            MultipartBody builder1 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("fileType",fileType)
                    .addFormDataPart("filePurpose",filePurpose)
                    .addFormDataPart("fkPurposeId",userId)
                    .addFormDataPart("uploadFile", imgFile1.getName(), RequestBody.create(MEDIA_TYPE_PNG, imgFile1))
                    .build();
            asyncHttp4Post("http://203.0.113.10:8080/skl/file/uploadFile", builder1, new Callback() {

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
                    System.out.println("1"+result);
                    Gson gson = new Gson();
                    final MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                    final String errcode = msgInfoBean.getErrcode();
                    // With all three files the license and card uploads run side by side, so
                    // either this callback or the card-down one may bring the count to its target.
                    if ("0".equals(errcode)) {
                        synchronized (FinishInfoActivity.this) {
                            closeCount++;
                            if (fileList.size() == closeCount) {
                                mHandler.sendEmptyMessage(MSG_CREATE_SUCCESS);
                            }
                        }

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                toastUtils(msgInfoBean.getErrcode());
                            }
                        });

                    }
                }
            });
        }
        // Both card files are required here; sureInfo sends no request when only one of them is
        // set, so the pair uploads together or not at all.
        if (imgFile2 != null && imgFile3 != null) {
            filePurpose = "legalPersonIDCardPositive";
            MultipartBody builder2 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("fileType",fileType)
                    .addFormDataPart("filePurpose",filePurpose)
                    .addFormDataPart("fkPurposeId",userId)
                    .addFormDataPart("uploadFile", imgFile2.getName(), RequestBody.create(MEDIA_TYPE_PNG, imgFile2))
                    .build();
            asyncHttp4Post("http://203.0.113.10:8080/skl/file/uploadFile", builder2, new Callback() {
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
                    System.out.println("2"+result);
                    Gson gson = new Gson();
                    final MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                    final String errcode = msgInfoBean.getErrcode();
                    // Increments without checking the target because card-down always follows; the
                    // target check happens in the card-down or license callback. Example with all
                    // three: card-up makes 1, license 2, card-down 3, which fires completion.
                    if ("0".equals(errcode)) {
                        synchronized (FinishInfoActivity.this) {
                            closeCount++;
                        }
                        mHandler.sendEmptyMessage(MSG_UP_LOAD_CARD_DOWN);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                toastUtils(msgInfoBean.getErrcode());
                            }
                        });

                    }
                }
            });
        }
    }

    /**
     * Reads orgId from preferences here, so it must be stored before this screen opens. The image
     * options keep previews out of memory and disk caches, so each pick is decoded fresh.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_finish_info);
        edu_pic = (ImageView) findViewById(R.id.iv_edu_pic);
        card_up = (ImageView) findViewById(R.id.iv_id_card_up);
        card_down = (ImageView) findViewById(R.id.iv_id_card_down);
        et_edu_name = (EditText) findViewById(R.id.et_edu_name);
        et_edu_regist_person = (EditText) findViewById(R.id.et_edu_regist_person);
        et_location_details = (EditText) findViewById(R.id.et_location_details);
        tv_edu_location = (TextView) findViewById(R.id.tv_edu_location);
        userId = SharedUtil.getString(FinishInfoActivity.this, "orgId");
        imageSizeX = DensityUtil.dip2px(this, getResources().getDimension(R.dimen.finish_info_175));
        imageSizeY = DensityUtil.dip2px(this, getResources().getDimension(R.dimen.finish_info_110));
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .imageScaleType(ImageScaleType.NONE_SAFE)
                .build();
    }

    /**
     * Listeners for the three image slots are attached on every start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        edu_pic.setOnClickListener(this);
        card_up.setOnClickListener(this);
        card_down.setOnClickListener(this);
    }

    /**
     * Builds a new picker dialog on each resume and replaces the alertDialog reference and its
     * button views; the progress dialog is created only once.
     */
    @Override
    protected void onResume() {
        super.onResume();

        JPushInterface.onResume(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        alertDialog = builder.create();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_pick_pic, null);
        alertDialog.setView(view);
        tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        tv_album = (TextView) view.findViewById(R.id.tv_album);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_camera.setOnClickListener(this);
        tv_album.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("文件上传中,请耐心等待~!");
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void initDatas() {

    }

    /**
     * Checks address, name and legal person in that order, showing the first missing one. Photos
     * must be the license alone, both cards alone, or all three; for example license plus card-up
     * only toasts a request for the other card and sends nothing.
     */
    public void sureInfo(View view) {
        String edu_location = tv_edu_location.getText().toString();
        String edu_locaiton_details = et_location_details.getText().toString();
        String edu_name = et_edu_name.getText().toString();
        edu_regist = et_edu_regist_person.getText().toString();
        if (TextUtils.isEmpty(edu_location)) {
            toastUtils("请选择企业地址");
        } else if (TextUtils.isEmpty(edu_name)) {
            toastUtils("企业名称不能为空");
        } else if (TextUtils.isEmpty(edu_regist)) {
            toastUtils("企业法人不能为空");
        } else if (imgFile1 == null && imgFile2 == null && imgFile3 == null) {
            toastUtils("请上传营业执照或手持身份证照（2选1）");
        } else {
            // Names the missing half of a card pair; this branch only toasts, and the next check
            // decides whether a request is sent.
            if (imgFile2 == null || imgFile3 == null) {
                if (imgFile2 == null && imgFile3 != null) {
                    toastUtils("请上传身份证正面");
                } else if (imgFile2 != null && imgFile3 == null) {
                    toastUtils("请上传机构门面照");
                }
            }

            // Exactly three combinations reach requestHttp; every other mix leaves the form
            // without a request.
            if (imgFile1 == null && imgFile2 != null && imgFile3 != null || imgFile1 != null && imgFile2 == null && imgFile3 == null ||
                    imgFile1 != null && imgFile2 != null && imgFile3 != null) {
                // Detail text is appended directly to the map address with no separator.
                if (!TextUtils.isEmpty(edu_locaiton_details)){
                    edu_location+=edu_locaiton_details;
                }
                requestHttp(edu_name, edu_regist, edu_location);
            }
        }
    }

    /**
     * Posts the profile form with latitude as x and longitude as y; the photos follow only after
     * this succeeds.
     */
    private void requestHttp(final String edu_name, String edu_regist, String edu_location) {
        progressDialog.show();
        FormBody builder = new FormBody.Builder()
                .add("userId", userId)
                .add("nickName", edu_name)
                .add("x", latitude)
                .add("y", longitude)
                .add("legalPersonName", edu_regist)
                .add("address", edu_location)
                .build();
        System.out.println("legalPersonName"+edu_regist);
        asyncHttp4Post("http://203.0.113.10:8080/skl/org/perfectOrg", builder, new Callback(){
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
                // A body that does not parse is treated the same as a network failure: the dialog
                // closes and the connection error toast shows.
                try {
                    msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                } catch (JsonParseException e) {
                    msgInfoBean = null;
                }
                if (msgInfoBean == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            toastUtils(getString(R.string.conn_error));
                        }
                    });
                    return;
                }
                final String errcode = msgInfoBean.getErrcode();
                // Errcode "0" means success and moves to the uploads on the main thread; any other
                // code shows the server's message.
                if ("0".equals(errcode)) {
                    mHandler.sendEmptyMessage(MSG_REQUEST_SUCCESS);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            toastUtils(msgInfoBean.getMsg());
                        }
                    });

                }
            }
        });

    }

    /**
     * The map screen returns a point array that onActivityResult reads under LOCATION_INFO.
     */
    public void location(View view) {
        startActivityForResult(new Intent(this, MapActivity.class), LOCATION_INFO);
    }

    /**
     * Slot taps record which picture is being chosen and open the dialog; the dialog's buttons
     * start the camera or album, or close it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                alertDialog.dismiss();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.iv_edu_pic:
                alertDialog.show();
                // The slot stays recorded until another slot is tapped, so a picture returned
                // later is stored in the last tapped slot.
                imgMaps.put("eduOrgPic", "1");
                break;
            case R.id.iv_id_card_up:
                alertDialog.show();
                imgMaps.put("eduOrgPic", "2");
                break;
            case R.id.iv_id_card_down:
                alertDialog.show();
                imgMaps.put("eduOrgPic", "3");
                break;
            case R.id.tv_camera:
                openCamera();
                break;
            case R.id.tv_album:
                openAlbum();
                break;
            case R.id.iv_close:
                alertDialog.dismiss();
                break;

        }
    }

    /**
     * No output location is passed, so the camera hands back only a small bitmap in the data
     * extra, which onActivityResult saves to a file.
     */
    private void openCamera() {
        alertDialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_OPEN_CAMERA);
    }

    private void openAlbum() {
        alertDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_OPEN_ALBUM);
    }

    /**
     * Routes each returned result by request code into location text, a camera file or an album
     * file for the recorded slot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LOCATION_INFO:
                // Only the presence of data is checked here; the point array is read as latitude,
                // longitude, then address text.
                if (data != null) {
                    String[] points = data.getStringArrayExtra("point");
                    latitude = points[0];
                    longitude = points[1];
                    String location = points[2];
                    tv_edu_location.setText(location);
                    SharedUtil.putString(this,"companyLocation",location);
                }
                break;
            case REQUEST_OPEN_CAMERA:
                if (resultCode == RESULT_OK && data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The thumbnail bitmap is written to a new PNG; a null file means saving
                        // failed and the slot is left unchanged.
                        Bitmap bitmap = (Bitmap) extras.getParcelable("data");
                        File file = saveFile(bitmap);
                        if (file == null) {
                            toastUtils("图片保存失败");
                            break;
                        }
                        String eduOrgPic = imgMaps.get("eduOrgPic");
                        if ("1".equals(eduOrgPic)) {
                            LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(), edu_pic, options);
                            imgFile1 = file;
                            // upLoadFile rebuilds fileList from imgFile1 to imgFile3 before any
                            // upload, so these additions do not set the upload target.
                            fileList.add(imgFile1);
                        } else if ("2".equals(eduOrgPic)) {
                            fileList.add(imgFile2);
                            LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(), card_up, options);
                            imgFile2 = file;
                        } else if ("3".equals(eduOrgPic)) {
                            fileList.add(imgFile3);
                            LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(), card_down, options);
                            imgFile3 = file;
                        }
                    }
                }
                break;
            case REQUEST_OPEN_ALBUM:
                // A cancelled album pick returns no data and leaves the slot as it was; the file
                // path comes from the returned URI.
                if (data != null) {
                    Uri uri = data.getData();
                    String path = Utils.getRealFilePath(this, uri);
                    String eduOrgPic = imgMaps.get("eduOrgPic");
                    if ("1".equals(eduOrgPic)) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(path, edu_pic, options);
                        imgFile1 = new File(path);
                        fileList.add(imgFile1);
                    } else if ("2".equals(eduOrgPic)) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(path, card_up, options);
                        imgFile2 = new File(path);
                        fileList.add(imgFile2);
                    } else if ("3".equals(eduOrgPic)) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(path, card_down, options);
                        imgFile3 = new File(path);
                        fileList.add(imgFile3);
                    }
                }
                break;

        }
    }

    /**
     * Writes the bitmap as a PNG named after the current time in milliseconds, inside a temp
     * folder on external storage. Returns null when the file cannot be opened or written.
     */
    private File saveFile(Bitmap bm) {
        File tmpDir = new File(Environment.getExternalStorageDirectory() + "/temp");
        if (!tmpDir.exists()) tmpDir.mkdir();// 目录不存在就创建
        File imgFile = null;// 保存的图片文件
        try {
            imgFile = new File(tmpDir.getAbsolutePath()
                    + "/" + System.currentTimeMillis() + ".png");

            final FileOutputStream out = new FileOutputStream(imgFile);
            try {
                // compress - 压缩的意思
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);//保存格式
                out.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws.
                out.close();         //关闭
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

    @Override
    public void back(View view) {
        finish();
    }

    /**
     * Shared success counter for uploads, reset on the main thread by upLoadFile and incremented
     * by callbacks while holding the activity's lock.
     */
    int closeCount;
    int fileCount;


}
