/*
 * Edits an existing teaching result: the name, the first paragraph text and two picture URLs
 * arrive in a parcelable extra, and the user can replace either picture from the camera or the
 * album. Saving runs as a chain of messages on mHandler. commit checks both text fields and posts
 * REQUEST_UP_CONTENT, which posts the text form. Its callback then posts UP_LOAD_FINISH straight
 * away if no picture was picked, or UP_LOAD_HOME_PIC_MSG otherwise. That case uploads each picked
 * file, and the upload whose success brings fileCount to fileList's size posts UP_LOAD_FINISH. The
 * picker callbacks and the upload step share imgMap, imgFile1, imgFile2 and fileList.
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.utils.LoadLocalImageUtil;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.bean.ModifyTeachResultBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 修改教学成果:
 * 1.提交 fkResultId、name、itemList
 * 2.上传新选择的图片
 */

public class TeachResultModifyActivity2 extends BaseActivity implements View.OnClickListener{

    /**
     * commit reads both inputs trimmed, so text made only of spaces counts as empty.
     */
    private EditText et_result_name,et_paragraph_1;

    /**
     * Holds the dialog from the latest pickPic call. openCamera, openAlbum and the close icon
     * dismiss it, so they only work after pickPic has run.
     */
    private AlertDialog alertDialog;
    /**
     * Stays null when the intent has no extras or no "resultInfo" parcelable; orgId, fkResultId
     * and paragraph1Id are then never set.
     */
    private ModifyTeachResultBean resultInfo;

    /**
     * Message codes switched on in mHandler; during a save they arrive in the order
     * REQUEST_UP_CONTENT, UP_LOAD_HOME_PIC_MSG (only if pictures were picked), UP_LOAD_FINISH.
     */
    private final int REQUEST_UP_CONTENT = 1;//上传课程内容
    private final int UP_LOAD_HOME_PIC_MSG = 2;//上传首页图片和part_1图片
    private final int UP_LOAD_PARAGRAPH_1_PIC = 3;//上传part_1 图片

    private final int UP_LOAD_FINISH = 7;//图片上传完成

    private ProgressDialog progressDialog;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private final int REQUEST_OPEN_CAMERA = 1000;//拍照

    private final int REQUEST_OPEN_ALBUM = 2000;//相册
    private ImageView iv_result_home_pic,iv_paragraph_1;

    /**
     * Null until a new home picture is picked; while null, no home-picture upload is sent.
     */
    private File imgFile1;//已经选择过的首页图片

   private File imgFile2;//已经选择过的part_1图片

   /**
    * Counts successful uploads in the current round. It is reset in UP_LOAD_HOME_PIC_MSG and
    * increments come from OkHttp callback threads.
    */
   private int fileCount;//图片上传个数

    private String fileType = "image";//文件类型
    /**
     * Content type given to every uploaded file part, whether the file came from the camera or the
     * album.
     */
    private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * filePurpose and fkPurposeId are overwritten for each upload: the home picture uses
     * "imageOrgResult" with the result id, and the paragraph picture uses "imageOrgResultItem"
     * with paragraph1Id.
     */
    private String filePurpose;//文件用途
    private String fkPurposeId = "";//图片对应文件Id
    private String resultName;
    private String paragraph_1;
    /**
     * Caching is off so each newly picked local file is decoded fresh.
     */
    private DisplayImageOptions localOptions;
   /**
    * New files waiting to be uploaded, at most one per picture slot. Its size decides whether any
    * upload runs and when the round is complete.
    */
   private List<File> fileList;
    private TextView tv_title;
    private String orgId,fkResultId,paragraph1Id;
    private String paragraph1;
    private String contentId;

