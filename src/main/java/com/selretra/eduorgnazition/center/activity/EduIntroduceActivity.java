/*
 * Lets an organization enter up to three introduction texts, each with an optional picture taken
 * with the camera or picked from the gallery, and submits them. Tapping a picture view records its
 * slot in imgMap and opens a pick dialog. onActivityResult then stores the chosen file in
 * imgFile1, imgFile2 or imgFile3 and shows a preview. commit posts each non-empty text with the
 * organization id from shared preferences. When that slot has a picture and the post succeeds, the
 * returned record id goes through mHandler to a multipart upload that links the picture to the
 * record, and every final answer ends in parseJsonUpLoad.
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.utils.LoadLocalImageUtil;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.center.bean.OrgSimpleIntroBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 机构简介
 */
public class EduIntroduceActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_intro1;
    private EditText et_intro2;
    private EditText et_intro3;
    private ImageView iv_img_1;
    private ImageView iv_img_2;
    private ImageView iv_img_3;
    /**
     * Message codes, one per slot. The handler only needs them to differ, so slot 3 using 2001 and
     * slot 2 using 2002 changes nothing.
     */
    private final int MSG_COMMIT_CONTENT1 = 2000;
    private final int MSG_COMMIT_CONTENT3 = 2001;
    private final int MSG_COMMIT_CONTENT2 = 2002;
    private DisplayImageOptions localOptions;// 加载本地资源的选项
    private AlertDialog alertDialog;
    private final int REQUEST_OPEN_CAMERA = 100;// 相机
    private final int REQUEST_OPEN_ALBUM = 200;// 相册
    private Bitmap bitmap;
    /**
     * Picked picture per slot, where null means the slot has no picture. The text-post callbacks
     * read these when their responses arrive, not when commit runs.
     */
    private File imgFile1, imgFile2, imgFile3;
    /**
     * Holds a single entry, key imgPic, set to "1", "2" or "3" for the picture view tapped last.
     * onActivityResult uses it to decide which slot receives the picked image.
     */
    private Map<String, String> imgMap = new HashMap<String, String>();
    private final String URL_UP_LOAD_FILE = "http://203.0.113.10:8080/skl/file/uploadFile";//上传图片
    /**
     * Built on the same server base as the upload URL, with the path taken from RequestUrl.
     */
    private final String URL_ORG_INTRODUCE = "http://203.0.113.10:8080/skl" + RequestUrl.CENTER_ADD_INTRODUCE;//添加机构简介
    private String orgId;// 机构id
    /**
     * Shared by the three handler cases. Each case overwrites it with its own message's id just
     * before building the form, and all cases run on the handler's single thread.
     */
    private String fkPurposeId;// 关联id
    private ProgressDialog progressDialog;
    /**
     * Created with no Looper argument while the activity is constructed, so it handles messages on
     * the main thread. The text-post callbacks run on OkHttp's threads and post here to hand over
     * the new record id.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COMMIT_CONTENT1:
                    // Repeats the commit condition for the same slot before the upload is built.
                    if (!TextUtils.isEmpty(intro1)) {
                        // The image is linked to the record id returned by this slot's own text
                        // post, carried in the message.
                        fkPurposeId = (String) msg.obj;
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.setType(MultipartBody.FORM);
                        builder.addFormDataPart("fileType", fileType);
                        builder.addFormDataPart("filePurpose", filePurpose);
                        builder.addFormDataPart("fkPurposeId", fkPurposeId);
                        // The part is labelled image/png whatever the file's real format, for
                        // gallery pictures as well as camera ones.
                        builder.addFormDataPart("uploadFile", imgFile1.getName(), RequestBody.create(MEDIA_TYPE_PNG, imgFile1));
                        upLoadFile(builder);
                    }
                    break;
                // Same steps as slot 1, for the third text and imgFile3.
                case MSG_COMMIT_CONTENT3:
                    if (!TextUtils.isEmpty(intro3)) {
                        fkPurposeId = (String) msg.obj;
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.setType(MultipartBody.FORM);
                        builder.addFormDataPart("fileType", fileType);
                        builder.addFormDataPart("filePurpose", filePurpose);
                        builder.addFormDataPart("fkPurposeId", fkPurposeId);
                        builder.addFormDataPart("uploadFile", imgFile3.getName(), RequestBody.create(MEDIA_TYPE_PNG, imgFile3));
                        upLoadFile(builder);
                    }
                    break;
                case MSG_COMMIT_CONTENT2:
                    if (!TextUtils.isEmpty(intro2)) {
                        fkPurposeId = (String) msg.obj;
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.setType(MultipartBody.FORM);
                        builder.addFormDataPart("fileType", fileType);
                        builder.addFormDataPart("filePurpose", filePurpose);
                        builder.addFormDataPart("fkPurposeId", fkPurposeId);
                        builder.addFormDataPart("uploadFile", imgFile2.getName(), RequestBody.create(MEDIA_TYPE_PNG, imgFile2));
                        upLoadFile(builder);
                    }
                    break;
            }
        }
    };
    private String intro1;
    private String intro2;
    private String intro3;
    private OrgSimpleIntroBean orgSimpleIntroBean;
    private String fileType = "image";// 上传的文件类型
    private String filePurpose = "imageOrgDetailIntro";// 图片用途

    /**
     * Content type declared for every uploaded picture part.
     */
    private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    // 上传文件
    private void upLoadFile(MultipartBody.Builder builder) {
        // Sends the built multipart form. A network failure closes the progress dialog with a
        // connection-error toast, and any response body goes to parseJsonUpLoad on OkHttp's
        // callback thread.
        asyncHttp4Post(URL_UP_LOAD_FILE, builder.build(), new Callback() {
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
                // A response body can be read only once, so it is kept as a string and handed on
                // whole.
                String result = response.body().string();
                parseJsonUpLoad(result);
            }
        });
    }

    /**
     * Decodes the answer as MsgInfoBean, where errcode "0" means success. It is called from
     * OkHttp's callback thread, so dialog and toast work is posted with runOnUiThread. Any other
     * errcode keeps the screen open and shows the server's msg text.
     */
    private void parseJsonUpLoad(String result) {
        Gson gson = new Gson();
        final MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
        if ("0".equals(msgInfoBean.getErrcode())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    toastUtils("添加成功~~!");
                }
            });
            // The activity closes after the first successful answer (an image upload, or the text
            // post of a slot without an image). Other uploads still in flight keep running.
            finish();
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

    @Override
    protected void initView() {
        setContentView(R.layout.activity_center_edu_introduce);
        et_intro1 = (EditText) findViewById(R.id.et_introduce1);
        et_intro2 = (EditText) findViewById(R.id.et_introduce2);
        et_intro3 = (EditText) findViewById(R.id.et_introduce3);
        iv_img_1 = (ImageView) findViewById(R.id.iv_img_1);
        iv_img_2 = (ImageView) findViewById(R.id.iv_img_2);
        iv_img_3 = (ImageView) findViewById(R.id.iv_img_3);
        // 初始化本地资源选项
        localOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(false).cacheInMemory(false).build();
    }

    @Override
    protected void onStart() {
        // Listeners are set on every start, and setting the same listener again just replaces it.
        super.onStart();
        // 设置监听
        iv_img_1.setOnClickListener(this);
        iv_img_2.setOnClickListener(this);
        iv_img_3.setOnClickListener(this);
    }

    /**
     * orgId is sent as fkOrgId with every text post in commit.
     */
    @Override
    protected void initDatas() {
        // 从sp中获取机构id
        orgId = SharedUtil.getString(this, "orgId");
    }

    @Override
    protected void onResume() {
        super.onResume();// 创建进度条对话框
        // A new progress dialog and pick dialog are built on every resume, including the return
        // from the camera or gallery. Callbacks dismiss whichever dialog the field holds when they
        // run.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据提交中,请稍候...");
        // 创建打开图片对话框
        alertDialog = new AlertDialog.Builder(this).create();
        // Inflating with a null parent drops the root layout params from the XML, and the dialog
        // supplies its own.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_pick_pic, null);
        alertDialog.setView(view);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_album = (TextView) view.findViewById(R.id.tv_album);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        // The dialog's three options share the activity's onClick with the picture views.
        tv_camera.setOnClickListener(this);
        tv_album.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    public void commit(View view) {
        // The texts are copied into fields here because the handler reads them later, when the
        // record ids come back.
        intro1 = et_intro1.getText().toString();
        intro2 = et_intro2.getText().toString();
        intro3 = et_intro3.getText().toString();
        // 显示进度条对话框
        progressDialog.show();
        // 添加简介
        if (!TextUtils.isEmpty(intro1)) {
            // Each slot is posted on its own. The posts run in parallel, and their answers can
            // arrive in any order.
            FormBody formBody = new FormBody.Builder().add("fkOrgId", orgId).add("content", intro1).build();
            asyncHttp4Post(URL_ORG_INTRODUCE, formBody, new Callback() {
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
                    OrgSimpleIntroBean introBean = gson.fromJson(result, OrgSimpleIntroBean.class);
                    orgSimpleIntroBean = introBean;
                    // A slot without a picture, or a failed post, ends here with parseJsonUpLoad
                    // showing the result. Example: intro1 filled, imgFile1 null and errcode "0"
                    // gives the success toast and finishes without an upload.
                    if (imgFile1 == null || !"0".equals(gson.fromJson(result, MsgInfoBean.class).getErrcode())) {
                        parseJsonUpLoad(result);
                        return;
                    }
                    // Reads the new record id from the response, which becomes fkPurposeId for the
                    // picture upload.
                    mHandler.obtainMessage(MSG_COMMIT_CONTENT1, introBean.getData().getId()).sendToTarget();
                }
            });
        } else {
            // A picture without text has no record to link to, so the slot is rejected. The return
            // also skips slots 2 and 3.
            if (imgFile1 != null) {
                progressDialog.dismiss();
                toastUtils("请填写相应的简介内容");
                return;
            }
        }
        if (!TextUtils.isEmpty(intro2)) {
            FormBody formBody = new FormBody.Builder().add("fkOrgId", orgId).add("content", intro2).build();
            // Same flow as slot 1, with imgFile2 and MSG_COMMIT_CONTENT2.
            asyncHttp4Post(URL_ORG_INTRODUCE, formBody, new Callback() {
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
                    OrgSimpleIntroBean introBean = gson.fromJson(result, OrgSimpleIntroBean.class);
                    orgSimpleIntroBean = introBean;
                    if (imgFile2 == null || !"0".equals(gson.fromJson(result, MsgInfoBean.class).getErrcode())) {
                        parseJsonUpLoad(result);
                        return;
                    }
                    mHandler.obtainMessage(MSG_COMMIT_CONTENT2, introBean.getData().getId()).sendToTarget();
                }
            });
        } else {
            // Same rejection as slot 1. A post already started for slot 1 keeps running, and slot
            // 3 is skipped.
            if (imgFile2 != null) {
                progressDialog.dismiss();
                toastUtils("请填写相应的简介内容");
                return;
            }
        }
        if (!TextUtils.isEmpty(intro3)) {
            FormBody formBody = new FormBody.Builder().add("fkOrgId", orgId).add("content", intro3).build();
            asyncHttp4Post(URL_ORG_INTRODUCE, formBody, new Callback() {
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
                    OrgSimpleIntroBean introBean = gson.fromJson(result, OrgSimpleIntroBean.class);
                    orgSimpleIntroBean = introBean;
                    if (imgFile3 == null || !"0".equals(gson.fromJson(result, MsgInfoBean.class).getErrcode())) {
                        parseJsonUpLoad(result);
                        return;
                    }
                    mHandler.obtainMessage(MSG_COMMIT_CONTENT3, introBean.getData().getId()).sendToTarget();
                }
            });
        } else {
            // The last slot needs no return, since nothing follows it.
            if (imgFile3 != null) {
                progressDialog.dismiss();
                toastUtils("请填写相应的简介内容");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_img_1:// 图片1
                // Only the last tapped slot is remembered, so the pick result goes to that view.
                imgMap.put("imgPic", "1");
                alertDialog.show();
                break;
            case R.id.iv_img_2:// 图片2
                imgMap.put("imgPic", "2");
                alertDialog.show();
                break;
            case R.id.iv_img_3:// 图片3
                imgMap.put("imgPic", "3");
                alertDialog.show();
                break;
            case R.id.iv_close:// 关闭对话框
                alertDialog.dismiss();
                break;
            case R.id.tv_camera:
                openCamera();
                break;
            case R.id.tv_album:
                openAlbum();
                break;
            default:
                break;
        }
    }

    // 打开相册
    private void openAlbum() {
        alertDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_OPEN_ALBUM);
    }

    // 打开相机
    private void openCamera() {
        alertDialog.dismiss();
        // Without EXTRA_OUTPUT the camera returns only a small bitmap in the result's "data"
        // extra, which onActivityResult saves to a file.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_OPEN_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_OPEN_CAMERA: // 相机
                if (resultCode == RESULT_OK && data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap bitmap = (Bitmap) extras.getParcelable("data");
                        // The thumbnail is written to a PNG so it can be previewed by path and
                        // uploaded as a File. A null result means the write failed, and the slot
                        // stays unchanged.
                        File file = saveFile(bitmap);
                        if (file == null) {
                            break;
                        }
                        String rollImg = imgMap.get("imgPic");
                        if ("1".equals(rollImg)) {
                            LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(), iv_img_1, localOptions);
                            imgFile1 = file;
                        } else if ("2".equals(rollImg)) {
                            LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(), iv_img_2, localOptions);
                            imgFile2 = file;
                        } else if ("3".equals(rollImg)) {
                            LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(), iv_img_3, localOptions);
                            imgFile3 = file;
                        }
                    }
                }
                break;
            case REQUEST_OPEN_ALBUM:// 相册
                if (data != null) {
                    String realFilePath;
                    Uri selectedImage = data.getData();// 获取相册图片路径的uri
                    // Utils.getRealFilePath turns the content Uri into a file path, and both the
                    // preview and the later upload use that path.
                    realFilePath = Utils.getRealFilePath(this, selectedImage);
                    String rollImg = imgMap.get("imgPic");
                    if ("1".equals(rollImg)) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(realFilePath, iv_img_1, localOptions);
                        imgFile1 = new File(realFilePath);
                    } else if ("2".equals(rollImg)) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(realFilePath, iv_img_2, localOptions);
                        imgFile2 = new File(realFilePath);
                    } else if ("3".equals(rollImg)) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(realFilePath, iv_img_3, localOptions);
                        imgFile3 = new File(realFilePath);
                    }

                }
                break;
        }

    }

    // 将bitmap转化对应的imgFile
    private File saveFile(Bitmap bitmap) {
        File imgFile = null;
        // Pictures go into a temp folder at the root of external storage, and mkdir creates only
        // that one level.
        File fileDir = new File(Environment.getExternalStorageDirectory() + "/temp");
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        try {
            // 将原始数据保存至指定路径
            imgFile = new File(fileDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png");
            FileOutputStream fos = new FileOutputStream(imgFile);
            try {
                // PNG is lossless, so the quality value 90 is ignored. A false return marks the
                // file unusable, yet the stream is still flushed and closed.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                    imgFile = null;
                }
                fos.flush();
            } finally {
                // close runs in finally so the file handle is released even when compress or flush
                // throws.
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            imgFile = null;
        } catch (IOException e) {
            e.printStackTrace();
            imgFile = null;
        }
        // Null is returned when writing failed, so a missing or incomplete file is never used.
        return imgFile;
    }

}
