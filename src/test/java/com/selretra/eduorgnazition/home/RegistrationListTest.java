/*
 * Seeds one enquiry row for the logged-in org in the fake back end and checks that the
 * registration list shows it. Tapping the row starts the details screen with the row id, and the
 * stored fields then load there. A later launch with the back end down must toast the connection
 * error and close the loading dialog.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.home.activity.Enrolment_details;
import com.selretra.eduorgnazition.home.activity.RegistrationList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class RegistrationListTest extends ScreenTest {

    @Test
    public void listsEnquiriesAndShowsOne() throws Exception {
        String orgId = loggedInOrgId();
        // put returns the stored row, so its generated id can be compared with the extra the list
        // sends when the row is clicked.
        Map<String, Object> enquiry = put("recruitInfos", "orgId", orgId, "name", "张小花", "course", "少儿舞蹈",
                "age", "8", "tel", "13600000000", "wx", "zxh2010", "cityInfo", "杭州市西湖区", "near", "文三路", "note", "周末上课");
        RegistrationList list = Robolectric.buildActivity(RegistrationList.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyler);
        assertTrue(waitFor(() -> recycler.getChildCount() == 1));
        assertEquals("报名课程: 少儿舞蹈", text(recycler.getChildAt(0), R.id.tv_connect));
        recycler.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The id travels under the key spelled as here, and the details screen below is launched
        // with this very intent.
        assertEquals(enquiry.get("id"), open.getStringExtra("postion"));

        Enrolment_details details = Robolectric.buildActivity(Enrolment_details.class, open).setup().get();
        TextView note = details.findViewById(R.id.note);
        // Details arrive asynchronously, so the note is polled before the other fields are read.
        assertTrue(waitFor(() -> "周末上课".equals(note.getText().toString())));
        assertEquals("13600000000", text(details, R.id.phone));
        assertEquals("杭州市西湖区", text(details, R.id.cityInfo));

        // From here on, the fake back end refuses requests for the rest of this test.
        backEnd.down = true;
        Robolectric.buildActivity(RegistrationList.class).setup();
        assertToast(CONN_ERROR);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
