/*
 * Lets an organization write a notice with a title, a body and up to three pictures, then
 * publishes it in two stages. publish() first posts the text form. parseJson takes the id the
 * server returns and hands control to mHandler on the main thread, which uploads each chosen
 * picture as its own multipart request tagged with that id. Each upload's onResponse counts
 * successes under a lock on the activity, and the upload that completes the count posts
 * MSG_SUCCESS, which returns to the notice list. Pictures come from the camera or the gallery:
 * onClick records the tapped slot in imageMap, pickPic offers the source, and onActivityResult
 * swaps that slot's file in fileList.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.Activity;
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
import com.selretra.eduorgnazition.base.utils.DensityUtil;
import com.selretra.eduorgnazition.base.utils.LoadLocalImageUtil;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.bean.PushMsgAddBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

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

public class PushEditActivity extends BaseActivity implements View.OnClickListener{

    private EditText et_title;
    private EditText et_content;
    private ImageView iv_msg_1;
    private ImageView iv_msg_2;
    private ImageView iv_msg_3;
    private TextView tv_count;
    private TextView tv_commit;
    private String fkOrgId;
    /**
     * Files to upload, one per filled picture slot. A slot's previous file is removed before its
     * new one is added, so replacing pictures never leaves more than three entries.
     */
    private List<File> fileList;
    private DisplayImageOptions localOptions;
    private AlertDialog alertDialog;
    private int imageSize;
    private ProgressDialog progressDialog;
    /**
     * Handler message codes, matched only in mHandler. Sharing the value 2000 with
     * REQUEST_OPEN_ALBUM does not mix them, because request codes are only checked in
     * onActivityResult.
     */
    private final int MSG_FINISH = 2004;
    private final int MSG_UP_LOAD_FILE = 2000;
    private final int MSG_SUCCESS = 2005;
    private final int REQUEST_OPEN_CAMERA = 1000;
    private final int REQUEST_OPEN_ALBUM = 2000;
    /**
     * Current file for each slot, kept so that picking again can remove the old entry from
     * fileList.
     */
    private File imgFile1,imgFile2,imgFile3;
    /**
     * Id of the notice created by the text request. Every picture upload sends it so the server
     * links the picture to that notice.
     */
    private String fkPurposeId;
    private String fileType = "image";
    private String filePurpose = "imageMessageOrgNotice";
    private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * Created during construction on the main thread, so its messages are handled there. Network
     * callbacks post here to reach the views and fileList from OkHttp's threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UP_LOAD_FILE://上传所选图片
                    System.out.println(fileList.size());
                    tv_commit.setClickable(true);
                    // With no pictures chosen, the text notice is the whole publish, so go
                    // straight back to the list.
                    if(fileList.size()==0){
                        startActivity(new Intent(PushEditActivity.this,PushMessageActivity.class));
                        toastUtils("发布成功~~!");
                        finish();
                        return;
                    }
                    // Reset before any upload starts, under the same monitor that onResponse uses
                    // to increment the count.
                    synchronized (PushEditActivity.this) {
                        fileCount = 0;
                    }
                    progressDialog.show();
                    // Starts every upload at once, one request per file. For example, two pictures
                    // make two requests, and MSG_SUCCESS fires when fileCount reaches 2.
                    for(int i=0;i<fileList.size();i++){
                        MultipartBody.Builder builder1 = new MultipartBody.Builder();
                        builder1.addFormDataPart("fileType", fileType);//文件类型
                        builder1.addFormDataPart("filePurpose",filePurpose); //上传文件的用途
                        builder1.addFormDataPart("fkPurposeId", fkPurposeId); //文件用途的关联id
                        // The part's content type is always MEDIA_TYPE_PNG; the file's own name is
                        // sent as the part's filename.
                        builder1.addFormDataPart("uploadFile",fileList.get(i).getName(), RequestBody.create(MEDIA_TYPE_PNG, fileList.get(i)));
                        uploadFile(builder1.build());
                    }
                    break;
                case MSG_SUCCESS:
                    //成功返回到发布消息
                    toastUtils("发布成功~!");
                    startActivity(new Intent(PushEditActivity.this,PushMessageActivity.class));
                    finish();
                    break;
            }
        }
    };
    /**
     * Remembers the tapped slot ("1", "2" or "3") under the key "pushPic" until onActivityResult
     * reads it back.
     */
    private Map<String,String> imageMap = new HashMap<>();
    /**
     * Number of uploads the server has accepted for the current publish, compared against
     * fileList.size().
     */
    private int fileCount = 0;
    private int maxCount = 200;

    /**
     * Posts one picture. Callbacks arrive on OkHttp's thread, so UI work goes through
     * runOnUiThread or mHandler.
     */
    private void uploadFile(MultipartBody builder) {
        asyncHttp4Post("http://203.0.113.10:8080/skl/file/uploadFile", builder, new Callback() {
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
                Gson mGson = new Gson();
                System.out.println(result);
                MsgInfoBean addPushMsgBean = mGson.fromJson(result, MsgInfoBean.class);
                // Success is errcode "0". Any other code, or a null bean, dismisses the progress
                // dialog and shows the failure toast.
                if (addPushMsgBean != null && "0".equals(addPushMsgBean.getErrcode())) {
                    synchronized (PushEditActivity.this) {
                        // The pre-increment and comparison run inside the lock, so when two
                        // uploads finish together exactly one of them sees the final count and
                        // posts MSG_SUCCESS.
                        if (++fileCount ==fileList.size()) {
                            mHandler.sendEmptyMessage(MSG_SUCCESS);
                        }
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            toastUtils("图片上传失败~!");
                        }
                    });
                }
            }
        });
    }

    private void parseUpNameJson(String result) {
        Gson mGson = new Gson();
        System.out.println(result);
        MsgInfoBean addPushMsgBean = mGson.fromJson(result, MsgInfoBean.class);
        if ("0".equals(addPushMsgBean.getErrcode())) {
            fileCount++;
            if (fileCount ==fileList.size()) {
                mHandler.sendEmptyMessage(MSG_SUCCESS);
            }
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_push_edit);
        et_title = (EditText) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);
        iv_msg_1 = (ImageView) findViewById(R.id.iv_msg_1);
        iv_msg_2 = (ImageView) findViewById(R.id.iv_msg_2);
        iv_msg_3 = (ImageView) findViewById(R.id.iv_msg_3);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        // Organization id read from shared preferences and sent as fkOrgId with the notice.
        fkOrgId = SharedUtil.getString(PushEditActivity.this, "orgId");
        fileList = new ArrayList<>();
        // Local previews are cached neither on disk nor in memory, and are decoded as RGB_565 at
        // two bytes per pixel.
        localOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(false).cacheInMemory(false)
                .build();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("文件上传中,请耐心等待~!");
    }

    @Override
    protected void initDatas() {
        imageSize = DensityUtil.dip2px(PushEditActivity.this, getResources().getDimension(R.dimen.teach_result_pic_106));
        iv_msg_1.setOnClickListener(this);
        iv_msg_2.setOnClickListener(this);
        iv_msg_3.setOnClickListener(this);
    }

    /**
     * Click handler for the commit button. Both fields must be non-empty after trimming; otherwise
     * a toast asks for the missing one and nothing is sent.
     */
    public void publish(View view){
        String title = et_title.getText().toString().trim();
        String content = et_content.getText().toString().trim();
        if(TextUtils.isEmpty(title)){
            toastUtils("请输入标题");
        }else if(TextUtils.isEmpty(content)){
            toastUtils("请输入消息内容");
        }else {
            // Blocks a second submit. The button is clickable again after a connection failure, a
            // rejected response in parseJson, or once MSG_UP_LOAD_FILE is handled.
            tv_commit.setClickable(false);
            FormBody formBody = new FormBody.Builder()
                    .add("fkOrgId",fkOrgId)
                    .add("title",title)
                    .add("fkOrgNotice",content)
                    .build();
            asyncHttp4Post("http://203.0.113.10:8080/skl/messageCenter/sendOrgNotice",formBody, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            tv_commit.setClickable(true);
                            toastUtils(getString(R.string.conn_error));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    parseJson(result);
                }
            });
        }
    }

    /**
     * Runs on OkHttp's thread. A null bean or a missing data object counts as failure. Otherwise
     * the notice id is stored before MSG_UP_LOAD_FILE is sent, because the upload loop reads
     * fkPurposeId.
     */
    private void parseJson(String result) {
        System.out.println("*-*-" + result);
        Gson mGson = new Gson();
        PushMsgAddBean addPushMsgBean = mGson.fromJson(result, PushMsgAddBean.class);
        if (addPushMsgBean == null || addPushMsgBean.getData() == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_commit.setClickable(true);
                    toastUtils("发布失败~!");
                }
            });
            return;
        }
        fkPurposeId = addPushMsgBean.getData().getId();
        mHandler.sendEmptyMessage(MSG_UP_LOAD_FILE);
    }
    @Override
    public void onClick(View v) {
        // Serves both the three picture slots and the controls inside the picker dialog, since
        // pickPic registers this activity as their listener.
        switch (v.getId()){
            case R.id.iv_msg_1:
                imageMap.put("pushPic","1");
                pickPic();
                break;
            case R.id.iv_msg_2:
                imageMap.put("pushPic","2");
                pickPic();
                break;
            case R.id.iv_msg_3:
                imageMap.put("pushPic","3");
                pickPic();
                break;
            case R.id.iv_close:
                alertDialog.dismiss();
                break;
            case R.id.tv_camera:
                openCamera();
                break;
            case R.id.tv_album:
                openAlbum();
                break;
        }
    }

    /**
     * Builds a new dialog on every tap and keeps it in alertDialog, so the close, camera and album
     * handlers can dismiss it.
     */
    public void pickPic(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        alertDialog = builder.create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_pick_pic, null);
        alertDialog.setView(dialogView);
        TextView camera = (TextView)dialogView.findViewById(R.id.tv_camera);
        TextView album = (TextView)dialogView.findViewById(R.id.tv_album);
        ImageView close = (ImageView)dialogView.findViewById(R.id.iv_close);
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
        // No output Uri is supplied, so the camera returns only a small bitmap in the "data"
        // extra, which is what onActivityResult reads.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, REQUEST_OPEN_CAMERA);
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        alertDialog.dismiss();
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // 开启一个带有返回值的Activity，请求码为REQUEST_OPEN_ALBUM
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_OPEN_ALBUM);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_OPEN_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // 获得拍的照片
                        Bundle bundle = data.getExtras();
                        // The returned bitmap exists only in memory, so it is written to a PNG
                        // file that can be previewed and uploaded.
                        Bitmap bitmap = (Bitmap) bundle.getParcelable("data");
                        String pushPic = imageMap.get("pushPic");
                        File file = saveFile(bitmap);
                        if (file == null) {
                            toastUtils("图片保存失败~!");
                            break;
                        }
                        // The same swap runs for each slot: show the preview, drop the slot's old
                        // file from fileList, then record and add the new one.
                        if("1".equals(pushPic)){
                        LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(), iv_msg_1, localOptions);
                        fileList.remove(imgFile1);
                        imgFile1 = file;
                            fileList.add(imgFile1);
                        }else if("2".equals(pushPic)){
                            LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(), iv_msg_2, localOptions);
                            fileList.remove(imgFile2);
                            imgFile2 = file;
                            fileList.add(imgFile2);
                        }else if("3".equals(pushPic)){
                            LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(), iv_msg_3, localOptions);
                            fileList.remove(imgFile3);
                            imgFile3 = file;
                            fileList.add(imgFile3);
                        }
                    }
                }
                break;
            case REQUEST_OPEN_ALBUM://相册
                // The gallery Uri is turned into a file path by Utils.getRealFilePath. The same
                // path feeds both the preview and the File that is uploaded later.
                if (data != null) {//显示在所选的图片位置
                    Uri uri = data.getData();
                    String realFilePath = Utils.getRealFilePath(this, uri);
                    String teacherResult = imageMap.get("pushPic");
                    if("1".equals(teacherResult)){
                        LoadLocalImageUtil.getInstance().displayFromSDCard(realFilePath, iv_msg_1, localOptions);
                        fileList.remove(imgFile1);
                        imgFile1 = new File(realFilePath);
                        fileList.add(imgFile1);
                    }else if("2".equals(teacherResult)){
                        LoadLocalImageUtil.getInstance().displayFromSDCard(realFilePath, iv_msg_2, localOptions);
                        fileList.remove(imgFile2);
                        imgFile2 = new File(realFilePath);
                        fileList.add(imgFile2);
                    }else if("3".equals(teacherResult)){
                        LoadLocalImageUtil.getInstance().displayFromSDCard(realFilePath, iv_msg_3, localOptions);
                        fileList.remove(imgFile3);
                        imgFile3 = new File(realFilePath);
                        fileList.add(imgFile3);
                    }
                }
                break;
        };
    }

    /**
     * Writes the bitmap into a temp folder on external storage, creating the folder if needed.
     * Returns null on any I/O error, which the camera branch reports as a save failure.
     */
    private File saveFile(Bitmap bm) {
        File tmpDir = new File(Environment.getExternalStorageDirectory() + "/temp");
        if (!tmpDir.exists()) {
            tmpDir.mkdir();
        }
        File imgFile = null;
        try {
            // The name is the current time in milliseconds, so each capture gets its own file.
            imgFile = new File(tmpDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(imgFile);
            try {
                // 以PNG格式输出到文件
                bm.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
            } finally {
                // Closes the stream even if compress or flush throws.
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

    /**
     * Both the back button and back press start the list explicitly, because editMsg in
     * PushMessageActivity finishes that screen when it opens this editor.
     */
    @Override
    public void back(View view) {
        startActivity(new Intent(PushEditActivity.this,PushMessageActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(PushEditActivity.this,PushMessageActivity.class));
        finish();
        super.onBackPressed();
    }
}
