/*
 * Lists the transfer orders whose accepting side is this organisation, identified by the stored
 * orgId. initDatas posts one request. The callback parses the reply into a field and messages a
 * main-thread Handler, which sets an AcceptDetailsAdapter on the RecyclerView.
 */
package com.selretra.eduorgnazition.center.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.center.adapter.AcceptDetailsAdapter;
import com.selretra.eduorgnazition.center.bean.AcceptDetailsBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class LookDetailsActivity extends BaseActivity {
    private static final int MSG_SUCCESS = 2000;
    private RecyclerView recyclerView;
    private AcceptDetailsBean acceptDetailsBean;
    private String orgId;
    /**
     * Created on the main thread with no Looper argument, so handleMessage may touch the
     * RecyclerView.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS:
                    // Only an errcode of "0" with data present sets the adapter; any other reply
                    // leaves the list as it was, with no message to the user.
                    if (acceptDetailsBean != null && "0".equals(acceptDetailsBean.getErrcode())
                            && acceptDetailsBean.getData() != null) {
                        AcceptDetailsBean.DataBean data = acceptDetailsBean.getData();
                        List<AcceptDetailsBean.DataBean.IDataBean> iData = data.getIData();
                        recyclerView.setAdapter(new AcceptDetailsAdapter(iData));
                    }
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_look_details);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // A LinearLayoutManager built without an orientation lays the items out vertically.
        initRecycler(recyclerView, new LinearLayoutManager(this));
        // Read here and used by initDatas as the accepting party's id.
        orgId = SharedUtil.getString(this, "orgId");
    }

    @Override
    protected void initDatas() {
        // The limit of 2147483647 equals Integer.MAX_VALUE, so one request asks for every row at
        // once rather than paging.
        FormBody body = new FormBody.Builder()
                .add("fkAcceptId", orgId)
                .add("limit", "2147483647")
                .build();
        asyncHttp4Post("http://203.0.113.10:8080/skl/useraccount/queryTransferAccountsOrderListForAccept", body, new Callback() {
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
                Gson gson = new Gson();
                acceptDetailsBean = gson.fromJson(result, AcceptDetailsBean.class);
                // Sent for every parsed reply; the Handler decides whether it succeeded.
                mHandler.sendEmptyMessage(MSG_SUCCESS);
            }
        });
    }
}
