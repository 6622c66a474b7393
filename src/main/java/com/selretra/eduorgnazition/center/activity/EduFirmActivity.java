/*
 * Loads the organisation's class groups into a list and sends a chosen set of class ids back to
 * the server. initDatas deletes cacheses.txt and posts orgId. When the reply's errcode is "0", the
 * main-thread Handler builds an OrgServiceAdapter from the returned list. onCommit reads a
 * space-separated id string through FileServeice, turns it into a JSON array of {"id":...} objects
 * and posts it with orgId. The Handler then either finishes or shows the server message, and
 * deletes cacheses.txt in both cases. Each callback stores its parsed reply in a field
 * (orgServiceBean or msgInfoBean) before it messages the Handler.
 */
package com.selretra.eduorgnazition.center.activity;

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
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.center.adapter.OrgServiceAdapter;
import com.selretra.eduorgnazition.center.bean.OrgServiceBean;
import com.selretra.eduorgnazition.utils.FileServeice;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

public class EduFirmActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private final String URL_TITLE_FIRST = "http://203.0.113.10:8080/skl/classify/queryOrgClassifyClassGroups";
    /**
     * Message codes: 2000 follows a parsed class-group list with errcode "0", and 2001 follows an
     * add request that returned an HTTP success.
     */
    private final int MSG_SUCCESS = 2000;
    private final int MSG_ADD_SUCCESS = 2001;
    private OrgServiceBean orgServiceBean;
    private MsgInfoBean msgInfoBean;
    private OrgServiceAdapter adapter;
    /**
     * initDatas sets this and onCommit reuses it, so a commit depends on initDatas having run
     * first.
     */
    private String orgId;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_org_service);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        initRecycler(recyclerView, new LinearLayoutManager(this));

    }

    @Override
    protected void initDatas() {

        // Removes any cacheses.txt left in the app's files directory before the list loads.
        // File.delete just returns false if there is no file.
        new File(getFilesDir(), "cacheses.txt").delete();
        orgId = SharedUtil.getString(this, "orgId");

        FormBody body = new FormBody.Builder().add("orgId", orgId).build();

        asyncHttp4Post(URL_TITLE_FIRST, body, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure runs on an OkHttp worker thread, so the toast is posted to the UI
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
                String result = response.body().string();
                System.out.println(result);
                Gson gson = new Gson();
                orgServiceBean = gson.fromJson(result, OrgServiceBean.class);
                // Only errcode "0" posts MSG_SUCCESS. Any other code leaves the list without an
                // adapter and shows the user nothing.
                if ("0".equals(orgServiceBean.getErrcode())) {
                    mHandler.sendEmptyMessage(MSG_SUCCESS);
                }
            }
        });
    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS:
                    // This runs on the main thread. Each MSG_SUCCESS builds a new adapter over the
                    // IData list exactly as returned and replaces the previous one.
                    OrgServiceBean.DataBean data = orgServiceBean.getData();
                    List<OrgServiceBean.DataBean.IDataBean> iData = data.getIData();
                    adapter = new OrgServiceAdapter(EduFirmActivity.this, iData);
                    recyclerView.setAdapter(adapter);
                    break;
                case MSG_ADD_SUCCESS:
                    // With errcode "0" the activity finishes. Otherwise the server's msg is shown
                    // and the screen stays open. In both cases the cache file is then removed.
                    if ("0".equals(msgInfoBean.getErrcode())) {
                        toastUtils("添加成功");
                        finish();
                    } else {
                        toastUtils(msgInfoBean.getMsg());
                    }
                    //清空缓存
                    File file  = new File(getFilesDir(), "cacheses.txt");
                    // The short "success" toast appears only when a file was actually there to
                    // delete.
                    if(file.exists()){
                        file.delete();
                        Toast.makeText(EduFirmActivity.this , "success" , Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends every id the FileServeice read returns, using the orgId stored by initDatas.
     */
    public void onCommit(View view) {

        FileServeice fileServeice = new FileServeice(this);
        String read = fileServeice.read();
        // This splits on single spaces. Consecutive or leading spaces give empty ids, and
        // String.split drops trailing empty strings.
        String[] split = read.split(" ");
        String str = "";
        for (int i = 0; i < split.length; i++) {
            System.out.println("{\"id\":\"" + split[i] + "\"}");
            str += "{\"id\":\"" + split[i] + "\"},";
        }
        // Drops the trailing comma. For example, a read of "3 7" gives {"id":"3"},{"id":"7"}, and
        // adding brackets below yields [{"id":"3"},{"id":"7"}]. An empty read splits to [""] and
        // yields [{"id":""}].
        String str1 = str.substring(0, str.length() - 1);
        System.out.println(str1);
        System.out.println();

        str1 = "[" + str1 + "]";

        FormBody body = new FormBody.Builder().add("orgId", orgId).add("classIdListStr", str1).build();
        asyncHttp4Post("http://203.0.113.10:8080/skl/classify/addOrgClassifyOrgClass", body, new okhttp3.Callback() {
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
                // Only a 2xx response is parsed and forwarded to the Handler. Otherwise the body
                // is closed to release the connection.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    System.out.println(result + "result");
                    Gson gson = new Gson();
                    // The field is assigned before the message is sent, so the MSG_ADD_SUCCESS
                    // case reads this reply.
                    msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                    mHandler.sendEmptyMessage(MSG_ADD_SUCCESS);
                } else {
                    response.body().close();
                    toastUtils(getString(R.string.conn_error));
                }
            }
        });
    }
}
