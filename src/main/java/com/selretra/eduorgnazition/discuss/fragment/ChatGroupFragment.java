/*
 * Lists the chat groups of the organization and opens a group chat when one is tapped. iniData
 * posts the stored "orgId" as "userId" through requestHttp. requestHttp builds its own
 * OkHttpClient and enqueues the call, so iniData returns before any data arrives. The callback
 * parses the body with Gson into discussGroupBean and signals mHandler with MSG_FILL_DATA.
 * mHandler, bound to the thread that built the fragment, then installs a ChatAdapter and a click
 * listener that reads discussGroupBean again on each tap.
 */
package com.selretra.eduorgnazition.discuss.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.fragment.BaseFragment;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.discuss.adapter.ChatAdapter;
import com.selretra.eduorgnazition.discuss.bean.DiscussGroupBean;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ChatGroupFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private final int MSG_FILL_DATA = 2000;

    /**
     * Parsed response, written by parseJson on the network thread and read by mHandler and the
     * item click listener.
     */
    private DiscussGroupBean discussGroupBean;

    @Override
    protected void findView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        // Same vertical list setup as the other chat tabs, through the inherited initRecycler
        // helper.
        initRecycler(recyclerView, new LinearLayoutManager(getContext()));
    }

    public ChatGroupFragment() {
    }

    /**
     * These lifecycle overrides only call super and print a marker line to standard output.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("onCreate--------------------------------");

    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.println("onstart--------------------------------");
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("onResume--------------------------------");
    }

    @Override
    public View initView() {
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_lesson_recycler, null);
        return view;
    }

    @Override
    public void iniData() {
        FormBody body = new FormBody.Builder()
                .add("userId", SharedUtil.getString(getContext(), "orgId"))
                .build();
        requestHttp("http://203.0.113.10:8080/skl/chat/queryMyChatGroupsForOrg", body);
    }

    private void requestHttp(String url, RequestBody body) {
        // Builds a POST of the given form body; enqueue runs it asynchronously and returns at
        // once.
        Request request = new Request.Builder().url(url).post(body).build();
        // A new client for each request, so no connection pool or settings are shared with other
        // calls in this class.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getActivity() is null once the fragment is detached; then no toast is shown.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // onFailure runs on OkHttp's worker thread, so the toast is posted to the UI
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, activity.getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes and closes the body. The text is then parsed on the same
                // callback thread.
                String result = response.body().string();
                System.out.println(result);
                parseJson(result);
            }
        });
    }

    private void parseJson(String result) {
        Gson gson = new Gson();
        // On malformed JSON no message is sent, and the previous discussGroupBean stays.
        try {
            discussGroupBean = gson.fromJson(result, DiscussGroupBean.class);
        } catch (JsonParseException e) {
            return;
        }
        mHandler.sendEmptyMessage(MSG_FILL_DATA);
    }

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the adapter is
     * set on that thread and not on the network thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILL_DATA:
                    //数据填充显示
                    if (discussGroupBean == null || discussGroupBean.getData() == null) {
                        break;
                    }
                    DiscussGroupBean.DataBean data = discussGroupBean.getData();
                    List<DiscussGroupBean.DataBean.IDataBean> iData = data.getIData();
                    // The list goes to ChatAdapter as parsed and may be null.
                    ChatAdapter adapter = new ChatAdapter(iData);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The tap re-reads discussGroupBean, so it follows the most recent
                            // parse rather than the list given to this adapter.
                            if (discussGroupBean != null) {
                                DiscussGroupBean.DataBean dataBean = discussGroupBean.getData();
                                if (dataBean != null) {
                                    List<DiscussGroupBean.DataBean.IDataBean> iData = dataBean.getIData();
                                    if (iData != null) {
                                        DiscussGroupBean.DataBean.IDataBean iDataBean = iData.get(position);
                                        if (iDataBean != null) {
                                            String groupId = iDataBean.getId();
                                            String name = iDataBean.getName();
                                            // Example: a group whose name is null opens with the
                                            // title "群组聊天" ("group chat"); a named group keeps its
                                            // own name as the title.
                                            if (name == null) {
                                                name = "群组聊天";
                                            }
                                            // The group chat opens only when there is a group id
                                            // and RongIM.getInstance() is non-null. The id is
                                            // printed to standard output first.
                                            if (groupId != null && RongIM.getInstance() != null) {
                                                System.out.println(groupId);
                                                RongIM.getInstance().startGroupChat(getContext(), groupId, name);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                    break;
            }
        }
    };
}
