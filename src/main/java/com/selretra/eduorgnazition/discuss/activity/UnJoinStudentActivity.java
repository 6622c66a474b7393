/*
 * Lists the students not yet in a chat group and adds a tapped one to it. initDatas reads groupId
 * from the launching Intent and posts a query for the other students. The OkHttp callback parses
 * the reply on a network thread and, when errcode is "0", stores it in unjoinStudentBean and sends
 * MSG_FILL_DATAS to mHandler, which builds the adapter on the main thread. A row tap posts an
 * add-members request, whose reply becomes MSG_ADD_SUCCESS or MSG_ADD_FAILED. On success the
 * activity opens ChatGroupManageActivity with the same groupId and finishes.
 */
package com.selretra.eduorgnazition.discuss.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.discuss.adapter.UnJoinStudentAdapter;
import com.selretra.eduorgnazition.discuss.bean.UnjoinStudentBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * @desc: <体验班 其他学员页面>
 */

public class UnJoinStudentActivity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * Written on the OkHttp thread in parseJson. It is read by the handler, which only receives
     * MSG_FILL_DATAS after this field is set.
     */
    private UnjoinStudentBean unjoinStudentBean;
    /**
     * Comes from the "groupId" Intent extra. It is sent with both requests and handed on to
     * ChatGroupManageActivity.
     */
    private String groupId;
    /**
     * Rebuilt on every row tap, together with userIdListStr.
     */
    private FormBody body;
    private String userIdListStr;

    /**
     * 封装数据
     */
    private final int MSG_FILL_DATAS = 2000;
    /**
     * 添加成功
     */
    private final int MSG_ADD_SUCCESS = 2001;
    /**
     * 添加失败
     */
    private final int MSG_ADD_FAILED = 4040;


    /**
     * The no-argument Handler binds to the Looper of the constructing thread, here the main
     * thread. Toasts, adapter setup and navigation therefore run on the UI thread even though
     * OkHttp callbacks send the messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A network failure and any errcode other than "0" both end here with the same
                // connection-error toast.
                case MSG_ADD_FAILED:// 添加失败
                    Toast.makeText(UnJoinStudentActivity.this, getString
                            (R.string.conn_error), Toast.LENGTH_SHORT).show();
                    break;
                case MSG_ADD_SUCCESS:// 添加成功
                    Toast.makeText(UnJoinStudentActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    // Finishing right after starting the manage screen means Back does not return
                    // to this list.
                    Intent intent = new Intent(UnJoinStudentActivity.this,
                            ChatGroupManageActivity.class);
                    intent.putExtra("groupId", groupId);
                    startActivity(intent);
                    UnJoinStudentActivity.this.finish();

                    break;
                case MSG_FILL_DATAS:
                    List<UnjoinStudentBean.DataBean.IDataBean> iData = unjoinStudentBean.getData()
                            .getIData();

                    UnJoinStudentAdapter adapter = new UnJoinStudentAdapter(iData);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The tapped position is looked up in the same list that was handed to
                            // the adapter.
                            UnjoinStudentBean.DataBean data = unjoinStudentBean.getData();
                            List<UnjoinStudentBean.DataBean.IDataBean> iDatas = data.getIData();
                            UnjoinStudentBean.DataBean.IDataBean iDataBean = iDatas.get(position);

                            // Builds a one-element JSON array by concatenation; for example, id 42
                            // gives [{"id":"42"}].
                            userIdListStr = "[" + "{\"id\"" + ":" + "\"" + iDataBean.getId() + "\"}"
                                    + "]";
                            body = new FormBody.Builder()
                                    .add("groupId", groupId)
                                    .add("userIdListStr", userIdListStr)
                                    .build();
                            // The callback runs on an OkHttp thread, so results are posted to
                            // mHandler instead of touching the UI directly.
                            asyncHttp4Post("http://203.0.113.10:8080/skl/chat/addMembers", body, new okhttp3.Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    mHandler.sendEmptyMessage(MSG_ADD_FAILED);

                                }

                                @Override
                                public void onResponse(Call call, Response response) throws
                                        IOException {
                                    String result = response.body().string();
                                    Gson gson = new Gson();

                                    MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean
                                            .class);
                                    // Only errcode "0" counts as success; a missing errcode fails
                                    // equals and is reported as a failure.
                                    if ("0".equals(msgInfoBean.getErrcode())) {
                                        mHandler.sendEmptyMessage(MSG_ADD_SUCCESS);
                                    } else {
                                        mHandler.sendEmptyMessage(MSG_ADD_FAILED);
                                    }
                                }
                            });

                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_unjoin_student);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        initRecycler(recyclerView, new LinearLayoutManager(this));
    }

    @Override
    protected void initDatas() {
        groupId = getIntent().getStringExtra("groupId");
        System.out.println(groupId + "groupId");
        // A limit of Integer.MAX_VALUE, sent as "2147483647", requests every remaining student in
        // one page.
        FormBody body = new FormBody.Builder()
                .add("groupId", groupId)
                .add("limit", Integer.MAX_VALUE + "")
                .build();
        asyncHttp4Post("http://203.0.113.10:8080/skl/chat/queryOtherStudents", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // onFailure runs off the main thread, so the toast is posted through
                // runOnUiThread.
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
                System.out.println("unjoin" + result);
                // Parsing happens on the callback thread; only the UI step is handed to mHandler.
                parseJson(result);
            }
        });


    }

    /**
     * Gson maps the reply into UnjoinStudentBean. If errcode is not "0", no message is sent, so
     * the list stays empty and no toast appears.
     */
    private void parseJson(String result) {
        Gson gson = new Gson();
        unjoinStudentBean = gson.fromJson(result, UnjoinStudentBean.class);
        if ("0".equals(unjoinStudentBean.getErrcode())) {
            mHandler.sendEmptyMessage(MSG_FILL_DATAS);
        }
    }

}