    /**
     * Uses the single key "teacherResult", set to "1", "2" or "3" by the clicked view;
     * onActivityResult reads it to know which slot the picked image belongs to.
     */
    private Map<String,String> imgMap = new HashMap<>();// 记录当前要选择的是哪张图片
    @Override
    protected void initView() {
        setContentView(R.layout.activity_teach_result_add_2);

        // Shown here and dismissed at the end of initDatas, whether or not any data was found.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        progressDialog.show();
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_result_name = (EditText) findViewById(R.id.et_result_name);
        et_paragraph_1 = (EditText) findViewById(R.id.et_paragraph_1);
        iv_result_home_pic = (ImageView) findViewById(R.id.iv_result_home_pic);
        iv_paragraph_1 = (ImageView) findViewById(R.id.iv_paragraph_1);
        // RGB_565 uses two bytes per pixel instead of four, which halves memory for previews.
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
        // Listeners are attached on every resume; setting the same listener again has no extra
        // effect.
        iv_result_home_pic.setOnClickListener(this);
        iv_paragraph_1.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        tv_title.setText("修改教学成果");
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        resultInfo = extras != null ? (ModifyTeachResultBean) extras.getParcelable("resultInfo") : null;
        if (extras != null && resultInfo != null){
            // Remote pictures are cached on disk and in memory, unlike the local previews that use
            // localOptions.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            orgId = resultInfo.orgId;
            fkResultId = resultInfo.resultId;
            paragraph1Id = resultInfo.paragraph1Id;
            et_result_name.setText(resultInfo.resultName);
            // The bean's picture paths are relative and get appended to the server base address.
            ImageLoader.getInstance().displayImage("http://203.0.113.19:8080/skl" +resultInfo.resultPic,iv_result_home_pic,options);
            et_paragraph_1.setText(resultInfo.paragraph1);
            ImageLoader.getInstance().displayImage("http://203.0.113.19:8080/skl" +resultInfo.paragraph1Pic,iv_paragraph_1,options);
        }

        progressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the list screen is opened explicitly and this screen is
        // finished.
        super.onBackPressed();
        startActivity(new Intent(TeachResultModifyActivity2.this, TeachResultActvity.class));
        finish();
    }

    /**
     * Takes a View so it can act as a click handler. The name is checked before the paragraph; for
     * example, a name of "  " trims to "" and only the name toast shows. The save chain starts
     * only when both fields are non-empty.
     */
    public void commit(View view){
        resultName = et_result_name.getText().toString().trim();
        paragraph_1 = et_paragraph_1.getText().toString().trim();

        //判断
        if (TextUtils.isEmpty(resultName)){
            toastUtils("请输入课程名称");
        }else if (TextUtils.isEmpty(paragraph_1)){
            toastUtils("请输入简介内容");
        }else {
            mHandler.sendEmptyMessage(REQUEST_UP_CONTENT);
        }
    }

    //创建更新ui的handler
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case REQUEST_UP_CONTENT://上传课程
                    FormBody.Builder builder = new FormBody.Builder();
                    // Gson escapes the content. For example, id "12" and text say "hi" become
                    // [{"id":"12","content":"say \"hi\""}]. A null id turns into the string "null"
                    // through String.valueOf.
                    paragraph1 = paragraph_1;
                    // 通过 Gson 生成 itemList，正文中的引号等字符会被正确转义
                    JsonObject item = new JsonObject();
                    item.addProperty("id", String.valueOf(paragraph1Id));
                    item.addProperty("content", String.valueOf(paragraph1));
                    JsonArray items = new JsonArray();
                    items.add(item);
                    String itemList = items.toString();
                    // FormBody.Builder rejects null values, so fkResultId and resultName must be
                    // set; fkResultId comes only from resultInfo.
                    builder.add("fkResultId", fkResultId)
                            .add("name", resultName)
                            .add("itemList", itemList);
                    String url = "http://203.0.113.19:8080/skl/orgTeachResult/updateOrgTeachResult";
                    requestHttp(builder, url);

                    // Shown after the request is queued and kept visible through the picture
                    // uploads, until UP_LOAD_FINISH or an error dismisses it.
                    progressDialog.show();
                    break;
                case UP_LOAD_HOME_PIC_MSG://上传首页图片和part_1图片
                    // Resetting here makes a second save count its uploads from zero again.
                    fileCount = 0;

                    //上传首页图片
                    if (imgFile1 != null){

                        filePurpose = "imageOrgResult";
                        System.out.println(fkResultId);
                        fkPurposeId = fkResultId;
                        MultipartBody requestBody = new MultipartBody.Builder()
                                .addFormDataPart("fileType", fileType)
                                .addFormDataPart("filePurpose", filePurpose)
                                .addFormDataPart("fkPurposeId", fkResultId)
                                .addFormDataPart("uploadFile", imgFile1.getName(), RequestBody.create(MEDIA_TYPE_PNG, imgFile1))
                                .build();

                        // Each body already holds its own purpose and id, so later changes to
                        // filePurpose and fkPurposeId do not affect it.
                        upLoadFile(requestBody);
                        System.out.println("0" + fileCount);
                    }

