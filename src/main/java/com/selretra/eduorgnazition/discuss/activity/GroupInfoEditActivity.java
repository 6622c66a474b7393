/*
 * Shows a chat group's picture, name and intro, and lets the user edit the intro and replace the
 * picture. The commit button doubles as a mode switch: the label "编辑" unlocks the intro field and
 * picture, and "提交" posts the intro. A successful text update sends MSG_COMMIT_SUCCESS, and
 * mHandler then either uploads the picture held in imgFile or goes straight back to
 * ChatGroupManageActivity. A successful upload ends the same way via MSG_UP_LOAD_SUCCESS. The
 * picture comes from the camera (saved by saveFile) or the album, and progressDialog, created in
 * onResume, stays up across both requests.
 */
package com.selretra.eduorgnazition.discuss.activity;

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

/**
 * 群信息页面编辑
 *
 */
public class GroupInfoEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult branches on them to decide how
     * the returned Intent is read.
     */
    private final int REQUEST_OPEN_CAMERA = 100;
    private final int REQUEST_OPEN_ALBUM = 200;

    private TextView tv_group_name, tv_edit_group;
    private EditText et_group_intro;
    private ImageView iv_group_pic;

    private final String commitTextUrl = "http://203.0.113.19:8080/skl/chat/updateChatGroup";
    private final String uploadFileUrl = "http://203.0.113.19:8080/skl/file/uploadFile";

    /**
     * groupId, groupPic, groupName and groupIntro are filled from the "datas" extra in initDatas;
     * groupIntro is overwritten with the edited text on submit.
     */
    private String groupId;
    private String groupPic;
    private String groupName;
    private String groupIntro;
    private String fkPurposeId;

    private AlertDialog alertDialog;

    /**
     * Picture waiting to be uploaded after the text update; null means no new picture, so the
     * submit skips the upload. It is set by the camera or album result and replaced by each new
     * pick.
     */
    private File imgFile;

    /**
     * Recreated in onResume, so it exists before commit can show it; every success and failure
     * branch of the two requests dismisses it.
     */
    ProgressDialog progressDialog;

    private final int MSG_COMMIT_SUCCESS = 2000;
    private final int MSG_UP_LOAD_SUCCESS = 2001;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COMMIT_SUCCESS://文字修改成功
                    // The text update always runs first; the picture upload is chained only after
                    // it succeeds.
                    if (imgFile != null) {//上传图片
                        uploadFile();
                    } else {
                        progressDialog.dismiss();
                        toastUtils("修改成功");
                        // Returning to the manage screen passes groupId so that screen knows which
                        // group to show; finish removes this editor from the back stack.
                        Intent intent = new Intent(GroupInfoEditActivity.this, ChatGroupManageActivity.class);
                        intent.putExtra("groupId", groupId);
                        startActivity(intent);
                        finish();
                    }
                    break;
                case MSG_UP_LOAD_SUCCESS:
                    progressDialog.dismiss();
                    toastUtils("修改成功");
                    Intent intent = new Intent(GroupInfoEditActivity.this, ChatGroupManageActivity.class);
                    intent.putExtra("groupId", groupId);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };
    /**
     * Fixed form values sent with every picture upload alongside the file part.
     */
    private String fileType = "image";
    private String filePurpose = "imageChatPhoto";

    /**
     * 上传图片
     */
    private void uploadFile() {
        // The upload is tied to the group by reusing its id as the purpose id.
        fkPurposeId = groupId;
        MultipartBody builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileType", fileType)
                .addFormDataPart("filePurpose", filePurpose)
                .addFormDataPart("fkPurposeId", fkPurposeId)
                .addFormDataPart("uploadFile", imgFile.getName(),
                        RequestBody.create(MEDIA_TYPE_PNG, imgFile))
                .build();
        asyncHttp4Post(uploadFileUrl, builder, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        toastUtils(getString(R.string.up_load_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // parseJson turns a success reply into MSG_UP_LOAD_SUCCESS; it handles only the
                // upload response, not the text update.
                parseJson(result);
            }
        });
    }

    /**
     * Field initializers run at construction, so this is set before any upload even though it is
     * declared below uploadFile; every upload part is labeled with this type.
     */
    private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * 解析json
     */
    private void parseJson(String result) {
        Gson gson = new Gson();
        MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
        // Any errcode other than "0", including null, counts as failure and dismisses the dialog
        // on the UI thread.
        if ("0".equals(msgInfoBean.getErrcode())) {
            mHandler.sendEmptyMessage(MSG_UP_LOAD_SUCCESS);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    toastUtils(getString(R.string.up_load_error));
                }
            });
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_group_edit);
        et_group_intro = (EditText) findViewById(R.id.et_group_intro);
        iv_group_pic = (ImageView) findViewById(R.id.iv_group_pic);
        tv_group_name = (TextView) findViewById(R.id.tv_group_name);
        tv_edit_group = (TextView) findViewById(R.id.tv_edit_group);

        // Remote picture options: the group placeholder appears while loading, on failure and for
        // an empty path, and results are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.ic_group_pic_nomal)
                .showImageOnFail(R.mipmap.ic_group_pic_nomal)
                .showImageOnLoading(R.mipmap.ic_group_pic_nomal)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Starts read-only: the intro cannot take focus and the picture ignores taps until commit
        // switches to edit mode.
        et_group_intro.setFocusableInTouchMode(false);
        iv_group_pic.setClickable(false);
        // Local previews are decoded without memory or disk caching.
        localOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .build();
    }

    private DisplayImageOptions options;
    private DisplayImageOptions localOptions;

    @Override
    protected void initDatas() {
        // The caller must pass a String array of at least four entries in the order picture path,
        // name, intro, group id; a shorter array throws ArrayIndexOutOfBoundsException.
        String[] datases = getIntent().getStringArrayExtra("datas");
        groupPic = datases[0];
        groupName = datases[1];
        groupIntro = datases[2];
        groupId = datases[3];
        tv_group_name.setText(groupName);
        et_group_intro.setText(groupIntro);
        // groupPic is a server-relative path, so it is appended to the service base before
        // loading.
        ImageLoader.getInstance().displayImage("http://203.0.113.19:8080/skl" + groupPic, iv_group_pic, options);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new dialog is built on each resume, replacing any earlier instance.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("信息提交中,请稍候..");
    }

    public void commit(View view) {
        String title = tv_edit_group.getText().toString();
        // The button label itself stores the mode, so these exact strings must match the labels
        // set here and in the layout.
        if ("编辑".equals(title)) {
            tv_edit_group.setText("提交");
            et_group_intro.setFocusableInTouchMode(true);
            iv_group_pic.setClickable(true);
        } else if ("提交".equals(title)) {
            progressDialog.show();
            // Only the intro is sent in the text update; the name is displayed but not editable
            // here.
            groupIntro = et_group_intro.getText().toString();
            System.out.println(groupId);
            System.out.println(groupIntro);
            FormBody body = new FormBody.Builder()
                    .add("groupId", groupId)
                    .add("intro", groupIntro)
                    .build();
            asyncHttp4Post(commitTextUrl, body, new Callback() {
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
                    MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                    // Success goes through mHandler so the follow-up upload or navigation runs on
                    // the handler's thread; failures toast directly via runOnUiThread.
                    if ("0".equals(msgInfoBean.getErrcode())) {
                        mHandler.sendEmptyMessage(MSG_COMMIT_SUCCESS);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                toastUtils("修改失败");
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Opens a dialog with camera, album and close choices; their clicks reach onClick because
     * initDialog registers this activity as the listener.
     */
    public void changePic(View view) {
        alertDialog = new AlertDialog.Builder(this).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_pick_pic, null);
        alertDialog.setView(dialogView);
        initDialog(dialogView);
        alertDialog.show();
    }

    private void initDialog(View dialogView) {
        TextView camera = (TextView) dialogView.findViewById(R.id.tv_camera);
        TextView album = (TextView) dialogView.findViewById(R.id.tv_album);
        ImageView close = (ImageView) dialogView.findViewById(R.id.iv_close);
        close.setOnClickListener(this);
        camera.setOnClickListener(this);
        album.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the picker dialog's views use this listener, and changePic creates alertDialog
        // before any of them can be tapped.
        switch (v.getId()) {
            case R.id.iv_close:
                alertDialog.dismiss();
                break;
            case R.id.tv_album://相册
                openAlbum();
                break;
            case R.id.tv_camera://照相机
                openCamera();
                break;
        }
    }

    private void openAlbum() {
        alertDialog.dismiss();
        // ACTION_GET_CONTENT with an image MIME filter lets any app that offers images return a
        // content Uri.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_OPEN_ALBUM);
    }

    private void openCamera() {
        alertDialog.dismiss();
        // No output Uri is given, so the camera returns only a small bitmap in the "data" extra,
        // which onActivityResult saves to a file.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_OPEN_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_OPEN_CAMERA:
                // A camera result needs RESULT_OK, a non-null Intent with extras and a successful
                // save. If saving fails, imgFile becomes null and any earlier pick is dropped, so
                // the submit skips the upload.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            Bitmap bm = (Bitmap) bundle.getParcelable("data");
                            imgFile = saveFile(bm);
                            //显示保存到本地的文件
                            if (imgFile != null) {
                                LoadLocalImageUtil.getInstance().displayFromSDCard(imgFile.getAbsolutePath(),
                                        iv_group_pic, localOptions);
                            }
                        }
                    }
                }
                break;
            case REQUEST_OPEN_ALBUM:
                // The album branch checks only that data is non-null; Utils.getRealFilePath turns
                // the Uri into a path that both the preview and imgFile use.
                if (data != null) {
                    Uri uri = data.getData();
                    String realFilePath = Utils.getRealFilePath(this, uri);
                    LoadLocalImageUtil.getInstance().displayFromSDCard(realFilePath, iv_group_pic, localOptions);
                    imgFile = new File(realFilePath);
                }
                break;
        }
    }

    /**
     * 保存照相机图片到本地
     */
    private File saveFile(Bitmap bitmap) {
        // mkdir creates only this last level, so the external storage root must already exist.
        File fileDir = new File(Environment.getExternalStorageDirectory() + "/temp");
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        FileOutputStream fos = null;
        File imgFile = null;
        try {
            // Naming by the current time gives each capture its own file; for example, a save at
            // 1234567890123 ms writes temp/1234567890123.png.
            imgFile = new File(fileDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png");
            fos = new FileOutputStream(imgFile);
            try {
                // PNG is lossless, so the quality value 90 is ignored by the encoder; the inner
                // finally closes the stream even if compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
            } finally {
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
