/*
 * Builds a chat group's management screen: a three-column grid of the group's student members, and
 * a header with the group picture, name, intro, counts by sex and admin avatars. initDatas sends
 * two requests for the same groupId at the same time, one for the member list and one for the
 * group details. Their OkHttp callbacks run off the main thread, store the parsed beans in fields
 * and post messages to mHandler, which builds the adapter and header on the main thread. The
 * header needs both beans, so the second reply to arrive is the one that attaches it. Clicks open
 * the group editor, change the manager through a screen that returns a result, or confirm and send
 * a group deletion.
 */
package com.selretra.eduorgnazition.discuss.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.MainActivity;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.discuss.adapter.GroupPersonAdapter;
import com.selretra.eduorgnazition.discuss.bean.GroupInfoDetailsBean;
import com.selretra.eduorgnazition.discuss.bean.GroupPersonBean;
import com.selretra.eduorgnazition.lesson.activity.ChooseTeacherActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

public class ChatGroupManageActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Set from the group details inside getHeadView and read by the header-content click, so it is
     * non-null only once the header has been built.
     */
    private GroupInfoDetailsBean.DataBean detailsData;
    private AlertDialog alertDialog;
    /**
     * Parsed deletion reply; written on the OkHttp callback thread and read by mHandler for
     * MSG_REMOVE_SUCCESS.
     */
    private MsgInfoBean msgInfoBean;

    /**
     * Handler消息标识
     */
    final private int MSG_REMOVE_SUCCESS = 2002;
    final private int MSG_FILL_GROUP_DETAILS_DATA = 2001;
    final private int MSG_FILL_GROUP_DATAS = 2000;
    private RecyclerView recyclerView;
    private GroupPersonAdapter adapter;
    private GroupInfoDetailsBean groupInfoDetailsBean;

    /**
     * The grid's list holds only members whose role type is "student", followed by one trailing
     * entry with role type "addPic" that is added in MSG_FILL_GROUP_DATAS.
     */
    private List<GroupPersonBean.DataBean.IDataBean> datas;
    private String groupPeoepleUrl = "http://203.0.113.19:8080/skl/chat/queryMembersOfGroup";
    private GroupPersonBean groupPersonBean;
    /**
     * Full member list from the server, including non-students; getHeadView counts sexes and finds
     * admins from this list, not from datas.
     */
    private List<GroupPersonBean.DataBean.IDataBean> iData;
    private DisplayImageOptions options;
    private DisplayImageOptions groupOptions;
    private LinearLayout ll_content;
    private String groupDetailsUrl = "http://203.0.113.19:8080/skl/chat/queryChatGroupInfo";
    private String groupId;
    private String managerId;
    private String groupRemoveUrl = "http://203.0.113.19:8080/skl/chat/deleteChatGroup";
    ProgressDialog progressDialog;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_chat_group_people);

        // Shown at once and dismissed when the member list is rendered or when the member request
        // fails; the details request never dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        progressDialog.show();

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        initRecycler(recyclerView, new GridLayoutManager(this, 3));

        options = new DisplayImageOptions
                .Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .showImageForEmptyUri(R.mipmap.icon_user_nomal)
                .showImageOnFail(R.mipmap.icon_user_nomal)
                .showImageOnLoading(R.mipmap.icon_user_nomal)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        groupOptions = new DisplayImageOptions
                .Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .showImageForEmptyUri(R.mipmap.ic_group_pic_nomal)
                .showImageOnFail(R.mipmap.ic_group_pic_nomal)
                .showImageOnLoading(R.mipmap.ic_group_pic_nomal)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    protected void initDatas() {

        // Both requests below send this id in the same FormBody.
        groupId = getIntent().getStringExtra("groupId");

        FormBody body = new FormBody.Builder()
                .add("groupId", groupId)
                .build();

        // Member request: success only stores the bean and posts MSG_FILL_GROUP_DATAS; a non-"0"
        // errcode only dismisses the dialog, with no message.
        asyncHttp4Post(groupPeoepleUrl, body, new okhttp3.Callback() {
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
                Gson gson = new Gson();
                // Stored in a field because the handler reads it later on the main thread.
                groupPersonBean = gson.fromJson(result, GroupPersonBean.class);

                if ("0".equals(groupPersonBean.getErrcode())) {
                    mHandler.sendEmptyMessage(MSG_FILL_GROUP_DATAS);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        });

        // Details request, sent at the same time as the member request, so the order of the
        // replies is not fixed; both handler cases check whether the other reply is ready. A
        // failure only shows a toast, and a non-"0" errcode posts nothing, which leaves the screen
        // without a header.
        asyncHttp4Post(groupDetailsUrl, body, new okhttp3.Callback() {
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
                System.out.println(result);
                groupInfoDetailsBean = gson.fromJson(result, GroupInfoDetailsBean.class);

                if ("0".equals(groupInfoDetailsBean.getErrcode())) {
                    mHandler.sendEmptyMessage(MSG_FILL_GROUP_DETAILS_DATA);
                }
            }
        });

    }

    /**
     * 获取群组头布局
     */
    private View getHeadView() {

        // Inflated against a throwaway FrameLayout with attachToRoot false, so the XML root's
        // layout params are resolved without attaching the view anywhere.
        View view = LayoutInflater.from(this).inflate(R.layout.item_group_head, new FrameLayout(this), false);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        ImageView iv_group_pic = (ImageView) view.findViewById(R.id.iv_group_pic);
        TextView tv_group_name = (TextView) view.findViewById(R.id.tv_group_name);
        TextView tv_sex_men = (TextView) view.findViewById(R.id.tv_sex_men);
        TextView tv_sex_women = (TextView) view.findViewById(R.id.tv_sex_women);
        TextView tv_sex_secret = (TextView) view.findViewById(R.id.tv_sex_secret);
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);


        TextView tv_change_manager = (TextView) view.findViewById(R.id.tv_change_manager);
        tv_change_manager.setOnClickListener(this);
        ll_content.setOnClickListener(this);

        // Precondition: groupInfoDetailsBean and iData must both be set; both handler paths check
        // this before calling.
        detailsData = groupInfoDetailsBean.getData();

        int menCount = 0;
        int womenCount = 0;
        int secretCount = 0;
        LinearLayout adminLayout = (LinearLayout) view.findViewById(R.id.item_group_persons_admin_layout);


        // Example: members with sex "0", "1", null and "2" give women 1, men 1, secret 2. A member
        // whose user info is null is left out of every count.
        for (int i = 0; i < iData.size(); i++) {
            String roleInGroup = iData.get(i).getRoleInGroup();
            GroupPersonBean.DataBean.IDataBean.UserInfoBaseBean memberInfo = iData.get(i).getUserInfoBase();
            if (memberInfo != null) {
                String memberSex = memberInfo.getSex();
                if ("0".equals(memberSex)) {
                    womenCount++;
                } else if ("1".equals(memberSex)) {
                    menCount++;
                } else {
                    secretCount++;
                }
            }

            // Only a group role of exactly "administrators" adds an avatar to the header row;
            // these members are also counted in the sex totals above.
            if ("administrators".equals(roleInGroup)) {
                GroupPersonBean.DataBean.IDataBean.UserInfoBaseBean userInfoBase = iData.get(i).getUserInfoBase();
                if (userInfoBase != null) {
                    View adminItem = LayoutInflater.from(getThis()).inflate(R.layout.item_group_persons, null);
                    // Right padding matches the admin row's own right padding, which spaces the
                    // avatars horizontally.
                    adminItem.setPadding(0, 0, adminLayout.getPaddingRight(), 0);
                    ImageView iv_manager_pic = (ImageView) adminItem.findViewById(R.id.iv_user_pic);
                    ImageView iv_manager_sex = (ImageView) adminItem.findViewById(R.id.iv_user_sex);
                    TextView tv_manager_name = (TextView) adminItem.findViewById(R.id.tv_user_name);
                    // Admins shown in the header have no remove action, so that icon is hidden.
                    adminItem.findViewById(R.id.iv_remove).setVisibility(View.GONE);
                    tv_manager_name.setText(userInfoBase.getNickName());
                    String sex = userInfoBase.getSex();
                    if ("0".equals(sex)) {
                        iv_manager_sex.setImageResource(R.mipmap.icon_women);
                    } else if ("1".equals(sex)) {
                        iv_manager_sex.setImageResource(R.mipmap.icon_men);
                    } else {
                        iv_manager_sex.setImageResource(R.mipmap.icon_sex_secret);
                    }
                    // The server returns a relative photo path, which is appended to the server
                    // base; options fall back to the default user icon for empty, loading or
                    // failed images.
                    ImageLoader.getInstance().displayImage("http://203.0.113.19:8080/skl" + iData.get(i).getUserInfoBase().getUserPhotoHead(), iv_manager_pic, options);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    adminLayout.addView(adminItem, layoutParams);
                }

            }
        }
        tv_sex_men.setText(menCount + "人");
        tv_sex_women.setText(womenCount + "人");
        tv_sex_secret.setText(secretCount + "人");

        tv_desc.setText(detailsData.getIntro());
        ImageLoader.getInstance().displayImage("http://203.0.113.19:8080/skl" + detailsData.getChatGroupPhotoUrl(), iv_group_pic, groupOptions);
        tv_group_name.setText(detailsData.getName());

        return view;
    }

    /**
     * Handler
     */

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The Handler is created in a field initializer on the main thread, so every case
            // below runs on the UI thread.
            switch (msg.what) {

                case MSG_FILL_GROUP_DATAS:

                    // datas is rebuilt from scratch on every load, so reloading from
                    // onActivityResult does not duplicate entries.
                    iData = groupPersonBean.getData().getIData();
                    datas = new ArrayList<>();

                    for (int i = 0; i < iData.size(); i++) {
                        GroupPersonBean.DataBean.IDataBean iDataBean = iData.get(i);
                        if (iDataBean != null) {
                            GroupPersonBean.DataBean.IDataBean.UserInfoBaseBean userInfoBase = iDataBean.getUserInfoBase();
                            if (userInfoBase != null) {
                                if ("student".equals(userInfoBase.getRoleType())) {
                                    datas.add(iData.get(i));
                                }
                            }
                        }
                    }
                    // Added after the students so it always sits last in the grid; the adapter
                    // sees it through its role type "addPic".
                    GroupPersonBean.DataBean.IDataBean nullDataBean = new GroupPersonBean.DataBean.IDataBean();
                    GroupPersonBean.DataBean.IDataBean.UserInfoBaseBean userInfoBaseBean = new GroupPersonBean.DataBean.IDataBean.UserInfoBaseBean();
                    userInfoBaseBean.setId("");
                    userInfoBaseBean.setNickName("");
                    userInfoBaseBean.setSex("10000000000000");
                    userInfoBaseBean.setRoleType("addPic");
                    nullDataBean.setUserInfoBase(userInfoBaseBean);
                    datas.add(nullDataBean);

                    // A new adapter is built on every load and receives groupId for its own
                    // actions.
                    adapter = new GroupPersonAdapter(ChatGroupManageActivity.this, datas);
                    adapter.setGroupId(groupId);
                    recyclerView.setAdapter(adapter);
                    // Covers the case where the details reply came first. If it has not arrived
                    // yet, MSG_FILL_GROUP_DETAILS_DATA attaches the header later.
                    if (groupInfoDetailsBean != null && "0".equals(groupInfoDetailsBean.getErrcode())) {
                        adapter.setHeadView(getHeadView());

                    }
                    progressDialog.dismiss();
                    break;
                case MSG_FILL_GROUP_DETAILS_DATA:
                    // Covers the case where the details reply comes after the members. If the
                    // members have not arrived, adapter is null and nothing happens here, because
                    // the member case builds the header. The header is attached only when the
                    // adapter's item count equals datas.size().
                    if (adapter != null && adapter.getItemCount() == datas.size()) {
                        adapter.setHeadView(getHeadView());
                    }

                    break;
                case MSG_REMOVE_SUCCESS:

                    // The server message is always shown; only errcode "0" moves to MainActivity
                    // with jumpFlag "2".
                    toastUtils(msgInfoBean.getMsg());
                    if ("0".equals(msgInfoBean.getErrcode()))
                        startActivity(new Intent(ChatGroupManageActivity.this, MainActivity.class).putExtra("jumpFlag", "2"));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 解散群组
     */
    public void disband(View view) {

        // A new dialog is built on each call and kept in alertDialog so onClick can dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        alertDialog = builder.create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog, null);
        TextView content = (TextView) dialogView.findViewById(R.id.tv_dialog_content);
        // The tv_cancle view only dismisses the dialog, and the tv_sure view dismisses it and
        // sends the deletion; both go through onClick.
        TextView yes = (TextView) dialogView.findViewById(R.id.tv_cancle);
        TextView no = (TextView) dialogView.findViewById(R.id.tv_sure);
        alertDialog.setView(dialogView);
        content.setText("你确定要解散该群组吗?");
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        alertDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_content:

                Intent editIntent = new Intent(this, GroupInfoEditActivity.class);
                // The values are positional (photo URL, name, intro, groupId), so reordering them
                // changes what each slot holds for the receiver.
                String[] groupDatas = {detailsData.getChatGroupPhotoUrl(), detailsData.getName(), detailsData.getIntro(), groupId};
                editIntent.putExtra("datas", groupDatas);
                startActivity(editIntent);
                // This screen is closed after the editor starts, so it is not kept on the back
                // stack.
                finish();

                break;

            case R.id.tv_change_manager:

                Intent intent = new Intent(this, ChooseTeacherActivity.class);
                intent.putExtra("title", "group");
                intent.putExtra("groupId", groupId);
                // The result comes back in onActivityResult under CODE_GROUP.
                startActivityForResult(intent, CODE_GROUP);

                break;

            case R.id.tv_cancle:
                alertDialog.dismiss();
                break;
            case R.id.tv_sure:

                alertDialog.dismiss();

                FormBody body = new FormBody.Builder()
                        .add("groupId", groupId)
                        .add("userId", SharedUtil.getString(this, "orgId"))
                        .build();
                asyncHttp4Post(groupRemoveUrl, body, new okhttp3.Callback() {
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
                        msgInfoBean = gson.fromJson(result, MsgInfoBean.class);

                        // Posted whatever the errcode is; the handler decides between a message
                        // only and navigation.
                        mHandler.sendEmptyMessage(MSG_REMOVE_SUCCESS);
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Request code that links the manager-change launch to its result.
     */
    private final int CODE_GROUP = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Any returned intent triggers a full reload of both requests, and the grid and header are
        // rebuilt through mHandler.
        if (requestCode == CODE_GROUP && data != null) {
            String[] stringArrayExtra = data.getStringArrayExtra("data");
            initDatas();
        }

        // Also runs when the result carries no data, refreshing the existing adapter.
        if (requestCode == CODE_GROUP && adapter != null) {

            adapter.notifyDataSetChanged();
        }
    }
}
