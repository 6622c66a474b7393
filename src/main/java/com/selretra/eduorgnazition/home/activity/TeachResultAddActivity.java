/*
 * Collects a teaching result's name, two paragraphs of text and up to three optional pictures,
 * then submits them to the server as a chain of HTTP posts. commit validates the text and posts
 * the first message to mHandler. Each step in handleMessage sends one request through requestHttp
 * or upLoadFile, and that request's OkHttp callback parses the reply and posts the next message
 * back to the handler. Ids returned by the server are kept in fkResultId and contentId so later
 * steps can link paragraphs and pictures to them. Pictures come from the camera or the gallery via
 * pickPic and onActivityResult, with imgMap recording which of the three slots is being filled.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import com.selretra.eduorgnazition.base.utils.LoadLocalImageUtil;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.bean.TeachResultAddBean;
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
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TeachResultAddActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Each of these ints is both a mHandler message code and, when passed to requestHttp or
     * upLoadFile, a tag that picks which response callback runs. The tag is not the step that
     * follows: the cover upload is tagged REQUEST_UP_NAME, yet on success it leads to
     * UP_LOAD_PARAGRAPH_1.
     */
    private final int REQUEST_UP_NAME = 1;
    private final int UP_LOAD_HOME_PIC_MSG = 2;
    private final int UP_LOAD_PARAGRAPH_1 = 3;
    private final int UP_LOAD_PARAGRAPH_1_PIC = 4;
    private final int UP_LOAD_PARAGRAPH_2 = 5;
    private final int UP_LOAD_PARAGRAPH_2_PIC = 6;
    private final int UP_LOAD_FINISH = 7;
    /**
     * Request codes for startActivityForResult, matched only against requestCode in
     * onActivityResult and never against handler messages.
     */
    private final int REQUEST_OPEN_CAMERA = 1000;
    private final int REQUEST_OPEN_ALBUM = 2000;
    /**
     * Organisation id read from SharedUtil in initView and sent as fkOrgId with the name request.
     */
    private String orgId;
    private EditText et_result_name;
    private EditText et_paragraph_1;
    private EditText et_paragraph_2;
    private ImageView iv_result_home_pic;
    private ImageView iv_paragraph_1;
    private ImageView iv_paragraph_2;
    private TextView tv_add_teacher;
    /**
     * Server id of the new result, set by parseUpNameJson and referenced by the cover upload and
     * both paragraph posts.
     */
    private String fkResultId;
    /**
     * Id of the most recently created paragraph, set by parseUpParagraphJson and used as
     * fkPurposeId for that paragraph's picture; paragraph 2's reply overwrites it after paragraph
     * 1's picture has been sent.
     */
    private String contentId;
    private String fileType = "image";
    /**
     * Content type given to every uploaded picture part, whether the picture came from the camera
     * or the gallery.
     */
    private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private AlertDialog alertDialog;
    /**
     * Picked files for the cover, paragraph 1 and paragraph 2; a null file means that picture is
     * skipped during submit.
     */
    private File imgFile1;
    private File imgFile2;
    private File imgFile3;
    /**
     * Only the key teacherResult is used, holding "1", "2" or "3" for the slot whose ImageView
     * opened the picker.
     */
    private Map<String, String> imgMap = new HashMap<>();
    private DisplayImageOptions localOptions;
    /**
     * Scratch value reassigned by each step before it builds its body: fkResultId for the cover
     * and paragraph posts, contentId for paragraph pictures.
     */
    private String fkPurposeId="";
    private String filePurpose;
    /**
     * Trimmed text captured by commit and read later by the handler steps.
     */
    private String resultName;
    private String paragraph_1;
    private String paragraph_2;
    /**
     * Created once in onStart; its dismiss listener makes the submit button clickable again, so
     * every path that dismisses it also re-enables submitting.
     */
    private ProgressDialog progressDialog;
    // Runs the submit steps in order: name, cover image, then each paragraph and its image
    private Handler mHandler=new Handler(){
        // handleMessage runs on the main thread because the handler was built there without an
        // explicit Looper, so the OkHttp callbacks return control to the UI simply by posting the
        // next code here.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case REQUEST_UP_NAME:
                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add("fkOrgId", orgId);
                    builder.add("name",resultName);
                    // Tagged REQUEST_UP_NAME so that parseUpNameJson handles the reply.
                    requestHttp(builder, "http://203.0.113.10:8080/skl/orgTeachResult/addOrgTeachResult", REQUEST_UP_NAME);
                    // The enqueued call answers on a worker thread, and failures reach the UI
                    // through runOnUiThread, which queues behind this message; so show runs before
                    // any dismiss.
                    progressDialog.show();
                    // Blocks cancelling the dialog while the chain runs; the failure paths turn
                    // cancelling back on.
                    setDialogCancle(false);
                    break;
                case UP_LOAD_HOME_PIC_MSG:
                    if (imgFile1 == null) {//未选封面图片,不上传
                        mHandler.sendEmptyMessage(UP_LOAD_PARAGRAPH_1);
                        break;
                    }
                    // The cover picture is attached to the result itself, hence fkResultId rather
                    // than contentId.
                    fkPurposeId=fkResultId;
                    filePurpose="imageOrgResult";
                    //上传结果图片
                    MultipartBody resultNamePic = new MultipartBody.Builder()
                            .addFormDataPart("fileType", fileType)
                            .addFormDataPart("filePurpose", filePurpose)
                            .addFormDataPart("fkPurposeId",fkPurposeId)
                            .addFormDataPart("uploadFile", imgFile1.getName(), RequestBody.create(MEDIA_TYPE_PNG, imgFile1)).build();
                    // Tag REQUEST_UP_NAME selects the callback that moves on to
                    // UP_LOAD_PARAGRAPH_1 when errcode is "0".
                    upLoadFile(resultNamePic, REQUEST_UP_NAME);
                    System.out.println("1");
                    break;
                case UP_LOAD_PARAGRAPH_1:
                    // Paragraph rows hang off the result id set by the name step.
                    fkPurposeId=fkResultId;
                    FormBody.Builder paragraphBuilder1 = new FormBody.Builder();
                    paragraphBuilder1.add("fkResultId", fkPurposeId);
                    paragraphBuilder1.add("content", paragraph_1);
                    // Tag UP_LOAD_HOME_PIC_MSG routes the reply to parseUpParagraphJson with type
                    // 1, which stores contentId and requests paragraph 1's picture.
                    requestHttp(paragraphBuilder1, "http://203.0.113.10:8080/skl/orgTeachResult/addOrgTeachResultItem", UP_LOAD_HOME_PIC_MSG);
                    break;
                case UP_LOAD_PARAGRAPH_1_PIC:
                    if (imgFile2 == null) {//未选段落1图片,不上传
                        mHandler.sendEmptyMessage(UP_LOAD_PARAGRAPH_2);
                        break;
                    }
                    // contentId here is the id just returned for paragraph 1.
                    fkPurposeId=contentId;
                    filePurpose="imageOrgResultItem";
                    MultipartBody paragraph1 = new MultipartBody.Builder()
                            .addFormDataPart("fileType", fileType)
                            .addFormDataPart("filePurpose", filePurpose)
                            .addFormDataPart("fkPurposeId",fkPurposeId)
                            .addFormDataPart("uploadFile", imgFile2.getName(), RequestBody.create(MEDIA_TYPE_PNG, imgFile2)).build();
                    // On success, the UP_LOAD_PARAGRAPH_1 callback continues with paragraph 2's
                    // text.
                    upLoadFile(paragraph1, UP_LOAD_PARAGRAPH_1);
                    System.out.println("2");
                    break;
                case UP_LOAD_PARAGRAPH_2:
                    fkPurposeId=fkResultId;
                    FormBody.Builder paragraphBuilder2 = new FormBody.Builder();
                    paragraphBuilder2.add("fkResultId", fkPurposeId);
                    paragraphBuilder2.add("content", paragraph_2);
                    // Tag UP_LOAD_PARAGRAPH_1 routes the reply to parseUpParagraphJson with type
                    // 2, which leads to UP_LOAD_PARAGRAPH_2_PIC.
                    requestHttp(paragraphBuilder2, "http://203.0.113.10:8080/skl/orgTeachResult/addOrgTeachResultItem", UP_LOAD_PARAGRAPH_1);
                    break;
                case UP_LOAD_PARAGRAPH_2_PIC:
                    if (imgFile3 == null) {//未选段落2图片,不上传
                        mHandler.sendEmptyMessage(UP_LOAD_FINISH);
                        break;
                    }
                    // By now contentId holds paragraph 2's id.
                    fkPurposeId=contentId;
                    filePurpose="imageOrgResultItem";
                    MultipartBody paragraph2 = new MultipartBody.Builder()
                            .addFormDataPart("fileType", fileType)
                            .addFormDataPart("filePurpose", filePurpose)
                            .addFormDataPart("fkPurposeId",fkPurposeId)
                            .addFormDataPart("uploadFile", imgFile3.getName(), RequestBody.create(MEDIA_TYPE_PNG, imgFile3)).build();
                    // The UP_LOAD_PARAGRAPH_2 callback ends the chain with UP_LOAD_FINISH.
                    upLoadFile(paragraph2, UP_LOAD_PARAGRAPH_2);
                    System.out.println("3");
                    break;
                // Example with only a paragraph 1 picture: the name reply gives fkResultId 42 and
                // the cover is skipped. Paragraph 1 is posted under 42 and returns id 7, and its
                // picture uploads with fkPurposeId 7. Paragraph 2 returns id 8, its picture is
                // skipped, and control lands here.
                case UP_LOAD_FINISH:
                    progressDialog.dismiss();
                    toastUtils("添加成功~~!");
                    // Opens TeachResultActvity and finishes this form.
                    startActivity(new Intent(TeachResultAddActivity.this,TeachResultActvity.class));
                    finish();
                    break;
            }
        }
    };


    /**
     * Posts a form and picks one of three callbacks by UP_SUCCESS_MSG: REQUEST_UP_NAME hands the
     * reply to parseUpNameJson, UP_LOAD_HOME_PIC_MSG to parseUpParagraphJson type 1, and
     * UP_LOAD_PARAGRAPH_1 to type 2. Any other value builds the request but sends nothing.
     */
    private void requestHttp(FormBody.Builder builder, String url, final int UP_SUCCESS_MSG) {
        // A fresh client for each call; nothing is shared between steps.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).post(builder.build()).build();

        if (REQUEST_UP_NAME==UP_SUCCESS_MSG){
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A network failure stops the chain: the dialog becomes cancellable
                            // again, and dismissing it re-enables the submit button.
                            setDialogCancle(true);
                            progressDialog.dismiss();
                            toastUtils(getString(R.string.conn_error));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Runs on an OkHttp worker thread. The body can be read only once, and parsing
                    // stays on this thread until a handler message is posted.
                    String result = response.body().string();
                    parseUpNameJson(result);
                }
            });
        }

        if (UP_LOAD_HOME_PIC_MSG==UP_SUCCESS_MSG){
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setDialogCancle(true);
                            progressDialog.dismiss();
                            toastUtils(getString(R.string.conn_error));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    parseUpParagraphJson(result,1);
                }
            });
        }

        if (UP_LOAD_PARAGRAPH_1==UP_SUCCESS_MSG){
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setDialogCancle(true);
                            progressDialog.dismiss();
                            toastUtils(getString(R.string.conn_error));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    parseUpParagraphJson(result,2);
                }
            });
        }
    }


    /**
     * Sends one picture to the upload endpoint. UPLOAD_MSG chooses what follows an errcode of "0":
     * REQUEST_UP_NAME leads to UP_LOAD_PARAGRAPH_1, UP_LOAD_PARAGRAPH_1 to UP_LOAD_PARAGRAPH_2,
     * and UP_LOAD_PARAGRAPH_2 to UP_LOAD_FINISH. Any other errcode, or a network failure, stops
     * the chain.
     */
    private void upLoadFile(MultipartBody multipartBody, final int UPLOAD_MSG) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url("http://203.0.113.10:8080/skl/file/uploadFile").post(multipartBody).build();

        if (REQUEST_UP_NAME==UPLOAD_MSG){
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toastUtils(getString(R.string.conn_error));
                            setDialogCancle(true);
                            progressDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    Gson gson = new Gson();
                    MsgInfoBean bean = gson.fromJson(result, MsgInfoBean.class);
                    // MsgInfoBean's errcode is compared as the string "0", unlike the int
                    // comparison in parseUpNameJson.
                    if ("0".equals(bean.getErrcode())) {
                        mHandler.sendEmptyMessage(UP_LOAD_PARAGRAPH_1);
                    } else {
                        showSubmitError();
                    }
                }
            });
        }


        if (UP_LOAD_PARAGRAPH_1==UPLOAD_MSG){
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setDialogCancle(true);
                            toastUtils(getString(R.string.conn_error));
                            progressDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    Gson gson = new Gson();
                    MsgInfoBean bean = gson.fromJson(result, MsgInfoBean.class);
                    if ("0".equals(bean.getErrcode())) {
                        mHandler.sendEmptyMessage(UP_LOAD_PARAGRAPH_2);
                    } else {
                        showSubmitError();
                    }
                }
            });
        }


        if (UP_LOAD_PARAGRAPH_2==UPLOAD_MSG){
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setDialogCancle(true);
                            toastUtils(getString(R.string.conn_error));
                            progressDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    Gson gson = new Gson();
                    MsgInfoBean bean = gson.fromJson(result, MsgInfoBean.class);
                    if ("0".equals(bean.getErrcode())) {
                        mHandler.sendEmptyMessage(UP_LOAD_FINISH);
                    } else {
                        showSubmitError();
                    }
                }
            });
        }

    }


    /**
     * Runs on the worker thread. On errcode 0 it stores the new result's id before posting
     * UP_LOAD_HOME_PIC_MSG, so the handler reads the id afterwards.
     */
    private void parseUpNameJson(String result) {
        Gson gson = new Gson();
        TeachResultAddBean TeachResultAddBean = gson.fromJson(result, TeachResultAddBean.class);
        if (0 == TeachResultAddBean.getErrcode()) {
            fkResultId = TeachResultAddBean.getData().getId();
            mHandler.sendEmptyMessage(UP_LOAD_HOME_PIC_MSG);
        } else {
            showSubmitError();
        }
    }

    /**
     * Posts to the UI thread because its callers run on OkHttp worker threads. It undoes the
     * no-cancel state set at submit, and the dismiss re-enables the submit button.
     */
    private void showSubmitError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setDialogCancle(true);
                progressDialog.dismiss();
                toastUtils("提交失败,请重试");
            }
        });
    }

    /**
     * type 1 handles the reply for paragraph 1 and type 2 the reply for paragraph 2. Both save the
     * new row's id in contentId and then request the matching picture upload; the branches differ
     * only in the message they send next.
     */
    private void parseUpParagraphJson(String result,int type) {
        Gson gson = new Gson();
        if (type==1){
            TeachResultAddBean TeachResultAddBean = gson.fromJson(result, TeachResultAddBean.class);
            if (0 == TeachResultAddBean.getErrcode()) {
                contentId = TeachResultAddBean.getData().getId();
                mHandler.sendEmptyMessage(UP_LOAD_PARAGRAPH_1_PIC);
            } else {
                showSubmitError();
            }
        }
        if (type==2){
            TeachResultAddBean TeachResultAddBean = gson.fromJson(result, TeachResultAddBean.class);
            if (0 == TeachResultAddBean.getErrcode()) {
                contentId = TeachResultAddBean.getData().getId();
                mHandler.sendEmptyMessage(UP_LOAD_PARAGRAPH_2_PIC);
            } else {
                showSubmitError();
            }
        }

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_teach_result_add);
        et_result_name = (EditText) findViewById(R.id.et_result_name);
        et_paragraph_1 = (EditText) findViewById(R.id.et_paragraph_1);
        et_paragraph_2 = (EditText) findViewById(R.id.et_paragraph_2);
        iv_result_home_pic = (ImageView) findViewById(R.id.iv_result_home_pic);
        iv_paragraph_1 = (ImageView) findViewById(R.id.iv_paragraph_1);
        iv_paragraph_2 = (ImageView) findViewById(R.id.iv_paragraph_2);
        tv_add_teacher = (TextView) findViewById(R.id.tv_add_teacher);
        orgId = SharedUtil.getString(TeachResultAddActivity.this, "orgId");

        // RGB_565 uses two bytes per pixel instead of four. With both caches off, each preview is
        // decoded from its file path again rather than served from a cache.
        localOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are reattached on every resume; setting one again just replaces the previous
        // one.
        iv_result_home_pic.setOnClickListener(this);
        iv_paragraph_1.setOnClickListener(this);
        iv_paragraph_2.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check keeps a single dialog across repeated onStart calls, so the dismiss
        // listener is registered once.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(TeachResultAddActivity.this);
            progressDialog.setMessage("信息提交中,请稍后...");
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    tv_add_teacher.setClickable(true);
                }
            });
        }
    }

    /**
     * Requires all three text fields, checked in the order name, paragraph 1, paragraph 2, and
     * reports the first empty one; pictures are optional. Because the text is trimmed,
     * whitespace-only input counts as empty.
     */
    public void commit(View view) {
        resultName = et_result_name.getText().toString().trim();
        paragraph_1 = et_paragraph_1.getText().toString().trim();
        paragraph_2 = et_paragraph_2.getText().toString().trim();
        if (TextUtils.isEmpty(resultName)) {
            toastUtils("请输入成果名称");
        } else if (TextUtils.isEmpty(paragraph_1)) {
            toastUtils("请输入简介内容");
        } else if (TextUtils.isEmpty(paragraph_2)) {
            toastUtils("请输入简介内容");
        } else {
            // Stays unclickable until the progress dialog is dismissed, so a second tap cannot
            // start a parallel chain.
            tv_add_teacher.setClickable(false);
            mHandler.sendEmptyMessage(REQUEST_UP_NAME);
        }
    }


    @Override
    public void onClick(View v) {
        // Handles the three picture slots and the buttons inside the picker dialog. Each slot
        // click records its slot number in imgMap before opening the picker, so onActivityResult
        // knows where the picture goes.
        switch (v.getId()) {
            case R.id.iv_result_home_pic:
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
            case R.id.tv_camera:
                openCamera();
                break;
            case R.id.tv_album:
                openAlbum();
                break;
            case R.id.iv_close:
                // alertDialog is the dialog most recently built by pickPic.
                alertDialog.dismiss();
                break;
        }
    }


    /**
     * Builds a new dialog each time from layout_dialog_pick_pic and routes its camera, album and
     * close views back to onClick; the new dialog replaces alertDialog.
     */
    public void pickPic() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TeachResultAddActivity.this);
        alertDialog = builder.create();
        View dialogView = LayoutInflater.from(TeachResultAddActivity.this).inflate(R.layout.layout_dialog_pick_pic, null);
        alertDialog.setView(dialogView);
        TextView camera = (TextView) dialogView.findViewById(R.id.tv_camera);
        TextView album = (TextView) dialogView.findViewById(R.id.tv_album);
        ImageView close = (ImageView) dialogView.findViewById(R.id.iv_close);
        close.setOnClickListener(this);
        camera.setOnClickListener(this);
        album.setOnClickListener(this);
        alertDialog.show();
    }


    private void openCamera() {
        alertDialog.dismiss();
        // Without an output Uri, the camera app returns a small bitmap in the "data" extra, which
        // onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_OPEN_CAMERA);
    }

    private void openAlbum() {
        alertDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_OPEN_ALBUM);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // teacherResult, set in onClick, decides which ImageView shows the picture and which of
        // imgFile1 to imgFile3 keeps the file. A missing or unknown value leaves them all
        // untouched.
        switch (requestCode) {
            case REQUEST_OPEN_CAMERA:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        Bitmap bitmap = (Bitmap) bundle.getParcelable("data");
                        // The bitmap is written to a PNG so it can be uploaded as a file; a null
                        // return means writing failed, and nothing is assigned.
                        File file = saveFile(bitmap);
                        if (file == null) {
                            toastUtils("图片保存失败");
                            break;
                        }
                        String teacherResult = imgMap.get("teacherResult");
                        if ("1".equals(teacherResult)) {
                            iv_result_home_pic.setImageBitmap(bitmap);
                            LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(),iv_result_home_pic,localOptions);
                            imgFile1 = file;
                        } else if ("2".equals(teacherResult)) {
                            LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(),iv_paragraph_1,localOptions);
                            imgFile2 = saveFile(bitmap);
                        } else if ("3".equals(teacherResult)) {
                            LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(),iv_paragraph_2,localOptions);
                            imgFile3 = saveFile(bitmap);
                        }
                    }
                }
                break;

            case REQUEST_OPEN_ALBUM:
                if (data != null) {
                    Uri fileUri = data.getData();
                    // The path returned here is used both for the preview and as the upload file.
                    String path = Utils.getRealFilePath(this, fileUri);
                    String teacherResult = imgMap.get("teacherResult");
                    if ("1".equals(teacherResult)) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(path,iv_result_home_pic,localOptions);
                        imgFile1 = new File(path);
                    } else if ("2".equals(teacherResult)) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(path,iv_paragraph_1,localOptions);
                        imgFile2 = new File(path);
                    } else if ("3".equals(teacherResult)) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(path,iv_paragraph_2,localOptions);
                        imgFile3 = new File(path);
                    }
                }
                break;
        }

    }

    /**
     * Writes the bitmap to a PNG named after the current time in milliseconds, inside a temp
     * folder under external storage. Returns that file, or null if opening or writing fails.
     */
    private File saveFile(Bitmap bitmap) {
        File fileDir = new File(Environment.getExternalStorageDirectory() + "/temp");
        if (!fileDir.exists()) {
            // mkdir creates only this one level. If the folder is still missing, opening the
            // stream below throws FileNotFoundException, which gives a null result.
            fileDir.mkdir();
        }
        File imgFile = null;
        try {
            imgFile = new File(fileDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png");
            FileOutputStream fos = new FileOutputStream(imgFile);
            try {
                // PNG is lossless, so the quality argument 90 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the stream even if compress or flush throws.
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

    /**
     * Sets back-button and outside-touch cancelling together; submit passes false while requests
     * run, and the failure paths pass true.
     */
    public void setDialogCancle(boolean isCan) {
        progressDialog.setCancelable(isCan);
        progressDialog.setCanceledOnTouchOutside(isCan);
    }

    @Override
    public void back(View view) {
        // Runs BaseActivity's back handling, then closes this screen.
        super.back(view);
        finish();
    }

}
