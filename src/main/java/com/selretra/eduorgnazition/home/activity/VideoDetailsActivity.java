/*
 * Shows one video course: it requests the course details, the owning video store and the user's
 * VIP info, then fills the header, price, play or buy controls and an introduction fragment.
 * Network callbacks parse the JSON with Gson and post message codes to mHandler, whose
 * handleMessage does the view updates. Scroll positions travel through the same handler as a Float
 * alpha for the title bar. The play label's text also acts as state: tapping it either reports
 * playback to the server and opens a player or web page, or opens the order screen. Download,
 * coupon-code and share actions are also on this screen.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.android.text.AfterTextWatcher;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.activity.VideoCourseShareActivity;
import com.selretra.eduorgnazition.base.activity.WebActivity;
import com.selretra.eduorgnazition.base.bean.CallBaseModel;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.iinterface.OnScrollListener;
import com.selretra.eduorgnazition.base.utils.DensityUtil;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.common.DialogHelper;
import com.selretra.eduorgnazition.home.bean.VideoDetailsBean;
import com.selretra.eduorgnazition.home.bean.VideoShopBean;
import com.selretra.eduorgnazition.home.bean.VideoStoreBean;
import com.selretra.eduorgnazition.home.bean.VipInfoMineBean;
import com.selretra.eduorgnazition.home.fragment.VideoCommentFragment;
import com.selretra.eduorgnazition.home.fragment.VideoIntroduceDetailsFragment;
import com.selretra.eduorgnazition.home.view.MyScrollView;
import com.selretra.eduorgnazition.utils.HttpUtils;
import com.selretra.eduorgnazition.utils.MyCallBack;
import com.selretra.eduorgnazition.utils.MyParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Registers itself as the click listener for the tabs, play label, download icon and coupon label
 * in onStart, and routes every tap through onClick's switch on the view id.
 */
