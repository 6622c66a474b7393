/*
 * Loads the chat friends for an id kept in shared preferences and opens a RongIM private chat when
 * a friend is tapped. initView reads the id, and initDatas posts it. onResponse parses the reply
 * into the discussChatBean field on the network thread and signals mHandler, which builds a
 * ChatFriendAdapter on the main thread. Failures are silent: onFailure does nothing, and a non-2xx
 * reply is closed and dropped, so the list simply stays empty.
 */
package com.selretra.eduorgnazition.home.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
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
import okhttp3.Response;

public class StudentAskActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private DiscussChatBean discussChatBean;
    private String userId;
    /**
     * Message code handled by mHandler; the message carries no object because the handler reads
     * the discussChatBean field.
     */
    private final int MSG_FILL_DATA = 2000;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILL_DATA:
                    // A reply without data installs no adapter, and the list stays empty.
                    if (discussChatBean == null || discussChatBean.getData() == null) {
                        break;
                    }
                    DiscussChatBean.DataBean data = discussChatBean.getData();


                    List<DiscussChatBean.DataBean.IDataBean> iData = data.getIData();
                    ChatFriendAdapter adapter = new ChatFriendAdapter(iData);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Reads the field again at tap time and checks each level for null, so
                            // a tap does nothing if any link in the chain is missing.
                            if(discussChatBean != null) {
                                DiscussChatBean.DataBean dataBean = discussChatBean.getData();
                                if (dataBean != null) {
                                    List<DiscussChatBean.DataBean.IDataBean> iDataBeanList = dataBean.getIData();
                                    if(iDataBeanList != null) {
                                        DiscussChatBean.DataBean.IDataBean iDataBean = iDataBeanList.get(position);
                                        if (iDataBean != null) {
                                            DiscussChatBean.DataBean.IDataBean.UserInfoBaseBean userInfoBase = iDataBean.getUserInfoBase();
                                            if (userInfoBase != null) {
                                                String id = userInfoBase.getId();
                                                String nickName = userInfoBase.getNickName();
                                                // The chat opens only when the friend has a nickname
                                                // and RongIM is available; the chat title reads
                                                // "正在与" + nickname + "聊天".
                                                if (nickName != null) {
                                                    if (RongIM.getInstance() != null) {
                                                        RongIM.getInstance().startPrivateChat(StudentAskActivity.this, id, "正在与" + nickName + "聊天");
                                                    }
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


    @Override
    protected void initView() {
        setContentView(R.layout.activity_home_student_ask);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        initRecycler(recyclerView, new LinearLayoutManager(this));
        // The value stored under the "orgId" preference key is what gets sent as the userId form
        // field.
        userId = SharedUtil.getString(this, "orgId");
    }

    @Override
    protected void initDatas() {
        FormBody body = new FormBody.Builder().add("userId", userId).build();
        asyncHttp4Post("http://203.0.113.19:8080/skl/chat/queryMyFriends", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply closes the body and returns, so the handler is never signalled.
                if (!response.isSuccessful()) {
                    response.body().close();
                    return;
                }
                String result = response.body().string();
                Gson gson = new Gson();
                discussChatBean = gson.fromJson(result, DiscussChatBean.class);

                parseJson(result);
            }
        });
    }

    private void parseJson(String result) {
        Gson gson = new Gson();
        discussChatBean = gson.fromJson(result, DiscussChatBean.class);
        // Signals the main thread only after the field is set, so the handler reads the parsed
        // bean.
        mHandler.sendEmptyMessage(MSG_FILL_DATA);
    }
}
