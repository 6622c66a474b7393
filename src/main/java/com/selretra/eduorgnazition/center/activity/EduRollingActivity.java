/*
 * Lets the user fill up to three carousel image slots for the organisation from the camera or the
 * gallery, previews each pick, and uploads the picked images as separate multipart POSTs. The
 * screen closes only when every upload succeeds. Tapping a slot stores its number in imgMap and
 * shows the picker dialog built in onResume. The dialog launches the camera or gallery, and
 * onActivityResult reads the stored number back to decide which preview and which imgFile field to
 * fill. upLoadFile sets pendingUploads to the number of filled slots and starts one request per
 * slot, and every outcome reaches onUploadDone on the UI thread, which counts down and decides
 * whether to finish.
 */
package com.selretra.eduorgnazition.center.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.utils.LoadLocalImageUtil;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 描述   机构轮播图上传页面
 */

public class EduRollingActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Created in onStart; shown when an upload batch starts and dismissed by onUploadDone when the
     * batch's last request ends.
     */
    private ProgressDialog progressDialog;
    /**
     * Image-source picker, rebuilt on every onResume; the three slot clicks show it and the
     * camera, album and close views dismiss it.
     */
    private AlertDialog alertDialog;
    private ImageView iv_rolling_1,iv_rolling_2,iv_rolling_3;
    private DisplayImageOptions localOptions;
    private final int REQUEST_OPEN_CAMERA = 100;
    private final int REQUEST_OPEN_ALBUM = 200;
    private final int CROP_CODE = 300;
    /**
     * Holds only the key "imgPic" with the last tapped slot, "1", "2" or "3"; it must be set
     * before the picker opens because the camera or gallery result comes back later in
     * onActivityResult.
     */
    private Map<String, String> imgMap = new HashMap<>();
    private final String URL_UP_LOAD_FILE = "http://203.0.113.10:8080/skl/file/uploadFile";
    /**
     * Sent as form fields with every uploaded file, together with fkPurposeId.
     */
    private String fileType = "image";
    private String filePurpose = "imageOrgCarousel";
    /**
     * Reloaded from the shared "orgId" preference at the start of each upload batch.
     */
    private String fkPurposeId;
    /**
     * Each imgFile field stays null until its slot gets a picture; upLoadFile sends only the
     * non-null ones, and a new pick for a slot replaces the old file.
     */
    private File imgFile1;
    private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private File imgFile2;
    private File imgFile3;
    /**
     * Requests of the current batch that still have no result; only onUploadDone lowers it.
     */
    private int pendingUploads;
    /**
     * Set by any failed request and kept until the next batch resets it, so one failure keeps the
     * screen from finishing.
     */
    private boolean uploadFailed;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_org_rolling_page);
        iv_rolling_1 = (ImageView) findViewById(R.id.iv_rolling_1);
        iv_rolling_2 = (ImageView) findViewById(R.id.iv_rolling_2);
        iv_rolling_3 = (ImageView) findViewById(R.id.iv_rolling_3);
        iv_rolling_1.setOnClickListener(this);
        iv_rolling_2.setOnClickListener(this);
        iv_rolling_3.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        // With no memory or disk cache, each preview decodes the chosen file anew; RGB_565 stores
        // two bytes per pixel with no alpha.
        localOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
    }


    public void onSaveRollingPic(View view) {
        upLoadFile();
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the slot images and the views inside the picker dialog;
        // tv_camera, tv_album and iv_close come from the dialog layout inflated in onResume.
        switch (v.getId()){
            case R.id.tv_camera:
                openCamera();
                break;
            case R.id.iv_close:
                alertDialog.dismiss();
                break;
            case R.id.iv_rolling_1:
                // Remember slot 1 as the target of the next picture before asking for a source.
                imgMap.put("imgPic","1");
                alertDialog.show();
                break;
            case R.id.iv_rolling_2:
                imgMap.put("imgPic","2");
                alertDialog.show();
                break;
            case R.id.iv_rolling_3:
                imgMap.put("imgPic","3");
                alertDialog.show();
                break;
            case R.id.tv_album:
                openAlbum();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listeners below point back to onClick, which tells dialog views from slots by id.
        alertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_pick_pic,null);
        alertDialog.setView(view);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_album = (TextView) view.findViewById(R.id.tv_album);

        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_camera.setOnClickListener(this);
        tv_album.setOnClickListener(this);
        iv_close.setOnClickListener(this);

    }

    private void upLoadFile() {
        // With no slot filled nothing is sent and the progress dialog never appears.
        if (imgFile1 == null && imgFile2 == null && imgFile3 == null) {
            return;
        }
        // The count is fixed before any request starts; for example, with slots 1 and 3 filled it
        // is 2, and onUploadDone closes the dialog only after the second result.
        pendingUploads = (imgFile1 != null ? 1 : 0) + (imgFile2 != null ? 1 : 0) + (imgFile3 != null ? 1 : 0);
        uploadFailed = false;
        progressDialog.show();


        // One value serves all requests of the batch.
        fkPurposeId = SharedUtil.getString(this, "orgId");
        if (imgFile1 != null) {

            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("fileType", fileType);
            builder.addFormDataPart("filePurpose", filePurpose);
            builder.addFormDataPart("fkPurposeId", fkPurposeId);
            // The file part is sent under the name "uploadFile" with the file's own name and the
            // image/png type held in MEDIA_TYPE_PNG.
            builder.addFormDataPart("uploadFile", imgFile1.getName(), RequestBody.create(MEDIA_TYPE_PNG, imgFile1));
            // The callbacks switch to the UI thread before touching pendingUploads or showing
            // toasts, keeping all counter changes on one thread.
            asyncHttp4Post(URL_UP_LOAD_FILE, builder.build(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A network failure still counts down, so the dialog closes even when
                            // requests fail.
                            onUploadDone(false);
                            toastUtils(getString(R.string.conn_error));
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    // Any response body, whatever its HTTP status, is judged only by the errcode
                    // it parses to.
                    parseJsonUpLoad(result);
                }
            });
        }

        // Same request for slot 2; the requests are started one after another without waiting, so
        // their results may arrive in any order.
        if (imgFile2 != null) {

            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("fileType", fileType);
            builder.addFormDataPart("filePurpose", filePurpose);
            builder.addFormDataPart("fkPurposeId", fkPurposeId);
            builder.addFormDataPart("uploadFile", imgFile2.getName(), RequestBody.create(MEDIA_TYPE_PNG, imgFile2));
            asyncHttp4Post(URL_UP_LOAD_FILE, builder.build(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onUploadDone(false);
                            toastUtils(getString(R.string.conn_error));
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    parseJsonUpLoad(result);
                }
            });
        }

        // Same request for slot 3.
        if (imgFile3 != null) {

            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("fileType", fileType);
            builder.addFormDataPart("filePurpose", filePurpose);
            builder.addFormDataPart("fkPurposeId", fkPurposeId);
            builder.addFormDataPart("uploadFile", imgFile3.getName(), RequestBody.create(MEDIA_TYPE_PNG, imgFile3));
            asyncHttp4Post(URL_UP_LOAD_FILE, builder.build(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onUploadDone(false);
                            toastUtils(getString(R.string.conn_error));
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    parseJsonUpLoad(result);
                }
            });
        }


    }

    /**
     * An errcode of "0" counts as success; any other value counts as failure and shows the
     * server's msg text.
     */
    private void parseJsonUpLoad(String result) {

        Gson gson = new Gson();
        final MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
        if ("0".equals(msgInfoBean.getErrcode())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onUploadDone(true);
                }
            });
        }else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onUploadDone(false);
                    toastUtils(msgInfoBean.getMsg());
                }
            });

        }
    }

    /**
     * Failure is sticky for the batch. For example, with three uploads where the second fails, the
     * count goes 3, 2, 1, 0 with uploadFailed true, so the dialog closes but the screen stays
     * open. The files stay set, so saving again resends every filled slot.
     */
    private void onUploadDone(boolean success) {
        if (!success) {
            uploadFailed = true;
        }
        pendingUploads--;
        if (pendingUploads == 0) {
            progressDialog.dismiss();
            if (!uploadFailed) {
                toastUtils("添加成功~~!");
                finish();
            }
        }
    }

    private void openAlbum() {
        alertDialog.dismiss();
        // ACTION_GET_CONTENT limited to image types lets any gallery or file app supply the
        // picture.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_OPEN_ALBUM);
    }

    private void openCamera() {
        alertDialog.dismiss();
        //打开系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an output URI the camera returns only a small bitmap in the "data" extra, which
        // onActivityResult reads.
        startActivityForResult(intent, REQUEST_OPEN_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_OPEN_CAMERA:
                // Camera results need RESULT_OK and an extras Bundle; otherwise the slot keeps its
                // previous picture.
                if (resultCode == RESULT_OK && data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap bitmap = extras.getParcelable("data");
                        String rollImg = imgMap.get("imgPic");
                        // The bitmap is written to disk because the upload needs a File; on a
                        // write error the slot is left as it was.
                        final File file = saveFile(bitmap);
                        if (file == null) {
                            toastUtils("图片保存失败");
                            break;
                        }
                        // The stored slot number picks both the preview view and the field; any
                        // other value leaves all slots unchanged.
                        if ("1".equals(rollImg)){
                            LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(), iv_rolling_1, localOptions);
                            imgFile1 = file;
                        }else if ("2".equals(rollImg)){
                            LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(), iv_rolling_2, localOptions);
                            imgFile2 = file;
                        }else if ("3".equals(rollImg)){
                            LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(), iv_rolling_3, localOptions);
                            imgFile3 = file;
                        }
                    }
                }
                break;
            case REQUEST_OPEN_ALBUM:
                if (data != null) {
                    Uri uri = data.getData();
                    // The returned content URI is turned into a file path, and the file at that
                    // path is used in place for preview and upload.
                    String realFilePath = Utils.getRealFilePath(this, uri);
                    String rollImg = imgMap.get("imgPic");

                    if ("1".equals(rollImg)){
                        LoadLocalImageUtil.getInstance().displayFromSDCard(realFilePath, iv_rolling_1, localOptions);
                        imgFile1 = new File(realFilePath);
                    }else if ("2".equals(rollImg)){
                        LoadLocalImageUtil.getInstance().displayFromSDCard(realFilePath, iv_rolling_2, localOptions);
                        imgFile2 = new File(realFilePath);
                    }else if ("3".equals(rollImg)){
                        LoadLocalImageUtil.getInstance().displayFromSDCard(realFilePath, iv_rolling_3, localOptions);
                        imgFile3 = new File(realFilePath);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the bitmap as a PNG into a temp folder at the root of external storage, creating the
     * folder if it is missing, and returns the new file, or null if it could not be written.
     */
    private File saveFile(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory() + "/temp");
        if (!file.exists())
            file.mkdir();

        FileOutputStream fos = null;
        File imgFile = null;
        try {
            // The current time in milliseconds names the file, so saves made at different moments
            // get different files.
            imgFile = new File(file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png");
            fos = new FileOutputStream(imgFile);
            try {
                // PNG is lossless, so the quality value is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
            } finally {
                // The inner finally closes the stream even when compress or flush throws; the
                // outer catches then turn any error into a null result.
                fos.close();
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
