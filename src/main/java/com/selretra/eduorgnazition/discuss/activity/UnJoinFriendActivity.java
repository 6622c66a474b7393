/*
 * Lists the user's friends for a group chat and adds the one that is tapped to the group named by
 * the "groupId" extra. initDatas posts orgId and type to a friend query. Its background callback
 * parses the JSON into discussChatBean and signals mHandler, which builds the adapter on the main
 * thread. A tap posts that friend's id to an add-members endpoint, and the outcome returns to
 * mHandler as MSG_ADD_SUCCESS or MSG_ADD_FAILED. Success and both back paths reopen
 * ChatGroupManageActivity with the same groupId and finish this screen.
 */
package com.selretra.eduorgnazition.discuss.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.discuss.adapter.AddChatFriendAdapter;
import com.selretra.eduorgnazition.discuss.bean.DiscussChatBean;
import com.selretra.eduorgnazition.utils.HttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 群聊中添加未添加进来的好友
 */
public class UnJoinFriendActivity extends BaseActivity {
    private String groupId;
    /**
     * Sent unchanged as the "type" form field of the friend query; nothing here reassigns it.
     */
    private String type = "1";
    /**
     * Written by parseJson on the network thread and read by mHandler on the main thread; the
     * message sent after the write is what hands it over.
     */
    private DiscussChatBean discussChatBean;
    /**
     * Only distinct values matter for these codes; handleMessage switches on them.
     */
    private final int MSG_FILL_DATA = 2000;
    private final int MSG_ADD_SUCCESS = 2001;
    private final int MSG_ADD_FAILED = 4040;
    private RecyclerView recyclerView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_group_add_friend);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        initRecycler(recyclerView, new LinearLayoutManager(this));
        groupId = getIntent().getStringExtra("groupId");
    }

    /**
     * The title-bar back action returns to group management with the same groupId instead of just
     * closing.
     */
    @Override
    public void back(View view) {
        Intent intent = new Intent(this, ChatGroupManageActivity.class);
        intent.putExtra("groupId", groupId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The base handling runs first, then group management is reopened with the groupId.
        super.onBackPressed();
        Intent intent = new Intent(this, ChatGroupManageActivity.class);
        intent.putExtra("groupId", groupId);
        startActivity(intent);
        finish();
    }

    @Override
    protected void initDatas() {
        String orgId = SharedUtil.getString(this, "orgId");
        FormBody body = new FormBody.Builder()
                .add("userId", orgId)
                .add("type", type)
                .build();
        HttpUtils.asyncPost("http://203.0.113.10:8080/skl/chat/queryMyFriends", body, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure callback runs off the main thread, so the toast is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toastUtils(getString(R.string.conn_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed whatever the HTTP status, so an error page reaches
                // parseJson too.
                String result = response.body().string();
                System.out.println(result);
                parseJson(result);
            }
        });
    }

    private void parseJson(String result) {
        Gson gson = new Gson();
        discussChatBean = gson.fromJson(result, DiscussChatBean.class);
        // The list is filled only when both the bean and its data are present; otherwise no
        // message is sent and the list stays empty.
        if (discussChatBean != null && discussChatBean.getData() != null) {
            mHandler.sendEmptyMessage(MSG_FILL_DATA);
        }
    }

    /**
     * A Handler created without a Looper binds to the creating thread's looper, here the main
     * thread that builds the activity, so UI work in handleMessage is allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILL_DATA:
                    DiscussChatBean.DataBean data = discussChatBean.getData();
                    List<DiscussChatBean.DataBean.IDataBean> iData = data.getIData();
                    AddChatFriendAdapter adapter = new AddChatFriendAdapter(iData);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The list is read again at tap time. A null list or an entry without
                            // user info makes the tap do nothing.
                            List<DiscussChatBean.DataBean.IDataBean> iData = discussChatBean.getData().getIData();
                            if (iData != null) {
                                if (iData.get(position).getUserInfoBase() != null) {
                                    // Builds a one-element JSON array; for id 42 the result is
                                    // [{"id":"42"}].
                                    String userIdListStr = "[{\"id\":\"" + iData.get(position).getUserInfoBase().getId() + "\"}]";
                                    FormBody body = new FormBody.Builder()
                                            .add("groupId", groupId)
                                            .add("userIdListStr", userIdListStr)
                                            .build();

                                    // The add callbacks run off the main thread, so they report
                                    // only through mHandler and never touch views directly.
                                    asyncHttp4Post("http://203.0.113.10:8080/skl/chat/addMembers", body, new okhttp3.Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            // A network failure and a server rejection end in the
                                            // same MSG_ADD_FAILED handling.
                                            mHandler.sendEmptyMessage(MSG_ADD_FAILED);
                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {

                                            String result = response.body().string();
                                            Gson gson = new Gson();
                                            MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                                            // Only errcode "0" counts as success; any other value,
                                            // including null, is a failure.
                                            if ("0".equals(msgInfoBean.getErrcode())) {
                                                mHandler.sendEmptyMessage(MSG_ADD_SUCCESS);
                                            } else {
                                                mHandler.sendEmptyMessage(MSG_ADD_FAILED);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });

                    break;
                case MSG_ADD_SUCCESS:
                    // On success the screen returns to group management for the same group and
                    // finishes.
                    Toast.makeText(UnJoinFriendActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(UnJoinFriendActivity.this, ChatGroupManageActivity.class);
                    intent.putExtra("groupId", groupId);
                    startActivity(intent);
                    finish();
                    break;
                case MSG_ADD_FAILED:
                    // Failure shows the connection-error text even when the server rejected the
                    // request. The screen stays open, so another friend can be tapped.
                    Toast.makeText(UnJoinFriendActivity.this, getString(R.string.conn_error), Toast.LENGTH_SHORT).show();

                    break;
            }
        }
    };
}
