// Stand-in for the RongCloud chat SDK (io.rong.imkit), which is not served: connect answers from the
// token it is given, the start*Chat calls open the app's ConversationActivity through a rong:// link.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private UserInfo currentUserInfo;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Answers on the main thread. The user id is the token's text before its first '@' (the whole
     * token when it has none); an empty token is refused.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                } else {
                    int at = token.indexOf('@');
                    callback.onSuccess(at < 0 ? token : token.substring(0, at));
                }
            }
        });
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void disconnect() {
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String groupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, groupId, title);
    }

    private void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    /** Joining always succeeds; the answer comes on the main thread. */
    public void joinGroup(String groupId, String groupName, final RongIMClient.OperationCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
