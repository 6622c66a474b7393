/*
 * Shows another user's profile and a single button that either adds or deletes them as a friend.
 * initDatas sends the current user's id, stored under "orgId", and the viewed user's id. parseJson
 * runs on the OkHttp thread, sets data and posts MSG_SUCCESS, so fillDatas renders on the main
 * thread and closes the screen when data is null. The button's displayed text acts as its state:
 * onClick compares it to decide whether to open the friend-request screen or send a deletion with
 * the friendship id. A successful deletion switches the button back to the add label.
 */
package com.selretra.eduorgnazition.discuss.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.discuss.bean.ChatUserInfoDetailsBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

public class ChatPersonDetailsActivity extends BaseActivity implements View.OnClickListener {

    private String userId;
    /**
     * Null when the request fails to parse or returns a non-"0" errcode; fillDatas then closes the
     * screen.
     */
    private ChatUserInfoDetailsBean.DataBean data;
    private ImageView iv_user_pic;
    private TextView tv_user_name;
    private TextView tv_user_sex;
    private TextView tv_user_sign;
    private TextView tv_dealed;
    private DisplayImageOptions options;
    private String userInfoUrl = "http://203.0.113.19:8080/skl/chat/queryFriendInfo";
    private String fromId;
    private MsgInfoBean msgInfoBean;
    private TextView tv_title;
    private ProgressDialog progressDialog;
    private String friendUserId;
    /**
     * Id of the friendship record taken from chatFriend and sent as chatFriendId on deletion; it
     * stays null if the server returned no chatFriend.
     */
    private String dealFriendId;
    private String deleteFriendUrl = "http://203.0.113.19:8080/skl/chat/deleteChatFriend";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_chat_user_details);

        // Dismissed on request failure, after a successful deletion and in onDestroy.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));

        tv_title = (TextView) findViewById(R.id.tv_title);

        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_user_sex = (TextView) findViewById(R.id.tv_user_sex);
        tv_user_sign = (TextView) findViewById(R.id.tv_user_sign);
        tv_dealed = (TextView) findViewById(R.id.tv_dealed);

        iv_user_pic = (ImageView) findViewById(R.id.iv_user_pic);
        options = new DisplayImageOptions
                .Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.mipmap.icon_user_nomal)
                .showImageOnLoading(R.mipmap.icon_user_nomal)
                .showImageOnFail(R.mipmap.icon_user_nomal)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is attached on each resume, so the button responds only once the screen is
        // resumed; setting it again replaces the same listener.
        tv_dealed.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        fromId = SharedUtil.getString(this, "orgId");
        //哪一个用户跳转过来的
        friendUserId = getIntent().getStringExtra("userId");

        System.out.println(fromId + "::::::" + friendUserId);
        FormBody body = new FormBody.Builder()
                .add("userId", fromId)
                .add("friendUserId", friendUserId)
                .build();

        asyncHttp4Post(userInfoUrl, body, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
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

    private final int MSG_SUCCESS = 2000;
    private final int MSG_DEAL_SUCCESS = 2001;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                // fillDatas touches views, so it runs here on the main thread rather than in the
                // network callback.
                case MSG_SUCCESS:

                    fillDatas();

                    break;
                case MSG_DEAL_SUCCESS:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    toastUtils(msgInfoBean.getMsg());
                    // After a deletion the button changes to the add label and colour, so the next
                    // tap starts a friend request instead of deleting again.
                    tv_dealed.setText("添加好友");
                    tv_dealed.setBackgroundColor(Color.parseColor("#1d78a4"));

                    break;
                default:
                    break;
            }
        }
    };

    private void fillDatas() {

        if (data != null) {
            ImageLoader.getInstance().displayImage("http://203.0.113.19:8080/skl" + data.getUserPhotoHead(), iv_user_pic, options);
            tv_user_name.setText(data.getNickName());
            // Example: "1" shows 男, "0" shows 女, and "2" or null shows 保密.
            if (data.getSex() != null) {
                if ("1".equals(data.getSex())) {
                    tv_user_sex.setText("男");
                } else if ("0".equals(data.getSex())) {
                    tv_user_sex.setText("女");
                } else {
                    tv_user_sex.setText("保密");
                }
            } else {
                tv_user_sex.setText("保密");
            }

            // isFriend "1" gives the add label and "2" the delete label; any other value leaves
            // the button as the layout defines it.
            if ("1".equals(data.getIsFriend())) {
                tv_dealed.setText("添加好友");
                tv_dealed.setBackgroundColor(Color.parseColor("#1d78a4"));
            } else if ("2".equals(data.getIsFriend())) {
                tv_dealed.setText("删除好友");
                tv_dealed.setBackgroundResource(R.drawable.shape_bg_delete_friend);
            }
            ChatUserInfoDetailsBean.DataBean.ChatFriendBean chatFriend = data.getChatFriend();
            if (chatFriend != null) {
                dealFriendId = chatFriend.getId();
            }
            System.out.println(dealFriendId + "****");
            tv_user_sign.setText(data.getIntro());
        } else {
            toastUtils("信息获取失败");
            finish();
        }
    }

    private void parseJson(String result) {
        Gson gson = new Gson();
        ChatUserInfoDetailsBean chatUserInfoDetailsBean = null;
        try {
            // Catching JsonParseException means a malformed reply leaves the bean null and goes to
            // the failure branch below.
            chatUserInfoDetailsBean = gson.fromJson(result, ChatUserInfoDetailsBean.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }

        if (chatUserInfoDetailsBean != null && "0".equals(chatUserInfoDetailsBean.getErrcode())) {
            data = chatUserInfoDetailsBean.getData();
        } else {
            data = null;
        }
        // Posted for every reply, success or not, so fillDatas runs once per request.
        mHandler.sendEmptyMessage(MSG_SUCCESS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_dealed:

                System.out.println(fromId + "::::::" + friendUserId);
                // The button text picks the action, so these strings must match exactly the ones
                // set in fillDatas and the handler.
                if ("添加好友".equals(tv_dealed.getText())) {
                    Intent intent = new Intent(this, RequestAddFriendActivity.class);
                    intent.putExtra("from", fromId);
                    intent.putExtra("to", friendUserId);
                    startActivity(intent);
                } else if ("删除好友".equals(tv_dealed.getText())) {

                    // Uses the friendship id captured in fillDatas, not the viewed user's id.
                    FormBody formBody = new FormBody.Builder()
                            .add("chatFriendId", dealFriendId)
                            .build();
                    asyncHttp4Post(deleteFriendUrl, formBody, dealFriendCallback);

                }

                break;
            default:
                break;
        }
    }


    private okhttp3.Callback dealFriendCallback = new okhttp3.Callback() {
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
            System.out.println("*--*" + result);
            Gson gson = new Gson();
            msgInfoBean = gson.fromJson(result, MsgInfoBean.class);

            // Only errcode "0" reaches the handler; any other reply is handled here in the
            // callback.
            if ("0".equals(msgInfoBean.getErrcode())) {
                mHandler.sendEmptyMessage(MSG_DEAL_SUCCESS);
            } else {
                toastUtils(msgInfoBean.getMsg());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressDialog.dismiss();
        progressDialog = null;
    }
}
