/*
 * Lets the user pick several teachers of the organisation, with some already ticked, and returns
 * the picks as comma-joined ids and nicknames. Loading follows the same path as the single-choice
 * screen: initView reads orgId, initDatas posts the teacher query, parseJson fills datas on the
 * OkHttp thread and mHandler builds the adapter. Before the adapter is made, the "teacherIds"
 * extra, a comma-separated id list, marks matching teachers as selected. commit reads the
 * adapter's selected teachers, joins their ids and nicknames, and returns them with result code
 * 1001.
 */
package com.selretra.eduorgnazition.lesson.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.bean.TeacherList;
import com.selretra.eduorgnazition.lesson.adapter.ChooseTeacherAdapter2;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ChooseTeacherActivity2 extends BaseActivity {
    /**
     * Codes sent from the network callbacks to mHandler; handleMessage only needs them to differ.
     */
    private final int CONN_SUCCESS = 2000;
    private final int CONN_FAILD = 4040;

    private String orgId;
    private String teacherDatasUrl = "http://203.0.113.10:8080/skl/teacher/queryTeachersForOrg";
    private String changeManagerUrl = "http://203.0.113.10:8080/skl/chat/updateChatGroupAdmin";
    /**
     * Filled by parseJson before CONN_SUCCESS is sent; the selection flags are set on these same
     * beans.
     */
    private List<TeacherList.DataBean.IDataBean> datas;

    private TextView title_name;
    private RecyclerView recyclerView;
    private ChooseTeacherAdapter2 adapter;

    private String title;
    private String groupId;

    @Override
    public void back(View view) {
        finish();
    }

    /**
     * Moves results from OkHttp's background thread onto the thread that owns this handler, so
     * views can be touched there.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case CONN_SUCCESS: //网络连接成功

                    // "teacherIds" is split on commas and matched exactly against getFkUserId, so
                    // "a,b" ticks the teachers with ids a and b, while "a, b" looks for " b" and
                    // misses it.
                    String teacherIds = getStringExtra("teacherIds");
                    if (!TextUtils.isEmpty(teacherIds)) {
                        // With no list loaded, or an empty one, nothing is marked.
                        if (datas != null && datas.size() > 0) {
                            List<String> teacherList = Arrays.asList(teacherIds.split(","));
                            for (TeacherList.DataBean.IDataBean dataBean : datas) {
                                if (teacherList.contains(dataBean.getFkUserId())) {
                                    dataBean.setSelected(true);
                                }
                            }
                        }
                    }

                    // Selection flags are already on the beans, so the new adapter starts with
                    // those teachers ticked.
                    adapter = new ChooseTeacherAdapter2(datas);
                    recyclerView.setAdapter(adapter);

                    // A "title" extra of "group" selects manager mode; any other value, including
                    // null, gives the plain teacher list.
                    if ("group".equals(title)) {
                        title_name.setText("设置群管理");
                        adapter.setFlags(ChooseTeacherAdapter2.FLAGS_CHOOSE_MANAGER);
                    } else {
                        title_name.setText("教师列表");
                        adapter.setFlags(ChooseTeacherAdapter2.FLAGS_CHOOSE_TEACHER);
                    }

                    break;

                case CONN_FAILD: //网络连接失败

                    toastUtils(getString(R.string.conn_error));

                    break;
            }
        }
    };

    /**
     * Sends groupId plus the id wrapped as a one-element JSON array, so id "u7" is posted as
     * [{"id":"u7"}].
     */
    private void requestChangeManager(String id) {
        String idJson = "[{\"id\":\"" + id + "\"}]";
        FormBody body = new FormBody.Builder().
                add("groupId",groupId).
                add("userId",idJson).
                build();

        requestHttp(changeManagerUrl, body, new Callback() {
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
                MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);

                if ("0".equals(msgInfoBean))
                    return;
                else {

                }
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_lesson_manage_choose_2);

        title_name = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        initRecycler(recyclerView, new LinearLayoutManager(this));

        orgId = SharedUtil.getString(this, "orgId");
    }

    @Override
    protected void initDatas() {
        title = getIntent().getStringExtra("title");
        groupId = getIntent().getStringExtra("groupId");

        //先请求老师从服务器上拿到所有的老师信息
        FormBody builder = new FormBody.Builder().
                add("orgId", orgId).
                add("limit", "2147483647").
                build();
        // The form asks with limit 2147483647, Integer.MAX_VALUE, so all teachers come back in one
        // page.
        requestHttp(teacherDatasUrl, builder, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(CONN_FAILD);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();

                //解析json数据
                parseJson(result);
            }
        });
    }

    /**
     * Builds a new client for each request; enqueue runs the POST off the calling thread and
     * invokes the callback on a background thread.
     */
    private void requestHttp(String url, RequestBody requestBody, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).post(requestBody).build();

        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * A malformed body and a body without a data object both end as CONN_FAILD, the same as a
     * network failure.
     */
    private void parseJson(String result) {
        Gson gson = new Gson();
        TeacherList teacherList;
        try {
            teacherList = gson.fromJson(result, TeacherList.class);
        } catch (JsonParseException e) {
            teacherList = null;
        }
        TeacherList.DataBean data = teacherList == null ? null : teacherList.getData();
        if (data == null) {
            mHandler.sendEmptyMessage(CONN_FAILD);
            return;
        }
        // Assigned before the message is sent, so the handler sees the new list.
        datas = data.getIData();

        mHandler.sendEmptyMessage(CONN_SUCCESS);
    }

    public void commit(View view) {
        // With no adapter, because loading has not finished or has failed, the screen closes
        // without setting a result.
        if (adapter == null) {
            finish();
            return;
        }
        Intent intent = new Intent();

        List<TeacherList.DataBean.IDataBean> selectedTeachers = adapter.getSelectedTeachers();
        String ids = "";
        String names = "";
        for (int i = 0; i < selectedTeachers.size(); i++) {
            TeacherList.DataBean.IDataBean iDataBean = selectedTeachers.get(i);
            TeacherList.DataBean.IDataBean.UserInfoBaseBean userInfoBase = iDataBean.getUserInfoBase();
            // A teacher without user info adds neither an id nor a name.
            if (userInfoBase == null) continue;

            String id = userInfoBase.getId();
            // Ids and nicknames are skipped separately when empty, so the two lists can differ:
            // picking A (id 1, "Ann") and B (id 2, no nickname) gives "1,2" and "Ann".
            if (!TextUtils.isEmpty(id)) {
                ids += id + ",";
            }
            String nickName = userInfoBase.getNickName();
            if (!TextUtils.isEmpty(nickName)) {
                names += nickName + ",";
            }
        }
        // Drops the trailing comma; when nothing was added the string stays empty.
        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        }
        if (names.length() > 0) {
            names = names.substring(0, names.length() - 1);
        }
        intent.putExtra("teacherIds", ids);
        intent.putExtra("teacherNicknames", names);

        // Uses the same result code 1001 as the single-choice screen, with the two string extras
        // above.
        setResult(1001, intent);
        finish();
    }
}
