/*
 * Checks the two WebView screens of the need hall. Each test builds the activity, reads the URL
 * its WebView loaded, and opens that asset page to check its text. It then fetches the JavaScript
 * interface registered as hello and calls its methods directly. The org id is put in shared
 * preferences first because showAndroid answers by loading a javascript:show call that carries it.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.base.activity.AliPayActivity;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.activity.FaActivity;
import com.selretra.eduorgnazition.home.activity.NeedDetailsActivity;
import com.selretra.eduorgnazition.home.activity.NeedHallActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The web need hall: the pages' loadUrl calls, and the "hello" bridge methods called as the pages call them. */
public class NeedHallActivityTest extends ScreenTest {

    /**
     * Both activities use the same webView id, so one helper serves either screen.
     */
    static WebView web(android.app.Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    static String page(String url) throws Exception {
        String path = url.substring("file:///android_asset/".length()).replaceAll("\\?.*", "");
        return new java.util.Scanner(RuntimeEnvironment.getApplication().getAssets().open(path), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void hallPageListsAGroupOpensDetailsAndThePublishScreen() throws Exception {
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "orgId", "org-hall");
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // start builds its intent on the calling activity; that same intent then builds the hall,
        // the way a caller would open it.
        NeedHallActivity.start(home, "rg1");
        Intent start = shadowOf(home).getNextStartedActivity();
        NeedHallActivity hall = Robolectric.buildActivity(NeedHallActivity.class, start).setup().get();
        String url = shadowOf(web(hall)).getLastLoadedUrl();
        assertEquals("file:///android_asset/www/needhall/community.html?groupId=rg1", url);
        // The page must call the same bridge method that the Java side answers, so the two names
        // stay in step.
        assertTrue(page(url).contains("window.hello.showDetails(item.id)"));

        NeedHallActivity.JSMethod hello = (NeedHallActivity.JSMethod) shadowOf(web(hall)).getJavascriptInterface("hello");
        hello.showAndroid();
        // showAndroid's load runs through the main looper, so the looper is idled before the last
        // loaded URL is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("javascript:show('org-hall')", shadowOf(web(hall)).getLastLoadedUrl());

        hello.showDetails("rq1");
        Intent details = shadowOf(hall).getNextStartedActivity();
        assertEquals(NeedDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("rq1", details.getStringExtra("orderId"));
        // An empty id must start nothing.
        hello.showDetails("");
        assertNull(shadowOf(hall).getNextStartedActivity());

        // gotoShopCar opens the publish screen and finishes the hall.
        hello.gotoShopCar();
        assertEquals(FaActivity.class.getName(), shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hall.isFinishing());
    }

    @Test
    public void detailPageGetsTheOrgAndPaysThroughTheBridge() throws Exception {
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "orgId", "org-detail");
        NeedDetailsActivity detail = Robolectric.buildActivity(NeedDetailsActivity.class,
                new Intent().putExtra("orderId", "rq2")).setup().get();
        String url = shadowOf(web(detail)).getLastLoadedUrl();
        assertEquals("file:///android_asset/www/needhall/community-detail.html?id=rq2", url);
        // The detail page fetches the requirement itself from this back-end path.
        assertTrue(page(url).contains("/requirement/getRequirementById"));

        NeedDetailsActivity.JSMethod hello = (NeedDetailsActivity.JSMethod) shadowOf(web(detail)).getJavascriptInterface("hello");
        hello.showAndroid();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("javascript:show('org-detail')", shadowOf(web(detail)).getLastLoadedUrl());

        // helloJs starts payment only for a non-empty order id.
        hello.helloJs("");
        assertNull(shadowOf(detail).getNextStartedActivity());
        hello.helloJs("order-9");
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(AliPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("order-9", pay.getStringExtra("orderId"));

        // Links: local pages stay in the WebView, any other link (or a path leaving www/) goes to the system.
        WebView webView = web(detail);
        // Calling the installed client's shouldOverrideUrlLoading directly tests its decision
        // without a real navigation.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "file:///android_asset/www/needhall/community.html");
        assertEquals("file:///android_asset/www/needhall/community.html", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "file:///android_asset/www/../secret.html");
        // The escaping path is judged by the intent it starts, not by the WebView's URL.
        assertEquals(Intent.ACTION_VIEW, shadowOf(detail).getNextStartedActivity().getAction());

        // backHome finishes the detail screen.
        hello.backHome();
        assertTrue(detail.isFinishing());
    }
}
