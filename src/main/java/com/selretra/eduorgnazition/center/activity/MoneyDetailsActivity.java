/*
 * Shows the account's fund movements in a list. initDatas posts the stored organization id to the
 * details endpoint, and parseJson turns the JSON reply into moneyDetailsListBean with Gson. When
 * the error code is "0", parseJson sends MSG_SUCCESS to the handler, which builds a
 * MoneyDetailsAdapter from the IData list and attaches it to the RecyclerView. The bean field is
 * the state the network callback and the handler share.
 */
package com.selretra.eduorgnazition.center.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.center.adapter.MoneyDetailsAdapter;
import com.selretra.eduorgnazition.center.bean.MoneyDetailsListBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class MoneyDetailsActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView title;
    private String moneyDetailsUrl = "http://203.0.113.10:8080/skl/useraccount/queryUserAccountDetails";
    private MoneyDetailsListBean moneyDetailsListBean;
    private final int MSG_SUCCESS = 2000;
    /**
     * Built with the no-argument constructor, so messages are handled on the thread that created
     * the activity; the RecyclerView is only touched here, never in the network callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS:
                    // A success code with no data object leaves the RecyclerView without an
                    // adapter, so the list stays empty instead of failing.
                    if (moneyDetailsListBean.getData() == null) break;
                    List<MoneyDetailsListBean.DataBean.IDataBean> iData = moneyDetailsListBean.getData().getIData();
                    MoneyDetailsAdapter adapter = new MoneyDetailsAdapter(iData);
                    recyclerView.setAdapter(adapter);
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_active_details);
        title = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        initRecycler(recyclerView, new LinearLayoutManager(this));
    }

    @Override
    protected void initDatas() {
        // Relies on initView having run first, since title is only assigned there.
        title.setText("资金明细");

        String userId = SharedUtil.getString(this, "orgId");
        FormBody mBody = new FormBody.Builder()
                .add("fkUserId",userId)
                .build();
        asyncHttp4Post(moneyDetailsUrl,mBody,new Callback() {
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
        moneyDetailsListBean = gson.fromJson(result, MoneyDetailsListBean.class);
        // Any error code other than "0" sends no message, so the list is never filled and no toast
        // appears.
        if ("0".equals(moneyDetailsListBean.getErrcode())) mHandler.sendEmptyMessage(MSG_SUCCESS);
    }


}
