package com.selretra.eduorgnazition.discuss.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.MyApplication;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.login.bean.RongTokenBean;
import com.selretra.eduorgnazition.utils.HttpUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

public class ConversationActivity extends BaseActivity {
    private Conversation.ConversationType mConversationType;
    private String mTargetId, mTargetIds, type, title;
    private TextView tv_title;
    private ImageView iv_title_right_msg;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_single_chat);
        iv_title_right_msg = (ImageView) findViewById(R.id.iv_title_right_msg);
        tv_title = (TextView) findViewById(R.id.tv_title);
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            mTargetId = getIntent().getData().getQueryParameter("targetId");
            mTargetIds = getIntent().getData().getQueryParameter("targetIds");
            title = intent.getData().getQueryParameter("title");
            // The type comes from the URI's last path segment in upper case, so a URI ending in
            // "/group" gives GROUP; a segment matching no constant makes Enum.valueOf throw
            // IllegalArgumentException.
            mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.getDefault()));
            tv_title.setText(title);
            // Only GROUP and PRIVATE get an icon here; for any other type the layout's default
            // image stays, and a click does nothing.
            if (mConversationType.equals(Conversation.ConversationType.GROUP)) {
                iv_title_right_msg.setImageResource(R.mipmap.ic_group);
            }else if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
                iv_title_right_msg.setImageResource(R.mipmap.icon_chat_user);
            }
            iv_title_right_msg.setOnClickListener(onClickListener);

        }
    }

    @Override
    protected void initDatas() {
    }
    /**
     * Reads mConversationType at click time, so it follows whatever type initView or getIntentDate
     * last set.
     */
    View.OnClickListener onClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            if (mConversationType.equals(Conversation.ConversationType.GROUP)) {
                //跳转到群组管理界面
                Intent intent = new Intent(ConversationActivity.this, ChatGroupManageActivity.class);
                intent.putExtra("groupId", mTargetId);
                startActivity(intent);
            }else if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
                //跳转到个人
                Intent friendIntent = new Intent(ConversationActivity.this, ChatPersonDetailsActivity.class);
                friendIntent.putExtra("userId", mTargetId);
                startActivity(friendIntent);
            }
        }
    };
    /**
     * Maps the "type" extra to a conversation type: "friend" and "temp" both give PRIVATE and
     * "group" gives GROUP. Any other value, or null, leaves the fields and listener unchanged and
     * loads no fragment. Each matching branch replaces the listener that initView attached.
     */
    private void getIntentDate(Intent intent) {
        mTargetId = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        if ("friend".equals(type)) {
            mConversationType = Conversation.ConversationType.PRIVATE;
            iv_title_right_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            enterFragment(mConversationType, mTargetId);
        } else if ("group".equals(type)) {
            mConversationType = Conversation.ConversationType.GROUP;
            tv_title.setText("群组聊天");
            iv_title_right_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到群组管理界面
                    Intent intent = new Intent(ConversationActivity.this, ChatGroupManageActivity.class);
                    startActivity(intent);
                }
            });
            enterFragment(mConversationType, mTargetId);
        } else if ("temp".equals(type)) {
            mConversationType = Conversation.ConversationType.PRIVATE;
            tv_title.setText("课程咨询");
            iv_title_right_msg.setImageResource(R.mipmap.icon_chat_user);
            iv_title_right_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            enterFragment(mConversationType, mTargetId);
        }
    }

    /**
     * The parameters shadow the fields of the same names, so callers decide which target is
     * loaded. The layout must contain a fragment with id conversation; if findFragmentById returns
     * null, setUri throws NullPointerException.
     */
    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {

        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.conversation);

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();

        fragment.setUri(uri);
    }

    /**
     * Acts only on a data URI with the "rong" scheme. A push launch always reconnects, while other
     * launches reuse an existing client when there is one.
     */
    private void isReconnect(Intent intent) {
        String token = SharedUtil.getString(this, "token");

        if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")) {
            //判断push进来的再连接并且获取融云token
            if (intent.getData().getQueryParameter("push") != null && intent.getData().getQueryParameter("push").equals("true")) {
                reconnect(token);
            } else {
                //RongIM 实例存在时直接加载会话界面
                if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
                    enterFragment(mConversationType, mTargetId);
                } else { //否则进行融云重连,并加载会话界面
                    reconnect(token);
                }
            }
        }
    }

    /**
     * 连接融云服务器
     */
    private void reconnect(String token) {

        // Connects only in the process whose name equals the package name. In any other process
        // the call returns without connecting or loading the fragment.
        if (getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(this))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {

                    // Each rejected token triggers another fetch, and getRongToken calls reconnect
                    // again after storing the new token.
                    getRongToken();
                }

                @Override
                public void onSuccess(String userid) {

                    // The fragment is loaded only after a successful connect, using the fields as
                    // they are at that moment.
                    enterFragment(mConversationType, mTargetId);
                }

                // Errors are ignored, so the fragment gets no URI and no message is shown.
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    /**
     * 获取融云Token
     */
    private void getRongToken() {
        String userPhoto = SharedUtil.getString(this, "photoUrl");
        // A fixed placeholder stands in for a missing photo, so the form always carries a
        // portraitUri value.
        if (userPhoto == null) {
            userPhoto = "12321";
        }
        FormBody body = new FormBody.Builder()
                .add("userId", SharedUtil.getString(this, "orgId"))
                .add("name", SharedUtil.getString(this, "nickname"))
                .add("portraitUri", userPhoto)
                .build();
        HttpUtils.asyncPost("http://203.0.113.10:8080/skl/user/getRongYunToken", body, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs this callback off the main thread, so the toast is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ConversationActivity.this, "网络错误,请检查网络连接", Toast.LENGTH_SHORT).show();

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 2xx responses are parsed. A nonzero errcode or null data ends the flow
                // silently with no reconnect.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Gson gson = new Gson();
                    RongTokenBean rongTokenBean = gson.fromJson(result, RongTokenBean.class);
                    if ("0".equals(rongTokenBean.getErrcode())) {
                        if (rongTokenBean.getData() != null) {
                            //保存融云token
                            String token = rongTokenBean.getData().getToken();
                            // Stored under the same "token" key that isReconnect reads, so later
                            // launches use the new token.
                            SharedUtil.putString(ConversationActivity.this, "token", token);
                            //重新连接
                            reconnect(token);
                        }
                    }

                } else {
                    // For example, a 500 response shows the failure text followed by 500.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ConversationActivity.this, "获取Token失败" + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }
}
