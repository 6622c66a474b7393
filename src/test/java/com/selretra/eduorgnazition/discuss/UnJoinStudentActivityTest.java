/*
 * Tests UnJoinStudentActivity, which lists students who are not yet in a group and adds one. With
 * st9001 already a member, the list must hold every stored student but one, and adding the first
 * row makes st9002 a member. A back end that is down gives the connection-error toast and leaves
 * the screen open.
 */
package com.selretra.eduorgnazition.discuss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.discuss.activity.UnJoinStudentActivity;

import org.junit.Test;

public class UnJoinStudentActivityTest extends ChatScreenTest {

    @Test
    public void aStudentNotInTheGroupIsAdded() throws Exception {
        String group = newGroup(loggedInOrgId(), "数学班");
        addMember(group, "st9001");
        UnJoinStudentActivity activity = start(UnJoinStudentActivity.class, "groupId", group);
        RecyclerView list = activity.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        // One student is already a member, so the row count is the students table size minus one;
        // three stored students give two rows.
        assertEquals(backEnd.store.table("students").size() - 1, list.getAdapter().getItemCount());
        assertEquals("王芳", text(row(list, 0), R.id.tv_teacher_name));
        // With st9001 left out, the first row is st9002, the id checked below.
        addFirst(activity, group);
        assertTrue(memberOf(group, "st9002") != null);
    }

    @Test
    public void theListTellsOfANetworkFailure() throws Exception {
        String group = newGroup(loggedInOrgId(), "断网班");
        backEnd.down = true;
        UnJoinStudentActivity students = start(UnJoinStudentActivity.class, "groupId", group);
        assertToast(CONN_ERROR);
        assertFalse(students.isFinishing());
    }
}
