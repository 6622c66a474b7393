/*
 * Fetches the same friends query as ChatFriendFragment but posts no "type" field. It shows the
 * result with ChatFriendAdapter and opens a private chat on tap. iniData passes the stored "orgId"
 * to requestHttp, which enqueues the call on a fresh OkHttpClient. onResponse reads the body and
 * passes it to parseJson on the network thread; parseJson stores discussChatBean and sends
 * MSG_FILL_DATA to mHandler. mHandler fills the list on the thread that created the fragment. A
 * static getInstance also lazily creates one shared instance.
 */
package com.selretra.eduorgnazition.discuss.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.fragment.BaseFragment;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.discuss.adapter.ChatFriendAdapter;
import com.selretra.eduorgnazition.discuss.bean.DiscussChatBean;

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

public class ChatTempFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private final int MSG_FILL_DATA = 2000;
    /**
     * Instance handed out by getInstance. Being static, it outlives any activity that hosts it.
     */
    private static ChatTempFragment chatTempFragment;

    private String orgId;
    private DiscussChatBean discussChatBean;

    /**
     * synchronized, so concurrent first calls still create a single instance; every later call
     * returns that same object.
     */
    public static synchronized ChatTempFragment getInstance() {
        if (chatTempFragment == null) {
            chatTempFragment = new ChatTempFragment();
        }
        return chatTempFragment;

    }

    @Override
    protected void findView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        // Vertical list through the inherited initRecycler helper, as in the other chat tabs.
        initRecycler(recyclerView, new LinearLayoutManager(getContext()));
    }

    @Override
    public View initView() {
        // Inflates item_recycler, not the layout the other chat tabs use; findView needs an
        // R.id.recycler view inside it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_recycler, null);
        return view;
    }

    @Override
    public void iniData() {
        // The stored org id is sent as "userId"; unlike the friend tab, no "type" field is added.
        orgId = SharedUtil.getString(getContext(), "orgId");
        FormBody body = new FormBody.Builder()
                .add("userId", orgId)
                .build();
        requestHttp("http://203.0.113.10:8080/skl/chat/queryMyFriends", body);
    }

    private void requestHttp(String url, RequestBody body) {
        Request request = new Request.Builder().url(url).post(body).build();
        // A new client is created for every request, so nothing is pooled across calls.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Once the fragment is detached getActivity() is null, and the failure is not
                // shown.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The toast must be shown on the UI thread, not on OkHttp's worker thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, activity.getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // For a non-2xx status the body is closed to free the connection, and the list is
                // left as it was.
                if (!response.isSuccessful()) {
                    response.body().close();
                    return;
                }
                // string() reads and closes the body, so it can be consumed only once.
                String result = response.body().string();
                System.out.println(result);
                parseJson(result);
            }
        });
    }

    private void parseJson(String result) {
        Gson gson = new Gson();
        // The parsed bean replaces discussChatBean before the message is sent, so the handler
        // reads the result of the latest parse.
        discussChatBean = gson.fromJson(result, DiscussChatBean.class);
        mHandler.sendEmptyMessage(MSG_FILL_DATA);
    }

    /**
     * The no-argument Handler binds to the looper of the constructing thread, where handleMessage
     * then runs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILL_DATA:
                    //数据填充显示
                    if (discussChatBean == null || discussChatBean.getData() == null) {
                        break;
                    }
                    DiscussChatBean.DataBean data = discussChatBean.getData();
                    List<DiscussChatBean.DataBean.IDataBean> iData = data.getIData();
                    // Reuses the friend-tab adapter, since both tabs parse into DiscussChatBean.
                    ChatFriendAdapter adapter = new ChatFriendAdapter(iData);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The tap re-reads discussChatBean, so it follows the most recent
                            // response, not the list this adapter was built with.
                            if (discussChatBean != null) {
                                DiscussChatBean.DataBean dataBean = discussChatBean.getData();
                                if (dataBean != null) {
                                    List<DiscussChatBean.DataBean.IDataBean> iData = dataBean.getIData();
                                    if (iData != null) {
                                        DiscussChatBean.DataBean.IDataBean iDataBean = iData.get(position);
                                        if (iDataBean != null) {
                                            DiscussChatBean.DataBean.IDataBean.UserInfoBaseBean userInfoBase = iDataBean.getUserInfoBase();
                                            if (userInfoBase != null) {
                                                String id = userInfoBase.getId();
                                                String nickName = userInfoBase.getNickName();
                                                // Example: nickname "Wang" becomes the title
                                                // "正在与Wang聊天" ("chatting with Wang"), and a null
                                                // nickname becomes "聊天".
                                                if (nickName != null) {
                                                    nickName = "正在与" + nickName + "聊天";
                                                } else {
                                                    nickName = "聊天";
                                                }
                                                // A private chat starts only with a non-null user id
                                                // and a non-null RongIM instance.
                                                if (id != null
                                                        && RongIM.getInstance() != null) {
                                                    RongIM.getInstance().startPrivateChat(getContext(), id, nickName);
                                                }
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
