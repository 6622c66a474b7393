/*
 * Builds a form for creating an organization activity, with linked courses, an optional picture
 * and optional share bonuses, and submits it as a chain of HTTP posts. Submitting posts the name,
 * content and a comma-joined course id list. Each reply is parsed into a field, and a Handler
 * message carries the chain back to the UI thread. If a picture file was picked from the camera or
 * album, it is uploaded next under the new activity id. Then, if the share fields are filled, a
 * share record is posted and its order id goes to the payment screen. Text watchers keep a 0.6%
 * fee and a running total up to date.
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
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.android.text.AfterTextWatcher;
import com.selretra.eduorgnazition.base.activity.AliPayActivity;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.base.utils.LoadLocalImageUtil;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.adapter.AddActiveAdapter;
import com.selretra.eduorgnazition.home.bean.AddActiveBean;
import com.selretra.eduorgnazition.home.bean.ShelvesLessonBean;
import com.selretra.eduorgnazition.home.view.SimpleWatchListener;
import com.selretra.eduorgnazition.lesson.bean.AddShareBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 活动创建
 */
public class ActiveAddActivity extends BaseActivity implements View.OnClickListener{

    private EditText et_active_name,et_active_introduce,et_share_money,et_bonuses_num,et_max_time;
    private ImageView iv_active_pic;
    private NestedScrollView scrollView;
    private TextView tv_commit;
    private RecyclerView recyclerView;
    private LinearLayout ll_bottom,ll_no_data_show;
    /**
     * Courses linked to the activity, replaced by the list returned from the course picker. At
     * least one entry is required before submitting.
     */
    private List<ShelvesLessonBean.DataBean.IDataBean> lessonInfoList;

    private DisplayImageOptions localOptions;

    /**
     * Request codes for startActivityForResult. They are matched in onActivityResult's switch. The
     * picker's request code is not checked there, because the picker is recognised by its result
     * code 1011 instead.
     */
    private final int REQUEST_OPEN_CAMERA = 100;
    private final int REQUEST_OPEN_ALBUM = 200;
    private final int REQUEST_CODE_ABOUT_LESSON = 1010;//关联课程
    /**
     * Despite its name, this message is sent when the create-activity reply arrives. The handler
     * then decides whether to upload the picture.
     */
    private final int MSG_UP_LOAD_FILE = 2000;
    /**
     * Sent when the picture-upload reply arrives. The handler then decides whether to post the
     * share record.
     */
    private final int MSG_ADD_SHARE = 2001;

    private String ADD_ACTIVE_URL = "http://203.0.113.10:8080/skl/orgActivity/addOrgActivity";
    private String UPLOAD_FILE_URL = "http://203.0.113.10:8080/skl/file/uploadFile";

    /**
     * Parsed create-activity reply, written on the OkHttp callback thread and read in the handler.
     * Its data id becomes activeId and the share idValue.
     */
    private AddActiveBean addActiveBean;
    private final String fileType = "image";
    private final String filePurpose = "imageOrgActivity";
    private String imgName;
    /**
     * Picture chosen in onActivityResult. Null means no picture, which makes the handler skip the
     * upload step.
     */
    private File imgFile;
    /**
     * Id of the created activity, set only on a successful create reply. It is sent as fkPurposeId
     * so the upload is tied to this activity.
     */
    private String activeId;

    private ProgressDialog progressDialog;
    /**
     * Parsed upload reply, filled just before MSG_ADD_SHARE is sent.
     */
    private MsgInfoBean uploadMsgInfoBean;

    private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * Created with the no-argument constructor while the activity is being built on the main
     * thread, so handleMessage runs on the UI thread even though the messages come from OkHttp
     * worker threads.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_UP_LOAD_FILE:
                    if(addActiveBean != null){
                        // Errcode "0" is treated as success. Any other value dismisses the dialog,
                        // re-enables the button and shows the server message.
                        if("0".equals(addActiveBean.getErrcode())){
                            activeId = addActiveBean.getData().getId();
                            if(imgFile != null){
                                uploadFile();
                            }else{
                                tv_commit.setClickable(true);
                                // No picture, so the chain goes straight to the share step. If
                                // there are no share values, the flow returns to the activity
                                // list.
                                if(hasShare()){
                                    idValue = activeId;
                                    addShare();
                                }else{
                                    progressDialog.dismiss();
                                    startActivity(new Intent(ActiveAddActivity.this,ActiveManageActivity.class));
                                    finish();
                                }
                            }
                        }else{
                            progressDialog.dismiss();
                            tv_commit.setClickable(true);
                            toastUtils(addActiveBean.getMsg());
                        }
                    }
                    break;

