/*
 * Edits an existing teaching result: a parcel passed in the starting intent fills the form, the
 * user may replace any of three pictures from the camera or the album, and commit sends the name
 * and two paragraph texts before uploading the replaced pictures. Control runs from commit through
 * the handler's REQUEST_UP_CONTENT case into requestHttp. On errcode "0" that callback either
 * finishes at once or sends UP_LOAD_HOME_PIC_MSG, which starts one upload per chosen file. Each
 * successful upload raises a shared counter under a lock, and when the counter reaches the size of
 * fileList the handler finishes and reopens the results list. imgMap records which picture slot
 * was tapped, so onActivityResult knows where a returned image belongs.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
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
import com.selretra.eduorgnazition.base.utils.LoadLocalImageUtil;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.bean.ModifyTeachResultBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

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
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TeachResultModifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * REQUEST_UP_CONTENT, UP_LOAD_HOME_PIC_MSG and UP_LOAD_FINISH are the what codes mHandler
     * switches on; the camera and album codes are matched against requestCode in onActivityResult.
     */
    private final int REQUEST_UP_CONTENT = 1;
    private final int UP_LOAD_HOME_PIC_MSG = 2;
    private final int UP_LOAD_PARAGRAPH_1_PIC = 3;
    private final int UP_LOAD_PARAGRAPH_2_PIC = 4;
    private final int UP_LOAD_FINISH = 7;
    private final int REQUEST_OPEN_CAMERA = 1000;
    private final int REQUEST_OPEN_ALBUM = 2000;

    private ProgressDialog progressDialog;
    private TextView tv_title;

    private EditText et_result_name;
    private EditText et_paragraph_1;
    private EditText et_paragraph_2;
    private ImageView iv_result_home_pic;
    private ImageView iv_paragraph_1;
    private ImageView iv_paragraph_2;

    /**
     * commit fills resultName, paragraph_1 and paragraph_2 from the trimmed inputs; paragraph1 and
     * paragraph2 are copies made when the update body is built.
     */
    private String resultName;
    private String paragraph_1;
    private String paragraph_2;
    private String paragraph1;
    private String paragraph2;
    private String contentId;
    /**
     * Both paragraph ids come from the passed bean; they serve as item ids in itemList and as
     * fkPurposeId for the two paragraph picture uploads.
     */
    private String paragraph1Id;
    private String paragraph2Id;

    private AlertDialog alertDialog;

    /**
     * Holds the single key "teacherResult", whose value "1", "2" or "3" names the slot being
     * picked; onClick writes it and onActivityResult reads it.
     */
    private Map<String, String> imgMap;

    /**
     * Replacement pictures for the cover, paragraph 1 and paragraph 2; a null slot is not
     * uploaded.
     */
    private File imgFile1;
    private File imgFile2;
    private File imgFile3;

    private String filePurpose;
    private String fileType = "image";
    private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private String fkPurposeId = "";
    private String orgId;
    private String fkResultId;
    /**
     * Each pick removes its slot's previous file before adding the new one, so this list holds at
     * most one file per slot, and its size is the number of uploads the finish check waits for.
     */
    private List<File> fileList;
    /**
     * Count of successful uploads in the current commit, read and written only while holding the
     * activity's lock.
     */
    private int fileCount;
    private DisplayImageOptions localOptions;
    private ModifyTeachResultBean resultInfo;

    /**
     * The handler is bound to the looper of the thread that creates the activity, so messages sent
     * from OkHttp's background callbacks run there and may touch the dialog and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_UP_CONTENT:
                    FormBody.Builder builder = new FormBody.Builder();
                    paragraph1 = paragraph_1;
                    paragraph2 = paragraph_2;
                    // Builds a two-element JSON array that pairs each paragraph id with its text;
                    // for example id "12" and text a"b give {"id":"12","content":"a\"b"}, so the
                    // ids are always sent as JSON strings.
                    String itemList = "[{\"id\":" + jsonString(paragraph1Id) + ",\"content\":" + jsonString(paragraph1) +
                            "},{\"id\":" + jsonString(paragraph2Id) +
                            ",\"content\":" + jsonString(paragraph2) + "}]";
                    builder.add("fkResultId", fkResultId);
                    builder.add("name", resultName);
                    builder.add("itemList", itemList);
                    requestHttp(builder, "http://203.0.113.10:8080/skl/orgTeachResult/updateOrgTeachResult");
                    // The dialog is shown after the request is enqueued and stays up until the
                    // finish message or an error toast dismisses it.
                    progressDialog.show();
                    break;
                case UP_LOAD_HOME_PIC_MSG:
                    // The counter is reset under the same lock the upload callbacks use, so a
                    // second commit counts from zero.
                    synchronized (TeachResultModifyActivity.this) {
                        fileCount = 0;
                    }
                    // Each non-null slot becomes its own multipart request. All of them are
                    // enqueued before any reply arrives, so they may finish in any order. The
                    // cover uses purpose imageOrgResult keyed by the result id, and the paragraphs
                    // use imageOrgResultItem keyed by their item ids.
                    if (imgFile1 != null) {
                        filePurpose = "imageOrgResult";
                        System.out.println(fkResultId);
                        fkPurposeId = fkResultId;
                        MultipartBody resultNamePic = new MultipartBody.Builder()
                                .addFormDataPart("fileType", fileType)
                                .addFormDataPart("filePurpose", filePurpose)
                                .addFormDataPart("fkPurposeId", fkResultId)
                                .addFormDataPart("uploadFile", imgFile1.getName()
                                        , RequestBody.create(MEDIA_TYPE_PNG, imgFile1))
                                .build();
                        upLoadFile(resultNamePic);
                        System.out.println("0" + fileCount);
                    }
                    if (imgFile2 != null) {
                        fkPurposeId = paragraph1Id;
                        filePurpose = "imageOrgResultItem";
                        MultipartBody paragraph1 = new MultipartBody.Builder()
                                .addFormDataPart("fileType", fileType)
                                .addFormDataPart("filePurpose", filePurpose)
                                .addFormDataPart("fkPurposeId", fkPurposeId)
                                .addFormDataPart("uploadFile", imgFile2.getName()
                                        , RequestBody.create(MEDIA_TYPE_PNG, imgFile2))
                                .build();
                        upLoadFile(paragraph1);
                        System.out.println("1" + fileCount);
                    }
                    if (imgFile3 != null) {
                        fkPurposeId = paragraph2Id;
                        filePurpose = "imageOrgResultItem";
                        MultipartBody paragraph2 = new MultipartBody.Builder()
                                .addFormDataPart("fileType", fileType)
                                .addFormDataPart("filePurpose", filePurpose)
                                .addFormDataPart("fkPurposeId", fkPurposeId)
                                .addFormDataPart("uploadFile", imgFile3.getName()
                                        , RequestBody.create(MEDIA_TYPE_PNG, imgFile3))
                                .build();
                        upLoadFile(paragraph2);
                        System.out.println("2" + fileCount);
                    }
                    break;
                // Reached either straight after the content update when no picture was replaced,
                // or after the last upload succeeds.
                case UP_LOAD_FINISH:
                    progressDialog.dismiss();
                    toastUtils("修改成功~~!");
                    startActivity(new Intent(TeachResultModifyActivity.this, TeachResultActvity.class));
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Quotes and escapes a value as a JSON string literal.
     */
    private static String jsonString(String value) {
        // String.valueOf turns null into the text "null", so the result is always a quoted JSON
        // string and never a JSON null.
        return new Gson().toJson(String.valueOf(value));
    }

    /**
     * Posts the form on a new client. The callback runs on an OkHttp thread, so UI work goes
     * through runOnUiThread or mHandler. Whether pictures follow depends on fileList being empty
     * at reply time.
     */
    private void requestHttp(FormBody.Builder builder, String url) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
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
            public void onResponse(Call call, final Response response) throws IOException {
                String result = response.body().string();
                Gson gson = new Gson();
                final MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                // Only errcode "0" is treated as success; any other code shows the server's
                // message and stops the flow without uploading.
                if ("0".equals(msgInfoBean.getErrcode())) {
                    if (fileList.size() == 0) {
                        mHandler.sendEmptyMessage(UP_LOAD_FINISH);
                    } else {
                        mHandler.sendEmptyMessage(UP_LOAD_HOME_PIC_MSG);
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toastUtils(msgInfoBean.getMsg());
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts one multipart body through the inherited asyncHttp4Post. Only the upload whose success
     * makes fileCount equal fileList.size() sends UP_LOAD_FINISH; with two files, that is
     * whichever success arrives second. A failed upload toasts and dismisses the dialog, and the
     * finish message is then never sent.
     */
    private void upLoadFile(MultipartBody multipartBody) {
        asyncHttp4Post("http://203.0.113.10:8080/skl/file/uploadFile", multipartBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toastUtils(getString(R.string.conn_error));
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Gson gson = new Gson();
                final MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                if ("0".equals(msgInfoBean.getErrcode())) {
                    // The lock keeps concurrent callbacks from losing increments and lets exactly
                    // one of them see the count equal the list size.
                    synchronized (TeachResultModifyActivity.this) {
                        fileCount++;
                        if (fileCount == fileList.size()) {
                            System.out.println(fileCount + "*******************************");
                            mHandler.sendEmptyMessage(UP_LOAD_FINISH);
                        }
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toastUtils(msgInfoBean.getMsg());
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_teach_result_add);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        progressDialog.show();

        tv_title = (TextView) findViewById(R.id.tv_title);
        et_result_name = (EditText) findViewById(R.id.et_result_name);
        et_paragraph_1 = (EditText) findViewById(R.id.et_paragraph_1);
        et_paragraph_2 = (EditText) findViewById(R.id.et_paragraph_2);
        iv_result_home_pic = (ImageView) findViewById(R.id.iv_result_home_pic);
        iv_paragraph_1 = (ImageView) findViewById(R.id.iv_paragraph_1);
        iv_paragraph_2 = (ImageView) findViewById(R.id.iv_paragraph_2);
        // Options for showing freshly chosen local pictures, with memory and disk caching both
        // turned off.
        localOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .build();
        fileList = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        iv_result_home_pic.setOnClickListener(this);
        iv_paragraph_1.setOnClickListener(this);
        iv_paragraph_2.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        tv_title.setText("修改教学成果");
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        resultInfo = extras != null ? (ModifyTeachResultBean) extras.getParcelable("resultInfo") : null;
        if (extras != null && resultInfo != null) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            orgId = resultInfo.orgId;
            fkResultId = resultInfo.resultId;
            paragraph1Id = resultInfo.paragraph1Id;
            paragraph2Id = resultInfo.paragraph2Id;
            et_result_name.setText(resultInfo.resultName);
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + resultInfo.resultPic,
                    iv_result_home_pic, options);
            et_paragraph_1.setText(resultInfo.paragraph1);
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + resultInfo.paragraph1Pic,
                    iv_paragraph_1, options);
            et_paragraph_2.setText(resultInfo.paragraph2);
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + resultInfo.paragraph2Pic,
                    iv_paragraph_2, options);
        }
        progressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, TeachResultActvity.class));
        finish();
    }

    /**
     * Checks the name and both paragraphs in order and shows a toast for the first empty one; only
     * when all three are filled does it post REQUEST_UP_CONTENT.
     */
    public void commit(View view) {
        resultName = et_result_name.getText().toString().trim();
        paragraph_1 = et_paragraph_1.getText().toString().trim();
        paragraph_2 = et_paragraph_2.getText().toString().trim();
        if (TextUtils.isEmpty(resultName)) {
            toastUtils("请输入课程名称");
        } else if (TextUtils.isEmpty(paragraph_1)) {
            toastUtils("请输入简介内容");
        } else if (TextUtils.isEmpty(paragraph_2)) {
            toastUtils("请输入简介内容");
        } else {
            mHandler.sendEmptyMessage(REQUEST_UP_CONTENT);
        }
    }

    /**
     * Serves both the three picture views and the picker dialog's camera, album and close views,
     * because pickPic registers this activity on them.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera:
                openCamera();
                break;
            case R.id.tv_album:
                openAlbum();
                break;
            case R.id.iv_close:
                alertDialog.dismiss();
                break;
            case R.id.iv_result_home_pic:
                // The slot is stored before the dialog opens, so the later activity result lands
                // in the slot that was tapped.
                imgMap.put("teacherResult", "1");
                pickPic();
                break;
            case R.id.iv_paragraph_1:
                imgMap.put("teacherResult", "2");
                pickPic();
                break;
            case R.id.iv_paragraph_2:
                imgMap.put("teacherResult", "3");
                pickPic();
                break;
        }
    }

    /**
     * Builds a new dialog on each call and keeps it in alertDialog so that openCamera, openAlbum
     * and the close view can dismiss it.
     */
    public void pickPic() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        alertDialog = builder.create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_pick_pic, null);

        alertDialog.setView(dialogView);
        TextView camera = (TextView) dialogView.findViewById(R.id.tv_camera);
        TextView album = (TextView) dialogView.findViewById(R.id.tv_album);
        ImageView close = (ImageView) dialogView.findViewById(R.id.iv_close);
        close.setOnClickListener(this);
        camera.setOnClickListener(this);
        album.setOnClickListener(this);
        alertDialog.show();
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        alertDialog.dismiss();
        // With no output location set, the camera returns only a small bitmap in the "data" extra,
        // which onActivityResult reads and saves.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        startActivityForResult(intent, REQUEST_OPEN_CAMERA);
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        alertDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_OPEN_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_OPEN_CAMERA:
                if (resultCode == RESULT_OK && data != null) {
                    Bitmap bitmap = data.getExtras().getParcelable("data");
                    File file = saveFile(bitmap);
                    if (file == null) {
                        break;
                    }
                    String rollImg = imgMap.get("teacherResult");
                    if ("1".equals(rollImg)) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath()
                                , iv_result_home_pic, localOptions);
                        fileList.remove(imgFile1);
                        imgFile1 = file;
                        fileList.add(imgFile1);
                    } else if ("2".equals(rollImg)) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath()
                                , iv_paragraph_1, localOptions);
                        fileList.remove(imgFile2);
                        imgFile2 = file;
                        fileList.add(imgFile2);
                    } else if ("3".equals(rollImg)) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath()
                                , iv_paragraph_2, localOptions);
                        fileList.remove(imgFile3);
                        imgFile3 = file;
                        fileList.add(imgFile3);
                    }
                }
                break;
            case REQUEST_OPEN_ALBUM:
                if (data != null) {
                    Uri uri = data.getData();
                    String realFilePath = Utils.getRealFilePath(this, uri);
                    String rollImg = imgMap.get("teacherResult");
                    if ("1".equals(rollImg)) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(realFilePath
                                , iv_result_home_pic, localOptions);
                        fileList.remove(imgFile1);
                        imgFile1 = new File(realFilePath);
                        fileList.add(imgFile1);
                    } else if ("2".equals(rollImg)) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(realFilePath
                                , iv_paragraph_1, localOptions);
                        fileList.remove(imgFile2);
                        imgFile2 = new File(realFilePath);
                        fileList.add(imgFile2);
                    } else if ("3".equals(rollImg)) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(realFilePath
                                , iv_paragraph_2, localOptions);
                        fileList.remove(imgFile3);
                        imgFile3 = new File(realFilePath);
                        fileList.add(imgFile3);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the bitmap as PNG into a temp folder under external storage. PNG is lossless, so the
     * quality value has no effect. Any failure while opening, writing, flushing or closing makes
     * the result null.
     */
    private File saveFile(Bitmap bitmap) {
        File fileDir = new File(Environment.getExternalStorageDirectory() + "/temp");
        // mkdir creates only the last folder level, which is enough because the storage root
        // already exists.
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        File imgFile = null;
        FileOutputStream fos = null;
        try {
            // A millisecond timestamp gives each capture its own file. The returned File is null
            // when the write throws.
            imgFile = new File(fileDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png");
            fos = new FileOutputStream(imgFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            imgFile = null;
        } catch (IOException e) {
            e.printStackTrace();
            imgFile = null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    imgFile = null;
                }
            }
        }
        return imgFile;
    }

    /**
     * imgMap is created at construction, so it already exists when onClick first writes to it.
     */
    public TeachResultModifyActivity() {
        imgMap = new HashMap<>();
    }

    @Override
    public void back(View view) {
        super.back(view);
        startActivity(new Intent(this, TeachResultActvity.class));
        finish();
        finish();
    }
}
