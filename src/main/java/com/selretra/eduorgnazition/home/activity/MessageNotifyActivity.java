/*
 * Lists system messages for the organization whose id SharedUtil holds under "orgId". initDatas
 * posts the query; on a 2xx reply the callback thread parses it into systemMessageBean and signals
 * mHandler, which builds a new MessageNotifyAdapter from the list and sets it on the RecyclerView
 * prepared in initView. A failed call shows a connection-error toast.
 */
package com.selretra.eduorgnazition.home.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.adapter.MessageNotifyAdapter;
import com.selretra.eduorgnazition.home.bean.SystemMessageBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

public class MessageNotifyActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Message code posted once systemMessageBean holds a parsed reply.
     */
    private final int MSG_SUCCESS = 2000;
    private SystemMessageBean systemMessageBean;
    @Override
    protected void initView() {
         setContentView(R.layout.activity_message_notify);
        // The content extra is only printed and not shown on screen.
        String content = getIntent().getStringExtra("content");
        System.out.println(content+"******");
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // A default LinearLayoutManager lays the messages out vertically.
        initRecycler(recyclerView, new LinearLayoutManager(this));
    }
    /**
     * Created with the activity on the main thread, so the adapter is set on the thread that owns
     * the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_SUCCESS:
                    SystemMessageBean.DataBean data = systemMessageBean.getData();
                    // A reply without a data block leaves the list empty.
                    if (data == null) {
                        break;
                    }
                    List<SystemMessageBean.DataBean.IDataBean> iData = data.getIData();
                    // Each reply gets a new adapter instead of updating an existing one.
                    MessageNotifyAdapter messageNotifyAdapter = new MessageNotifyAdapter(iData);
                    recyclerView.setAdapter(messageNotifyAdapter);
                    break;
            }
        }
    };

    @Override
    protected void initDatas() {
        // The org id is sent in the userId field.
        String userId = SharedUtil.getString(this, "orgId");
        FormBody body = new FormBody.Builder()
                .add("userId", userId)
                .add("limit", "2147483647")
                .add("type", "messageTypeOrg")
                .build();

        asyncHttp4Post("http://203.0.113.10:8080/skl/messageCenter/querySysMessageList",body,new okhttp3.Callback(){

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
                // A non-2xx reply is closed without reading its body.
                if(response.isSuccessful()){
                    String result = response.body().string();
                    Gson gson = new Gson();
                    systemMessageBean = gson.fromJson(result, SystemMessageBean.class);
                    mHandler.sendEmptyMessage(MSG_SUCCESS);
                } else {
                    response.close();
                    toastUtils(getString(R.string.conn_error));
                }
            }
        });
    }
}