                case MSG_ADD_SHARE:
                    tv_commit.setClickable(true);
                    // Only a successful upload continues. The share step reads its id again from
                    // addActiveBean and skips the share silently when data is null.
                    if("0".equals(uploadMsgInfoBean.getErrcode())){ //创建活动图片成功
                        if(hasShare()){
                            AddActiveBean.DataBean data = addActiveBean.getData();
                            if(data != null){
                                idValue = data.getId();
                                addShare();
                            }
                        }else{
                            toastUtils("活动创建成功");
                            startActivity(new Intent(ActiveAddActivity.this,ActiveManageActivity.class));
                            finish();
                        }
                    }else{
                        progressDialog.dismiss();
                        toastUtils(uploadMsgInfoBean.getMsg());
                    }
                    break;
            }
        }
    };

    /**
     * Decides whether a share record must be posted. The result is true when all three share
     * fields are non-empty. Otherwise it is true when the cached money and count product is
     * non-zero. For example, money "2", count "3" and an empty max field give 2*3=6, so the result
     * is true.
     */
    private boolean hasShare() {

        String shareMoney = et_share_money.getText().toString();
        String shareNum = et_bonuses_num.getText().toString();
        String shareMaxCount = et_max_time.getText().toString();

        if(!TextUtils.isEmpty(shareMoney) && !TextUtils.isEmpty(shareNum) && !TextUtils.isEmpty(shareMaxCount)){
            return true;
        }else{
            if(compute1 * compute2 != 0){
                return true;
            }
        }

        return false;
    }

    /**
     * Multipart upload of imgFile sent as image/png, with the type and purpose labels and the
     * activity id. It needs activeId, so it runs only after a successful create reply. The reply
     * is handed to the handler as MSG_ADD_SHARE.
     */
    private void uploadFile(){
        MultipartBody builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileType", fileType)
                .addFormDataPart("filePurpose", filePurpose)
                .addFormDataPart("fkPurposeId", activeId)
                .addFormDataPart("uploadFile", imgFile.getName(), RequestBody.create(MEDIA_TYPE_PNG, imgFile))
                .build();

        asyncHttp4Post(UPLOAD_FILE_URL,builder,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls onFailure on a worker thread, so the dialog and button are changed
                // via runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        tv_commit.setClickable(true);
                        toastUtils(getString(R.string.up_load_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Gson gson = new Gson();
                uploadMsgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                // Parsing happens off the UI thread. Only the result field plus a message cross
                // over to the handler.
                mHandler.sendEmptyMessage(MSG_ADD_SHARE);
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_active_add);
        et_active_introduce = (EditText) this.findViewById(R.id.et_active_introduce);
        et_active_name = (EditText) this.findViewById(R.id.et_active_name);
        et_share_money = (EditText) this.findViewById(R.id.et_share_money);
        et_bonuses_num = (EditText) this.findViewById(R.id.et_bonuses_num);
        et_max_time = (EditText) this.findViewById(R.id.et_max_time);
        iv_active_pic = (ImageView) this.findViewById(R.id.iv_active_pic);
        tv_commit = (TextView) this.findViewById(R.id.tv_commit);
        tv_total_money = (TextView) this.findViewById(R.id.tv_total_money);
        scrollView = (NestedScrollView) this.findViewById(R.id.scrollView);
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler);
        // The list sits inside a NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls everything.
        recyclerView.setNestedScrollingEnabled(false);
        ll_no_data_show = (LinearLayout) this.findViewById(R.id.ll_null_data_show);
        initRecycler(recyclerView, new LinearLayoutManager(this));
        ll_bottom = (LinearLayout) this.findViewById(R.id.ll_bottom);
        // Organization id read from shared preferences. It is sent with both the create and the
        // share requests.
        orgId = SharedUtil.getString(this, "orgId");
        sharePoundage = (TextView) this.findViewById(R.id.sharePoundage);
        // checkInput recomputes the fee whenever the money or count field changes.
        AfterTextWatcher.addTextChangedListener(new AfterTextWatcher(){

            @Override
            public void afterTextChanged(Editable s) {
                checkInput();
            }
        },et_bonuses_num,et_share_money);
    }

    /**
     * Computes the 0.6% fee on money times count and stores it in mDblSharePoundage for the
     * totals. If either field is blank, unparsable or zero, the fee is shown without an amount and
     * stored as 0.
     */
    private void checkInput(){
        String c_bonuses = et_share_money.getText().toString().trim();
        String c_bonuses_num = et_bonuses_num.getText().toString().trim();
        Double d_bonuses = null, d_bonuses_num = null;
        try {
            d_bonuses = Double.parseDouble(c_bonuses);
            d_bonuses_num = Double.parseDouble(c_bonuses_num);
        } catch (Exception e) {

        }
        // Either parse may fail, leaving its value null. The null checks must come before the zero
        // comparisons, because unboxing a null Double would throw.
        if(d_bonuses == null || d_bonuses == 0 || d_bonuses_num == null || d_bonuses_num == 0){
            sharePoundage.setText("*另支付手续费 0.6%");
            mDblSharePoundage = 0;
        }else{
            // The rate 0.6/100 is held at 5 decimals (0.00600), and the product is rounded up to
            // cents. For example, 3.33*7=23.31, and 23.31*0.006=0.13986 rounds up to 0.14.
            Double sp = new BigDecimal(d_bonuses).multiply(new BigDecimal(d_bonuses_num)).multiply(new BigDecimal(0.6).divide(new BigDecimal(100),5,BigDecimal.ROUND_HALF_EVEN)).setScale(2,BigDecimal.ROUND_UP).doubleValue();
            sharePoundage.setText("*另支付手续费 0.6% = " + sp.toString() + " 元");
            mDblSharePoundage = sp;
        }
    }
    private TextView tv_total_money;
    private TextView sharePoundage;
    @Override
    public void back(View view) {
        // Both ways of leaving reopen the activity list and finish this screen, so the user lands
        // on the list instead of the previous screen.
        super.back(view);
        startActivity(new Intent(this, ActiveManageActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, ActiveManageActivity.class));
        finish();

    }

    /**
     * Last parsed values of the money, count and max fields. compute1 and compute2 feed the total
     * and hasShare. compute3 is stored but not used in any result here.
     */
    double compute1, compute2, compute3;

    @Override
    protected void onResume() {
        super.onResume();
        iv_active_pic.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        // Totals use two fixed decimals. For example, money 10, count 5 and a fee of 0.3 show
        // "总计¥50.30".
        final DecimalFormat decimalFormat = new DecimalFormat("0.00");
        et_share_money.addTextChangedListener(new SimpleWatchListener(){
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field only resets compute1. The total text keeps its old value until
                // the next non-empty edit.
                if (!"".equals(s.toString())) {
                    try {
                        compute1 = Double.valueOf(s.toString());
                    } catch (NumberFormatException e) {
                        compute1 = 0;
                    }
                    // The total adds the cached fee, so its correctness relies on checkInput
                    // having already updated mDblSharePoundage for this edit.
                    tv_total_money.setText("总计¥" + decimalFormat.format(compute1 * compute2 + mDblSharePoundage));
                } else {
                    compute1 = 0;
                }
            }
        });
        et_bonuses_num.addTextChangedListener(new SimpleWatchListener(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                    System.out.println(s.toString());
                    if (!"".equals(s.toString())) {
                        try {
                            compute2 = Double.valueOf(s.toString());
                        } catch (NumberFormatException e) {
                            compute2 = 0;
                        }
                        tv_total_money.setText("总计¥" + decimalFormat.format(compute1 * compute2 + mDblSharePoundage));
                    } else {
                        compute2 = 0;
                    }
            }
        });
        et_max_time.addTextChangedListener(new SimpleWatchListener(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (!"".equals(s.toString())) {
                    // Unlike the other two watchers, this parse is not wrapped in a try block.
                    compute3 = Double.valueOf(s.toString());
                    tv_total_money.setText("总计¥" + decimalFormat.format(compute1 * compute2 + mDblSharePoundage));
                }
            }
        });

        // The dialog is created here, so it exists before any submit. onAddActive shows it, and
        // failure paths dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("文件上传中,请稍后~!");
    }

    @Override
    protected void initDatas() {
        if(lessonInfoList == null){
            lessonInfoList = new ArrayList<>();
        }

        // Picked images are shown in RGB_565 with no memory or disk caching.
        localOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .build();
    }

    /**
     * Validates the form, then posts the create-activity request. Each validation exit re-enables
     * tv_commit, because onClick disables it before calling this method. Name is checked first,
     * then content, then the course list.
     */
    private void onAddActive(){
        String activeName = et_active_name.getText().toString();
        String activeIntro = et_active_introduce.getText().toString();

        if(TextUtils.isEmpty(activeName)){
            tv_commit.setClickable(true);
            toastUtils("请输入活动名称");
            return;
        }else if(TextUtils.isEmpty(activeIntro)){
            tv_commit.setClickable(true);
            toastUtils("请输入活动内容");
            return;
        }else if(lessonInfoList.size() <= 0){
            tv_commit.setClickable(true);
            toastUtils("请至少选择一门相关课程");
            return;
        }else{
            progressDialog.show();
            // Reset before joining, so a second submit does not append to the previous list. For
            // example, course ids 12 and 15 give "12,15", with no trailing comma.
            courseList = "";
            for(int i=0;i<lessonInfoList.size();i++){
                if(i != lessonInfoList.size()-1){
                    courseList += lessonInfoList.get(i).getId() + ",";
                }else{
                    courseList += lessonInfoList.get(i).getId();
                }
            }

            FormBody body = new FormBody.Builder().add("fkOrgId",orgId).add("name",activeName).add("content",activeIntro).add("courseList",courseList).build();

            asyncHttp4Post(ADD_ACTIVE_URL,body,new Callback() {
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
                    Gson gson = new Gson();
                    // The reply is stored in a field, and the handler reads it after
                    // MSG_UP_LOAD_FILE arrives on the UI thread.
                    addActiveBean = gson.fromJson(result, AddActiveBean.class);
                    mHandler.sendEmptyMessage(MSG_UP_LOAD_FILE);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_commit: //提交
                // Disabled first so repeated taps cannot start a second chain. Every failure
                // branch turns it back on.
                tv_commit.setClickable(false);
                onAddActive();
                break;
            // The camera, album and close ids belong to the pick-picture dialog's views, which
            // share this listener.
            case R.id.tv_camera:
                openCamera();
                break;
            case R.id.iv_active_pic:
                showPickPicDialog();
                break;
            case R.id.tv_album:
                openAlbum();
                break;
            case R.id.iv_close:
                alertDialog.dismiss();
                break;
        }
    }
    private final String URL_ADD_SHARE = "http://203.0.113.10:8080/skl/share/addShareCommon";
    private String shareType = "shareOrgActivity";
    /**
     * Posts the share record for idValue. The three field texts are read again at send time rather
     * than taken from the compute values. On success with data, the returned id is passed as
     * orderId to the payment activity and this screen finishes.
     */
    private void addShare(){
        bonuses = et_share_money.getText().toString();
        bonusesCount = et_bonuses_num.getText().toString();
        bonusesMax = et_max_time.getText().toString();
        FormBody builder = new FormBody.Builder()
                .add("idValue",idValue)
                .add("shareType",shareType)
                .add("shareCount",bonusesCount)
                .add("maxCount",bonusesMax)
                .add("shareIncome",bonuses)
                .add("fkOrgId",orgId)
                .build();

        asyncHttp4Post(URL_ADD_SHARE,builder,new Callback() {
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
                tv_commit.setClickable(true);
                String result = response.body().string();
                Gson gson = new Gson();
                AddShareBean addShareBean = gson.fromJson(result, AddShareBean.class);
                // Only errcode "0" with non-null data moves on to payment. An error reply shows
                // its message on the UI thread.
                if("0".equals(addShareBean.getErrcode())){
                    AddShareBean.DataBean data = addShareBean.getData();
                    if(data != null){
                        orderId = data.getId();
                        Intent intent = new Intent(ActiveAddActivity.this, AliPayActivity.class);
                        intent.putExtra("orderId",orderId);
                        startActivity(intent);
                        finish();
                    }
                }else{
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

    public void aboutLesson(View view){
        startActivityForResult(new Intent(this, ShelvesLessonActivity.class), REQUEST_CODE_ABOUT_LESSON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1011 marks a reply from the course picker. It is checked before and apart
        // from the request-code switch, and it replaces lessonInfoList and the adapter.
        if(resultCode == 1011){
            lessonInfoList = data.getExtras().getParcelableArrayList("lessonInfo");
            if(lessonInfoList != null){
                ll_no_data_show.setVisibility(View.GONE);
            }

            AddActiveAdapter adapter = new AddActiveAdapter(lessonInfoList);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Removing an item removes the course from lessonInfoList, so it is no longer
                    // counted by validation or sent in courseList.
                    lessonInfoList.remove(position);
                }
            });
        }

        /*****打开摄像头返回数据*****/
        switch (requestCode){
            case REQUEST_OPEN_CAMERA:
                // ACTION_IMAGE_CAPTURE without an output file returns a small bitmap under the
                // "data" extra. That bitmap is saved to a PNG so it can be uploaded as a file.
                if(resultCode == RESULT_OK && data != null){
                    Bundle bundle = data.getExtras();
                    if(bundle != null){
                        Bitmap bm = (Bitmap) bundle.getParcelable("data");
                        File file = saveFile(bm);
                        // If saveFile fails and returns null, the earlier imgFile and preview are
                        // kept.
                        if(file != null){
                            LoadLocalImageUtil.getInstance().displayFromSDCard(file.getAbsolutePath(),iv_active_pic,localOptions);
                            imgFile = file;
                        }
                    }
                }
                break;
            case REQUEST_OPEN_ALBUM:
                //打开相册之后返回执行
                if(data != null){
                    Uri uri = data.getData();
                    String realFilePath = Utils.getRealFilePath(this, uri);
                    LoadLocalImageUtil.getInstance().displayFromSDCard(realFilePath,iv_active_pic,localOptions);
                    imgFile = new File(realFilePath);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Writes the bitmap as a PNG named by the current millisecond time into a temp folder on
     * external storage. It returns null if the file cannot be opened or written. PNG is lossless,
     * so the quality argument 100 has no effect.
     */
    private File saveFile(Bitmap bm) {
        File tmpDir = new File(Environment.getExternalStorageDirectory() + "/temp");
        if (!tmpDir.exists()) {
            // mkdir creates only this last folder level. It relies on the external storage root
            // already existing.
            tmpDir.mkdir();
        }
        File imgFile = null;
        try {
            imgFile = new File(tmpDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(imgFile);
            try {

                bm.compress(Bitmap.CompressFormat.PNG, 100, out);

                // close runs in finally so the stream is released even when compress or flush
                // throws.
                out.flush();
            } finally {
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

    private void openCamera(){
        // The picker dialog is dismissed before the camera or album is launched. It is the dialog
        // made by showPickPicDialog, so that must have run first.
        alertDialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent,REQUEST_OPEN_CAMERA);
    }

    private void openAlbum(){
        alertDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent,REQUEST_OPEN_ALBUM);
    }

    private AlertDialog alertDialog;
    private void showPickPicDialog() {
        // A new dialog is built on every tap and stored in alertDialog, so dismiss calls always
        // target the latest one.
        alertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_pick_pic,null);
        alertDialog.setView(view);

        TextView tv_album = (TextView) view.findViewById(R.id.tv_album);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        tv_album.setOnClickListener(this);
        tv_camera.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        alertDialog.show();
    }
    
    /**
     * Id that the share record is attached to. It is set from the create reply before addShare
     * runs.
     */
    private String idValue;
    private String courseList;
    private String orgId;
    private String bonusesCount;
    private String bonusesMax;
    private String bonuses;
    private String orderId;
    /**
     * Fee from the last checkInput, in yuan. It is added to every displayed total and is 0 when
     * money or count is missing or zero.
     */
    private double mDblSharePoundage = 0d;

}
