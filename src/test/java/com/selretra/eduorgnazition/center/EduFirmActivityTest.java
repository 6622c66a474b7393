package com.selretra.eduorgnazition.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.center.activity.EduFirmActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class EduFirmActivityTest extends CenterScreenTest {

    private static void offer(String orgId, String classId) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("orgId", orgId);
        c.put("classId", classId);
        backEnd.store.table("orgClasses").add(c);
    }

    private static Set<String> offered(String orgId) {
        Set<String> ids = new TreeSet<>();
        for (Map<String, Object> c : backEnd.store.table("orgClasses")) {
            if (orgId.equals(c.get("orgId"))) ids.add((String) c.get("classId"));
        }
        return ids;
    }

    /** The service cell showing the name inside the given grid, or null. */
    private static View cell(View root, int gridId, String name) {
        if (root.getId() == gridId) return find(root, name);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = cell(((ViewGroup) root).getChildAt(i), gridId, name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View root, String name) {
        if (root instanceof TextView && name.equals(((TextView) root).getText().toString())) return (View) root.getParent();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void relayout(EduFirmActivity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    private static void tap(EduFirmActivity a, int gridId, String name) throws Exception {
        assertTrue(waitFor(() -> {
            relayout(a);
            return cell(a.getWindow().getDecorView(), gridId, name) != null;
        }));
        cell(a.getWindow().getDecorView(), gridId, name).findViewById(R.id.iv_deals).performClick();
    }

    @Test
    public void addsAndRemovesServices() throws Exception {
        String orgId = (String) loggedInOrg().get("id");
        offer(orgId, "c101");
        offer(orgId, "c102");
        EduFirmActivity a = Robolectric.buildActivity(EduFirmActivity.class).setup().get();
        assertTrue(waitFor(() -> ((RecyclerView) a.findViewById(R.id.recycler)).getAdapter() != null));
        tap(a, R.id.recycler_uncheck, "美术");
        tap(a, R.id.recycler_checked, "语文");
        a.onCommit(null);
        assertTrue(waitFor(a::isFinishing));
        assertTrue(ShadowToast.showedToast("添加成功"));
        assertEquals(new TreeSet<>(java.util.Arrays.asList("c102", "c201")), offered(orgId));
    }

    @Test
    public void aTickLeftUncommittedIsNotSentLater() throws Exception {
        String orgId = (String) loggedInOrg().get("id");
        EduFirmActivity first = Robolectric.buildActivity(EduFirmActivity.class).setup().get();
        tap(first, R.id.recycler_uncheck, "美术");
        first.onBackPressed();
        EduFirmActivity a = Robolectric.buildActivity(EduFirmActivity.class).setup().get();
        tap(a, R.id.recycler_uncheck, "音乐");
        a.onCommit(null);
        assertTrue(waitFor(a::isFinishing));
        assertEquals(new TreeSet<>(java.util.Arrays.asList("c202")), offered(orgId));
    }
}
