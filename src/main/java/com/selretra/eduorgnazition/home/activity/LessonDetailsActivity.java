/*
 * Shows one course's details, loaded by the courseId in the launch intent. initView starts the
 * POST before it looks up the views; the reply is parsed on the OkHttp thread and passed to
 * handler with code 2000, so fillDatas runs on the main thread only after initView has returned.
 * fillDatas fills the text fields, stores the intro and target audience both in SharedUtil and in
 * the intro fragment's arguments, and shows either a single image or a rotating banner. The two
 * tabs swap the intro and comment fragments into one frame, and scrolling fades the title bar in
 * over rollHeight pixels.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.activity.ShareActivity;
import com.selretra.eduorgnazition.base.iinterface.OnScrollListener;
import com.selretra.eduorgnazition.base.utils.DensityUtil;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.bean.LessonDetailsBean;
import com.selretra.eduorgnazition.home.fragment.IntroduceFragment;
import com.selretra.eduorgnazition.home.fragment.LessonCommentFragment;
import com.selretra.eduorgnazition.home.view.MyScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.youth.banner.Banner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 这是课程详情的Activity
 */
public class LessonDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab labels, kept in texts in the order 0 = introduce and 1 = comment.
     */
    private TextView tv_introduce, comment;
    private MyScrollView scrollView;
    private List<TextView> texts;
    private TextView titleName,
            tv_lesson_name,
            tv_avg_score,
            tv_buy_count,
            tv_price;
    private IntroduceFragment introduceFragment;
    private LessonCommentFragment lessonCommentFragment;
    private ImageView iv_lesson_pic, noBgBack, bgBack;
    private LessonDetailsBean lessonDEtailsBean;
    /**
     * Stays null until the reply is handled, which share checks before using it.
     */
    private LessonDetailsBean.DataBean data;
    ProgressDialog progressDialog;
    private String suitable;
    private String introduce;
    private String courseId;
    private RelativeLayout rl_roll_pager;
    private final String URL_LESSON_DETAILS = "http://203.0.113.10:8080/skl/course/queryCourseDetail";
    private RelativeLayout rl_title;
    /**
     * Code for title-bar alpha updates; 2000 marks the loaded details.
     */
    private final int MSG_SCROLL = 1999;

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume, replacing the previous listener. It turns the scroll offset
        // into an alpha from 0 to 1: negative offsets count as 0 and anything at or beyond
        // rollHeight is fully opaque. Example: rollHeight 300 px and scrollY 150 give 0.5.
        scrollView.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                int y = scrollY;
                if (scrollY < 0) {
                    y = 0;
                }

                if (y >= rollHeight) {
                    // The alpha is sent as a boxed Float, and handler casts msg.obj back to float,
                    // so it must stay a Float.
                    handler.obtainMessage(MSG_SCROLL, 1f).sendToTarget();
                } else {
                    float alpha = y * 1f / rollHeight;
                    handler.obtainMessage(MSG_SCROLL, alpha).sendToTarget();
                }
            }
        });
    }

    /**
     * Created with the activity on the main thread, so both messages are handled where views may
     * be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2000) {
                fillDatas();
                progressDialog.dismiss();
            } else if (msg.what == MSG_SCROLL) {
                rl_title.setAlpha((float) msg.obj);
            }
        }
    };
    /**
     * Assigned twice in initView; the later 100 dp value converted to pixels is the one the scroll
     * listener uses.
     */
    private int rollHeight;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_detail_lesson);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        progressDialog.show();
        introduceFragment = new IntroduceFragment();
        lessonCommentFragment = new LessonCommentFragment();
        // The id is also stored under "courseId" in SharedUtil.
        courseId = getIntent().getStringExtra("courseId");
        SharedUtil.putString(this, "courseId", courseId);
        System.out.println(courseId);
        // Sending before the views are found still works: the reply reaches fillDatas only through
        // handler, whose message runs after initView returns, so the views are assigned by then.
        sendRequest(courseId);
        tv_introduce = (TextView) findViewById(R.id.tv_introduce);
        comment = (TextView) findViewById(R.id.tv_comment);
        scrollView = (MyScrollView) findViewById(R.id.scroll_title);
        titleName = (TextView) findViewById(R.id.tv_title_name);
        tv_lesson_name = (TextView) findViewById(R.id.tv_lesson_name);
        tv_avg_score = (TextView) findViewById(R.id.tv_avg_score);
        tv_buy_count = (TextView) findViewById(R.id.tv_buy_count);
        tv_price = (TextView) findViewById(R.id.tv_price);
        iv_lesson_pic = (ImageView) findViewById(R.id.iv_lesson_pic);

        rl_title = (RelativeLayout) findViewById(R.id.rl_title);

        noBgBack = (ImageView) findViewById(R.id.iv_back);
        bgBack = (ImageView) findViewById(R.id.iv_bg_back);

        //标题栏透明度随滚动变化的高度
        rollHeight = rl_title.getLayoutParams().height;

        tv_introduce.setOnClickListener(this);
        comment.setOnClickListener(this);
        // Fully transparent at the start, matching a scroll offset of 0.
        rl_title.setAlpha(0f);

        rollHeight = DensityUtil.dip2px(getThis(), 100);
    }

    @Override
    protected void initDatas() {
        texts = new ArrayList<>();
        texts.add(tv_introduce);
        texts.add(comment);
        // The introduce tab starts selected, matching the fragment fillDatas adds.
        selectorUtils(texts, 0);

    }

    private void sendRequest(String courseId) {
        FormBody builder = new FormBody.Builder()
                .add("courseId", courseId)
                .build();
        asyncHttp4Post(URL_LESSON_DETAILS, builder, new okhttp3.Callback() {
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
                // parseJson also runs here on the callback thread; only the message it posts runs
                // on the main thread.
                String result = response.body().string();
                parseJson(result);
                System.out.println(result);
            }
        });
    }

    private void parseJson(String result) {
        System.out.println("课程详情" + result);
        Gson gson = new Gson();
        lessonDEtailsBean = gson.fromJson(result, LessonDetailsBean.class);
        // data is set before the message is posted, so fillDatas always finds it.
        data = lessonDEtailsBean.getData();
        handler.sendEmptyMessage(2000);
    }

    private void fillDatas() {
        tv_lesson_name.setText(data.getName());
        tv_avg_score.setText(data.getAvgScore() + "");
        tv_buy_count.setText(data.getBuyCount() + "人已报名");
        tv_price.setText("¥" + " " + data.getPrice());
        suitable = lessonDEtailsBean.getData().getFitPeople();
        introduce = lessonDEtailsBean.getData().getBriefIntro();
        SharedUtil.putString(this, "courseIntro", introduce);
        SharedUtil.putString(this, "courseSuit", suitable);
        // courseId is replaced by the id in the reply, which addStudent and share then use.
        courseId = lessonDEtailsBean.getData().getId();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("introduce", introduce);
        bundle.putCharSequence("suitable", suitable);
        introduceFragment.setArguments(bundle);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.frame_detail_lesson, introduceFragment);
        // The reply can arrive after the activity has saved its state, where a plain commit throws
        // IllegalStateException; this commit accepts losing the change instead.
        beginTransaction.commitAllowingStateLoss();


        //获取展示图片
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .build();
        // One photo shows the plain image view and hides the banner; two or more fill the banner
        // with each location prefixed by the server base path; none leaves both views untouched.
        List<LessonDetailsBean.DataBean.PhotoListBean> photoList = data.getPhotoList();
        Banner banner = (Banner) findViewById(R.id.banner);
        if (photoList != null && photoList.size() > 0) {
            if (photoList.size() == 1) {
                banner.setVisibility(View.GONE);
                iv_lesson_pic.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + photoList.get(0).getLocation(), iv_lesson_pic, options);
            } else {
                String[] images = new String[photoList.size()];
                for (int i = 0; i < photoList.size(); i++) {
                    images[i] = "http://203.0.113.10:8080/skl" + photoList.get(i).getLocation();
                }
                banner.setBannerStyle(1);
                banner.setImages(images);
                banner.setDelayTime(2000);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Any other id leaves fragment null and position 0, so the intro label is selected but no
        // fragment is swapped.
        Fragment fragment = null;
        int position = 0;
        switch (v.getId()) {
            case R.id.tv_introduce:
                fragment = introduceFragment;
                position = 0;
                break;
            case R.id.tv_comment:
                fragment = lessonCommentFragment;
                position = 1;
                break;
        }
        selectorUtils(texts, position);
        if (fragment != null) {
            // A plain commit is used here because a click only happens while the activity is in
            // the foreground.
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_detail_lesson, fragment).commit();
        }
    }

    //点击后跳转到添加学员的界面
    public void addStudent(View view) {
        // Passes the intent's courseId, or the server's id once the details have loaded.
        Intent intent = new Intent(this, AddStudent2LessonActivity.class);
        intent.putExtra("courseId", courseId);

        startActivity(intent);
    }

    //这是分享的方法
    public void share(View v) {
        // Nothing happens without a courseId; before the details arrive only the id is shared, and
        // afterwards the name, intro and first photo's location, used as stored without the base
        // path or null when there is none.
        if (!TextUtils.isEmpty(courseId)) {
            if (data == null) {
                ShareActivity.start(getThis(), courseId, "1", "2");
            } else {
                String path = null;
                if (data.getPhotoList() != null && data.getPhotoList().size() > 0 && data.getPhotoList().get(0) != null) {
                    path = data.getPhotoList().get(0).getLocation();
                }
                ShareActivity.start(getThis(), courseId, "1", "2", data.getName(), data.getBriefIntro(), path);
            }
        }
    }
}
