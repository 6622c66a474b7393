/*
 * Checks how the share screens get the link they share: the test logs in, has a bare caller
 * activity record the Intent from start(...), builds the screen from it, and waits until the
 * private mShareUrl field is set. The expected link ends with the logged-in orgId. Tapping a share
 * entry then ends in a toast, and with no link held the share methods give a failure toast. It
 * also covers the payment page's form and the bundled page of the protocol screen.
 */
package com.selretra.eduorgnazition.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.login.LoginActivityTest;
import com.selretra.eduorgnazition.login.activity.ProtocolActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class ShareActivityTest extends ScreenTest {

    /** The link the screen got from the server (held in mShareUrl; the WeChat stand-in never sends it on). */
    private static String shareUrl(Activity activity) throws Exception {
        // getDeclaredField does not search superclasses, so the field must be declared on the
        // exact runtime class of the activity passed in; otherwise NoSuchFieldException is thrown.
        Field field = activity.getClass().getDeclaredField("mShareUrl");
        field.setAccessible(true);
        return (String) field.get(activity);
    }

    /** The screen a caller's start(...) calls open from. */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent started() {
        // getNextStartedActivity removes the oldest recorded intent, so each call must follow
        // exactly one start(...) call in the same order; it returns null when none is left.
        return shadowOf(caller).getNextStartedActivity();
    }

    private static String orgId() throws Exception {
        // Logging in through the login test's helpers stores orgId in shared preferences, and it
        // is read back here because the expected links end with it.
        LoginActivityTest.logIn(LoginActivityTest.newAccount("pw"), "pw");
        return com.selretra.eduorgnazition.base.utils.SharedUtil.getString(RuntimeEnvironment.getApplication(), "orgId");
    }

    @Test
    public void activityAndCourseLinksComeFromTheServerAndWeChatIsMissing() throws Exception {
        String orgId = orgId();
        // ActiveDetailActivity shares an activity, LessonDetailsActivity a course.
        ShareActivity.start(caller, "A31", "2", "1", "春季招生", "活动介绍", "/upload/a.png");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, started()).setup().get();
        ShareActivity.start(caller, "C32", "1", "2");
        ShareActivity course = Robolectric.buildActivity(ShareActivity.class, started()).setup().get();
        // Both screens fetch their links at the same time; if either is still null when waitFor
        // gives up, it returns false and this assertion fails.
        assertTrue(waitFor(() -> shareUrl(activity) != null && shareUrl(course) != null));
        assertEquals("http://203.0.113.10:8080/skl/share/orgActivity.html?id=A31&userId=" + orgId, shareUrl(activity));
        assertEquals("http://203.0.113.10:8080/skl/share/orgCourse.html?id=C32&userId=" + orgId, shareUrl(course));

        // Resetting ShadowToast between the two taps means the second assertion can only see a
        // toast from the second tap.
        activity.findViewById(R.id.ll_share_weixin).performClick();
        assertEquals("请检查您的手机是否安装了微信", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        course.findViewById(R.id.ll_share_friendcircle).performClick();
        assertEquals("请检查您的手机是否安装了微信", ShadowToast.getTextOfLatestToast());

        // WebFenxiaoActivity hands the link over itself.
        Intent fenxiao = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("id", "C33")
                .putExtra("shareType", "1").putExtra("type", "3").putExtra("url", "http://203.0.113.10:8080/skl/fx/33")
                .putExtra("title", "分销课程").putExtra("subtitle", "").putExtra("icon", "");
        // When the url extra is given, the link is there as soon as setup ends, so this assertion
        // needs no wait.
        assertEquals("http://203.0.113.10:8080/skl/fx/33", shareUrl(Robolectric.buildActivity(ShareActivity.class, fenxiao).setup().get()));
    }

    @Test
    public void videoCourseLinkComesFromTheServer() throws Exception {
        String orgId = orgId();
        VideoCourseShareActivity.start(caller, "V41", "Java 入门", "从零开始");
        VideoCourseShareActivity video = Robolectric.buildActivity(VideoCourseShareActivity.class, started()).setup().get();
        // INVISIBLE keeps the third share entry's space in the layout, while GONE removes the hint
        // row entirely.
        assertEquals(View.INVISIBLE, video.findViewById(R.id.ll_share_sina).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.activity_exercise_share_hint).getVisibility());
        assertTrue(waitFor(() -> shareUrl(video) != null));
        assertEquals("http://203.0.113.10:8080/skl/share/videoCourse.html?id=V41&userId=" + orgId, shareUrl(video));
        video.findViewById(R.id.ll_share_weixin).performClick();
        assertEquals("请检查您的手机是否安装了微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutALinkSharingFails() throws Exception {
        // Not logged in: the server refuses the link.
        ShareActivity.start(caller, "A51", "2", "1");
        ShareActivity refused = Robolectric.buildActivity(ShareActivity.class, started()).setup().get();
        backEnd.down = true;
        VideoCourseShareActivity.start(caller, "V52", null, null);
        VideoCourseShareActivity offline = Robolectric.buildActivity(VideoCourseShareActivity.class, started()).setup().get();
        // The counter turns waitFor into a fixed pause: the condition is false for 40 rounds,
        // about one second of 25 ms sleeps with the looper idled between them, time for both
        // answers to arrive.
        int[] rounds = {0};
        waitFor(() -> ++rounds[0] > 40); // the answers arrive; there is nothing to see until a share is tapped
        // The share methods are called directly rather than by a click; with no link held, both
        // the refused screen and the offline one give the same failure toast.
        refused.wxShareToChat();
        assertEquals("获取分享链接失败", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        offline.wxShareToFriend();
        assertEquals("获取分享链接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aliPayPageShowsTheOrdersPayForm() throws Exception {
        AliPayActivity pay = Robolectric.buildActivity(AliPayActivity.class,
                new Intent().putExtra("orderId", "O61")).setup().get();
        WebView webView = pay.findViewById(R.id.webView);
        // The order's form reaches the web view through loadDataWithBaseURL once the answer
        // arrives; the shadow keeps the last such call.
        assertTrue(waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null));
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.startsWith("<html><head></head><body><form"));
        assertTrue(html.contains("O61"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // Without an orderId extra the screen finishes itself during setup.
        assertTrue(Robolectric.buildActivity(AliPayActivity.class).setup().get().isFinishing());

        backEnd.down = true;
        AliPayActivity offline = Robolectric.buildActivity(AliPayActivity.class,
                new Intent().putExtra("orderId", "O62")).setup().get();
        assertTrue(waitFor(() -> "网络错误,请检查网络连接".equals(ShadowToast.getTextOfLatestToast())));
        // When the request fails, the screen shows the same text as CONN_ERROR and loads nothing
        // into the web view.
        assertNull(shadowOf((WebView) offline.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void protocolShowsTheBundledPage() {
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        // The page is a local asset URL loaded during setup, so it is checked at once without
        // waiting.
        assertEquals("file:///android_asset/aboutus.html", shadowOf((WebView) protocol.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
