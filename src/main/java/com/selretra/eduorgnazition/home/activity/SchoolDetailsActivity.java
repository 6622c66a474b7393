/*
 * Shows one video store's page: a header with the store's logo, name, score and video count above
 * a scrolling list of its video courses, plus three sort tabs that reload the list. Data arrives
 * in a chain: initDatas posts the store query, its callback parses the store and messages
 * mHandler, which posts the course query, whose parse messages mHandler again to build the adapter
 * and header. The OkHttp callbacks run off the main thread and write shared fields, then hand off
 * to mHandler or runOnUiThread before touching views. A scroll listener feeds offsets through the
 * same handler to fade in the title bar.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.home.adapter.SchoolDetailsAdapter;
import com.selretra.eduorgnazition.home.bean.VideoSellBean;
import com.selretra.eduorgnazition.home.bean.VideoShopBean;
import com.selretra.eduorgnazition.home.bean.VideoStoreBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SchoolDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView bgBack;
    private ImageView noBgBack;
    private RelativeLayout rl_title;
    private TextView titleName;
    /**
     * Read from the title bar's LayoutParams, so it is the declared pixel height; it is -1 or -2
     * when the layout uses match_parent or wrap_content.
     */
    private int titleHeight;
    private RecyclerView recyclerView;
    // 顶部的控件
    private ImageView schoolBgPic;
    private ImageView schoolLogo;

    /**
     * Store id taken from the launching Intent; it is sent with every request and passed on to the
     * video detail screen.
     */
    private String fkVideoStoreId;
    /**
     * Backs click lookups by position; it is replaced whenever a sort result arrives, so positions
     * match the order the adapter shows.
     */
    private List<VideoSellBean.DataBean.IDataBean> videoListData;
    private SchoolDetailsAdapter adapter;

    /**
     * These codes sit outside 100..200, the range the scroll fade uses, so one handler can serve
     * both without the cases colliding.
     */
    private final int MSG_NOTIFY = 2002;
    private final int MSG_FILL_SHOP_DATAS = 2001;
    private final int MSG_FILL_DATAS = 2000;
    /**
     * Created with no Looper while the activity is being built, so it binds to the main thread's
     * looper; messages sent from OkHttp's background callbacks are therefore handled on the UI
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 动态改变title的透明度
            if (msg.what >= 100 && msg.what <= 200) {
                // msg.what carries 100 plus a 0..100 percent. For example what 150 gives (50 *
                // 2.55) = 127.5, cast to 127: the bar and text get alpha 127, the plain back icon
                // 127, and the backed icon 255 - 127 = 128.
                int alpha = (int) ((msg.what - 100) * 2.55);
                rl_title.setBackgroundColor(Color.parseColor("#1d78a4"));
                rl_title.getBackground().setAlpha(alpha);
                if (alpha > 255) {
                    alpha = 255;
                }
                if (msg.what-100>50){
                    titleName.setTextColor(Color.argb(alpha, 255, 255, 255));
                    bgBack.getBackground().setAlpha(255 - alpha);
                    noBgBack.getBackground().setAlpha(alpha);
                } else {
                    titleName.setTextColor(Color.argb(alpha, 255, 255, 255));
                    bgBack.getBackground().setAlpha(255 - alpha);
                    noBgBack.getBackground().setAlpha(alpha);
                }
            }
            // 消息逻辑处理
            switch (msg.what) {
                case MSG_FILL_DATAS:
                    // Second step of the load chain, reached only after the store info has been
                    // parsed.
                    FormBody.Builder shopInfoBuilder = new FormBody.Builder();
                    shopInfoBuilder.add("videoStoreId", fkVideoStoreId);
                    // Integer.MAX_VALUE as the page size asks for all courses of the store in one
                    // response.
                    shopInfoBuilder.add("limit", Integer.MAX_VALUE + "");
                    requestHttp(shopInfoBuilder, "http://203.0.113.10:8080/skl/videoCourse/queryVideoCourseByConditions", requestVideoList);
                    break;
                case MSG_FILL_SHOP_DATAS:// 拿到视频列表之后，填充各个数据
                    // A new adapter and a freshly inflated header are created each time this
                    // message is handled. getHeaderView reads videoStoreData and videoSellBean, so
                    // both parses must have finished first.
                    adapter = new SchoolDetailsAdapter(videoListData);
                    recyclerView.setAdapter(adapter);
                    View headerView = getHeaderView();
                    adapter.setHeaderView(headerView);
                    progressDialog.dismiss();
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(SchoolDetailsActivity.this, VideoDetailsActivity.class);
                            // The position is looked up in videoListData, which MSG_NOTIFY swaps
                            // for the sorted list, so a tap opens the course shown at that row.
                            VideoSellBean.DataBean.IDataBean iDataBean = videoListData.get(position);
                            String videoCourseId = iDataBean.getId();
                            intent.putExtra("videoCourseId", videoCourseId);
                            intent.putExtra("fkVideoStoreId", fkVideoStoreId);
                            startActivity(intent);
                        }
                    });
                    break;
                case MSG_NOTIFY:
                    // The dialog shown by onClick is closed here whether or not the sort
                    // succeeded.
                    progressDialog.dismiss();
                    // The list is only replaced when the server's errcode is the string "0"; any
                    // other code leaves the current rows in place.
                    if ("0".equals(videoSortBean.getErrcode())) {
                        System.out.println("***************************");
                        VideoSellBean.DataBean data = videoSortBean.getData();
                        List<VideoSellBean.DataBean.IDataBean> iData = data.getIData();
                        for (int i = 0; i < iData.size(); i++) {
                            System.out.println("**-------------------***");
                            System.out.println(iData.get(i).getName());
                        }
                        System.out.println("**-----................------***");
                        videoListData = iData;
                        adapter.notifyNewDatas(iData);
                    }
                    break;
            }
        }
    };
    private ProgressDialog progressDialog;
    /**
     * Callback for the first request (store info). Failures hop to the UI thread to close the
     * dialog and show a toast.
     */
    private okhttp3.Callback requestShopInfo = new okhttp3.Callback() {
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
            // body().string() reads the whole response and can be called only once per response,
            // so the text is kept and passed to the parser.
            String result = response.body().string();
            System.out.println(result + "商家");
            parseJsonShopInfo(result);
        }
    };
    private VideoShopBean.DataBean videoShopData;
    private TextView tv_sort_sell;
    private TextView tv_sort_price;
    private TextView tv_sort_score;
    /**
     * Callback for the full course list. On success it parses into videoSellBean and
     * videoListData, and the parse itself messages MSG_FILL_SHOP_DATAS.
     */
    private okhttp3.Callback requestVideoList = new okhttp3.Callback() {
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
            parseJsonVideoList(result);
            // When data is present this sends MSG_FILL_SHOP_DATAS in addition to the one sent
            // inside parseJsonVideoList.
            if (videoSellBean != null && videoSellBean.getData() != null) {
                mHandler.sendEmptyMessage(MSG_FILL_SHOP_DATAS);
            }
        }
    };
    private VideoSellBean videoSellBean;
    /**
     * Holds the latest sort response; written on the OkHttp thread and read by the handler when
     * MSG_NOTIFY arrives.
     */
    private VideoSellBean videoSortBean;
    private VideoStoreBean.DataBean videoStoreData;
    private RecyclerView.OnScrollListener scrollListener;

    @Override
    protected void onResume() {
        super.onResume();
        // The previous listener is removed before a new one is added, so repeated resumes do not
        // stack listeners that each post fade messages.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Offset is the list's total vertical scroll. With titleHeight 120 and offset 60,
                // percent is 0.5 and alpha 50; offsets of 120 or more cap at 100.
                int dvalue = recyclerView.computeVerticalScrollOffset();
                int alpha = 0;
                // Guards against a zero or negative height from match_parent or wrap_content,
                // which would otherwise divide by zero or give a negative percent; the bar then
                // stays transparent.
                if (titleHeight > 0) {
                    float percent = dvalue * 1f / titleHeight;
                    alpha = Math.min(100, Math.round(percent * 100f));
                }
                // Adds 100 so the handler can tell fade messages (100..200) from the load and sort
                // codes.
                mHandler.sendEmptyMessage(alpha + 100);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_detail_school);
        bgBack = (ImageView) findViewById(R.id.iv_bg_back);
        noBgBack = (ImageView) findViewById(R.id.iv_back);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        titleName = (TextView) findViewById(R.id.tv_title_name);
        titleHeight = rl_title.getLayoutParams().height;
        // The title bar, its text and the plain back icon start fully transparent so the header
        // image shows through until the user scrolls.
        noBgBack.getBackground().setAlpha(0);
        rl_title.getBackground().setAlpha(0);
        titleName.setTextColor(Color.argb(0, 0, 0, 0));
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        initRecycler(recyclerView, new LinearLayoutManager(this));
    }

    @Override
    protected void initDatas() {
        // May be null if the launcher did not supply the extra; the value is still added to every
        // form body.
        fkVideoStoreId = getIntent().getStringExtra("fkVideoStoreId");
        System.out.println("" + fkVideoStoreId);
        // 1.先请求商家的信息
        progressDialog = new ProgressDialog(SchoolDetailsActivity.this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        // Stays visible across both chained requests and is dismissed once the adapter is built or
        // an error is shown.
        progressDialog.show();
        FormBody.Builder shopInfoBuilder = new FormBody.Builder();
        shopInfoBuilder.add("videoStoreId", fkVideoStoreId);
        requestHttp(shopInfoBuilder, "http://203.0.113.10:8080/skl/videoCourse/queryVideoStore", requestShopInfo);
    }

    /**
     * Posts the form to the given URL and enqueues it, returning at once; the passed callback
     * receives the result on an OkHttp worker thread.
     */
    private void requestHttp(FormBody.Builder builder, String videoCourseByConditions, okhttp3.Callback requestVideoList) {
        // A new client is built for each call.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(videoCourseByConditions).post(builder.build()).build();
        okHttpClient.newCall(request).enqueue(requestVideoList);
    }

    private void parseJsonShopInfo(String result) {
        System.out.println("商家信息" + result);
        Gson gson = new Gson();
        VideoStoreBean videoStoreBean = gson.fromJson(result, VideoStoreBean.class);
        // A null bean or missing data field ends the chain here, so no course request is made and
        // the dialog is closed with an error toast.
        if (videoStoreBean == null || videoStoreBean.getData() == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    toastUtils(getString(R.string.conn_error));
                }
            });
            return;
        }
        videoStoreData = videoStoreBean.getData();
        // The same JSON is parsed a second time into VideoShopBean to read the average score,
        // which the header shows.
        videoShopData = gson.fromJson(result, VideoShopBean.class).getData();
        // Handing off to mHandler moves the next request's setup onto the main thread.
        mHandler.sendEmptyMessage(MSG_FILL_DATAS);
    }

    private void parseJsonVideoList(String result) {
        System.out.println("视频列表" + result);
        Gson gson = new Gson();
        videoSellBean = gson.fromJson(result, VideoSellBean.class);
        // On a missing body or data field the adapter is never built, the dialog is closed and a
        // connection error toast is shown.
        if (videoSellBean == null || videoSellBean.getData() == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    toastUtils(getString(R.string.conn_error));
                }
            });
            return;
        }
        videoListData = videoSellBean.getData().getIData();
        mHandler.sendEmptyMessage(MSG_FILL_SHOP_DATAS);
    }

    private View getHeaderView() {
        // Passing a throwaway FrameLayout with attachToRoot false lets the inflater resolve the
        // root's layout params without attaching the view; the adapter places it.
        View view = LayoutInflater.from(SchoolDetailsActivity.this).
                inflate(R.layout.item_header_school_details, new FrameLayout(SchoolDetailsActivity.this), false);
        schoolBgPic = (ImageView) view.findViewById(R.id.iv_lesson_pic);
        schoolLogo = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_score = (TextView) view.findViewById(R.id.tv_score);
        TextView tv_video_number = (TextView) view.findViewById(R.id.tv_video_number);
        tv_sort_sell = (TextView) view.findViewById(R.id.tv_sort_sell);
        tv_sort_price = (TextView) view.findViewById(R.id.tv_sort_price);
        tv_sort_score = (TextView) view.findViewById(R.id.tv_sort_score);

        // 处理点击变色的逻辑
        textViewList = new ArrayList<>();
        textViewList.add(tv_sort_sell);
        textViewList.add(tv_sort_price);
        textViewList.add(tv_sort_score);
        // The sales tab starts selected with icon state 1, matching sellState's initial value of
        // 1, so the first tap on it sends DESC.
        selectorUtils(textViewList, 0);
        tv_sort_sell.setCompoundDrawables(null, null, getTextDrawableChange(1), null);
        tv_sort_sell.setOnClickListener(this);
        tv_sort_price.setOnClickListener(this);
        tv_sort_score.setOnClickListener(this);

        // 设置数据
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.mipmap.logo)
                .showImageOnFail(R.mipmap.logo)
                .showImageOnLoading(R.mipmap.logo).build();
        // Logo path from the store response is appended to the server base path; the options show
        // the app logo while loading, on failure and for an empty URI.
        VideoStoreBean.DataBean.UserBaseBean userBase = videoStoreData.getUserBase();
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl" + userBase.getUserPhotoHead(), schoolLogo, options);
        tv_name.setText(userBase.getNickName());
        // Falls back to the text "0" when the shop bean was not parsed.
        if (videoShopData != null) {
            tv_score.setText(videoShopData.getAvgSroce());
        } else {
            tv_score.setText(0 + "");
        }
        // Total count comes from the course list response, not from the number of rows loaded.
        tv_video_number.setText(videoSellBean.getData().getTotalCount() + "");
        return view;
    }


    private List<TextView> textViewList;
    private String status;
    /**
     * Which of the three sort tabs (0 sales, 1 price, 2 score) is highlighted through
     * selectorUtils.
     */
    int index = 0;
    /**
     * Per-tab toggle state: 0 untouched, 2 after a DESC request, 1 after an ASC request. Tapping
     * one tab resets the other two to 0.
     */
    int sellState = 1, priceState = 0, scoreState = 0;
    /**
     * Last direction sent to the server, "DESC" or "ASC".
     */
    String sortState;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sort_price:
                index = 1;
                sellState = 0;
                scoreState = 0;
                // States 0 and 1 both lead to DESC, so a fresh tab always starts descending. Taps
                // on price send DESC, ASC, DESC and so on, leaving priceState at 2, 1, 2.
                if (priceState == 1 || priceState == 0) {
                    System.out.println("从高到低 2");
                    sortState = "DESC";
                    priceState = 2;
                    FormBody formBody = new FormBody.Builder()
                            .add("sort", "price")
                            .add("videoStoreId", fkVideoStoreId)
                            .add("sortType", sortState)
                            .build();
                    requestHttp(formBody);
                } else if (priceState == 2) {
                    System.out.println("从低到高 2");
                    sortState = "ASC";
                    priceState = 1;
                    FormBody formBody = new FormBody.Builder()
                            .add("sort", "price")
                            .add("videoStoreId", fkVideoStoreId)
                            .add("sortType", sortState)
                            .build();
                    requestHttp(formBody);
                }
                // Icons are redrawn from the state values just set: the tapped tab shows its new
                // state's icon, the others the state-0 icon.
                tv_sort_sell.setCompoundDrawables(null, null, getTextDrawableChange(0), null);
                tv_sort_price.setCompoundDrawables(null, null, getTextDrawableChange(priceState), null);
                tv_sort_score.setCompoundDrawables(null, null, getTextDrawableChange(0), null);
                break;
            case R.id.tv_sort_score:
                index = 2;
                sellState = 0;
                priceState = 0;
                if (scoreState == 1 || scoreState == 0) {
                    System.out.println("从高到低 3");
                    sortState = "DESC";
                    scoreState = 2;
                    FormBody formBody = new FormBody.Builder()
                            .add("sort", "score")
                            .add("videoStoreId", fkVideoStoreId)
                            .add("sortType", sortState)
                            .build();
                    requestHttp(formBody);
                } else if (scoreState == 2) {
                    System.out.println("从低到高 3");
                    sortState = "ASC";
                    scoreState = 1;
                    FormBody formBody = new FormBody.Builder()
                            .add("sort", "score")
                            .add("videoStoreId", fkVideoStoreId)
                            .add("sortType", sortState)
                            .build();
                    requestHttp(formBody);
                }
                tv_sort_sell.setCompoundDrawables(null, null, getTextDrawableChange(0), null);
                tv_sort_price.setCompoundDrawables(null, null, getTextDrawableChange(0), null);
                tv_sort_score.setCompoundDrawables(null, null, getTextDrawableChange(scoreState), null);
                break;
            case R.id.tv_sort_sell:
                index = 0;
                priceState = 0;
                scoreState = 0;
                if (sellState == 1 || sellState == 0) {
                    System.out.println("从高到低 1");
                    sortState = "DESC";
                    sellState = 2;
                    FormBody formBody = new FormBody.Builder()
                            .add("sort", "sellCount")
                            .add("videoStoreId", fkVideoStoreId)
                            .add("sortType", sortState)
                            .build();
                    requestHttp(formBody);
                } else if (sellState == 2) {
                    System.out.println("从低到高 1");
                    sortState = "ASC";
                    sellState = 1;
                    FormBody formBody = new FormBody.Builder()
                            .add("sort", "sellCount")
                            .add("videoStoreId", fkVideoStoreId)
                            .add("sortType", sortState)
                            .build();
                    requestHttp(formBody);
                }
                tv_sort_sell.setCompoundDrawables(null, null, getTextDrawableChange(sellState), null);
                tv_sort_price.setCompoundDrawables(null, null, getTextDrawableChange(0), null);
                tv_sort_score.setCompoundDrawables(null, null, getTextDrawableChange(0), null);
                break;
        }
        // Shown after the request is enqueued; MSG_NOTIFY or the failure callback closes it.
        progressDialog.show();
        selectorUtils(textViewList, index);

    }

    /**
     * Sort request through the base class's asyncHttp4Post. The response is parsed on the worker
     * thread into videoSortBean, and MSG_NOTIFY makes the handler apply it on the main thread.
     */
    private void requestHttp(FormBody formBody) {
        asyncHttp4Post("http://203.0.113.10:8080/skl/videoCourse/queryVideoCourseByConditions", formBody, new okhttp3.Callback() {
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
                // The result is stored even when errcode is not "0"; the handler decides whether
                // to use it.
                videoSortBean = gson.fromJson(result, VideoSellBean.class);
                mHandler.sendEmptyMessage(MSG_NOTIFY);
            }
        });
    }

    /**
     * Maps a tab state to its arrow icon: 0, 1 and 2 each pick one of three mipmaps.
     */
    private Drawable getTextDrawableChange(int index) {
        Drawable drawable = null;
        if (index == 0) {
            drawable = getResources().getDrawable(R.mipmap.icon_nomal);
        } else if (index == 1) {
            drawable = getResources().getDrawable(R.mipmap.icon_check_desc);
        } else if (index == 2) {
            drawable = getResources().getDrawable(R.mipmap.icon_check_asc);
        }
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size; without this the icon would have empty bounds and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }
}
