/*
 * Loads the pending friend requests for the current user and lists them. initView binds the title
 * and a RecyclerView set up through initRecycler. initDatas then posts the value stored under
 * "orgId" as myUserBaseId. The reply is parsed into the friendMsgBean field, and only an errcode
 * of "0" sends MSG_FILL_DATAS to mHandler, which reads that same field to build the adapter.
 * Connection failures show a toast on the UI thread, while a nonzero errcode leaves the list empty
 * with no message.
 */
package com.selretra.eduorgnazition.discuss.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.discuss.adapter.FriendMsgNotifyAdapter;
import com.selretra.eduorgnazition.discuss.bean.FriendMsgBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 好友申请通知
 *
 */
public class FriendMsgNotifyActivity extends BaseActivity {


    private final String friendRequestUrl = "http://203.0.113.19:8080/skl/messageCenter/queryMakeFriendApplyList";
    private RecyclerView recyclerView;
    /**
     * Written by parseJson in the network callback and read later by mHandler; the message is sent
     * only after the assignment, so the handler sees the parsed bean.
     */
    private FriendMsgBean friendMsgBean;
    private final int MSG_FILL_DATAS = 2000;
    private TextView tv_message;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_message_notify);
        tv_message = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        initRecycler(recyclerView, new LinearLayoutManager(this));
    }

    @Override
    protected void initDatas() {
        tv_message.setText("好友通知");
        FormBody body = new FormBody.Builder()
                .add("myUserBaseId", SharedUtil.getString(this, "orgId"))
                .build();
        asyncHttp4Post(friendRequestUrl, body, new Callback() {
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
                String result = response.body().string();
                parseJson(result);
            }
        });

    }

    private void parseJson(String result) {
        Gson gson = new Gson();
        friendMsgBean = gson.fromJson(result, FriendMsgBean.class);
        // Comparing from the literal keeps a null errcode from throwing; null simply counts as
        // failure.
        if ("0".equals(friendMsgBean.getErrcode())) {
            mHandler.sendEmptyMessage(MSG_FILL_DATAS);
        }
    }

    /**
     * Created on the activity's thread, so handleMessage runs there and can touch recyclerView
     * even when the message came from the HTTP callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILL_DATAS:
                    FriendMsgBean.DataBean data = friendMsgBean.getData();
                    List<FriendMsgBean.DataBean.IDataBean> iData = data.getIData();
                    // A fresh adapter is built for each successful reply rather than updating an
                    // existing one.
                    FriendMsgNotifyAdapter adapter = new FriendMsgNotifyAdapter(iData);
                    recyclerView.setAdapter(adapter);
                    break;
            }
        }
    };
}
