/*
 * Shows the organization's registrations in a list and opens a detail screen for the tapped one.
 * The request sends the stored orgId and an effectively unlimited row limit. The OkHttp callback
 * parses the reply into the shared registrationBean and, only when errcode is "0", posts
 * MSG_FILL_DATAS. The handler then fills the adapter and attaches it to the RecyclerView. The
 * click listener indexes into that same bean, so it relies on the adapter's rows being the bean's
 * IData list in the same order.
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
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.adapter.RegistrationAdapter;
import com.selretra.eduorgnazition.home.bean.RegistrationBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

public class RegistrationList extends BaseActivity{
    private RecyclerView mRecycler;
    private String orgId;
    private RegistrationAdapter adapter;
    /**
     * Message code that links onResponse to mHandler; both sides must use the same value.
     */
    private final int MSG_FILL_DATAS = 2001;
    private List<RegistrationBean.DataBean.IDataBean> iData;
    private final String URL_ORGID = "http://203.0.113.10:8080/skl" + RequestUrl.Registration;    //报名详情
    private int limit;
    /**
     * Written by the network callback and read by the handler and the item click listener; it
     * stays null until a reply has been parsed.
     */
    private RegistrationBean registrationBean;
    private ProgressDialog progressDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_registration_list);
        mRecycler = (RecyclerView) findViewById(R.id.recyler);
        initRecycler(mRecycler,new LinearLayoutManager(this));
        orgId = SharedUtil.getString(RegistrationList.this, "orgId");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        progressDialog.show();
        adapter = new RegistrationAdapter();
        adapter.setItemOnClickListener(new RegistrationAdapter.MyItemOnClick() {
            @Override
            public void onItemOnClick(View view, int postion) {

                Intent intent = new Intent(RegistrationList.this,Enrolment_details.class);
                // The extra is keyed "postion" but carries the tapped item's id, not its index,
                // and the detail screen must read that key.
                intent.putExtra("postion",registrationBean.getData().getIData().get(postion).getId());
                startActivity(intent);
            }
        });
    }
    @Override
    protected void initDatas() {
        // maxValue+"" becomes "2147483647", so the server is asked for every row in one page.
        int maxValue = Integer.MAX_VALUE;
        FormBody body = new FormBody.Builder()
                .add("orgId",orgId).add("limit",maxValue+"").build();
        asyncHttp4Post(URL_ORGID, body, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The dialog belongs to the UI, so the dismissal is posted to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
                toastUtils(getString(R.string.conn_error));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and can be read only once per response.
                String resp = response.body().string();
                System.out.println(resp);
                Gson gson = new Gson();
                registrationBean = gson.fromJson(resp, RegistrationBean.class);
                // Only errcode "0" posts the message. Any other code sends nothing, and the dialog
                // stays shown.
                if ("0".equals(registrationBean.getErrcode())){
                    mHandler.sendEmptyMessage(MSG_FILL_DATAS);
                }

            }
        });

    }
    /**
     * Created on the activity's main thread, so handleMessage runs where views may be touched.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_FILL_DATAS:
                    //拿到data
                    iData = registrationBean.getData().getIData();
                    adapter.setAdapterDatas(iData);
                    // The adapter is attached only after the data has arrived, so the list is
                    // empty until the request succeeds.
                    mRecycler.setAdapter(adapter);
                    progressDialog.dismiss();
                    break;
            }
        }
    };

}
