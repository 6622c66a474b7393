/*
 * Loads one organisation activity by the id passed in the intent and shows it as a list of its
 * courses under a header page. requestHttp posts the id on OkHttp's background thread. parseJson
 * stores the Gson-parsed bean and posts a message to mHandler. On the UI thread, mHandler builds
 * the adapter, sends course clicks to LessonDetailsActivity and only then inflates the header,
 * whose WebView shows either the activity's HTML or its photo with plain text. Both back paths
 * start ActiveManageActivity and finish this screen, and share sends fuller details once the bean
 * has loaded.
 */
package com.selretra.eduorgnazition.home.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.activity.ShareActivity;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.home.adapter.ActiveDetailAdapter;
import com.selretra.eduorgnazition.home.bean.ActiveDetailsBean;
import com.selretra.eduorgnazition.utils.HtmlUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class ActiveDetailActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Stays null until the header is built from loaded data, which is why each lifecycle method
     * checks it before use.
     */
    private WebView mWebView;
    /**
     * Written on the OkHttp callback thread in parseJson and read on the UI thread by mHandler and
     * share; mHandler reads it only after parseJson has stored it and posted the message.
     */
    private ActiveDetailsBean activeDetailsBean;
    private final int MSG_FILL_DATA = 2000;
    private String activityId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_active_details);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        initRecycler(recyclerView, new LinearLayoutManager(this));
        findViewById(R.id.iv_share).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initDatas() {
        // Id of the activity to show; it is both the request's only form field and the id that
        // share passes on.
        activityId = getIntent().getStringExtra("activityId");
        requestHttp();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (mWebView != null) {
                // WebView.onPause is reached by reflection, and any failure in lookup or call is
                // caught and logged, so pausing never throws from here.
                mWebView.getClass().getMethod("onPause").invoke(mWebView, (Object[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (mWebView != null) {
                // Mirror of onPause: resumes the WebView's paused processing, with the same
                // reflective call and swallowed errors.
                mWebView.getClass().getMethod("onResume").invoke(mWebView, (Object[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mWebView != null) {
                // Loading is stopped before destroy, and the field is cleared so the null checks
                // in onPause and onResume skip the destroyed view.
                mWebView.stopLoading();
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The management list is started explicitly instead of relying on the back stack, so it is
        // shown again whatever was beneath this screen.
        startActivity(new Intent(this, ActiveManageActivity.class));
        finish();
    }

    @Override
    public void back(View view) {
        // Same route back to ActiveManageActivity as onBackPressed, for the click-handler form of
        // back.
        super.back(view);
        startActivity(new Intent(this, ActiveManageActivity.class));
        finish();
    }


    private void requestHttp() {
        FormBody builder = new FormBody.Builder().add("activityId", activityId).build();
        asyncHttp4Post("http://203.0.113.10:8080/skl/orgActivity/getActivityDetailById", builder, new Callback() {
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
                // Any response body, whatever its status, is read whole here and handed to the
                // parser; a body Gson cannot parse ends in the connection-error toast.
                String result = response.body().string();
                try {
                    parseJson(result);
                } catch (JsonParseException e) {
                    toastUtils(getString(R.string.conn_error));
                }
            }
        });
    }

    private void parseJson(String result) {
        System.out.println(result);
        Gson gson = new Gson();
        // A result with no data object is not rejected here but caught by the null checks in
        // mHandler.
        activeDetailsBean = gson.fromJson(result, ActiveDetailsBean.class);
        // Views are touched only inside mHandler, which runs on the UI thread, because this method
        // runs on the OkHttp thread.
        mHandler.sendEmptyMessage(MSG_FILL_DATA);
    }

    private View getHeaderView() {
        // Inflating against a throwaway FrameLayout with attach set to false gives the header its
        // layout params without adding it to any parent, leaving the adapter to place it.
        View view = LayoutInflater.from(this).inflate(R.layout.item_header_active_details, new FrameLayout
                (this), false);
        headerDatas(view);
        return view;
    }


    private void headerDatas(View view) {
        // Called only after mHandler has checked that the bean and its data are non-null; each
        // call replaces mWebView with the newly inflated header's WebView.
        mWebView = (WebView) view.findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        mWebView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /*5.0以上开启混合模式加载*/
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        String html = activeDetailsBean.getData().getHtml();
        // With no HTML, the WebView shows the photo wrapped as HTML by HtmlUtil.getImg and the
        // plain content goes into a TextView made visible only on this path; the two full-width
        // spaces indent its first line.
        if (html == null) {
            TextView tv_active_content = (TextView) view.findViewById(R.id.tv_active_content);
            String htmlPic = HtmlUtil.getImg(activeDetailsBean.getData().getPhotoUrl());
            mWebView.loadData(htmlPic, "text/html; charset=UTF-8", null);
            tv_active_content.setText("　　" + activeDetailsBean.getData().getContent());
            tv_active_content.setVisibility(View.VISIBLE);
        } else {
            // HTML content goes through HtmlUtil.setImgWidth_Full before loading; a null encoding
            // means the data is not base64, and the charset in the MIME type marks it as UTF-8.
            mWebView.loadData(HtmlUtil.setImgWidth_Full(html), "text/html; charset=UTF-8", null);
        }
    }


    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILL_DATA :
                    // A parse that produced no bean, or a bean without data, ends in the
                    // connection-error toast and no list.
                    if (activeDetailsBean == null || activeDetailsBean.getData() == null) {
                        toastUtils(getString(R.string.conn_error));
                        break;
                    }
                    final ActiveDetailsBean.DataBean data = activeDetailsBean.getData();
                    // Captured as final so the click listener below can map a clicked position,
                    // used directly as an index, back to its course id.
                    final List<ActiveDetailsBean.DataBean.CourseListBean> courseList = data.getCourseList();
                    ActiveDetailAdapter adapter = new ActiveDetailAdapter(ActiveDetailActivity.this, courseList);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            String courseId = courseList.get(position).getFkCourseId();
                            Intent intent = new Intent(ActiveDetailActivity.this, LessonDetailsActivity.class);
                            intent.putExtra("courseId", courseId);
                            startActivity(intent);
                        }
                    });
                    // The header is built last because it reads the loaded bean; its WebView
                    // becomes the one the lifecycle methods manage.
                    adapter.setHeaderView(getHeaderView());
                    break;

                default:
                    break;
            }
        }
    };

    public void share(View view) {
        // Nothing is shared without an activity id. Before the request completes, or when it
        // yields no data, only the id and the two fixed codes are passed.
        if (!TextUtils.isEmpty(activityId)) {
            if (activeDetailsBean != null && activeDetailsBean.getData() != null) {
                ActiveDetailsBean.DataBean data = activeDetailsBean.getData();
                // Activities without html fall back to their plain-text content
                String description = data.getHtml() == null ? data.getContent()
                        : Html.fromHtml(data.getHtml()).toString();
                ShareActivity.start(getThis(), activityId, "2", "1", data.getName(),
                        description, data.getPhotoUrl());
            } else {
                ShareActivity.start(getThis(), activityId, "2", "1");
            }
        }
    }
}
