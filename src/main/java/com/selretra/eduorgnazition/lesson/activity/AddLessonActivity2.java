/*
 * Collects a new course's details, up to three carousel pictures, the chosen teachers and optional
 * share-bonus settings, then publishes them through a chain of form posts. saveLesson checks the
 * inputs and posts the course. The reply comes back through the handler, which creates a chat
 * group, uploads each picture against the returned course id and, when a bonus is set, creates a
 * share order. Picture uploads and the share reply can finish in any order, so a shared upload
 * counter and the order id are both checked in toPayStep, and whichever arrives last opens
 * payment. Without a bonus, the last successful upload closes the screen with a success result.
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
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.MainActivity;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.android.text.AfterTextWatcher;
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

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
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
 * 课程发布页面2
 */
public class AddLessonActivity2 extends BaseActivity implements View.OnClickListener {
    private EditText et_lesson_name;//课程名称
    private EditText et_lesson_price;//课程价格
    private EditText et_lesson_preferential_price;//课程优惠价格
    private EditText et_introduce;//课程简介
    private EditText et_suitable;//适合对象
    private EditText et_bonuses;//单人分享奖金
    private EditText et_bonuses_num;//分享总红包数
    private EditText et_bonuses_max;//每人分享上限
    /**
     * Shows the 0.6% fee line, which checkInput rewrites whenever the bonus amount or the bonus
     * count changes.
     */
    private TextView sharePoundage;//分享手续费
    private LinearLayout rl_choose_teacher;//选择教师 布局
    private ImageView iv_user_pic;//用户图标
    /**
     * The three carousel slots. A tap records its slot number in imgMap before the pick dialog
     * opens, so the returned picture lands in the right slot.
     */
    private ImageView iv_rolling_1;//1号轮播图
    private ImageView iv_rolling_2;//2号轮播图
    private ImageView iv_rolling_3;//3号轮播图
    private TextView tv_teacher_name;//已选择老师
    private TextView tv_teacher_age;//教师年龄
    private AlertDialog alertDialog;
    private DisplayImageOptions options;
    private DisplayImageOptions localOptions;
    /**
     * Current file for each carousel slot, kept so a new pick can remove the old file from
     * fileList before adding its own.
     */
    private File imgFile1;
    private File imgFile2;
    private File imgFile3;
    private String name;//课程名称
    private String price;//课程价格
    private String preferentialPrice;//价格优惠
    private String introduce;//简介
    private String suitable;//适合对象
    private String teacherIds;//教师id，逗号分隔
    private String teacherName;//教师姓名
    private GroupCreateBean groupCreateBean;
    /**
     * teacherIds split on commas. Both are cleared together when the picker returns no ids, and
     * saveLesson requires both before publishing.
     */
    private String[] teacherIdArrays;
    /**
     * Read from shared preferences in initDatas. It is sent as the course's organisation, the chat
     * group's creator and the share's organisation.
     */
    private String orgId;
    /**
     * Set from the share reply. toPayStep does nothing while it is still null.
     */
    private String orderId;
    /**
     * Message codes handled by handler: MSG_SUCCESS follows the course post, MSG_JOIN_GROUP
     * follows the chat group post, and MSG_ADD_SUCCESS follows the last upload when no share is
     * made.
     */
    private final int MSG_ADD_SUCCESS = 2002;
    /**
     * Request codes that onActivityResult switches on to tell a camera result from an album
     * result.
     */
    private final int REQUEST_OPEN_CAMERA = 100;
    private final int REQUEST_OPEN_ALBUM = 200;
    private final int CODE_TEACHER = 1001;
    private AddLessonBean addLessonBean;
    private final int MSG_SUCCESS = 2000;
    private final int MSG_JOIN_GROUP = 2001;
    /**
     * Id of the created course, taken from the course reply. It is the key sent with every picture
     * upload, the chat group post and the share post.
     */
    private String fkPurposeId;
    private ProgressDialog progressDialog;
    private String bonuses;
    private String bonusesCount;
    private String bonusesMax;
    /**
     * Constant share type sent with every share post from this screen.
     */
    private String shareType = "shareCourse";
    private AddShareBean addShareBean;
    private CheckBox mIsPublic;
    /**
     * The only key used is rollImg, holding the slot "1", "2" or "3" last tapped. A picture result
     * for any other value is dropped without changing a slot.
     */
    private Map<String, String> imgMap = new HashMap<>();
    private final String URL_ADD_SHARE = "http://203.0.113.1:8080/skl/share/addShareCommon";
    private final String URL_ADD_LESSON = "http://203.0.113.1:8080/skl/course/addCourseAndTeachers";
    /**
     * Built in a field initializer while the activity is constructed on the main thread, so its
     * messages run there. The course and group callbacks hand their parsed beans over through it
     * instead of touching views themselves.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ADD_SUCCESS:
                    progressDialog.dismiss();
                    toastUtils("添加成功~~!");
                    Intent intent = new Intent(AddLessonActivity2.this, MainActivity.class);
                    // Result code 2021 and an intent naming MainActivity go back to whichever
                    // screen started this one, just before it closes.
                    AddLessonActivity2.this.setResult(2021, intent);
                    finish();
                    break;
                case MSG_SUCCESS:
                    // Only an errcode of "0" continues the chain. Any other value closes the
                    // progress dialog and shows the server's message, and nothing else is posted.
                    if ("0".equals(addLessonBean.getErrcode())) {
                        System.out.println(addLessonBean.getErrcode() + "********************error****************");
                        fkPurposeId = addLessonBean.getData().getId();
                        // The group post runs alongside the uploads and the share post. Its
                        // outcome only decides whether the group is joined, and it never holds up
                        // payment or the success message.
                        createChatGroup(fkPurposeId);
                        //获取创建课程分享值
                        bonuses = et_bonuses.getText().toString();
                        bonusesCount = et_bonuses_num.getText().toString();
                        bonusesMax = et_bonuses_max.getText().toString();
                        // isShare must be set before any upload starts, because the upload
                        // callbacks read it to choose between payment and success. For example, a
                        // bonus of "" or "0" gives false, and "5" gives true.
                        isShare = !TextUtils.isEmpty(bonuses) && !"0".equals(bonuses);
                        //文件批量上传
                        for (int i = 0; i < fileList.size(); i++) {
                            // One multipart post per picture. Each carries the same file type,
                            // purpose and course id, with the image/png media type and the file's
                            // own name.
                            RequestBody builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                    .addFormDataPart("fileType", fileType)
                                    .addFormDataPart("filePurpose", filePurpose)
                                    .addFormDataPart("fkPurposeId", fkPurposeId)
                                    .addFormDataPart("uploadFile", fileList.get(i).getName(), RequestBody.create(MEDIA_TYPE_PNG, fileList.get(i)))
                                    .build();
                            upLoadFile((MultipartBody) builder);
                        }
                        System.out.println(bonuses);
                        // Same test as isShare, so the share post is made exactly when the uploads
                        // will also wait for an order id.
                        if (!TextUtils.isEmpty(bonuses) && !"0".equals(bonuses)) {
                            //创建课程分享
                            addShare();
                        }
                    } else {
                        progressDialog.dismiss();
                        toastUtils(addLessonBean.getMsg());
                    }
                    break;
                case MSG_JOIN_GROUP:
                    // On a "0" errcode the current user joins the new group through the RongIM
                    // client. Success and failure are only logged.
                    String errcode = groupCreateBean.getErrcode();
                    if ("0".equals(errcode)) {
                        GroupCreateBean.DataBean data = groupCreateBean.getData();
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
            }
        }
    };
    /**
     * Read by the upload callbacks to pick the final step. The handler sets it, and addShare also
     * sets it to true.
     */
    private boolean isShare = false;
    /**
     * Fee computed by checkInput. It is 0 when either input is missing, zero or unparsable.
     */
    private double mDblSharePoundage = 0;
    /**
     * Form fields sent unchanged with every carousel upload.
     */
    private String fileType = "image";
    private String filePurpose = "imageCourseCarousel";
    /**
     * Pictures waiting to be uploaded. saveLesson refuses to publish while it is empty, and its
     * size is the target fileCount must reach.
     */
    private List<File> fileList;
    /**
     * Count of successful uploads so far. It is changed only while holding the activity's lock, so
     * concurrent callbacks each count once.
     */
    private int fileCount;
    private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private Bitmap bitmap;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_lesson_manage_add_2);
        // Created here, before any click or picture result can add to it.
        fileList = new ArrayList<>();
        rl_choose_teacher = (LinearLayout) findViewById(R.id.rl_choose_teacher);
        et_lesson_name = (EditText) findViewById(R.id.et_lesson_name);
        et_lesson_price = (EditText) findViewById(R.id.et_lesson_price);
        et_lesson_preferential_price = (EditText) findViewById(R.id.et_lesson_preferential_price);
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
        iv_rolling_1.setOnClickListener(this);
        iv_rolling_2.setOnClickListener(this);
        iv_rolling_3.setOnClickListener(this);
        rl_choose_teacher.setOnClickListener(this);
        mIsPublic = (CheckBox) findViewById(R.id.et_lesson_is_public);
        sharePoundage = (TextView) findViewById(R.id.sharePoundage);

        //监听分享参数变化，计算手续费
        AfterTextWatcher.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkInput();
            }
        }, et_bonuses_num, et_bonuses);
    }

    /**
     * 计算分享手续费
     */
    private void checkInput() {
        String c_bonuses = et_bonuses.getText().toString().trim();
        String c_bonuses_num = et_bonuses_num.getText().toString().trim();
        Double d_bonuses = null;
        Double d_bonuses_num = null;
        // An empty or non-numeric field makes the parse throw. The catch leaves that value null,
        // which selects the plain label and a zero fee.
        try {
            d_bonuses = Double.parseDouble(c_bonuses);
            d_bonuses_num = Double.parseDouble(c_bonuses_num);
        } catch (Exception e) {
        }
        if (d_bonuses != null && d_bonuses != 0 && d_bonuses_num != null && d_bonuses_num != 0) {
            // Fee = bonus × count × 0.6/100. The rate is divided to 5 places with rounding mode 6
            // (half-even), and the fee is rounded up to cents. Example: bonus 1.5 and count 3 give
            // 4.5 × 0.006 = 0.027, shown as 0.03. Bonus 5 and count 100 give 3.0.
            Double sp = new BigDecimal(d_bonuses).multiply(new BigDecimal(d_bonuses_num)).multiply(new BigDecimal(0.6).divide(new BigDecimal(100), 5, 6)).setScale(2, BigDecimal.ROUND_UP).doubleValue();
            sharePoundage.setText("*另支付手续费 0.6% = " + sp.toString() + " 元");
            mDblSharePoundage = sp;
        } else {
            sharePoundage.setText("*另支付手续费 0.6%");
            mDblSharePoundage = 0;
        }
    }

    @Override
    protected void initDatas() {
        orgId = SharedUtil.getString(this, "orgId");
        // Remote images get a placeholder for the empty, loading and failed states, and they are
        // cached.
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.icon_user_nomal)
                .showImageOnFail(R.mipmap.icon_user_nomal)
                .showImageOnLoading(R.mipmap.icon_user_nomal)
                .cacheInMemory(true).cacheOnDisk(true).build();
        // Local picks are not cached. RGB_565 uses half the memory per pixel of the default
        // ARGB_8888.
        localOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(false)
                .cacheInMemory(false).build();
        // One dialog is shared by every step of the chain. Each failure path, the success message
        // and the pay step dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("创建中,请稍后...");
    }

    /**
     * 点击发布按钮
     *
     * @param view
     */
    public void saveLesson(View view) {
        // Checks run in order: name and price, then at least one picture, then at least one
        // teacher. The first failure shows its message, and nothing is posted.
        if (checkInfo()) {
            if (fileList.size() == 0) {
                toastUtils("请上传轮播图片");
            } else if (teacherIdArrays == null || teacherIdArrays.length == 0 || TextUtils.isEmpty(teacherIds)) {
                toastUtils("请至少指定一名教师");
            } else {
                //创建课程
                requestHttp();
            }
        }

    }

    /**
     * Sends a group post only when teachers are chosen. The administrator list is built by hand as
     * JSON; for example, ids "3,7" give [{"id":"3"},{"id":"7"}].
     */
    private void createChatGroup(String courseId) {
        if (teacherIdArrays != null && teacherIdArrays.length != 0) {
            String teacherIdsJson = "";
            for (String str : teacherIdArrays) {
                teacherIdsJson += "{\"id\":\"" + str + "\"},";
            }
            if (teacherIdsJson.length() > 0) {
                // Drops the trailing comma left by the loop. The length check keeps an empty
                // string from being cut.
                teacherIdsJson = teacherIdsJson.substring(0, teacherIdsJson.length() - 1);
            }
            teacherIdsJson = "[" + teacherIdsJson + "]";
            //创建群聊
            FormBody builder = new FormBody.Builder()
                    .add("name", name)
                    .add("intro", introduce)
                    .add("fkCourseId", courseId)
                    .add("createUserId", orgId)
                    .add("administratorsId", teacherIdsJson)
                    .build();
            System.out.println(name + "::::" + introduce + "::::::::" + orgId + "::::::::::::::" + teacherIdsJson);
            // The reply is parsed in the callback and handed to the handler as MSG_JOIN_GROUP. A
            // network failure closes the progress dialog on the UI thread and shows the connection
            // error.
            asyncHttp4Post("http://203.0.113.1:8080/skl/chat/addChatGroups", builder, new Callback() {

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
    }

    //检查输入信息
    private boolean checkInfo() {
        // Copies all five inputs, trimmed, into the matching fields so later posts send what was
        // on screen at publish time. Only name and price must be non-empty; the others may be sent
        // as empty strings.
        boolean isPass = false;
        name = et_lesson_name.getText().toString().trim();
        price = et_lesson_price.getText().toString().trim();
        preferentialPrice = et_lesson_preferential_price.getText().toString().trim();
        introduce = et_introduce.getText().toString().trim();
        suitable = et_suitable.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toastUtils("请输入课程名称");
        } else if (TextUtils.isEmpty(price)) {
            toastUtils("请输入课程价格");
        } else {
            isPass = true;
        }
        return isPass;
    }

    //请求http
    private void requestHttp() {
        // Returns without posting or showing the dialog when no teacher ids are set. saveLesson
        // already checks this before calling.
        if (!TextUtils.isEmpty(teacherIds)) {
            progressDialog.show();
            // The public checkbox maps to accessType: checked sends "2" and unchecked sends "1".
            int i1 = mIsPublic.isChecked() ? 2 : 1;
            FormBody builder = new FormBody.Builder()
                    .add("name", name)
                    .add("briefIntro", introduce)
                    .add("fitPeople", suitable)
                    .add("price", price)
                    .add("preferentialPrice", preferentialPrice)
                    .add("orgId", orgId)
                    .add("teacherIds", teacherIds)
                    .add("accessType", String.valueOf(i1))
                    .build();
            // A reply goes to parseJson. A failure dismisses the dialog and shows the connection
            // error on the UI thread.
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
        Gson gson = new Gson();
        // The bean is stored in a field before MSG_SUCCESS is posted, because the handler reads it
        // from there and not from the message.
        addLessonBean = gson.fromJson(result, AddLessonBean.class);
        handler.sendEmptyMessage(MSG_SUCCESS);
    }

    //添加分享
    private void addShare() {
        isShare = true;
        // A blank count or a blank cap is sent as "0". The amount is never blank here, because the
        // handler only calls this after checking it.
        if (TextUtils.isEmpty(bonusesMax)) bonusesMax = "0";
        if (TextUtils.isEmpty(bonusesCount)) bonusesCount = "0";
        FormBody builder = new FormBody.Builder()
                .add("idValue", fkPurposeId)
                .add("shareType", shareType)
                .add("shareCount", bonusesCount)
                .add("maxCount", bonusesMax)
                .add("shareIncome", bonuses)
                .add("fkOrgId", orgId)
                .build();
        System.out.println(fkPurposeId + "::::" + shareType + "::::" + bonusesCount + "::::" + bonusesMax + "::::" + bonuses + "::::" + orgId);
        // A "0" reply with data records the order id and tries the pay step. That step goes on
        // only if every upload has already succeeded; otherwise the upload that finishes last
        // calls it.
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
                if ("0".equals(addShareBean.getErrcode())) {
                    AddShareBean.DataBean data = addShareBean.getData();
                    // A "0" reply without data is treated like a connection error, and no order id
                    // is set.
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
        // Returns early while the order id is missing, an upload is still pending, or the screen
        // is already finishing. Because it is synchronized on the activity like the upload
        // counter, a second caller arriving after finish() sees isFinishing and does nothing, so
        // payment opens once.
        if (orderId == null || fileCount != fileList.size() || isFinishing()) return;
        System.out.println(isShare + "---------------------------------------");
        progressDialog.dismiss();
        Intent intent = new Intent(AddLessonActivity2.this, AliPayActivity.class);
        intent.putExtra("orderId", orderId);
        // The payment screen receives the share's order id, and this screen closes behind it.
        startActivity(intent);
        finish();
        progressDialog.dismiss();
    }

    /**
     * Posts one picture. On a "0" reply it increments the shared counter and, when this was the
     * last picture, either opens payment when a share was chosen or posts MSG_ADD_SUCCESS.
     */
    private void upLoadFile(MultipartBody builder) {
        asyncHttp4Post("http://203.0.113.1:8080/skl/file/uploadFile", builder, new Callback() {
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
                if ("0".equals(msgInfoBean.getErrcode())) {
                    boolean allDone;
                    // The increment and the comparison share one lock, so exactly one callback
                    // sees the count reach the list size. Example: with three pictures, only the
                    // callback that moves fileCount from 2 to 3 goes on.
                    synchronized (AddLessonActivity2.this) {
                        fileCount++;
                        allDone = fileList != null && fileList.size() == fileCount;
                    }
                    if (allDone) {
                        if (isShare) {
                            toPayStep();
                        } else {
                            handler.sendEmptyMessage(MSG_ADD_SUCCESS);
                        }
                    }
                } else {
                    // A non-zero errcode leaves fileCount short of the list size, so neither
                    // payment nor the success message follows.
                    toastUtils(getString(R.string.conn_error));
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the pick dialog on every resume and wires its camera, album and close views to
        // onClick. Slot taps show this dialog, so it must exist before they arrive.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        alertDialog = builder.create();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_pick_pic, null);
        alertDialog.setView(view);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_album = (TextView) view.findViewById(R.id.tv_album);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_camera.setOnClickListener(this);
        tv_album.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rolling_1:
                // The slot stored here is read back in onActivityResult to decide which image view
                // and which file the new picture replaces.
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
            //选择老师
            case R.id.rl_choose_teacher:
                // The current ids go along as an extra. The picker's reply is handled in
                // onActivityResult.
                Intent intent = new Intent(this, ChooseTeacherActivity2.class);
                intent.putExtra("teacherIds", teacherIds);
                startActivityForResult(intent, CODE_TEACHER);
                break;
            default:
                break;
        }
    }

    //相册
    private void openAlbum() {
        alertDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_OPEN_ALBUM);
    }

    //打开照相机
    private void openCamera() {
        alertDialog.dismiss();
        // Without an output uri the camera returns only a small bitmap in the "data" extra, which
        // onActivityResult saves to a file.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_OPEN_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The teacher picker's reply is recognised by result code 1001, not by request code. Empty
        // ids clear both teacherIds and the array, and empty names blank the label.
        if (resultCode == CODE_TEACHER) {
            String teacherIds = data.getStringExtra("teacherIds");
            String teacherNicknames = data.getStringExtra("teacherNicknames");
            if (TextUtils.isEmpty(teacherNicknames)) {
                tv_teacher_name.setText("");
            } else {
                teacherName = teacherNicknames;
                tv_teacher_name.setText("已选择教师：" + teacherName);
            }
            if (TextUtils.isEmpty(teacherIds)) {
                this.teacherIds = null;
                teacherIdArrays = null;
            } else {
                this.teacherIds = teacherIds;
                // For example, "3,7" becomes ["3", "7"], which createChatGroup later turns into
                // the administrator list.
                teacherIdArrays = teacherIds.split(",");
            }
        }
        switch (requestCode) {
            case REQUEST_OPEN_CAMERA:
                if (resultCode == RESULT_OK && data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap bitmap = extras.getParcelable("data");
                        File file = saveFile(bitmap);
                        // When saving fails, the upload error is shown and no slot changes.
                        if (file == null) {
                            toastUtils(getString(R.string.up_load_error));
                            break;
                        }
                        String rollImg = imgMap.get("rollImg");
                        if ("1".equals(rollImg)) {
                            System.out.println(file.getAbsolutePath() + "文件路径");
                            LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(), iv_rolling_1, localOptions);
                            // Removing the slot's previous file before adding the new one means a
                            // re-pick replaces rather than adds. On the first pick the old file is
                            // null, and nothing is removed.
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
                break;
            case REQUEST_OPEN_ALBUM:
                if (data != null) {
                    Uri fileUri = data.getData();
                    // Utils turns the uri into a file path. The tapped slot then swaps its file in
                    // the same way as in the camera case.
                    String path = Utils.getRealFilePath(this, fileUri);
                    String rollImg = imgMap.get("rollImg");
                    if ("1".equals(rollImg)) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(path, iv_rolling_1, localOptions);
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
            default:
                break;
        }
    }

    /**
     * Writes the bitmap as a PNG named by the current time in milliseconds, in a temp folder of
     * external storage. Returns null if the file cannot be opened or written.
     */
    private File saveFile(Bitmap bitmap) {
        //文件保存路径
        File fileDir = new File(Environment.getExternalStorageDirectory() + "/temp");
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        File imgFile = null;
        try {
            imgFile = new File(fileDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png");
            FileOutputStream fos = new FileOutputStream(imgFile);
            try {
                // PNG is lossless, so Android's compressor ignores the quality value 90.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);//压缩比例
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

}
