package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.selretra.eduorgnazition.MainActivity;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.center.activity.WebFenxiaoActivity;
import com.selretra.eduorgnazition.home.activity.*;
import com.selretra.eduorgnazition.home.view.SlideShowView;
import com.selretra.eduorgnazition.login.activity.LoginActivity;

import com.selretra.eduorgnazition.base.utils.SharedUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

public class HomeFragmentTest extends ScreenTest {

    /** A fresh organisation in the stand-in, logged in as LoginActivity leaves it (orgId and nickname). */
    static String logIn(String name) {
        String id = backEnd.newId();
        Map<String, Object> org = new LinkedHashMap<>();
        org.put("id", id);
        org.put("userName", name + id);
        org.put("password", "secret");
        org.put("nickName", name + id);
        org.put("userPhotoHead", "");
        backEnd.store.orgs.put(id, org);
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "orgId", id);
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "nickname", name + id);
        return id;
    }

    /** A record put into one of the stand-in's tables, from field/value pairs. */
    static Map<String, Object> put(String table, Object... pairs) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", backEnd.newId());
        record.put("createTime", System.currentTimeMillis());
        for (int i = 0; i < pairs.length; i += 2) record.put((String) pairs[i], pairs[i + 1]);
        backEnd.store.table(table).add(record);
        return record;
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }


    @Test
    public void carouselShowsTheAdsAndEachGridEntryOpensItsScreen() throws Exception {
        String id = logIn("home");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("exit", "exit")).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("home" + id);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret");
        login.onLogin(null);
        assertTrue(waitFor(login::isFinishing));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        View home = main.getSupportFragmentManager().findFragmentById(R.id.frame_content).getView();
        ViewPager pager = (ViewPager) ((SlideShowView) home.findViewById(R.id.showview)).getChildAt(0);
        assertTrue(waitFor(() -> pager.getAdapter().getCount() == 2));

        Class<?>[] opens = {OrderLessonActivity.class, TeacherManageActivity.class, ActiveManageActivity.class,
                TeachResultActvity.class, StudentAskActivity.class, ReportWatchActivity.class, NeedHallActivity2.class,
                OnlineEducationActivity.class, WebFenxiaoActivity.class, PushMessageActivity.class, RegistrationList.class};
        GridView grid = home.findViewById(R.id.gv_home_category);
        for (int i = 0; i < opens.length; i++) {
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
        assertTrue(waitFor(() -> pager.getChildCount() == 2));
        pager.getChildAt(1).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebFenxiaoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("<h3>名师公开课</h3><p>每周六上午开讲</p>", page.getStringExtra(WebFenxiaoActivity.EXTRA_HTML));
    }

    @Test
    public void systemMessagesAreListed() throws Exception {
        logIn("notify");
        MessageNotifyActivity notify = Robolectric.buildActivity(MessageNotifyActivity.class).setup().get();
        RecyclerView list = notify.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2));
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString().contains("系统维护"));
    }
}