public class VideoDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView details, comment, tv_play, tv_study_count, tv_video_name, tv_video_price,tv_shop_name,tv_shop_intro,titleName,tv_couponCode;
    private RelativeLayout rl_title;
    private ImageView lessonPic,bgBack,noBgBack,iv_shop_pic,iv_down_load,mShare;
    private VideoIntroduceDetailsFragment videoIntroduceDetailsFragment;
    private VideoCommentFragment videoCommentFragment;
    private DisplayImageOptions options,logoOptions;
    /**
     * Holds the two tab labels in a fixed order: index 0 is details and index 1 is comment.
     * selectorUtils and onClick both rely on these indexes.
     */
    private List<TextView> list;
    /**
     * videoCourseId and fkVideoStoreId come from the launching Intent. userId and orgId are both
     * read from the "orgId" shared value. fkVideoStoreId can later be replaced by the course data
     * or by the store response.
     */
    private String videoCourseId,mVideoCourseId,mVideoCourseName,mVideoCourseIntro, userId,videoUrl,orgId,fkVideoStoreId,status,isVip,groupId;
    /**
     * Stays null until a course response is parsed. handleMessage checks it before fillDatas runs,
     * but the buy branch of onClick reads it directly.
     */
    private VideoDetailsBean.DataBean data;
    private ProgressDialog progressDialog;
    private VideoStoreBean videoStoreBean;
    private VideoShopBean videoShopBean;
    private VipInfoMineBean vipInfoMineBean;
    /**
     * Boxed so it can stay null when the course response has no data. The play branch checks for
     * null before comparing it with 2 or 3.
     */
    private Integer teachingType;
    /**
     * Message codes for mHandler. MSG_SCROLL carries a Float alpha in msg.obj, and the other codes
     * carry no payload.
     */
    private final int MSG_FILL_DATA = 2000;
    private final int MSG_FILL_SHOP_DATA = 2001;
    private final int MSG_DOWN_LOAD_SUCCESS = 2002;
    private final int MSG_SCROLL = 1999;
    private MyScrollView myScrollView;
    /**
     * First read from the title bar's layout height, then overwritten in initView with 100dp
     * converted to pixels. The scroll listener divides by the later value.
     */
    private int titleHeight;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_details);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        // The dialog stays up until a course or store message reaches the handler. Whichever
        // arrives first dismisses it.
        progressDialog.show();
        // initDatas posts userId in its form bodies, so initView must run before it.
        userId=SharedUtil.getString(this,"orgId");
        details = (TextView) findViewById(R.id.tv_details);
        comment = (TextView) findViewById(R.id.tv_comment);
        lessonPic = (ImageView) findViewById(R.id.iv_lesson_pic);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        ViewGroup.LayoutParams lp = rl_title.getLayoutParams();
        titleHeight = lp.height;
        myScrollView = (MyScrollView) findViewById(R.id.scrollView);
        titleName = (TextView)findViewById(R.id.title_text);
        bgBack = (ImageView)findViewById(R.id.iv_bg_back);
        noBgBack = (ImageView)findViewById(R.id.iv_back);
        iv_shop_pic=(ImageView)findViewById(R.id.iv_icon);
        iv_down_load=(ImageView)findViewById(R.id.iv_down_load);
        tv_play = (TextView) findViewById(R.id.tv_play);
        tv_study_count = (TextView) findViewById(R.id.tv_study_count);
        tv_video_name = (TextView) findViewById(R.id.tv_lesson_name);
        tv_video_price = (TextView) findViewById(R.id.tv_lesson_price);
        tv_shop_name=(TextView)findViewById(R.id.tv_shop_name);
        tv_shop_intro=(TextView)findViewById(R.id.tv_shop_intro);
        tv_couponCode = (TextView)findViewById(R.id.tv_couponCode);
        // Alpha 0 makes the title bar fully transparent until the page is scrolled.
        rl_title.setAlpha(0x0000);
        list = new ArrayList<TextView>();
        list.add(details);
        list.add(comment);
        videoIntroduceDetailsFragment = new VideoIntroduceDetailsFragment();
        videoCommentFragment = new VideoCommentFragment();

        // Marks the details tab (index 0) as selected at start.
        selectorUtils(list, 0);
        titleHeight = DensityUtil.dip2px(getThis(), 100f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // orgId is re-read on every resume. It is the user id sent by the play, download and
        // coupon requests.
        orgId = SharedUtil.getString(VideoDetailsActivity.this, "orgId");
        myScrollView.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Negative offsets, such as from an overscroll, are clamped to 0 so the alpha
                // never goes below zero.
                if (scrollY < 0) {
                    scrollY = 0;
                }
                // Alpha rises linearly and is capped at 1.0. With titleHeight 300 px, scrollY 150
                // gives 0.5 and scrollY 450 gives 1.0.
                if (scrollY >= titleHeight) {
                    mHandler.obtainMessage(MSG_SCROLL, 1.0f).sendToTarget();
                } else {
                    mHandler.obtainMessage(MSG_SCROLL, (scrollY*1.0f)/titleHeight).sendToTarget();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when opening DownloadSortActivity. Its result carries the
        // chosen "dirName", which down sends to the server.
        if(requestCode==1001 && resultCode == Activity.RESULT_OK){
            String dirName = data.getStringExtra("dirName");
            down(dirName);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listeners are attached here, not in initView, so they are reattached each time the
        // activity becomes visible.
        details.setOnClickListener(this);
        comment.setOnClickListener(this);
        tv_play.setOnClickListener(this);
        iv_down_load.setOnClickListener(this);
        tv_couponCode.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        videoCourseId = getIntent().getStringExtra("videoCourseId");
        fkVideoStoreId = getIntent().getStringExtra("fkVideoStoreId");
        // Kept apart from videoCourseId as the id that share checks and passes on.
        mVideoCourseId = videoCourseId;
        // Both bodies use userId, which initView already loaded from shared storage.
        FormBody.Builder courseFormBody = new FormBody.Builder()
                .add("videoCourseId", videoCourseId)
                .add("userId", userId);

        // Starts three independent requests whose callbacks may finish in any order: the store
        // lookup (only if the Intent gave a store id), the course details and the VIP info.
        FormBody.Builder vipFormBody = new FormBody.Builder()
                .add("fkUserId", userId);
        //查询视频商店信息
        net_getVideoStoreDetails();
        //查询课程详情
        requestHttp(courseFormBody, "http://203.0.113.10:8080/skl/videoCourse/queryVideoCourseDetail", querryLessonInfoCallback);
        //查询vip信息
        requestHttp(vipFormBody, "http://203.0.113.10:8080/skl" + RequestUrl.VIP_INFO_MINE, querryMyVipInfoCallback);

        // Disk and memory cached, with RGB_565 to halve bitmap memory compared with ARGB_8888.
        // fillDatas uses these options for the lesson and course images.
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    private void net_getVideoStoreDetails() {

        // Skipped when there is no store id yet. fillDatas calls this again once the course data
        // supplies one.
        if(!TextUtils.isEmpty(fkVideoStoreId)) {
            FormBody.Builder shopFormBody = new FormBody.Builder().add("videoStoreId", fkVideoStoreId);
            requestHttp(shopFormBody, "http://203.0.113.10:8080/skl/videoCourse/queryVideoStore", querryShopInfoCallback);
        }
    }

    private void requestHttp(FormBody.Builder formBody, String url, Callback callBack) {
        // Builds the form body only at send time, so callers pass a builder.
        asyncHttp4Post(url, formBody.build(), callBack);
    }

    /**
     * 查询课程详情
     */
    private Callback querryLessonInfoCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clears the loading dialog on failure, because no MSG_FILL_DATA will follow.
                    progressDialog.dismiss();
                    toastUtils(getString(R.string.conn_error));
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String result = response.body().string();
            // Parsing happens in the callback, and all view work is deferred to the handler.
            parseJson(result);
        }
    };
    //视频商店信息的回调
    private Callback querryShopInfoCallback =new Callback() {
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
            System.out.println("**" + result);
                Gson gson = new Gson();
                videoStoreBean = gson.fromJson(result, VideoStoreBean.class);
                // Stores the bean in a field for the handler to read, since handleMessage receives
                // only the message code.
                mHandler.sendEmptyMessage(MSG_FILL_SHOP_DATA);

        }
    };
    //vip信息查询的回调
    private Callback querryMyVipInfoCallback =new Callback() {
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
            // Only stores the parsed bean. No handler message is sent, so nothing on screen
            // changes when it arrives.
            vipInfoMineBean = gson.fromJson(result, VipInfoMineBean.class);
        }
    };


    private void parseJson(String result) {
        Gson gson = new Gson();
        VideoDetailsBean videoDetailsBean = gson.fromJson(result, VideoDetailsBean.class);
        // data may be null, for example on an error reply. MSG_FILL_DATA is still sent so the
        // handler can dismiss the progress dialog.
        data = videoDetailsBean.getData();
        if (data != null) {
            teachingType = data.getTeachingType();  //获取课程类别
        }

        mHandler.sendEmptyMessage(MSG_FILL_DATA);
    }


    private void fillDatas() {
        //网络更新配图
        String photoUrl = data.getPhotoUrl();
        videoUrl = data.getVideoUrl();
        String teacherUrl = data.getTeacherPhotoUrl();
        String orgPhotoUrl = data.getOrgPhotoUrl();
        // Relative paths from the response are prefixed with the server base.
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + photoUrl, lessonPic, options);
        // iv_shop_pic first gets the course's video URL here, and is overwritten with the store
        // photo when MSG_FILL_SHOP_DATA is handled.
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + videoUrl, iv_shop_pic, options);
        // The logo is used as the placeholder while loading, for an empty URI and on failure. The
        // store photo in handleMessage loads with these options.
        logoOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .showImageOnLoading(R.mipmap.logo) //加载图片时的图片
                .showImageForEmptyUri(R.mipmap.logo) //没有图片资源时的默认图片
                .showImageOnFail(R.mipmap.logo) //加载失败时的图片
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        tv_video_name.setText(data.getName());
        System.out.println(data.getStatus()+"****"+data.getIsBuy());
        // The play label is always shown. Its text is set below only for status "1" or "2" and for
        // isBuy "1" or "2".
        tv_play.setVisibility(View.VISIBLE);
        // Status "1" is shown as free, with download and play enabled.
        if("1".equals(data.getStatus())){
            tv_video_price.setText("免费");
            iv_down_load.setVisibility(View.VISIBLE);
            tv_play.setText("立即播放");
        }else if("2".equals(data.getStatus())){
            System.out.println("收费1");
            tv_video_price.setText("\u00a5"+data.getPrice());
            // A paid course counts as owned when isBuy is "2" or isClassOK is 2. Then download is
            // shown and the coupon entry is hidden.
            if("2".equals(data.getIsBuy())||data.getIsClassOK() ==2) {
                iv_down_load.setVisibility(View.VISIBLE);
                tv_couponCode.setVisibility(View.GONE);
                tv_play.setText("立即播放");
            }else if("1".equals(data.getIsBuy())){
                iv_down_load.setVisibility(View.GONE);
                tv_couponCode.setVisibility(View.VISIBLE);
                tv_play.setText("立即购买");
            }
        }
        // The sell count is displayed as the number of learners.
        tv_study_count.setText(data.getSellCount() + "人已学习");
        String suitable = data.getFitPeople();
        String introduce = data.getIntro();
        String orgIntro = data.getOrgIntro();
        String orgName = data.getOrgName();
        String teacherName = data.getTeacherName();
        String teacherIntro = data.getTeacherIntro();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("introduce", introduce);
        bundle.putCharSequence("suitable", suitable);
        bundle.putCharSequence("teacherUrl", teacherUrl);
        bundle.putCharSequence("orgPhotoUrl", orgPhotoUrl);
        bundle.putCharSequence("orgName", orgName);
        bundle.putCharSequence("orgIntro", orgIntro);
        bundle.putCharSequence("teacherName", teacherName);
        bundle.putCharSequence("teacherIntro", teacherIntro);

        // The intro fragment gets its texts and photo URLs through arguments and is placed in the
        // shared detail frame. The comment tab swaps into the same frame.
        videoIntroduceDetailsFragment.setArguments(bundle);
        replaceFragment(R.id.frame_detail_lesson, videoIntroduceDetailsFragment);
        /**   给分享赋值    */
        mVideoCourseName = data.getName();
        mVideoCourseIntro = data.getIntro();
        // When the Intent had no store id, the one from the course data is used, and the store
        // lookup starts now.
        if (TextUtils.isEmpty(fkVideoStoreId)) {
            fkVideoStoreId = data.getFkVideoStoreId();
            net_getVideoStoreDetails();
        }
    }

    public void schoolDetails(View view) {
        Intent intent = new Intent(this, SchoolDetailsActivity.class);
        // Passes the current fkVideoStoreId, which the store response may have replaced with the
        // store user's id.
        intent.putExtra("fkVideoStoreId",fkVideoStoreId);
        startActivity(intent);
    }


    /**
     * Created with no Looper argument on the activity's thread. Messages sent from network
     * callbacks are handled there, where views may be changed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILL_DATA:
                    // A missing data object skips the fill but still dismisses the dialog.
                    if (data != null) {
                        fillDatas();
                    }
                    // Dismisses the dialog even when the store message has already dismissed it.
                    progressDialog.dismiss();
                    break;
                case MSG_FILL_SHOP_DATA:
                    /**    商店信息的赋值    */
                    VideoStoreBean.DataBean dataBean = videoStoreBean.getData();
                    VideoStoreBean.DataBean.UserBaseBean userBase = dataBean.getUserBase();
                    String nickName = userBase.getNickName();
                    String photo = userBase.getUserPhotoHead();
                    // Overwrites the store id with the id of the store's user record.
                    // schoolDetails and the order screen pass on this value.
                    fkVideoStoreId = userBase.getId();
                    String intro = userBase.getIntro();

                    System.out.println(nickName +"::"+ intro);
                    tv_shop_name.setText(nickName);
                    tv_shop_intro.setText(intro);
                    ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + photo,iv_shop_pic,logoOptions);
                    progressDialog.dismiss();
                    break;
                case MSG_SCROLL:
                    // The float built by the scroll listener in the range 0 to 1, used directly as
                    // the title bar alpha.
                    float scrollY = (float) msg.obj;
                    rl_title.setAlpha(scrollY);
                    break;
                case MSG_DOWN_LOAD_SUCCESS:
                    toastUtils("下载成功");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Stays -1 for actions that are not tabs, so the tab highlight only changes for details
        // (0) or comment (1).
        int position = -1;
        switch (v.getId()) {
            case R.id.tv_details:
                replaceFragment(R.id.frame_detail_lesson, videoIntroduceDetailsFragment);
                position = 0;
                break;
            case R.id.tv_comment:
                Bundle bundle = new Bundle();
                bundle.putString("videoCourseId", videoCourseId);
                // Arguments are set on every tap, before the fragment is placed in the frame
                // again.
                videoCommentFragment.setArguments(bundle);
                position = 1;
                replaceFragment(R.id.frame_detail_lesson, videoCommentFragment);
                break;
            case R.id.tv_play:
                // The label text decides the action: "立即播放" (play) first reports playback to the
                // server, and any other text opens the order screen.
                if("立即播放".equals(tv_play.getText())){
                    FormBody.Builder playFormBody = new FormBody.Builder()
                            .add("fkUserId", orgId)
                            .add("videoCourseId", videoCourseId);
                    asyncHttp4Post("http://203.0.113.10:8080/skl/videoCourse/playVideoCourse", playFormBody.build(), new Callback() {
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
                            final String result = response.body().string();
                            System.out.println("播放" + result);
                            Gson gson = new Gson();
                            final MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                            // Errcode "0" lets playback start, and any other code shows the server
                            // message. The branch picks the viewer by teachingType: 3 opens
                            // videoUrl as an online document in WebActivity, 2 uses
                            // PlayVideoActivity.start with true, and anything else, including
                            // null, sends a plain Intent with "videoUrl".
                            if ("0".equals(msgInfoBean.getErrcode())) {
                                if(teachingType != null && teachingType == 3){
                                    WebActivity.start(getThis(),"在线文档",videoUrl);
                                }else if(teachingType != null && teachingType == 2){
                                    PlayVideoActivity.start(getThis(),videoUrl,true);
                                }else {
                                    Intent intent = new Intent(VideoDetailsActivity.this, PlayVideoActivity.class);
                                    intent.putExtra("videoUrl", videoUrl);
                                    startActivity(intent);
                                }
                            }else{
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        toastUtils(msgInfoBean.getMsg());
                                    }
                                });
                            }
                        }
                    });
                }else {
                        // Uses data fields directly; this branch is reached once fillDatas has set
                        // the buy text. The details screen finishes after starting the order
                        // screen.
                        Intent intent = new Intent(this, CommitVideoOrderActivity.class);
                        intent.putExtra("videoCourseId", videoCourseId);
                        intent.putExtra("userId", userId);
                        intent.putExtra("price", data.getPrice());
                        intent.putExtra("orgName", data.getOrgName());
                        intent.putExtra("videoName", data.getName());
                        intent.putExtra("photo", data.getPhotoUrl());
                        intent.putExtra("fkVideoStoreId",fkVideoStoreId);
                        startActivity(intent);
                    	finish();
                }
            break;
            case R.id.iv_down_load:
                Intent intent1 = new Intent(getThis(),DownloadSortActivity.class);
                // The result comes back in onActivityResult under code 1001.
                startActivityForResult(intent1,1001);
                break;
            case R.id.tv_couponCode:
                showDialog_useCourseCouponCode(videoCourseId);
                break;
        }
        // Only tab taps move the selection highlight.
        if (position >= 0) {
            selectorUtils(list, position);
        }
    }


    public void down(String dirName){
        // Sends the folder chosen in DownloadSortActivity with the user and course ids. The
        // server's errcode decides which toast is shown.
        FormBody.Builder playFormBody = new FormBody.Builder()
                .add("fkUserId", orgId)
                .add("videoCourseId", videoCourseId)
                .add("dirName",dirName);
        asyncHttp4Post("http://203.0.113.10:8080/skl/videoCourse/downloadVideoCourse", playFormBody.build(), new Callback() {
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
                final String result = response.body().string();
                System.out.println("课程播放" + result);
                Gson gson = new Gson();
                final MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                // Errcode "0" means the server accepted the download. Otherwise its message is
                // shown.
                if ("0".equals(msgInfoBean.getErrcode())) {
                    VideoDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toastUtils("下载完成");
                        }
                    });
                }else{
                    VideoDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toastUtils(msgInfoBean.getMsg());
                        }
                    });
                }
            }
        });
    }

    private void showDialog_useCourseCouponCode(final String id) {
        DialogHelper.showDialog_Input(getThis(), "使用优惠码", null, "请输入优惠码", new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Input is trimmed, so a code of only spaces counts as empty and is rejected with
                // a prompt.
                String c = s.toString().trim();
                if (c.length() == 0) {
                    toastUtils("请输入优惠码!");
                } else {
                    // Uses the course id bound when the dialog was opened.
                    net_useCourseCouponCode(id, c);
                }
            }
        });
    }

    private void net_useCourseCouponCode(String id, String couponCode) {
        HttpUtils.asyncHttp4Post(RequestUrl.useCourseCouponCode,
                MyParams.create("courseId", id).add("userId", orgId).add("couponCode", couponCode).build(),
                new MyCallBack<Boolean>() {

                    @Override
                    public TypeToken getType() {
                        return new TypeToken<CallBaseModel<Boolean>>() {
                        };
                    }

                    @Override
                    public void onResponse(Boolean data) {
                        // Only an explicit true counts as success. Null or false leaves the buy
                        // state as it is. On success the play text is set, so the next tap on
                        // tv_play plays the course instead of opening the order screen.
                        if (data != null && data) {
                            toastUtils("使用成功!");
                            tv_couponCode.setVisibility(View.GONE);
                            iv_down_load.setVisibility(View.VISIBLE);
                            tv_play.setText("立即播放");
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        toastUtils(msg);
                    }
                });
    }

    //    视频下载到本地
    private void downLoadVideo(final String videoUrl){
        // A null path shows an error toast and makes no request.
        if (videoUrl == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toastUtils("错误的播放地址");
                }
            });
        } else {
            Request request = new Request.Builder().url("http://203.0.113.10:8080/skl"+videoUrl).build();
            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toastUtils("网络错误,下载失败");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream inputStream = response.body().byteStream();
                    FileOutputStream fileOutputStream = null;
                    String prefix = videoUrl;
                    System.out.println(prefix);
                    if(prefix!=null){
                        // The extension is taken from the last dot-separated part of the path.
                        // "/v/a.mp4" gives ".mp4".
                        String[] split = prefix.split("\\.");
                        prefix = "."+ split[split.length-1];
                    }
                    try {
                        // mkdir creates only the "video" folder itself under external storage, not
                        // any missing parents.
                        File videoFolder = new File(Environment.getExternalStorageDirectory()+"/video");
                        if(!videoFolder.exists()){
                            videoFolder.mkdir();
                        }
                        // The file name is the current time in milliseconds plus the extension, so
                        // each download gets a new file.
                        File videofile = new File(videoFolder+"/"+System.currentTimeMillis()+prefix);
                        fileOutputStream = new FileOutputStream(videofile);
                        byte[] buffer = new byte[2048];
                        int len = 0;
                        // Copies the body in 2048-byte chunks until read returns -1 at end of
                        // stream.
                        while ((len = inputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, len);
                        }
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (IOException e) {
                        Log.i("VideoDetailsActivity", "IOException");
                        e.printStackTrace();
                    }
                    Log.d("VideoDetailsActivity", "文件下载成功");
                    mHandler.sendEmptyMessage(MSG_DOWN_LOAD_SUCCESS);
                }
            });
        }
    }

    public void share(View view) {
        // Sharing needs the course id from the Intent. Name and intro stay null until fillDatas
        // has run.
        if(!TextUtils.isEmpty(mVideoCourseId)){
            VideoCourseShareActivity.start(getThis(),mVideoCourseId,mVideoCourseName,mVideoCourseIntro);
        }
    }
}
