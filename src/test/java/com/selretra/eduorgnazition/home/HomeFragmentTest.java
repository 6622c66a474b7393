/*
 * Tests the home page inside MainActivity: the carousel, the category grid, the message entry and
 * the system message list. The first test logs in through LoginActivity and builds MainActivity
 * from the very intent that login started. It then taps each grid cell in turn and matches it to
 * the screen expected at that position. The second test opens MainActivity directly and taps a
 * slide to see its HTML passed to WebFenxiaoActivity.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.selretra.eduorgnazition.MainActivity;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.center.activity.WebFenxiaoActivity;
import com.selretra.eduorgnazition.home.activity.*;
import com.selretra.eduorgnazition.home.view.SlideShowView;
import com.selretra.eduorgnazition.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class HomeFragmentTest extends ScreenTest {

    @Test
    public void carouselShowsTheAdsAndEachGridEntryOpensItsScreen() throws Exception {
        Map<String, Object> org = newLoggedInOrg();
        // Login runs through the real form, so MainActivity is built from the intent the login
        // screen itself starts.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("exit", "exit")).setup().get();
        type(login, R.id.et_account, (String) org.get("userName"));
        type(login, R.id.et_pwd, (String) org.get("password"));
        login.onLogin(null);
        assertTrue(waitFor(login::isFinishing));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        View home = main.getSupportFragmentManager().findFragmentById(R.id.frame_content).getView();
        // The ViewPager is the first child of SlideShowView, and two ads give two pages.
        ViewPager pager = (ViewPager) ((SlideShowView) home.findViewById(R.id.showview)).getChildAt(0);
        assertTrue(waitFor(() -> pager.getAdapter().getCount() == 2));

        // Order matters: entry i of this array must be the screen that grid cell i opens, so
        // eleven cells are checked.
        Class<?>[] opens = {OrderLessonActivity.class, TeacherManageActivity.class, ActiveManageActivity.class,
                TeachResultActvity.class, StudentAskActivity.class, ReportWatchActivity.class, NeedHallActivity2.class,
                OnlineEducationActivity.class, WebFenxiaoActivity.class, PushMessageActivity.class, RegistrationList.class};
        GridView grid = home.findViewById(R.id.gv_home_category);
        for (int i = 0; i < opens.length; i++) {
            // Each click starts one activity, which is read back at once, so the next pass sees
            // only its own intent.
            grid.performItemClick(grid.getChildAt(i), i, i);
            assertEquals(opens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.fl_open_msg).performClick();
        assertEquals(MessageNotifyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTappedSlideOpensItsAdsPage() throws Exception {
        newLoggedInOrg();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) ((SlideShowView) main.findViewById(R.id.showview)).getChildAt(0);
        // A child count of 2 means both slide pages have been created, so the second one can be
        // tapped.
        assertTrue(waitFor(() -> pager.getChildCount() == 2));
        pager.getChildAt(1).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebFenxiaoActivity.class.getName(), page.getComponent().getClassName());
        // The slide's HTML reaches the web screen unchanged in EXTRA_HTML.
        assertEquals("<h3>名师公开课</h3><p>每周六上午开讲</p>", page.getStringExtra(WebFenxiaoActivity.EXTRA_HTML));
    }

    @Test
    public void systemMessagesAreListed() throws Exception {
        newLoggedInOrg();
        MessageNotifyActivity notify = Robolectric.buildActivity(MessageNotifyActivity.class).setup().get();
        RecyclerView list = notify.findViewById(R.id.recycler);
        // Two system messages are expected, and the first one mentions 系统维护.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2));
        assertTrue(text(list.getChildAt(0), R.id.tv_content).contains("系统维护"));
    }
}
