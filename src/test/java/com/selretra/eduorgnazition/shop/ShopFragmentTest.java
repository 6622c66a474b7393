/*
 * Checks the shop tab of MainActivity: it loads the bundled shop page into its WebView, and a
 * goods request through the page's "hello" bridge opens GoodsDetailsActivity. That screen loads
 * its own bundled page and exposes the requested goods id through its own bridge.
 */
package com.selretra.eduorgnazition.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.selretra.eduorgnazition.MainActivity;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.shop.activity.GoodsDetailsActivity;
import com.selretra.eduorgnazition.shop.fragment.ShopFragment;
import com.selretra.eduorgnazition.utils.PreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The shop's pages run no JavaScript here, so the pages' calls to their bridges are made directly. */
public class ShopFragmentTest extends ScreenTest {

    @Test
    public void theShopTabListsGoodsAndAGoodOpensItsDetails() throws Exception {
        newLoggedInOrg();
        // Stored by the centre tab on an earlier visit: without it MainActivity's chat sign-in fails (Uri.parse(null)).
        PreferencesUtil.putString("avatar", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the shop button swaps the content frame's fragment; the swap is waited for
        // rather than assumed.
        main.findViewById(R.id.rb_shop).performClick();
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof ShopFragment));
        ShopFragment shop = (ShopFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        WebView page = shop.getView().findViewById(R.id.webView);
        assertEquals("file:///android_asset/www/onlingshopping/shop.html", shadowOf(page).getLastLoadedUrl());

        ((ShopFragment.JSMethod) shadowOf(page).getJavascriptInterface("hello")).goodsDetails("g2");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), started.getComponent().getClassName());

        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class, started).setup().get();
        WebView detailsPage = details.findViewById(R.id.webView);
        assertEquals("file:///android_asset/www/onlingshopping/goods-details.html", shadowOf(detailsPage).getLastLoadedUrl());
        // The details bridge reports the same id that was passed from the shop page.
        assertEquals("g2", ((GoodsDetailsActivity.JSMethod) shadowOf(detailsPage).getJavascriptInterface("hello")).getGoodsId());
    }
}
