/*
 * Shows the organization's notices as a list. initView shows a loading dialog and reads the
 * organization id, and initDatas posts the query. parseJson deserializes the reply on OkHttp's
 * thread and posts MSG_SUCCESS, and the handler builds the adapter on the main thread. Tapping a
 * row opens the details screen with that notice's id. editMsg opens the editor and finishes this
 * screen, which the editor starts again when it closes.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.adapter.PushMessageAdapter;
import com.selretra.eduorgnazition.home.bean.PushMessageListBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * Description：查看推送消息
 */

public class PushMessageActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private final int MSG_SUCCESS = 2000;
    private String fkOrgId;
    /**
     * Written on OkHttp's thread before MSG_SUCCESS is sent, and read by the handler and the item
     * click listener.
     */
    private PushMessageListBean pushMessageListBean;
    private ProgressDialog progressDialog;

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_SUCCESS:
                    progressDialog.dismiss();
                    PushMessageListBean.DataBean data = pushMessageListBean.getData();
                    // With no data payload, the list stays empty; the loading dialog has already
                    // been dismissed.
                    if (data == null) {
                        break;
                    }
                    List<PushMessageListBean.DataBean.IDataBean> iData = data.getIData();
                    PushMessageAdapter adapter = new PushMessageAdapter(PushMessageActivity.this,iData);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            //进入到详情
                            Intent intent = new Intent(PushMessageActivity.this,PushMessageDetailsActivity.class);
                            // The notice id is looked up at tap time by the adapter position, in
                            // the same list that was handed to the adapter.
                            List<PushMessageListBean.DataBean.IDataBean> iDatas = pushMessageListBean.getData().getIData();
                            String id = iDatas.get(position).getId();
                            System.out.println(id);
                            intent.putExtra("id",id);
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }
    };
    @Override
    protected void initView() {
        setContentView(R.layout.activity_home_push_mesage);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        initRecycler(recyclerView,new LinearLayoutManager(this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        progressDialog.show();
        // Organization id saved in shared preferences and sent as orgId in the query.
        fkOrgId = SharedUtil.getString(PushMessageActivity.this,"orgId");
    }

    @Override
    protected void initDatas() {
        requestHttp();
    }

    private void requestHttp() {
        FormBody formBody = new FormBody.Builder()
                .add("orgId",fkOrgId)
                .add("limit",(Integer.MAX_VALUE+"").trim())
                .build();
        asyncHttp4Post("http://203.0.113.10:8080/skl/messageCenter/queryOrgNoticeListForOrg",formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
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
        Gson mGson = new Gson();
        pushMessageListBean = mGson.fromJson(result, PushMessageListBean.class);
        // Moves to the main thread, where the adapter and views can be touched.
        mHandler.sendEmptyMessage(MSG_SUCCESS);
    }

    /**
     * Click handler from the layout. This screen finishes, and the editor starts it again on back
     * or after publishing.
     */
    public void editMsg(View view){
        startActivity(new Intent(PushMessageActivity.this, PushEditActivity.class));
        finish();
    }

}
