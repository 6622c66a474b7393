/*
 * Collects a new course's name, price, description, audience, teacher, up to three carousel
 * pictures and optional share-bonus settings, then creates the course on the server. After that it
 * creates a chat group, uploads the pictures and, when a bonus is set, creates a share order that
 * is paid in AliPayActivity. Network replies arrive through asyncHttp4Post callbacks off the UI
 * thread; each stores its parsed bean in a field and then posts to the main-thread handler or uses
 * runOnUiThread. The course must be created first, because its returned id is sent with every
 * upload and with the share request. The flow ends when fileCount reaches fileList's size and,
 * with a bonus, when orderId is also set; toPayStep checks both under the activity's lock, so
 * whichever reply comes last opens payment.
 */
package com.selretra.eduorgnazition.lesson.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.MainActivity;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.AliPayActivity;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.utils.LoadLocalImageUtil;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.discuss.bean.GroupCreateBean;
import com.selretra.eduorgnazition.lesson.bean.AddLessonBean;
import com.selretra.eduorgnazition.lesson.bean.AddShareBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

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
 * 添加课程
 */

public class AddLessonActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_choose_teacher;
    /**
     * The three bonus inputs are read only after the course has been created, inside the handler.
     */
    private EditText et_lesson_name, et_lesson_price, et_bonuses, et_bonuses_num, et_bonuses_max, et_introduce, et_suitable;
    private TextView tv_teacher_name, tv_teacher_age;
    private ImageView iv_user_pic, iv_rolling_1, iv_rolling_2, iv_rolling_3;
    /**
     * checkInfo fills these from the trimmed inputs, and requestHttp and createChatGroup reuse
     * them, so the course and the group get the same name and intro.
     */
    private String name, price, introduce, suitable;
    /**
     * Set from the chooser reply in onActivityResult; while teacherId is null, requestHttp refuses
     * to submit.
     */
    private String teacherName, teacherAge, teacherId, teacherPic;
    private DisplayImageOptions options;
    private AddLessonBean addLessonBean;
    private GroupCreateBean groupCreateBean;
    private AlertDialog alertDialog;
    /**
     * Both codes are compared against requestCode in onActivityResult to tell a camera shot from
     * an album pick.
     */
    private final int REQUEST_OPEN_CAMERA = 100;//打开相机返回的code
    private final int REQUEST_OPEN_ALBUM = 200;//打开相册返回的code
    /**
     * Sent as the request code when ChooseTeacherActivity is opened, but onActivityResult takes
     * the teacher reply only when resultCode equals this value.
     */
    private final int CODE_TEACHER = 1001;
    private Bitmap bitmap;
    /**
     * One file per carousel slot, kept so that a new pick for a slot can remove the old file from
     * fileList before adding the new one.
     */
    private File imgFile1, imgFile2, imgFile3;//轮播图文件
    private DisplayImageOptions localOptions;
    private String orgId;
    /**
     * Sent as form fields with every upload; fkPurposeId is set to the created course's id before
     * any upload starts.
     */
    private String fileType = "image", filePurpose = "imageCourseCarousel", fkPurposeId;
    /**
     * Every upload part is labelled with this type, whatever format the picked file actually has.
     */
    private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private ProgressDialog progressDialog;
    /**
     * Files to upload, at most one per slot, so it holds zero to three entries; its size is the
     * total that fileCount must reach.
     */
    private List<File> fileList;
    /**
     * Read from the bonus inputs in the handler; addShare turns a blank count or max into "0".
     */
    private String bonuses, bonusesMax, bonusesCount;
    private AddShareBean addShareBean;
    /**
     * The share order's id from addShare; it stays null until that request succeeds, which keeps
     * toPayStep waiting.
     */
    private String orderId;
    private final int MSG_ADD_SUCCESS = 2002;
    private final int MSG_SUCCESS = 2000;
    private final int MSG_JOIN_GROUP = 2001;
    /**
     * Created in a field initializer while the activity is built on the main thread, so its
     * branches run there and may touch views and dialogs; background callbacks write addLessonBean
     * or groupCreateBean just before sending the matching message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS://创建课程返回结果
                    // addLessonBean was stored by parseJson just before MSG_SUCCESS was sent.
                    String errcode = addLessonBean.getErrcode();
                    if ("0".equals(errcode)) {
                        System.out.println(addLessonBean.getErrcode() + "********************error****************");
                        // The new course's id ties every upload and the share order to this
                        // course, so it has to be set before the upload loop and before addShare.
                        fkPurposeId = addLessonBean.getData().getId();
                        // the course exists now, so its group is created; the group's administrator is its teacher
                        if (teacherId != null) createChatGroup();
                        bonuses = et_bonuses.getText().toString();
                        bonusesCount = et_bonuses_num.getText().toString();
                        bonusesMax = et_bonuses_max.getText().toString();
                        // Decided before any upload starts, so the upload callback that completes
                        // the set knows whether to wait for the share order or close the screen.
                        // Example: a bonus of "5" gives true, while "" or "0" gives false.
                        isShare = !TextUtils.isEmpty(bonuses) && !"0".equals(bonuses);
                        // Sends one multipart request per picture, all started together; answers
                        // can come back in any order, so completion is counted in fileCount rather
                        // than by order.
                        for (int i = 0; i < fileList.size(); i++) {
                            MultipartBody builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                    .addFormDataPart("fileType", fileType)//文件类型
                                    .addFormDataPart("filePurpose", filePurpose)//文件用途
                                    .addFormDataPart("fkPurposeId", fkPurposeId)//所属课程
                                    .addFormDataPart("uploadFile", fileList.get(i).getName(), RequestBody.create(MEDIA_TYPE_PNG, fileList.get(i)))//文件
                                    .build();
                            upLoadFile(builder);
                        }

                        System.out.println(bonuses);
                        // Uses the same test as isShare; only then is a share order created, and
                        // the flow ends in payment instead of MSG_ADD_SUCCESS.
                        if (!TextUtils.isEmpty(bonuses)) {
                            if (!"0".equals(bonuses)) {
                                addShare();
                            }
                        }


                    } else {
                        // A rejected course ends the flow here: no group, uploads or share are
                        // started, and the server's message is shown.
                        progressDialog.dismiss();
                        toastUtils(addLessonBean.getMsg());
                    }
                    break;
                case MSG_JOIN_GROUP:
                    // groupCreateBean was stored by createChatGroup's callback just before this
                    // message.
                    String errcode2 = groupCreateBean.getErrcode();
                    if ("0".equals(errcode2)) {
                        final GroupCreateBean.DataBean data = groupCreateBean.getData();
                        // Joins the current Rong IM user to the new group using the server's group
                        // id and name; the outcome is only logged and does not change the course
                        // flow.
                        RongIM.getInstance().joinGroup(data.getId(), data.getName(), new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                System.out.println("create successful");
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                System.out.println(errorCode + "***************");
                            }
                        });
                    }
                    break;
                case MSG_ADD_SUCCESS://所有文件上传完成提示添加成功
                    // Reached only when no bonus was set, after the last upload succeeded.
                    progressDialog.dismiss();
                    toastUtils("添加成功~~!");
                    Intent intent = new Intent(AddLessonActivity.this, MainActivity.class);
                    // Returns a result to the activity that started this one before closing; the
                    // intent only carries that result.
                    setResult(2021, intent);
                    finish();
                    break;

            }
        }
    };
    /**
     * Written in the MSG_SUCCESS branch and read by the upload callback that completes the set.
     */
    private boolean isShare = false;
    /**
     * Remembers which carousel slot ("1" to "3") the picker was opened for, between the click and
     * onActivityResult.
     */
    private Map<String, String> imgMap = new HashMap<>();
    private String shareType = "shareCourse";//分享内容的类型
    /**
     * Endpoint that creates the share order; its reply carries the orderId used for payment.
     */
    private final String URL_ADD_SHARE = "http://203.0.113.10:8080/skl/share/addShareCommon";//创建分享单
    /**
     * Endpoint that creates the course; its reply id becomes fkPurposeId.
     */
    private final String URL_ADD_LESSON = "http://203.0.113.10:8080/skl/course/addCourse";//创建课程

    /**
     * Binds the form views and routes clicks on the three carousel images and the teacher row to
     * onClick; fileList starts empty here.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_lesson_manage_add);
        fileList = new ArrayList<>();
        rl_choose_teacher = (RelativeLayout) findViewById(R.id.rl_choose_teacher);
        et_lesson_name = (EditText) findViewById(R.id.et_lesson_name);
        et_lesson_price = (EditText) findViewById(R.id.et_lesson_price);
        et_bonuses = (EditText) findViewById(R.id.et_bonuses);
        et_bonuses_num = (EditText) findViewById(R.id.et_bonuses_num);
        et_bonuses_max = (EditText) findViewById(R.id.et_bonuses_max);
        et_introduce = (EditText) findViewById(R.id.et_introduce);
        et_suitable = (EditText) findViewById(R.id.et_suitable);
        tv_teacher_name = (TextView) findViewById(R.id.tv_teacher_name);
        tv_teacher_age = (TextView) findViewById(R.id.tv_teacher_age);
        iv_user_pic = (ImageView) findViewById(R.id.iv_user_pic);
        iv_rolling_1 = (ImageView) findViewById(R.id.iv_rolling_1);
        iv_rolling_2 = (ImageView) findViewById(R.id.iv_rolling_2);
        iv_rolling_3 = (ImageView) findViewById(R.id.iv_rolling_3);

        //设置监听
        iv_rolling_1.setOnClickListener(this);
        iv_rolling_2.setOnClickListener(this);
        iv_rolling_3.setOnClickListener(this);
        rl_choose_teacher.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        // orgId comes from shared preferences and is sent as the course's organisation, the
        // group's creator and the share's owner.
        orgId = SharedUtil.getString(this, "orgId");
        //显示图片的配置
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.icon_user_nomal)
                .showImageOnFail(R.mipmap.icon_user_nomal)
                .showImageOnLoading(R.mipmap.icon_user_nomal)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // Local carousel previews are decoded as RGB_565 with no memory or disk cache, while
        // options shows a placeholder for the teacher photo during loading, on failure or with no
        // URI.
        localOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .build();

        // Shown by requestHttp and dismissed on every failure path or when the flow finishes.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("创建中,请稍后...");
    }

    //提交信息
    public void saveLesson(View view) {
        // Checks run in order: name and price first, then at least one picture, then the teacher
        // inside requestHttp.
        boolean flag = checkInfo();
        if (flag) {
            //创建
            if (fileList.size() == 0) {
                toastUtils("请上传轮播图片");
            } else {
                //在 新建课程时需要创建相应的群组
                requestHttp();
            }
        }
    }

    /**
     * 创建群组
     */
    private void createChatGroup() {
        // Builds a JSON array with one administrator; for example, teacherId "42" gives
        // [{"id":"42"}].
        String administratorsId = "[{\"id\":\"" + teacherId + "\"}]";
        FormBody builder = new FormBody.Builder()
                .add("name", name)
                .add("intro", introduce)
                .add("createUserId", orgId)
                .add("administratorsId", administratorsId)
                .build();

        System.out.println(name + "::::" + introduce + "::::::::" + orgId + "::::::::::::::" + administratorsId);

        // A network failure dismisses the progress dialog; a reply is parsed on the callback
        // thread and handed to the handler as MSG_JOIN_GROUP.
        asyncHttp4Post("http://203.0.113.10:8080/skl/chat/addChatGroups", builder, new Callback() {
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
                System.out.println("group:::::" + result);
                Gson gson = new Gson();
                groupCreateBean = gson.fromJson(result, GroupCreateBean.class);
                handler.sendEmptyMessage(MSG_JOIN_GROUP);
            }
        });
    }


    /**
     * 检查信息
     */

    private boolean checkInfo() {
        // Returns true only when the trimmed name and price are both non-empty; intro and audience
        // may be empty. It also stores all four trimmed texts for the later requests.
        boolean flag = false;
        name = et_lesson_name.getText().toString().trim();
        price = et_lesson_price.getText().toString().trim();
        introduce = et_introduce.getText().toString().trim();
        suitable = et_suitable.getText().toString().trim();
        // Example: a name of "  " trims to empty, so the name prompt shows and the price is not
        // checked.
        if (TextUtils.isEmpty(name)) {
            toastUtils("请输入课程名称");
        } else if (TextUtils.isEmpty(price)) {
            toastUtils("请输入课程价格");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 提交数据到服务器
     */
    private void requestHttp() {
        // The dialog is shown before the teacher check, so the missing-teacher branch dismisses it
        // again.
        progressDialog.show();
        if (teacherId == null) {
            progressDialog.dismiss();
            toastUtils("请指定一名教师");
        } else {
            // The price goes out as typed text; nothing here checks that it is a number.
            FormBody builder = new FormBody.Builder()
                    .add("name", name)
                    .add("briefIntro", introduce)
                    .add("fitPeople", suitable)
                    .add("price", price)
                    .add("orgId", orgId)
                    .add("teacherId", teacherId)
                    .build();

            // Only transport failures are handled in this callback; the server's errcode is
            // checked later in the handler.
            asyncHttp4Post(URL_ADD_LESSON, builder, new Callback() {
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
                    parseJson(result);
                }
            });
        }
    }

    //解析json
    private void parseJson(String result) {

        System.out.println(result);

        // Runs on the callback thread: the bean is stored first and the message sent after, so the
        // handler reads a filled field on the main thread.
        Gson gson = new Gson();
        addLessonBean = gson.fromJson(result, AddLessonBean.class);
        handler.sendEmptyMessage(MSG_SUCCESS);
    }

    /**
     * 添加分享
     */
    private void addShare() {
        // Blank limits are sent as "0"; for example, count "" and max "10" send shareCount 0 and
        // maxCount 10.
        isShare = true;
        if (TextUtils.isEmpty(bonusesMax)) {
            bonusesMax = "0";
        }

        if (TextUtils.isEmpty(bonusesCount)) {
            bonusesCount = "0";
        }

        // idValue is the created course's id, and shareIncome is the bonus text as typed.
        FormBody builder = new FormBody.Builder()
                .add("idValue", fkPurposeId)
                .add("shareType", shareType)
                .add("shareCount", bonusesCount)
                .add("maxCount", bonusesMax)
                .add("shareIncome", bonuses)
                .add("fkOrgId", orgId)
                .build();

        System.out.println(fkPurposeId + "::::" + shareType + "::::" + bonusesCount + "::::" + bonusesMax + "::::" + bonuses + "::::" + orgId);

        asyncHttp4Post(URL_ADD_SHARE, builder, new Callback() {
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
                System.out.println(result);
                Gson gson = new Gson();
                addShareBean = gson.fromJson(result, AddShareBean.class);
                String errcode = addShareBean.getErrcode();
                // Success needs errcode "0" and a data object; only then is orderId set and the
                // pay step tried, which proceeds only if all uploads are done.
                if ("0".equals(errcode)) {
                    AddShareBean.DataBean data = addShareBean.getData();
                    if (data != null) {
                        orderId = data.getId();
                        toPayStep();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                toastUtils(getString(R.string.conn_error));
                            }
                        });
                    }
                } else {
                    // The server's own message is shown on the UI thread, and the flow stops
                    // without payment.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            toastUtils(addShareBean.getMsg());
                        }
                    });
                }
            }
        });
    }

    /**
     * The pay step needs the share's order id and every picture uploaded; the answer that comes
     * last opens it.
     */
    private synchronized void toPayStep() {
        // Example with three pictures: if the uploads finish first, the third one calls here while
        // orderId is null and returns; the share reply then sets orderId and this call goes on.
        // isFinishing blocks a second pass once finish() has run.
        if (orderId == null || fileCount != fileList.size() || isFinishing()) return;
        System.out.println(isShare + "---------------------------------------");
        progressDialog.dismiss();
        Intent intent = new Intent(AddLessonActivity.this, AliPayActivity.class);
        intent.putExtra("orderId", orderId);
        // Starts payment for the share order and closes this screen, so the user does not come
        // back to the filled form.
        startActivity(intent);
        finish();
        progressDialog.dismiss();
    }

    //上传文件
    private void upLoadFile(MultipartBody builder) {
        // Each picture is posted to the file upload endpoint with the course id, type and purpose
        // fields built in the handler.
        asyncHttp4Post("http://203.0.113.10:8080/skl/file/uploadFile", builder, new Callback() {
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
                Gson gson = new Gson();
                MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                String errcode = msgInfoBean.getErrcode();
                if ("0".equals(errcode)) {
                    boolean allDone;
                    // The increment and the size check share the activity's lock with toPayStep;
                    // only the callback whose increment reaches fileList's size sees allDone as
                    // true.
                    synchronized (AddLessonActivity.this) {
                        fileCount++;
                        allDone = fileList != null && fileList.size() == fileCount;
                    }
                    if (allDone) {
                        // With a bonus, finishing waits in toPayStep for orderId; without one, the
                        // handler shows success and closes the screen.
                        if (isShare) {
                            toPayStep();
                        } else {
                            handler.sendEmptyMessage(MSG_ADD_SUCCESS);
                        }
                    }

                } else {
                    // A non-"0" reply leaves fileCount unchanged, so this file never brings the
                    // count up to fileList's size.
                    toastUtils(getString(R.string.conn_error));
                }

            }
        });
    }

    /**
     * Number of uploads that returned errcode "0"; it starts at 0 and is compared with fileList's
     * size.
     */
    private int fileCount;

    @Override
    protected void onResume() {
        // Builds a fresh picture-source dialog on every resume and replaces alertDialog; its
        // camera, album and close views use this activity as their listener, so onClick handles
        // their ids alongside the form's.
        super.onResume();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        alertDialog = builder.create();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_pick_pic, null);
        alertDialog.setView(view);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_album = (TextView) view.findViewById(R.id.tv_album);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        //初始化控件事件
        tv_camera.setOnClickListener(this);
        tv_album.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_choose_teacher:
                // The chosen teacher comes back through onActivityResult as a string array.
                Intent intent = new Intent(this, ChooseTeacherActivity.class);
                startActivityForResult(intent, CODE_TEACHER);
                break;
            case R.id.iv_rolling_1:
                // The slot is recorded before the dialog opens, so the later result knows which
                // preview and which file to replace.
                imgMap.put("rollImg", "1");
                System.out.println(imgMap.get("rollImg") + "*-*-*-*-*-*-*-*");
                alertDialog.show();
                break;
            case R.id.iv_rolling_2:
                imgMap.put("rollImg", "2");
                alertDialog.show();
                break;
            case R.id.iv_rolling_3:
                imgMap.put("rollImg", "3");
                alertDialog.show();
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
     * 打开相册
     */
    private void openAlbum() {
        // Closes the source dialog before leaving; the pick comes back with REQUEST_OPEN_ALBUM.
        alertDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_OPEN_ALBUM);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        alertDialog.dismiss();
        // No output URI is given, so the camera returns a small bitmap in the "data" extra, which
        // is read in onActivityResult.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_OPEN_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The teacher reply is keyed on resultCode; the array holds name, age, id and picture path
        // in that order.
        if (resultCode == CODE_TEACHER) {
            String[] teacherDatas = data.getStringArrayExtra("data");
            teacherName = teacherDatas[0];
            teacherAge = teacherDatas[1];
            teacherId = teacherDatas[2];
            // The picture path arrives relative and is prefixed with the server base before
            // loading.
            teacherPic = ("http://203.0.113.10:8080/skl" + teacherDatas[3]);
            tv_teacher_name.setText("教师姓名:" + teacherName);
            // A missing age arrives as the text "null", and a fixed label is shown in its place.
            if (teacherAge.equals("null")) {
                tv_teacher_age.setText("暂无年龄信息");
            } else {
                tv_teacher_age.setText("年龄:" + teacherAge);
            }
            //加载图片
            ImageLoader.getInstance().displayImage(teacherPic, iv_user_pic, options);
        }

        // Dispatches on requestCode; the teacher request's code matches none of these cases.
        switch (requestCode) {
            case REQUEST_OPEN_CAMERA:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            Bitmap bitmap = (Bitmap) extras.getParcelable("data");
                            // saveFile returns null on any write failure; the shot is then dropped
                            // with an error toast.
                            File file = saveFile(bitmap);
                            if (file == null) {
                                toastUtils(getString(R.string.up_load_error));
                                break;
                            }
                            String rollImg = imgMap.get("rollImg");
                            if ("1".equals(rollImg)) {
                                System.out.println(file.getAbsolutePath() + "文件路径");
                                LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(), iv_rolling_1, localOptions);
                                // Example for slot 1 picked twice: the first pick's remove(null)
                                // finds nothing and adds A, giving [A]; the second removes A and
                                // adds B, giving [B]. A replaced slot moves to the end of the
                                // list.
                                fileList.remove(imgFile1);
                                imgFile1 = file;
                                fileList.add(imgFile1);
                            } else if ("2".equals(rollImg)) {
                                LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(), iv_rolling_2, localOptions);
                                fileList.remove(imgFile2);
                                imgFile2 = file;
                                fileList.add(imgFile2);
                            } else if ("3".equals(rollImg)) {
                                LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(), iv_rolling_3, localOptions);
                                fileList.remove(imgFile3);
                                imgFile3 = file;
                                fileList.add(imgFile3);
                            }
                        }


                    }

                }
                break;
            case REQUEST_OPEN_ALBUM:
                if (data != null) {
                    Uri fileUri = data.getData();
                    // Utils.getRealFilePath turns the returned content URI into a file path for
                    // preview and upload.
                    String path = Utils.getRealFilePath(this, fileUri);
                    String rollImg = imgMap.get("rollImg");
                    if ("1".equals(rollImg)) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(path, iv_rolling_1, localOptions);
                        // Replaces the slot's file the same way as the camera branch, so the list
                        // keeps one entry per slot.
                        fileList.remove(imgFile1);
                        imgFile1 = new File(path);
                        fileList.add(imgFile1);
                    } else if ("2".equals(rollImg)) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(path, iv_rolling_2, localOptions);
                        fileList.remove(imgFile2);
                        imgFile2 = new File(path);
                        fileList.add(imgFile2);
                    } else if ("3".equals(rollImg)) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(path, iv_rolling_3, localOptions);
                        fileList.remove(imgFile3);
                        imgFile3 = new File(path);
                        fileList.add(imgFile3);
                    }
                }
                break;

        }

    }

    //创建file
    private File saveFile(Bitmap bitmap) {

        // Camera shots are written to a "temp" folder under external storage; mkdir creates only
        // that last level.
        File fileDir = new File(Environment.getExternalStorageDirectory() + "/temp");
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }

        File imgFile = null;
        try {
            // The file is named by the current time in milliseconds, so each shot gets its own
            // file.
            imgFile = new File(fileDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png");
            FileOutputStream fos = new FileOutputStream(imgFile);
            try {
                // PNG is lossless, so Android ignores the quality value of 90.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
            } finally {
                // The stream is closed even if compressing or flushing throws.
                fos.close();
            }
        } catch (FileNotFoundException e) {
            // Any write failure returns null, and the camera branch treats that as a failed pick.
            e.printStackTrace();
            imgFile = null;
        } catch (IOException e) {
            e.printStackTrace();
            imgFile = null;
        }

        return imgFile;

    }

}