                    //上传part_1图片
                    if (imgFile2 != null){

                        fkPurposeId = paragraph1Id;
                        filePurpose = "imageOrgResultItem";
                        MultipartBody requestBody2 = new MultipartBody.Builder()
                                .addFormDataPart("fileType", fileType)
                                .addFormDataPart("filePurpose", filePurpose)
                                .addFormDataPart("fkPurposeId", fkPurposeId)
                                .addFormDataPart("uploadFile", imgFile2.getName(), RequestBody.create(MEDIA_TYPE_PNG, imgFile2))
                                .build();

                        upLoadFile(requestBody2);
                        System.out.println("1" + fileCount);
                    }
                    break;
                case UP_LOAD_FINISH://图片上传完成

                    // Reached only after the text update succeeded and every picked file uploaded;
                    // it reports success and returns to the list screen.
                    progressDialog.dismiss();
                    //返回教学成果列表
                    toastUtils("修改成功~~!");
                    startActivity(new Intent(TeachResultModifyActivity2.this,TeachResultActvity.class));
                    finish();
                    break;
            }
        }
    };
    /**
     * Builds a new client for each call. enqueue runs the callbacks off the main thread, so UI
     * work goes through runOnUiThread or mHandler.
     */
    private void requestHttp(FormBody.Builder builder, String url) {
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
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
                // The body is read once as a string and parsed into MsgInfoBean. "0".equals treats
                // a missing errcode as failure.
                String result = response.body().string();
                Gson gson = new Gson();
                final MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                if ("0".equals(msgInfoBean.getErrcode())){

                        // An empty fileList means no picture was replaced, so the upload step is
                        // skipped.
                        if (fileList.size() == 0){
                            mHandler.sendEmptyMessage(UP_LOAD_FINISH);
                        }else{
                            mHandler.sendEmptyMessage(UP_LOAD_HOME_PIC_MSG);
                        }


                }else {
                    // On a server error the message is shown and the chain stops, with no picture
                    // uploads and no return to the list.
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
     * Sends one multipart body to the upload endpoint; each success counts toward fileList.size().
     */
    private void upLoadFile(MultipartBody requestBody){
        String url = "http://203.0.113.19:8080/skl/file/uploadFile";
        asyncHttp4Post(url,requestBody, new okhttp3.Callback() {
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
                if ("0".equals(msgInfoBean.getErrcode())){
                    boolean allUploaded;
                    // Both upload callbacks can run at once on different threads. The increment
                    // and the comparison happen under one lock, so only the callback that reaches
                    // the size sends the finish message. For example, with two files the first
                    // makes 1 (not 2) and the second makes 2, which finishes.
                    synchronized (TeachResultModifyActivity2.this) {
                        fileCount ++;
                        allUploaded = fileCount == fileList.size();
                    }
                    if (allUploaded){
                        System.out.println(fileCount+"*******************************");
                        mHandler.sendEmptyMessage(UP_LOAD_FINISH);//全部上传完成 反馈给用户
                    }

                }else {
                    // A failed upload leaves the screen open, and UP_LOAD_FINISH is not sent for
                    // that round.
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
    public void onClick(View v) {
        // One handler serves both the picture slots on the screen and the camera, album and close
        // views inside the picker dialog.
        switch (v.getId()){
            case R.id.iv_result_home_pic:
                // The slot is recorded before the picker opens, because the result comes back
                // later in onActivityResult.
                imgMap.put("teacherResult","1");
                pickPic();
                break;
            case R.id.iv_paragraph_1:
                imgMap.put("teacherResult","2");
                pickPic();
                break;
            case R.id.iv_paragraph_2:
                imgMap.put("teacherResult","3");
                pickPic();
                break;
            case R.id.tv_camera://拍照
                openCamera();
                break;
            case R.id.tv_album://相册
                openAlbum();
                break;
            case R.id.iv_close:
                alertDialog.dismiss();
                break;
        }
    }
    /**
     * Builds a new dialog on each call and replaces the stored reference, so dismiss calls always
     * reach the one currently shown.
     */
    public void pickPic() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        alertDialog = builder.create();
        // 得到加载view
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_pick_pic, null);
        alertDialog.setView(view);
        TextView camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView album = (TextView) view.findViewById(R.id.tv_album);
        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(this);
        camera.setOnClickListener(this);
        album.setOnClickListener(this);
        alertDialog.show();
    }

    private void openCamera(){
        alertDialog.dismiss();
        //拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent,REQUEST_OPEN_CAMERA);
    }
    private void openAlbum(){
        alertDialog.dismiss();
        //从相册选取
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_OPEN_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_OPEN_CAMERA:
                if (resultCode == RESULT_OK && data != null){
                    // Needs both RESULT_OK and a non-null intent, since the thumbnail is read from
                    // its extras.
                    Bitmap bitmap = (Bitmap) data.getExtras().getParcelable("data");
                    //保存文件 显示本地图片 得到文件
                    File file = saveFile(bitmap);
                    // A null file means saveFile caught an exception, so the slot and fileList
                    // stay as they were.
                    if (file == null){
                        toastUtils("图片保存失败");
                        break;
                    }
                    String rollImg = imgMap.get("teacherResult");
                    if ("1".equals(rollImg)){
                        LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(),iv_result_home_pic,localOptions);//imageView1
                        //赋值给imgFile1
                        fileList.remove(imgFile1);
                        imgFile1 = file;
                        fileList.add(imgFile1);
                    }else if("2".equals(rollImg)){
                        LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(),iv_paragraph_1,localOptions);//imageView2
                        //赋值给imgFile2
                        fileList.remove(imgFile2);
                        imgFile2 = file;
                        fileList.add(imgFile2);
                    }
                }
                break;
            case REQUEST_OPEN_ALBUM:
                // Here only a non-null intent is required. The Uri is turned into a path by
                // Utils.getRealFilePath, and that path is both displayed and wrapped in a File.
                if (data != null) {
                    Uri uri = data.getData();
                    String realFilePath = Utils.getRealFilePath(this, uri);//获取文件路径
                    String rollImg = imgMap.get("teacherResult");
                    if ("1".equals(rollImg)){
                       LoadLocalImageUtil.getInstance().displayFromSDCard(realFilePath,iv_result_home_pic,localOptions);//imageView1
                        //赋值给imgFile1
                        fileList.remove(imgFile1);
                        imgFile1 = new File(realFilePath);
                        fileList.add(imgFile1);
                    }else if("2".equals(rollImg)){
                        LoadLocalImageUtil.getInstance().displayFromSDCard(realFilePath,iv_paragraph_1,localOptions);//imageView2
                        //赋值给imgFile2
                        fileList.remove(imgFile2);
                        imgFile2 = new File(realFilePath);
                        fileList.add(imgFile2);
                    }
                }
                break;

            default:
                break;
        }
    }
    /**
     * @param bitmap
     * @功能:在文件夹中保存拍照的图片
     * @return 保存的文件
     */
    private File saveFile(Bitmap bitmap) {
        // A "temp" folder under external storage; mkdir creates only this last level.
        File dirFile = new File(Environment.getExternalStorageDirectory()+"/temp");

        if (!dirFile.exists()){
            dirFile.mkdir();
        }
        File myCaptureFile = null;
        try {
            // Named by the current time in milliseconds, so each capture gets a new file rather
            // than overwriting the last one.
            myCaptureFile = new File(dirFile.getAbsolutePath()+"/"+System.currentTimeMillis()+".png");
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            try {
                // PNG is lossless, so Bitmap.compress ignores the quality value 90.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos);
                bos.flush();
            } finally {
                // Closing in finally releases the stream even if compress or flush throws. The
                // outer catch then returns null to the caller.
                bos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            myCaptureFile = null;
        } catch (IOException e) {
            e.printStackTrace();
            myCaptureFile = null;
        }

        return myCaptureFile;
    }

    @Override
    public void back(View view) {
        // Like onBackPressed, it opens the list screen before finishing.
        super.back(view);
        startActivity(new Intent(this,TeachResultActvity.class));
        finish();
        finish();
    }
}
