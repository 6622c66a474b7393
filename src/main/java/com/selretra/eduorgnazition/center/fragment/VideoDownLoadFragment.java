/*
 * Lists the user's downloaded videos, filterable by directory tabs. On load it fetches the
 * directory list to build a row of tabs (a first tab tagged null, then one tab per directory), and
 * it also requests the video list with no directory filter. Selecting a tab sends the video
 * request again, with that tab's tag as the directory filter. The video response arrives on
 * OkHttp's worker thread and is stored in iDataDown. A handler message then rebuilds the adapter
 * on the handler's looper, where tapping a row opens VideoDetailsActivity with the course and
 * store ids.
 */
package com.selretra.eduorgnazition.center.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.bean.CallListModel;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.fragment.BaseFragment;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.base.iinterface.SelectedOnTabSelectedListener;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.center.adapter.MyDownVideoAdapter;
import com.selretra.eduorgnazition.center.bean.VideoDownedBean;
import com.selretra.eduorgnazition.home.activity.VideoDetailsActivity;
import com.selretra.eduorgnazition.home.bean.DownloaDirBean;
import com.selretra.eduorgnazition.utils.HttpUtils;
import com.selretra.eduorgnazition.utils.MyCallListBack;
import com.selretra.eduorgnazition.utils.MyParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VideoDownLoadFragment extends BaseFragment {
    private RecyclerView recyclerView;
    /**
     * Message code that tells mHandler to build a new adapter from iDataDown.
     */
    private final int MSG_FILL_DOWLOAD = 2000;
    String fkUserId;
    /**
     * Written on the OkHttp thread in parseJson and read later by the handler and the click
     * listener; each successful response replaces the whole list.
     */
    private List<VideoDownedBean.DataBean.IDataBean> iDataDown;
    TabLayout mSearchGroupType;
    List<DownloaDirBean> mGroupList = new ArrayList<>();
    /**
     * Tag of the selected tab: a directory id, or null for no directory filter; setData_GroupType
     * resets it to null whenever the tabs are rebuilt.
     */
    String mGroupType = null;
    String userid;
    @Override
    public View initView() {
        // userid is used only by getData_GroupType; data reads the same stored key again on every
        // request.
        userid = SharedUtil.getString(getContext(), "orgId");
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_recycler_download, null);
        return view;
    }

    @Override
    protected void findView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        initRecycler(recyclerView, new LinearLayoutManager(getContext()));
        mSearchGroupType = (TabLayout) view.findViewById(R.id.activity_online_edu_search_group_type);
        mSearchGroupType.addOnTabSelectedListener(new SelectedOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab, int position) {
                // The tag set in setData_GroupType (directory id, or null for the first tab) goes
                // straight to data as the dirName filter.
                mGroupType = (String) tab.getTag();
                if (recyclerView != null) {
                    data(mGroupType);
                }
            }
        });
    }

    @Override
    public void iniData() {

        // Both requests start together and each shows the progress dialog: one builds the tabs,
        // and data(null) loads every downloaded video unfiltered.
        getData_GroupType();
        data(null);
    }

    private void requestHttp(okhttp3.FormBody.Builder builder) {
        // A new client is built for each call; enqueue runs the POST asynchronously, so both
        // callbacks arrive off the main thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("http://203.0.113.10:8080/skl/videoCourse/queryMyVideosByCondition")
                .post(builder.build())
                .build();

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // getActivity returns null once the fragment is detached, so a late failure is
                // dropped instead of showing a toast.
                final android.app.Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgessDialog();
                        Toast.makeText(activity,activity.getString(R.string.conn_error),Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                closeProgessDialog();
                // body().string() reads the whole body into memory and closes the response.
                String result=response.body().string();
                System.out.println("++++"+result);
                parseJson(result);

            }
        });
    }

    private void parseJson(String result) {
        Gson gson=new Gson();
        final VideoDownedBean videoDownedBean = gson.fromJson(result, VideoDownedBean.class);
        // Only errcode "0" counts as success; any other value shows the server's msg text as a
        // toast instead.
        if ("0".equals(videoDownedBean.getErrcode()))
        {
            iDataDown = videoDownedBean.getData().getIData();
            // The list was assigned on the network thread; the message hands it to the handler so
            // the view is updated on the handler's looper.
            mHandler.sendEmptyMessage(MSG_FILL_DOWLOAD);
        }
        else
        {
            final android.app.Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity,videoDownedBean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Created together with the fragment, so handleMessage runs on the looper of the thread that
     * built it, normally the main thread; each message builds a fresh adapter rather than updating
     * the old one.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILL_DOWLOAD:
                    MyDownVideoAdapter downVideoAdapter = new MyDownVideoAdapter(getContext(), iDataDown);
                    recyclerView.setAdapter(downVideoAdapter);
                    downVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            System.out.println("**********************************************");
                            // Reads iDataDown at click time; these two ids become the extras that
                            // VideoDetailsActivity receives.
                            String videoCourseId = iDataDown.get(position).getVideoCourse().getId();
                            String fkVideoStoreId = iDataDown.get(position).getVideoCourse().getFkVideoStoreId();
                            Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                            intent.putExtra("videoCourseId", videoCourseId);
                            intent.putExtra("fkVideoStoreId", fkVideoStoreId);
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }
    };
    /**
     * Sent as the condition field on every request; VideoWatchFragment sends "1" to the same
     * endpoint, so this value selects which set of the user's videos comes back.
     */
    String condition = "3";
    private void data(String dir) {
        showProgessDialog();
        fkUserId = SharedUtil.getString(getContext(), "orgId");
        FormBody.Builder watchedBuilder = new FormBody.Builder();
        watchedBuilder.add("fkUserId",fkUserId);
        watchedBuilder.add("condition",condition);
        // Integer.MAX_VALUE (2147483647) as the limit asks for the whole list in one response
        // instead of a page.
        watchedBuilder.add("limit",""+Integer.MAX_VALUE);
        // dirName is left out entirely when dir is null, as on the first load and for the first
        // tab.
        if (dir != null){
            watchedBuilder.add("dirName", dir);
        }
        requestHttp(watchedBuilder);
    }

    /**
     * Clears the filter and rebuilds every tab: the first tab, selected and tagged null, then one
     * tab per entry of mGroupList in order, tagged with its id.
     */
    public void setData_GroupType() {
        mGroupType = null;
        mSearchGroupType.removeAllTabs();
        mSearchGroupType.addTab(mSearchGroupType.newTab()
                .setText("全部").setTag(null), true);
        for (DownloaDirBean item : mGroupList) {
            mSearchGroupType.addTab(mSearchGroupType.newTab()
                    .setText(item.getName())
                    .setTag(item.getId()));
        }
    }

    /**
     * Fetches this user's directories and replaces mGroupList; on a null or empty result the list
     * is cleared but the existing tabs are left unchanged.
     */
    public void getData_GroupType() {
        showProgessDialog();
        HttpUtils.asyncHttp4Post(RequestUrl.DownloadDirList,
                MyParams.create("userId", userid).build(),
                new MyCallListBack<DownloaDirBean>() {
                    @Override
                    public TypeToken getType() {
                        return new TypeToken<CallListModel<DownloaDirBean>>() {
                        };
                    }

                    @Override
                    public void onResponse(List<DownloaDirBean> data) {
                        mGroupList.clear();
                        if (data != null && data.size() != 0) {
                            mGroupList.addAll(data);
                            setData_GroupType();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        toastUtils("获取失败");
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // The dialog opened at the start of getData_GroupType is closed here
                        // instead of in onResponse or onError.
                        closeProgessDialog();
                    }
                });
    }
}
