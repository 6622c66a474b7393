/*
 * Loads one teacher's profile using the "teacherId" intent extra and shows it read-only. It also
 * lets the user edit the fields and choose a new avatar from the camera or the album. The query
 * and save responses arrive on OkHttp callback threads, are parsed into the fields
 * teacherDetailInfoBean and msgInfoBean, and are handed to mHandler, which updates views on the
 * main thread. Saving runs commit, requestHttp, parseJson and then the handler. If imgFile was set
 * by onActivityResult, uploadFile sends it as a multipart upload before the screen returns to
 * TeacherDetailActivity; otherwise it returns right away.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.customview.CircleImageView;
import com.selretra.eduorgnazition.base.utils.LoadLocalImageUtil;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.bean.TeacherDetailInfoBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TeacherEditorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Recreated in every onResume, so it exists before commit or the handler calls show or dismiss
     * on it.
     */
    private ProgressDialog progressDialog;
    private TextView tv_edit;
    private RadioGroup radioGroup;
    private EditText teacherName;
    private EditText teacherPhone;
    private EditText teacherAccount;
    private EditText password;
    private EditText teacherAge;
    private EditText surePwd;
    private CircleImageView teacherPic;
    private EditText teacherIntro;
    private Bundle teacherData;
    private AlertDialog alertDialog;
    private File imgFile;
    /**
     * Options for showing locally picked images with no memory or disk cache, built in initView
     * and used in onActivityResult.
     */
    private DisplayImageOptions localOptions;
    private String teacherId;
    private String orgId;
    private MsgInfoBean msgInfoBean;
    private TeacherDetailInfoBean teacherDetailInfoBean;
    private RadioButton rb_men;
    private RadioButton rb_women;
    /**
     * "1" means rb_men and "0" means rb_women. It is set by the radio listener and set again in
     * commit from the checked button.
     */
    private String sex;

    /**
     * What codes for mHandler: MSG_UP_LOAD_IMG is sent once the save response is parsed, and
     * MSG_FILL_DATAS once the profile query is parsed.
     */
    private final int MSG_UP_LOAD_IMG = 2000;
    private final int MSG_FILL_DATAS = 2001;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private final int REQUEST_OPEN_CAMERA = 100;
    private final int REQUEST_OPEN_ALBUM = 200;
    private final int CROP_CODE = 300;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * messages sent from OkHttp threads are handled where views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UP_LOAD_IMG:

                    // parseJson stores msgInfoBean before it sends this message, so this reads the
                    // save response.
                    String result = msgInfoBean.getErrcode();

                    // Errcode "0" means the text fields were saved. When an avatar is pending, the
                    // progress dialog stays up and is dismissed by uploadFile's callbacks.
                    if ("0".equals(result)) {
                        if (imgFile != null) {
                            uploadFile();
                        } else {
                            progressDialog.dismiss();
                            Intent intent = new Intent(TeacherEditorActivity.this, TeacherDetailActivity.class);
                            intent.putExtra("teacherId", teacherId);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        progressDialog.dismiss();
                        // Errcode "100" gets its own toast; any other non-zero code shows the
                        // general failure toast.
                        if ("100".equals(result)) {
                            toastUtils("管理员密码不正确");
                        } else {
                            toastUtils("修改失败");
                        }
                    }
                    break;
                case MSG_FILL_DATAS:
                    // Set in the onResponse callback of initDatas just before this message.
                    String successCode = teacherDetailInfoBean.getErrcode();

                    if("0".equals(successCode)) {
                        fillTeacherInfo();
                    }else{
                        toastUtils(teacherDetailInfoBean.getMsg());
                    }
                    break;
            }
        }
    };
    /**
     * Fixed form fields sent with every avatar upload.
     */
    private String fileType = "image";
    private String filePurpose = "imageUserPhotoHead";
    private String fkPurposeId ;
    private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * Copies userInfoBase from the query result into the views. Nothing is changed when
     * userInfoBase is null.
     */
    private void fillTeacherInfo() {

        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                                                    .cacheInMemory(true)
                                                    .cacheOnDisk(true)
                                                    .showImageForEmptyUri(R.mipmap.icon_user_nomal)
                                                    .showImageOnFail(R.mipmap.icon_user_nomal)
                                                    .showImageOnLoading(R.mipmap.icon_user_nomal)
                                                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        TeacherDetailInfoBean.DataBean data = teacherDetailInfoBean.getData();

        TeacherDetailInfoBean.DataBean.UserInfoBaseBean userInfoBase = data.getUserInfoBase();

        if(userInfoBase != null){
            teacherName.setText(userInfoBase.getNickName());
            // A null age or the literal string "null" leaves the field empty instead of showing
            // "null".
            if("null".equals(userInfoBase.getAge()) || userInfoBase.getAge() == null){
                teacherAge.setText("");
            }else{
                teacherAge.setText(userInfoBase.getAge());
            }

            teacherAccount.setText(userInfoBase.getUsername());
            teacherPhone.setText(userInfoBase.getPhone());

            // Any sex value other than "1" or "0" keeps the rb_men default checked in initView.
            // Checking a button fires the listener, which updates sex.
            if("1".equals(userInfoBase.getSex())){
                radioGroup.check(R.id.rb_men);
            }else if("0".equals(userInfoBase.getSex())){
                radioGroup.check(R.id.rb_women);
            }

            if(userInfoBase.getIntro() != null){
                teacherIntro.setText(userInfoBase.getIntro());
            }

            // The server returns a relative photo path, which is appended to the server base path.
            // Glide loads it asynchronously into the circle view.
            Glide.with(this).load("http://203.0.113.10:8080/skl" + userInfoBase.getUserPhotoHead()).into(teacherPic);
        }
    }

    /**
     * Precondition: imgFile and teacherId are non-null. The fkPurposeId part carries teacherId,
     * which ties the image to this teacher.
     */
    private void uploadFile() {

        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileType", fileType)
                .addFormDataPart("filePurpose", filePurpose)
                .addFormDataPart("fkPurposeId", teacherId)
                .addFormDataPart("uploadFile", imgFile.getName(), RequestBody.create(MEDIA_TYPE_PNG, imgFile))
                .build();

        asyncHttp4Post("http://203.0.113.10:8080/skl/file/uploadFile", requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Callback methods run off the main thread, so the dialog and toast are posted
                // with runOnUiThread.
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

                System.out.println("upload ::::: " + result);

                Gson gson = new Gson();
                // This local variable hides the msgInfoBean field, so the save result held there
                // is not replaced.
                MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);

                String errcode = msgInfoBean.getErrcode();
                if ("0".equals(errcode)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            toastUtils("修改成功~!");
                        }
                    });

                    Intent intent = new Intent(TeacherEditorActivity.this, TeacherDetailActivity.class);
                    intent.putExtra("teacherId", teacherId);
                    startActivity(intent);
                    finish();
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

    /**
     * Binds the views, starts in read-only mode with placeholder passwords, and sets the local
     * image options.
     */
    @Override
    protected void initView() {

        setContentView(R.layout.activity_teacher_edit);

        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(this);

        radioGroup = (RadioGroup) findViewById(R.id.radio_group);

        teacherName = (EditText) findViewById(R.id.item_teacher_name);

        teacherAge = (EditText) findViewById(R.id.item_teacher_age);


        teacherAccount = (EditText) findViewById(R.id.item_teacher_account);

        password = (EditText) findViewById(R.id.item_teacher_pwd);

        surePwd = (EditText) findViewById(R.id.item_teacher_repeat);

        teacherIntro = (EditText) findViewById(R.id.et_introduce);

        teacherPic = (CircleImageView) findViewById(R.id.iv_teacher_pic);

        teacherPhone = (EditText) findViewById(R.id.item_teacher_phone);

        rb_men = (RadioButton) findViewById(R.id.rb_men);

        rb_women = (RadioButton) findViewById(R.id.rb_women);

        // Fields stay locked until the edit button switches the screen into edit mode.
        settingFocus(false);


        // "******" is a placeholder. commit sends no password part while the field still holds
        // exactly this text.
        password.setText("******");
        surePwd.setText("******");

        // The default check happens before the listener is attached, so sex stays null here.
        // commit reads the group again to cover this case.
        radioGroup.check(R.id.rb_men);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_men:
                        sex = "1";
                        break;
                    case R.id.rb_women:
                        sex = "0";
                        break;
                }
            }
        });

        localOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new dialog is created on each resume, replacing the previous instance.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
    }

    @Override
    protected void initDatas() {
        // Sent with the save form as the organisation id.
        orgId = SharedUtil.getString(this, "orgId");
        teacherId = getIntent().getStringExtra("teacherId");
        FormBody requestBody = new FormBody.Builder().add("teacherId", teacherId).build();

        // The response is only parsed here; filling views is deferred to mHandler's MSG_FILL_DATAS
        // case on the main thread.
        asyncHttp4Post("http://203.0.113.10:8080/skl/teacher/queryTeacherInfo", requestBody, new Callback() {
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

                teacherDetailInfoBean = gson.fromJson(result, TeacherDetailInfoBean.class);

                mHandler.sendEmptyMessage(MSG_FILL_DATAS);
            }
        });

        // onClick compares this label text to decide between entering edit mode and saving.
        tv_edit.setText("修改");
    }

    /**
     * 设置控件是否可以点击
     *
     * @param isFocus
     */
    private void settingFocus(boolean isFocus) {
        // Toggles whether the inputs accept clicks and focus. The account field is always
        // non-focusable whatever isFocus is, so the username cannot be edited here.
        rb_men.setClickable(isFocus);
        rb_women.setClickable(isFocus);
        teacherPic.setClickable(isFocus);
        teacherName.setFocusable(isFocus);
        teacherAge.setFocusable(isFocus);
        teacherAccount.setFocusable(false);
        password.setFocusable(isFocus);
        surePwd.setFocusable(isFocus);
        teacherIntro.setFocusable(isFocus);
        radioGroup.setFocusable(isFocus);
        teacherPhone.setFocusable(isFocus);

        teacherName.setFocusableInTouchMode(isFocus);
        teacherAge.setFocusableInTouchMode(isFocus);
        teacherAccount.setFocusableInTouchMode(false);
        password.setFocusableInTouchMode(isFocus);
        surePwd.setFocusableInTouchMode(isFocus);
        teacherIntro.setFocusableInTouchMode(isFocus);
        radioGroup.setFocusableInTouchMode(isFocus);
        teacherPhone.setFocusableInTouchMode(isFocus);
    }

    /**
     * Reads the trimmed field values and validates them. On success it shows the progress dialog
     * and posts the form through requestHttp.
     */
    public void commit(View view) {
        String userName,password,phone,nickName,intro,surePwd,age;

        userName = teacherAccount.getText().toString().trim();
        password = this.password.getText().toString().trim();
        phone = teacherPhone.getText().toString().trim();
        nickName = teacherName.getText().toString().trim();
        intro = teacherIntro.getText().toString().trim();
        surePwd = this.surePwd.getText().toString().trim();
        age = teacherAge.getText().toString().trim();

        // sex is taken from the group's checked button, so it is correct even when the listener
        // never fired.
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();

        if (checkedRadioButtonId == R.id.rb_men) {
            sex = "1";
        } else if (checkedRadioButtonId == R.id.rb_women) {
            sex = "0";
        }

        // Password, phone, name and age must be non-empty; intro and username may be empty. The
        // confirm field is checked only by comparing it with the password.
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(age)) {
            if(!password.equals(surePwd)){
                toastUtils("密码和确认密码不一致");
                // Both fields are cleared on a mismatch, so the user must type the password twice
                // again.
                this.password.setText("");
                this.surePwd.setText("");
            }else{
                progressDialog.show();
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("teacherId", teacherId);
                builder.add("userName", userName);

                // For example, when both fields are left as "******", they pass the match check
                // and the form is sent with no password part.
                if(!password.equals("******")){
                    builder.add("password", password);
                }

                builder.add("phone", phone);
                builder.add("nickName", nickName);
                builder.add("sex", sex);
                builder.add("intro", intro);
                builder.add("orgId", orgId);
                builder.add("age", age);

                FormBody build = builder.build();

                requestHttp(build);
            }
        } else {
            toastUtils("教师信息不能为空");
        }
    }

    /**
     * After the default back handling, this opens TeacherDetailActivity for the same teacher and
     * finishes, as back does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, TeacherDetailActivity.class);
        intent.putExtra("teacherId", teacherId);
        startActivity(intent);
        finish();
    }

    @Override
    public void back(View view) {
        Intent intent = new Intent(this, TeacherDetailActivity.class);
        intent.putExtra("teacherId", teacherId);
        startActivity(intent);
        finish();
    }

    /**
     * Posts the save form with a new OkHttpClient. The response body is passed to parseJson on the
     * callback thread.
     */
    private void requestHttp(FormBody formBody) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("http://203.0.113.10:8080/skl/teacher/modifyTeacherInfo")
                .post(formBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Dismisses the dialog shown in commit and reports the connection error on the UI
                // thread.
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

                parseJson(result);
            }
        });

    }

    /**
     * Stores the parsed result in the msgInfoBean field first, then signals mHandler, whose
     * MSG_UP_LOAD_IMG case reads that field.
     */
    private void parseJson(String result) {
        Gson gson = new Gson();

        msgInfoBean = gson.fromJson(result, MsgInfoBean.class);

        mHandler.sendEmptyMessage(MSG_UP_LOAD_IMG);
    }

    /**
     * One listener serves the edit button and the three views of the avatar dialog built in
     * initDialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                alertDialog.dismiss();
                break;
            case R.id.tv_album:
                openAlbum();
                break;
            case R.id.tv_camera:
                openCamera();
                break;
            case R.id.tv_edit:
                // The button text holds the mode. The first tap changes it to 保存 and unlocks the
                // fields; the next tap calls commit.
                if("修改".equals(tv_edit.getText()) ){
                    tv_edit.setText("保存");
                    settingFocus(true);
                }else if("保存".equals(tv_edit.getText())){
                    commit(tv_edit);
                }
                break;
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // alertDialog is set by pickPic, which shows the dialog these options are clicked from.
        alertDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_OPEN_ALBUM);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        alertDialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_OPEN_CAMERA);
    }

    /**
     * The camera returns a bitmap in the "data" extra, which saveFile writes to a PNG. The album
     * returns a Uri, which is resolved to a file path. Either way imgFile is set for uploadFile to
     * use after a save.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_OPEN_CAMERA:
                if (resultCode == RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap bitmap = bundle.getParcelable("data");
                        imgFile = saveFile(bitmap);

                        if (imgFile != null) {
                            LoadLocalImageUtil.getInstance().displayFromSDCard(imgFile.getAbsolutePath(), teacherPic, localOptions);
                        }

                    }
                }
                break;
            case REQUEST_OPEN_ALBUM:
                if (data != null) {
                    Uri uri = data.getData();
                    // Converts the content Uri into a file system path so it can be shown from
                    // storage and wrapped in a File.
                    String realFilePath = Utils.getRealFilePath(this, uri);
                    LoadLocalImageUtil.getInstance().displayFromSDCard(realFilePath, teacherPic, localOptions);
                    imgFile = new File(realFilePath);
                }
                break;
        }
    }

    /**
     * Writes the bitmap as a PNG named by the current millisecond time under a temp folder in
     * external storage. It returns null when opening or writing the file throws.
     */
    private File saveFile(Bitmap bitmap) {

        File fileDir = new File(Environment.getExternalStorageDirectory() + "/temp");

        // mkdir creates only the last directory level; the external storage root is expected to
        // exist.
        if (!fileDir.exists())
            fileDir.mkdir();
        File imgFile = null;
        try {

            imgFile = new File(fileDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png");
            FileOutputStream fos = new FileOutputStream(imgFile);
            try {
                // PNG is lossless, so Android ignores the quality argument of 90 for this format.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws.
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
     * 选择头像
     *
     * @param view
     */
    public void pickPic(View view) {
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

        close.setOnClickListener(this);
        camera.setOnClickListener(this);
        album.setOnClickListener(this);
    }
}
