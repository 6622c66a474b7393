/*
 * Searches video courses by name and shows the matches in a list. Tapping search, one of the two
 * sort tabs, or the paid/free popup calls requestSearch, which posts a form built from the typed
 * text and the non-null filters. The OkHttp callback parses the JSON with Gson on a background
 * thread and posts the result to mHandler, which on the main thread dismisses the progress dialog,
 * updates the paid/free label and the empty/sort views, and installs an adapter that opens
 * VideoDetailsActivity on item click. The sort and status fields persist between requests, so the
 * sort tabs and the popup filter combine. The teachingType and groupId extras come from start().
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.home.adapter.VideoLessonAdapter;
import com.selretra.eduorgnazition.home.bean.VideoSellBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class SearchVideoActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private FrameLayout frameMenu;
    private EditText et_search_content;
    private ImageView iv_search;
    private TextView lessonChoose, popText, tvHot, tvNew;
    private PopupWindow popupWindow;
    private ProgressDialog progressDialog;
    /**
     * Last chosen sort key, either "sellCount" (hot tab) or "price" (new tab); it stays null until
     * a sort tab is tapped and is then reused by later popup searches.
     */
    private String sort;
    /**
     * Paid/free filter set by the popup: "2" for 收费, "1" for 免费. It is null until the popup is
     * used, and the parameter is then left out of the request.
     */
    private String status;
    /**
     * Written from the OkHttp thread after each successful parse; the handler works from the
     * message object instead.
     */
    private VideoSellBean videoSellBean;
    /**
     * teachingType and groupId are read from the launching intent in initView and are null when
     * absent; requestSearch adds each only when it is non-null.
     */
    private Integer teachingType;
    private String groupId;
    private LinearLayout ll_no_datas, ll_sort;
    /**
     * Order matters: index 0 is the hot tab and index 1 the new tab, matching the index that
     * onClick passes to selectorUtils.
     */
    private List<TextView> tvList;

    /**
     * Does nothing for a null context; the two extras are read back in initView under the same
     * keys.
     */
    public static void start(Context context, Integer teachingType, String groupId) {
        if (context != null) {
            Intent intent = new Intent(context, SearchVideoActivity.class);
            intent.putExtra("teachingType", teachingType);
            intent.putExtra("groupId", groupId);
            context.startActivity(intent);
        }
    }

    private final int MSG_FILL_DATA = 2000;
    /**
     * A Handler built with no Looper binds to the thread that creates the activity (the main
     * thread), so handleMessage can touch views even though requestSearch posts to it from the
     * network thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILL_DATA:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    // Captured as final so the item click listener reads the same response this
                    // adapter was built from, even after later searches.
                    final VideoSellBean bean = (VideoSellBean) msg.obj;
                    if (bean == null || bean.getData() == null) {
                        break;
                    }
                    VideoSellBean.DataBean data = bean.getData();
                    List<VideoSellBean.DataBean.IDataBean> iDataBean = data.getIData();

                    if (iDataBean != null) {
                        if (iDataBean.size() > 0) {
                            // The label follows the first item only: an item with status "2" shows
                            // 收费, and any other value shows 免费. With no items, the label is left
                            // as it was.
                            if ("2".equals(iDataBean.get(0).getStatus())) {
                                lessonChoose.setText("收费");
                            } else {
                                lessonChoose.setText("免费");
                            }
                        }

                        // An empty list shows the no-data layout and hides the sort bar; a
                        // non-empty list does the reverse. A null list leaves both visibilities
                        // untouched.
                        if (iDataBean.size() == 0) {
                            ll_no_datas.setVisibility(View.VISIBLE);
                            ll_sort.setVisibility(View.GONE);
                        } else if (iDataBean.size() > 0) {
                            ll_sort.setVisibility(View.VISIBLE);
                            ll_no_datas.setVisibility(View.GONE);
                        }
                    }

                    // A fresh adapter replaces the previous one on every response, so the list
                    // always shows only the latest search.
                    VideoLessonAdapter adapter = new VideoLessonAdapter(iDataBean);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            VideoSellBean.DataBean data = bean.getData();
                            List<VideoSellBean.DataBean.IDataBean> iDataBean = data.getIData();

                            // The position indexes the same list that was handed to the adapter,
                            // so the course id and store id belong to the tapped row.
                            String fkVideoStoreId = iDataBean.get(position).getFkVideoStoreId();
                            String id = iDataBean.get(position).getId();

                            Intent intent = new Intent(SearchVideoActivity.this, VideoDetailsActivity.class);

                            intent.putExtra("videoCourseId", id);
                            intent.putExtra("fkVideoStoreId", fkVideoStoreId);

                            startActivity(intent);
                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_search_video);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        frameMenu = (FrameLayout) findViewById(R.id.frame_choose);
        et_search_content = (EditText) findViewById(R.id.et_search_content);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        lessonChoose = (TextView) findViewById(R.id.tv_lesson_choose);
        ll_no_datas = (LinearLayout) findViewById(R.id.ll_null_data_show);
        ll_sort = (LinearLayout) findViewById(R.id.ll_sort);
        ll_sort.setVisibility(View.GONE);
        tvHot = (TextView) findViewById(R.id.tv_hot_video);
        tvNew = (TextView) findViewById(R.id.tv_new_video);
        tvList = new ArrayList<>();
        tvList.add(tvHot);
        tvList.add(tvNew);
        selectorUtils(tvList, 0);

        initRecycler(recyclerView, new LinearLayoutManager(this));
        progressDialog = new ProgressDialog(this);
        teachingType = getIntegerExtra("teachingType", null);
        groupId = getStringExtra("groupId", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvHot.setOnClickListener(this);
        tvNew.setOnClickListener(this);
        frameMenu.setOnClickListener(this);
        iv_search.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        progressDialog.setMessage(getString(R.string.progress_search_datas));
    }

    /**
     * Sends nothing for empty text and only shows a toast; otherwise it shows the dialog, which
     * the handler or onFailure later dismisses.
     */
    private void requestSearch(String sort, String status) {
        String searchContent = et_search_content.getText().toString();
        if (TextUtils.isEmpty(searchContent)) {
            toastUtils("请输入搜索内容");
        } else {
            progressDialog.show();
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("name", searchContent);
            // Asks for up to 2147483647 rows, so all matches arrive in one response and the list
            // has no paging.
            builder.add("limit", Integer.MAX_VALUE + "");
            if (sort != null) {
                builder.add("sort", sort);
            }
            if (status != null) {
                builder.add("status", status);
            }
            if (teachingType != null) {
                builder.add("teachingType", teachingType.toString());
            }
            if (groupId != null) {
                builder.add("groupId", groupId);
            }

            System.out.println(searchContent + "**" + sort + "***" + status);

            // Both callbacks run on an OkHttp background thread, which is why UI work goes through
            // runOnUiThread or mHandler.
            asyncHttp4Post("http://203.0.113.19:8080/skl/videoCourse/queryVideoCourseByConditions", builder.build(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            toastUtils(getString(R.string.conn_error));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx reply closes the body and is routed through onFailure with a
                    // message such as "HTTP 500", so the dialog is dismissed and the
                    // connection-error toast is shown.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    String result = response.body().string();

                    System.out.println("search Result" + result);
                    Gson gson = new Gson();
                    VideoSellBean bean;
                    // Malformed JSON takes the same failure path instead of throwing on the
                    // network thread.
                    try {
                        bean = gson.fromJson(result, VideoSellBean.class);
                    } catch (JsonParseException e) {
                        onFailure(call, new IOException(e));
                        return;
                    }
                    videoSellBean = bean;
                    // The bean travels as msg.obj, and the MSG_FILL_DATA case reads it from there.
                    mHandler.obtainMessage(MSG_FILL_DATA, bean).sendToTarget();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Defaults to 0, so tapping the filter frame or the search icon moves the highlight back
        // to the hot tab.
        int index = 0;
        switch (v.getId()) {
            case R.id.frame_choose:
                showPopupWindow(frameMenu);
                break;
            case R.id.iv_search:
                // Passes null for both, so the stored sort and status are kept but not sent with a
                // plain search.
                requestSearch(null, null);
                break;
            case R.id.tv_hot_video:
                index = 0;
                sort = "sellCount";
                requestSearch(sort, status);
                break;
            case R.id.tv_new_video:
                index = 1;
                sort = "price";
                requestSearch(sort, status);
                break;
        }

        selectorUtils(tvList, index);
    }

    private void showPopupWindow(FrameLayout frameMenu) {
        // The frame is passed only for layout parameters; attachToRoot is false, so the view lives
        // only inside the popup.
        View view = LayoutInflater.from(this).inflate(R.layout.item_pop_lesson_choose, frameMenu, false);//新建一个PopupWindow的视图

        // A new popup is built on each tap and sized to the frame's current width, so it lines up
        // under the filter box.
        popupWindow = new PopupWindow(view,
                frameMenu.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);//新建一个PopupWindow

        popupWindow.setFocusable(true);//获取焦点
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        popText = (TextView) view.findViewById(R.id.tv_pop_text);
        popText.setTextColor(Color.parseColor("#dd000000"));
        // offer the opposite of the current choice
        if ("免费".equals(lessonChoose.getText().toString())) {
            popText.setText("收费");
        } else if ("收费".equals(lessonChoose.getText().toString())) {
            popText.setText("免费");
        }

        popText.setOnClickListener(onClickListener);

        popupWindow.showAsDropDown(frameMenu);//显示PopupWindow
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            lessonChoose.setText(popText.getText());
            // Maps the chosen label to the request value: 收费 gives "2" and anything else gives
            // "1".
            status = "收费".equals(popText.getText().toString()) ? "2" : "1";
            requestSearch(sort, status);
            // Dismissed after the request starts; the progress dialog then covers the wait.
            popupWindow.dismiss();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler and onFailure check progressDialog for null, so a response arriving after
        // destroy skips the dialog calls.
        popupWindow = null;
        progressDialog = null;
    }
}
