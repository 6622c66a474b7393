/*
 * Checks the services screen, where an organisation ticks services to add in one grid, unticks
 * owned ones in another, and then commits. Owned services are seeded as orgClasses rows before the
 * screen opens. After the commit, offered reads those rows back as a sorted set of class ids. To
 * press a service, tap lays the screen out until mark can find that service's toggle, then clicks
 * it.
 */
package com.selretra.eduorgnazition.center;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.center.activity.EduFirmActivity;
import com.selretra.eduorgnazition.center.adapter.OrgServiceAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class EduFirmActivityTest extends CenterScreenTest {

    /**
     * The TreeSet keeps the ids sorted, so the toString comparisons below do not depend on row
     * order.
     */
    private static Set<String> offered(String orgId) {
        Set<String> ids = new TreeSet<>();
        for (Map<String, Object> c : backEnd.store.table("orgClasses")) {
            if (orgId.equals(c.get("orgId"))) ids.add((String) c.get("classId"));
        }
        return ids;
    }

    /** The add or delete mark of the named service inside a grid of the given id (checked or unchecked), or null. */
    private static View mark(View view, int gridId, String name) {
        // Walks down the view tree until it reaches the view with the grid id. Inside the grid
        // only direct children are tested, and a child matches when its texts come to exactly the
        // name, meaning it holds a single TextView with that text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            View found = view.getId() != gridId ? mark(child, gridId, name)
                    : texts(child).equals(name + "|") ? child.findViewById(R.id.iv_deals) : null;
            if (found != null) return found;
        }
        return null;
    }

    private static void tap(EduFirmActivity a, int gridId, String name) throws Exception {
        assertTrue(waitFor(() -> {
            // Layout is repeated on every poll, because rows are bound only when the list is laid
            // out, and the list may fill only after the server answers.
            layOut(a);
            return mark(a.getWindow().getDecorView(), gridId, name) != null;
        }));
        // The mark is looked up again for the click, because the one found inside the lambda is
        // not kept.
        mark(a.getWindow().getDecorView(), gridId, name).performClick();
    }

    private static EduFirmActivity open(String orgId, String... owned) {
        for (String id : owned) put("orgClasses", "orgId", orgId, "classId", id);
        return Robolectric.buildActivity(EduFirmActivity.class).setup().get();
    }

    @Test
    public void addsAndRemovesServices() throws Exception {
        String orgId = loggedInOrgId();
        // The organisation starts with c101 and c102. The expected result [c102, c201] means that
        // ticking 美术 adds c201 and unticking 语文 drops c101.
        EduFirmActivity a = open(orgId, "c101", "c102");
        tap(a, R.id.recycler_uncheck, "美术");
        tap(a, R.id.recycler_checked, "语文");
        a.onCommit(null);
        assertTrue(waitFor(a::isFinishing));
        assertTrue(ShadowToast.showedToast("添加成功"));
        assertEquals("[c102, c201]", offered(orgId).toString());
    }

    @Test
    public void aTickLeftUncommittedIsNotSentLater() throws Exception {
        String orgId = loggedInOrgId();
        EduFirmActivity first = open(orgId);
        tap(first, R.id.recycler_uncheck, "美术");
        // Leaving with back must drop the first tick, so the second screen commits only its own
        // tick and only c202 is expected.
        first.onBackPressed();
        EduFirmActivity a = open(orgId);
        tap(a, R.id.recycler_uncheck, "音乐");
        a.onCommit(null);
        assertTrue(waitFor(a::isFinishing));
        assertEquals("[c202]", offered(orgId).toString());
    }

    @Test
    public void aListenerSetOnTheListHearsEachToggle() throws Exception {
        EduFirmActivity a = open(loggedInOrgId());
        RecyclerView services = a.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> services.getAdapter() != null));
        // The adapter's listener is replaced once the adapter exists. The data change notice makes
        // the rows bind again before the tap, and exactly one call with [c201] is expected.
        List<String> told = new ArrayList<>();
        ((OrgServiceAdapter) services.getAdapter()).setOnItemDatasListener((position, ids, select) -> {
            told.add(ids.toString());
            return ids;
        });
        services.getAdapter().notifyDataSetChanged();
        tap(a, R.id.recycler_uncheck, "美术");
        assertEquals("[[c201]]", told.toString());
    }
}
