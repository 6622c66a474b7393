/*
 * Loads the user's watched videos into a list when the fragment starts. iniData posts the stored
 * id and condition "1" to the same query endpoint that VideoDownLoadFragment uses. The response is
 * parsed on OkHttp's thread and stored in iDataWatch, and a handler message then builds the
 * adapter on the handler's looper. Tapping a row opens VideoDetailsActivity with that row's course
 * and store ids. Unlike the download list, this fragment has no tabs, no progress dialog and no
 * limit field.
 */
package com.selretra.eduorgnazition.center.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.fragment.BaseFragment;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.center.adapter.MyWatchVideoAdapter;
import com.selretra.eduorgnazition.center.bean.VideoWatchedBean;
import com.selretra.eduorgnazition.home.activity.VideoDetailsActivity;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VideoWatchFragment extends BaseFragment{
    private RecyclerView recyclerView;
    private VideoWatchedBean videoWatchedBean;
    private List<VideoWatchedBean.DataBean.IDataBean> iDataWatch;
    /**
     * Same value as in VideoDownLoadFragment; each fragment has its own handler, so the codes do
     * not collide.
     */
    private final int MSG_FILL_WATCHED = 2000;
    String fkUserId;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_recycler, null);
        return view;
    }

    @Override
    protected void findView(View view) {

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        initRecycler(recyclerView,new LinearLayoutManager(getContext()));
    }

    @Override
    public void iniData() {

        // condition is declared further down, but as a field initializer it already holds "1" when
        // this runs.
        fkUserId = SharedUtil.getString(getContext(), "orgId");
        FormBody.Builder watchedBuilder = new FormBody.Builder();
        watchedBuilder.add("fkUserId",fkUserId);
        watchedBuilder.add("condition",condition);
        requestHttp(watchedBuilder, 1);

    }

    private void requestHttp(okhttp3.FormBody.Builder builder,final int flag) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("http://203.0.113.10:8080/skl/videoCourse/queryMyVideosByCondition")
                .post(builder.build())
                .build();

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                // getActivity returns null after detach, so a failure that arrives late is
                // ignored.
                final android.app.Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity,activity.getString(R.string.conn_error),Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body and closes the response.
                String result=response.body().string();
                System.out.println("++++"+result);
                parseJson(result,flag);

            }
        });
    }

    private void parseJson(String result, final int flag) {
        Gson gson=new Gson();


        try {
            // Malformed JSON throws JsonSyntaxException and is ignored without a message; Gson
            // returns null for an empty body, and the next check also covers that case and a
            // missing data object.
            videoWatchedBean = gson.fromJson(result, VideoWatchedBean.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (videoWatchedBean == null || videoWatchedBean.getData() == null) return;

        // No errcode check is made here: any response that has a data object fills the list.
        iDataWatch = videoWatchedBean.getData().getIData();
        mHandler.sendEmptyMessage(MSG_FILL_WATCHED);

    }

    /**
     * Built with the fragment, so messages run on that thread's looper, normally the main thread;
     * every message builds a new adapter.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILL_WATCHED:
                    MyWatchVideoAdapter adapter = new MyWatchVideoAdapter(getActivity(), iDataWatch);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            System.out.println("**********************************************");
                            // Reads iDataWatch at click time and passes its two ids as extras to
                            // VideoDetailsActivity.
                            String videoCourseId = iDataWatch.get(position).getVideoCourse().getId();
                            String fkVideoStoreId = iDataWatch.get(position).getVideoCourse().getFkVideoStoreId();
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
     * Sent as the condition field; VideoDownLoadFragment sends "3" to the same endpoint, so this
     * value selects which set of videos comes back.
     */
    String condition = "1";


}
