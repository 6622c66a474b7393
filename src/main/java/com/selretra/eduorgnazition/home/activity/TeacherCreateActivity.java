/*
 * Builds the screen for creating a teacher: it collects the form fields, a sex choice and an
 * avatar image, then sends two chained requests. onCommit stores the field text, checks it with
 * isIllegal and posts the add-teacher form. The reply is parsed into teacherBean and handed to
 * mHandler on the UI thread. Only after the server returns a new teacher id does uploadFile send
 * the avatar tagged with that id, and only when that upload succeeds does the screen open
 * TeacherManageActivity and finish. The avatar comes from the camera thumbnail, saved to a temp
 * PNG, or from an album pick, and is kept in imgFile.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.customview.CircleImageView;
import com.selretra.eduorgnazition.base.utils.LoadLocalImageUtil;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.bean.TeacherBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @description: 教师创建页面
 */
public class TeacherCreateActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private final int TEACHER_INFO = 201;
    private final String spKey = "imgUri";
    /**
     * Message codes for mHandler: REQUEST_SUCCESS is sent once the add-teacher reply is parsed,
     * and MSG_CREATE_SUCCESS once the avatar upload reports errcode "0".
     */
    private final int REQUEST_SUCCESS = 0;
    private final int MSG_CREATE_SUCCESS = 2000;
    private final int REQUEST_FAILD = 4001;
    /**
     * Request codes that onActivityResult uses to tell a camera result from an album result.
     */
    private final int REQUEST_OPEN_CAMERA = 100;
    private final int REQUEST_OPEN_ALBUM = 200;
    private RadioGroup radioGroup;
    private EditText teacherName;
    private EditText teacherAge;
    private EditText teacherAccount;
    private EditText passworwd;
    private EditText surePwd;
    private EditText teacherIntro;
    private CircleImageView teacherPic;
    private EditText teacherPhone;
    private DisplayImageOptions imageOptions;
    /**
     * Sent as the sex field: "1" for the men button and "0" for the women button, with "1" preset
     * in initDatas.
     */
    private String teacherSex;
    /**
     * Parsed reply of the add-teacher request, written by parseJson and read by mHandler.
     */
    private TeacherBean teacherBean;
    private String orgId;
    private TextView title;
    private Uri fileUri;
    private AlertDialog alertDialog;
    /**
     * Snapshot of the form text taken in onCommit; isIllegal and requestHttp read these fields
     * rather than the views.
     */
    private String name;
    private String age;
    private String account;
    private String pwd;
    private String rePwd;
    private String phone;
    private String intro;
    private Bitmap bt;
    /**
     * Chosen avatar file, set by the camera or album result; isIllegal requires it and uploadFile
     * sends it.
     */
    private File imgFile;
    private ProgressDialog progressDialog;
    private DisplayImageOptions localOptions;
    /**
     * Id of the teacher just created, taken from the add-teacher reply, so the upload is linked to
     * that teacher.
     */
    private String fkPurposeId;
    private String imgName;
    private TeacherBean createTeacherBean;
    /**
     * Built during activity construction, so it is bound to the main looper; network callbacks
     * post here to touch views and dialogs safely.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    // Errcode "0" marks success; any other value shows the server message and
                    // closes the progress dialog.
                    if ("0".equals(teacherBean.getErrcode())) {
                        //上传图片和执行添加教师请求全部成功后,才显示Toast,也得判断添加教师请求的结果
                        TeacherBean.DataBean data = teacherBean.getData();
                        // With a missing data object no upload starts and no further message is
                        // sent.
                        if (data != null) {
                            fkPurposeId = data.getId();
                            // The upload must come after creation because its fkPurposeId part
                            // needs the new teacher's id.
                            uploadFile();
                        }
                    } else {
                        progressDialog.dismiss();
                        toastUtils(teacherBean.getMsg());
                    }
                    break;
                case MSG_CREATE_SUCCESS:
                    progressDialog.dismiss();
                    toastUtils("创建成功");
                    startActivity(new Intent(TeacherCreateActivity.this, TeacherManageActivity.class));
                    finish();
                    break;
                case REQUEST_FAILD:
                    toastUtils(teacherBean.getMsg());
                    break;
            }
        }
    };
    /**
     * Fixed form values that label the upload as an image for a user's head photo.
     */
    private String fileType = "image";
    private String filePurpose = "imageUserPhotoHead";
    private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * 上传图片
     */
    private void uploadFile() {
        // Multipart form with three text parts and the file part; the file is declared as
        // image/png whatever format imgFile really has.
        MultipartBody builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                //类型
                .addFormDataPart("fileType", fileType)
                .addFormDataPart("filePurpose", filePurpose)
                .addFormDataPart("fkPurposeId", fkPurposeId)
                //添加图片
                .addFormDataPart("uploadFile", imgFile.getName(), RequestBody.create(MEDIA_TYPE_PNG, imgFile))
                .build();
        asyncHttp4Post("http://203.0.113.10:8080/skl/file/uploadFile", builder, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure callback switches to the UI thread before dismissing the dialog and
                // showing the upload error string.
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
                // The body can be read only once, so the string is kept and then parsed.
                String result = response.body().string();
                System.out.println(result);
                Gson gson = new Gson();
                createTeacherBean = gson.fromJson(result, TeacherBean.class);
                // Success goes through mHandler, which dismisses the dialog, opens the manage
                // screen and finishes this one.
                if ("0".equals(createTeacherBean.getErrcode())) {
                    mHandler.sendEmptyMessage(MSG_CREATE_SUCCESS);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            toastUtils(createTeacherBean.getMsg());
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Binds the views that initDatas and onCommit use; orgId comes from shared preferences and
        // is sent with the creation form.
        setContentView(R.layout.activity_teacher_edit);

        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        teacherName = (EditText) findViewById(R.id.item_teacher_name);
        teacherAge = (EditText) findViewById(R.id.item_teacher_age);
        teacherAccount = (EditText) findViewById(R.id.item_teacher_account);
        passworwd = (EditText) findViewById(R.id.item_teacher_pwd);
        surePwd = (EditText) findViewById(R.id.item_teacher_repeat);
        teacherIntro = (EditText) findViewById(R.id.et_introduce);
        teacherPic = (CircleImageView) findViewById(R.id.iv_teacher_pic);
        teacherPhone = (EditText) findViewById(R.id.item_teacher_phone);
        title = (TextView) findViewById(R.id.tv_title);
        orgId = SharedUtil.getString(this, "orgId");
    }

    @Override
    protected void initDatas() {
        title.setText("创建教师");
        radioGroup.setOnCheckedChangeListener(this);
        // 设置男人为默认
        radioGroup.check(R.id.rb_men);
        teacherSex = "1";
        // 照片加载显示配置
        imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.icon_error) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_error) // 设置图片加载/解码过程中错误时候显示的图片
                .showImageOnFail(R.drawable.icon_error).cacheInMemory(false) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(false) // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .build(); // 创建配置过得DisplayImageOption对象
        // Display options for the local avatar preview, with memory and disk caching turned off.
        localOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new dialog on each resume; requestHttp shows it and the callbacks dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("资料提交中,请稍后~!");
    }

    /**
     * 照片选择功能
     */
    public void pickPic(View view) {
        // Builds a new dialog on every call and keeps it in alertDialog so that onClick, openAlbum
        // and openCamera can dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        alertDialog = builder.create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_pick_pic, null);
        alertDialog.setView(dialogView);
        // 初始化dialog
        initDialog(dialogView);
        alertDialog.show();
    }

    /**
     * @param dialogView 初始化dialog以及相关点击事件的监听
     */
    private void initDialog(View dialogView) {
        TextView camera = (TextView) dialogView.findViewById(R.id.tv_camera);
        TextView album = (TextView) dialogView.findViewById(R.id.tv_album);
        ImageView close = (ImageView) dialogView.findViewById(R.id.iv_close);
        // All three views share this activity's onClick, which tells them apart by id.
        close.setOnClickListener(this);
        camera.setOnClickListener(this);
        album.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three dialog views fall through and do nothing.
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
        }
    }

    /**
     * 开启本地相册，无则开启第三方应用
     */
    private void openAlbum() {
        alertDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_OPEN_ALBUM);
    }

    /**
     * 开启系统相机
     */
    private void openCamera() {
        alertDialog.dismiss();
        // Without an EXTRA_OUTPUT Uri the camera app returns only a small thumbnail bitmap under
        // the "data" extra, which the camera branch reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_OPEN_CAMERA);
    }

    /**
     * Reads every field first, so validation and the request see the same values, then either
     * sends the request or shows a general error toast.
     */
    public void onCommit(View view) {
        name = teacherName.getText().toString();
        age = teacherAge.getText().toString();
        account = teacherAccount.getText().toString();
        pwd = passworwd.getText().toString();
        rePwd = surePwd.getText().toString();
        phone = teacherPhone.getText().toString();
        intro = teacherIntro.getText().toString();
        // True only when every check in isIllegal passes.
        if (isIllegal()) {
            requestHttp();
        } else {
            toastUtils("无法创建教师,请检查信息是否有误");
        }
    }

    /**
     * 请求后台创建教师
     */
    private void requestHttp() {
        // 显示提交对话框
        progressDialog.show();
        // Form for the add-teacher request; teacherSex + "" yields the same "1" or "0" string.
        FormBody formBody = new FormBody.Builder()
                .add("userName", account)
                .add("password", pwd)
                .add("phone", phone)
                .add("nickName", name)
                .add("sex", teacherSex + "")
                .add("orgId", orgId)
                .add("age", age)
                .add("intro", intro)
                .build();
        asyncHttp4Post("http://203.0.113.10:8080/skl/teacher/addTeacher", formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        toastUtils("网络错误,请检查网络");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once here and the string is passed on to parseJson.
                String result = response.body().string();
                System.out.println(result);
                parseJson(result);
            }
        });
    }

    private void parseJson(String result) {
        Gson gson = new Gson();
        // The reply is parsed first and then mHandler is signalled, so the handler always sees the
        // new teacherBean.
        teacherBean = gson.fromJson(result, TeacherBean.class);
        mHandler.sendEmptyMessage(REQUEST_SUCCESS);
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        intent传递的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes other than camera and album are ignored.
        switch (requestCode) {
            case REQUEST_OPEN_CAMERA:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // Thumbnail bitmap from the camera app, taken from the extras bundle.
                            Bitmap bm = (Bitmap) bundle.getParcelable("data");
                            // 相机返回的缩略图没有对应的图片文件,不旋转
                            int degree = 0;
                            // With degree 0 the rotation leaves the thumbnail's orientation
                            // unchanged.
                            Bitmap bitmap = Utils.rotateBitmapByDegree(bm, degree);
                            // saveFile also sets imgFile; on a write error it returns null, no
                            // preview is shown, and isIllegal keeps blocking the commit.
                            imgFile = saveFile(bitmap);
                            if (imgFile != null) {
                                System.out.println(imgFile.getAbsolutePath() + "teacher");
                                LoadLocalImageUtil.getInstance().displayFromSDCard(imgFile.getAbsolutePath(), teacherPic, localOptions);
                            }
                        }
                    }
                }
                break;
            case REQUEST_OPEN_ALBUM:
                if (data != null) {
                    Uri uri = data.getData();
                    // Turns the content Uri into a file path; both the preview and imgFile use
                    // that path.
                    String realFilePath = Utils.getRealFilePath(this, uri);
                    LoadLocalImageUtil.getInstance().displayFromSDCard(realFilePath, teacherPic, localOptions);
                    imgFile = new File(realFilePath);
                }
                break;
        }
    }

    /**
     * 判断教师信息是否有误
     */
    private boolean isIllegal() {
        // Checks run in order and the first failure shows its toast and stops. For example, a
        // filled name with an empty age shows the age prompt and returns false. Phone is checked
        // before the repeat password.
        boolean flag = false;
        if (TextUtils.isEmpty(name)) {
            toastUtils("请输入教师姓名");
        } else if (TextUtils.isEmpty(age)) {
            toastUtils("请输入教师年龄");
        } else if (TextUtils.isEmpty(account)) {
            toastUtils("请输入账号");
        } else if (TextUtils.isEmpty(pwd)) {
            toastUtils("请输入密码");
        } else if (TextUtils.isEmpty(phone)) {
            toastUtils("请输入教师手机号");
        } else if (TextUtils.isEmpty(rePwd)) {
            toastUtils("请输入重复密码,进行密码确认");
        } else if (!pwd.equals(rePwd)) {
            // On a mismatch both password fields are cleared, so the user has to type both again.
            toastUtils("密码与重复密码不一致,请重新输入");
            passworwd.setText("");
            surePwd.setText("");
        } else if (imgFile == null) {
            // The avatar is checked last, after all the text fields pass.
            toastUtils("请选择教师头像");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the two sex buttons leave teacherSex unchanged.
        switch (checkedId) {
            case R.id.rb_men:
                teacherSex = "1";
                break;
            case R.id.rb_women:
                teacherSex = "0";
                break;
        }
    }

    /**
     * 1.建一个文件夹. temp
     * 2.把bitmap对象保存到指定的文件夹中.
     */
    private File saveFile(Bitmap bm) {
        // 1.建一个文件夹.
        File tmpDir = new File(Environment.getExternalStorageDirectory() + "/temp");
        // mkdir creates only the last folder, the temp folder directly under external storage.
        if (!tmpDir.exists()) {
            tmpDir.mkdir();
        }

        try {
            // 2.把bitmap对象保存到指定的文件夹中.
            imgFile = new File(tmpDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(imgFile);
            try {
                // 参1:图片格式   参2:图片质量  参3:文件流
                bm.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
            } finally {
                // The finally block closes the stream even if compress or flush throws.
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // On any write error the field and the return value both become null.
            imgFile = null;
        } catch (IOException e) {
            e.printStackTrace();
            imgFile = null;
        }
        return imgFile;
    }

    /**
     * 把　字节转换为位图对象
     */
    public static Bitmap getPicFromBytes(byte[] bytes,
                                         BitmapFactory.Options opts) {
        // A null array gives null; otherwise opts chooses the decode overload, with the default
        // decoding when opts is null.
        if (bytes != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
                        opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return null;
    }

    /**
     * 读取输入流的全部字节并关闭输入流
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        // Reads in 1024-byte chunks until read returns -1. A 2500-byte stream is read as 1024,
        // 1024 and 452 bytes, giving an array of 2500 bytes.
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray();
        // Closes both streams, including the caller's input stream, once the loop ends.
        outStream.close();
        inStream.close();
        return data;
    }
}
