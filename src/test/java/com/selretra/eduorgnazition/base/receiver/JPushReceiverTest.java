/*
 * Drives the app's JPush receiver by broadcasting the intents the JPush service sends, then runs
 * the main looper so onReceive completes before anything is checked. Opened notifications are
 * checked for which screen they start and with what content, received notifications and
 * registration ids for starting nothing, custom messages for the system notification they leave,
 * and the refresh action for reaching AppRegister.
 */
package com.selretra.eduorgnazition.base.receiver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.broadcast.AppRegister;
import com.selretra.eduorgnazition.home.activity.MessageNotifyActivity;
import com.selretra.eduorgnazition.home.activity.RegistrationList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

public class JPushReceiverTest extends ScreenTest {

    /** Delivers a push broadcast the way the JPush service sends it to the app's manifest receiver. */
    private static Application push(String action, String key, String value, String alert) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app's receivers, and the package name is also added
        // as a category; the alert extra is put even when it is null.
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(key, value).putExtra(JPushInterface.EXTRA_ALERT, alert);
        app.sendBroadcast(intent);
        // sendBroadcast only queues delivery; idling the main looper runs onReceive, so callers
        // can inspect started activities right after push returns.
        shadowOf(getMainLooper()).idle();
        return app;
    }

    @Test
    public void openedNotificationGoesToRegistrationsOrMessages() {
        // A recruitId in the extra JSON leads to the registration list, and the alert becomes the
        // content extra.
        Application app = push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"recruitId\":\"R12\"}", "新的报名");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RegistrationList.class.getName(), started.getComponent().getClassName());
        assertEquals("新的报名", started.getStringExtra("content"));
        // An activity started from an application context rather than an activity must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // An empty JSON object has no recruitId, so the message screen opens instead.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{}", "系统通知");
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageNotifyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("系统通知", started.getStringExtra("content"));

        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_EXTRA, "{}", "系统通知");
        push(JPushInterface.ACTION_REGISTRATION_ID, "cn.jpush.android.REGISTRATION_ID", "1a0018970a", null);
        // Each earlier getNextStartedActivity removed its intent, so null here shows neither of
        // the last two broadcasts started a screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anOpenedNotificationWithoutExtrasOpensTheMessages() {
        // EXTRA_EXTRA is absent altogether here, not empty; the receiver still opens the message
        // screen.
        Application app = push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_ALERT, "系统通知", "系统通知");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageNotifyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("系统通知", started.getStringExtra("content"));
    }

    @Test
    public void customMessageBecomesANotification() {
        Application app = push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "您有新的订单", null);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "您有新的评论", null);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Two messages leave a single notification holding the later text, so the second replaced
        // the first instead of adding one; the title is fixed and does not come from the message.
        assertEquals(1, shown.size());
        assertEquals("上课呗", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("您有新的评论", shadowOf(shown.get(0)).getContentText().toString());
    }

    @Test
    public void weChatRefreshReachesAppRegister() {
        Application app = RuntimeEnvironment.getApplication();
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        assertTrue(shadowOf(app).hasReceiverForIntent(refresh));
        // get(0) checks only the first receiver matching the action.
        assertEquals(AppRegister.class, shadowOf(app).getReceiversForIntent(refresh).get(0).getClass());
        // Nothing is asserted after delivery; the broadcast only has to run through AppRegister
        // without throwing.
        app.sendBroadcast(refresh);
        shadowOf(getMainLooper()).idle();
    }
}
