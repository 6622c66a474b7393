/*
 * Handles JPush broadcasts by action: registration and notification arrivals are only logged, a
 * custom message becomes a local system notification, and a tapped notification opens a screen. On
 * a tap the extras JSON is searched for recruitId; a non-empty value opens the registration list,
 * anything else the message screen, and either screen gets the alert text under the key content.
 */
package com.selretra.eduorgnazition.base.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.home.activity.MessageNotifyActivity;
import com.selretra.eduorgnazition.home.activity.RegistrationList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive - " + intent.getAction());

        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.e("JPushReceiver", " 用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.i(TAG, "接受到推送下来的自定义消息");
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

            System.out.println("收到了自定义消息@@消息内容是:" + message);
            System.out.println("收到了自定义消息@@消息extra是:" + extras);
            // receivingNotification reads the message text from the same bundle again and posts it
            // with a fixed title.
            receivingNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.i(TAG, "接受到推送下来的通知");
            System.out.println("收到了通知");
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.i(TAG, "用户点击打开了通知");

            System.out.println("用户点击打开了通知");
            String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String id = null;
            try {
                // Absent extras become an empty object, so getString throws JSONException for the
                // missing key and id stays null, which leads to the message screen.
                JSONObject pushData = new JSONObject(extras == null ? "{}" : extras);
                id = pushData.getString("recruitId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("推送的消息内容 :::" + alert);
            // An empty recruitId is handled like a missing one.
            if (id != null && !"".equals(id)) {//跳报名列表
                Intent intent_ = new Intent(context, RegistrationList.class);
                intent_.putExtra("content", alert);
                // A receiver's context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent_.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent_);
            } else {
                Intent intent_ = new Intent(context, MessageNotifyActivity.class);
                intent_.putExtra("content", alert);
                intent_.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent_);
            }
        } else {
            // Any other action is logged and otherwise ignored.
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }

    }

    private void receivingNotification(Context context, Bundle bundle) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String text = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setContentText(text)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("上课呗");
        // Only the default sound is taken from the system defaults; no vibration or light defaults
        // are set.
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        // The fixed id 1 makes each new custom message replace the previous notification instead
        // of adding another.
        mNotificationManager.notify(1, mBuilder.build());
    }
}
