/*
 * Tests the chat group management screen. Its list holds a header row, one row per student member
 * and a final add tile. The tests cover removing members, choosing a teacher as manager, opening
 * the related screens and disbanding the group. Each test creates a group through the server
 * helpers and adds members; open() then starts the screen and waits until the header row is bound.
 * manage and grid hold the opened screen and its list for the assertions, and reopening replaces
 * both.
 */
package com.selretra.eduorgnazition.discuss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.selretra.eduorgnazition.MainActivity;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.discuss.activity.ChatGroupManageActivity;
import com.selretra.eduorgnazition.discuss.activity.ChatPersonDetailsActivity;
import com.selretra.eduorgnazition.discuss.activity.GroupInfoEditActivity;
import com.selretra.eduorgnazition.discuss.activity.UnJoinStudentActivity;
import com.selretra.eduorgnazition.lesson.activity.ChooseTeacherActivity;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackEnd;

public class ChatGroupManageActivityTest extends ChatScreenTest {

    private ChatGroupManageActivity manage;
    private RecyclerView grid;

    /** Opens the management screen the way the group chat's title icon does, once its members are shown. */
    private void open(String groupId) throws Exception {
        manage = start(ChatGroupManageActivity.class, "groupId", groupId);
        grid = manage.findViewById(R.id.recycler);
        // Waiting for the header's tv_group_name, and not only for an adapter, makes sure the
        // group's answer has been bound before rows are read.
        assertTrue(waitFor(() -> grid.getAdapter() != null && row(grid, 0).findViewById(R.id.tv_group_name) != null));
    }

    @Test
    public void theHeaderAndTheStudentMembersAreShown() throws Exception {
        String org = loggedInOrgId();
        String group = newGroup(org, "舞蹈班");
        addMember(group, "st9001");
        addMember(group, "st9002");
        open(group);
        // Two members give four items: the header, one row for each member and the add tile.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("舞蹈班", text(row(grid, 0), R.id.tv_group_name));
        assertEquals("舞蹈班的简介", text(row(grid, 0), R.id.tv_desc));
        assertEquals("李明", text(row(grid, 1), R.id.tv_user_name));
        assertEquals("王芳", text(row(grid, 2), R.id.tv_user_name));
        // The loading dialog must be closed once the list is shown.
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aMemberIsRemovedAfterConfirming() throws Exception {
        String org = loggedInOrgId();
        String group = newGroup(org, "围棋班");
        addMember(group, "st9001");
        addMember(group, "st9002");
        open(group);
        // Row 1 is the first member; its remove icon asks for confirmation before anything is
        // sent.
        row(grid, 1).findViewById(R.id.iv_remove).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要移除该成员吗?", text(dialog, R.id.tv_dialog_content));
        dialog.findViewById(R.id.tv_sure).performClick();
        // The count drops from 4 to 3 once the removal answer is handled.
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 3));
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王芳", text(row(grid, 1), R.id.tv_user_name));
        // Redrawing from the adapter still shows the second member at position 1, which proves the
        // removal reached the adapter's data and not only the views.
        grid.getAdapter().notifyDataSetChanged(); // drawn again from the adapter's data
        assertEquals("王芳", text(row(grid, 1), R.id.tv_user_name));
        // The membership row is gone on the server as well.
        assertEquals(null, memberOf(group, "st9001"));
    }

    @Test
    public void theManagerIsChangedToATeacherChosenFromTheList() throws Exception {
        String org = loggedInOrgId();
        String group = newGroup(org, "美术班");
        // The teacher's id and userName are built from the group id, so each test's teacher is
        // distinct and memberOf(group, "t" + group) finds it.
        backEnd.store.table("teachers").add(BackEnd.GSON.fromJson("{id:'t" + group + "',orgId:'" + org
                + "',userName:'t" + group + "',nickName:'陈老师',sex:'0'}", Map.class));
        open(group);
        row(grid, 0).findViewById(R.id.tv_change_manager).performClick();
        // The manager is chosen through ChooseTeacherActivity, started for a result with the title
        // extra group, which that screen shows as its own title.
        ShadowActivity.IntentForResult choose = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(ChooseTeacherActivity.class.getName(), choose.intent.getComponent().getClassName());
        assertEquals("group", choose.intent.getStringExtra("title"));
        ChooseTeacherActivity teachers = Robolectric.buildActivity(ChooseTeacherActivity.class, choose.intent).setup().get();
        RecyclerView list = teachers.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        assertEquals("设置群管理", text(teachers, R.id.tv_title));
        // Choosing the first teacher finishes the chooser and adds the teacher to the group with
        // the role administrators.
        row(list, 0).findViewById(R.id.tv_choose).performClick();
        assertTrue(teachers.isFinishing());
        assertTrue(waitFor(() -> memberOf(group, "t" + group) != null));
        assertEquals("administrators", memberOf(group, "t" + group).get("roleInGroup"));

        // The screen is opened again so the header is built from the server's new state.
        open(group);
        ViewGroup admins = row(grid, 0).findViewById(R.id.item_group_persons_admin_layout);
        assertEquals(1, admins.getChildCount());
        assertEquals("陈老师", text(admins.getChildAt(0), R.id.tv_user_name));
        // The new manager has sex 0, and the test expects it counted under tv_sex_women, giving 0
        // and 1 for a group with no students.
        assertEquals("0人", text(row(grid, 0), R.id.tv_sex_men));
        assertEquals("1人", text(row(grid, 0), R.id.tv_sex_women));
    }

    @Test
    public void theHeaderCountsAllMembersAndShowsTheNewManagerOnReturn() throws Exception {
        String org = loggedInOrgId();
        String group = newGroup(org, "书法班");
        addMember(group, "st9001");
        addMember(group, "st9002");
        backEnd.store.table("teachers").add(BackEnd.GSON.fromJson("{id:'t" + group + "',orgId:'" + org
                + "',userName:'t" + group + "',nickName:'赵老师',sex:'0'}", Map.class));
        open(group);
        // One male and one female student give one in each count before the teacher is added.
        assertEquals("1人", text(row(grid, 0), R.id.tv_sex_men));
        assertEquals("1人", text(row(grid, 0), R.id.tv_sex_women));
        row(grid, 0).findViewById(R.id.tv_change_manager).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(manage).getNextStartedActivityForResult();
        ChooseTeacherActivity teachers = Robolectric.buildActivity(ChooseTeacherActivity.class, choose.intent).setup().get();
        RecyclerView list = teachers.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        row(list, 0).findViewById(R.id.tv_choose).performClick();
        assertTrue(waitFor(() -> memberOf(group, "t" + group) != null));
        // Delivering the chooser's result code and intent back to the open screen is expected to
        // refresh the header without reopening it.
        shadowOf(manage).receiveResult(choose.intent, shadowOf(teachers).getResultCode(), shadowOf(teachers).getResultIntent());
        assertTrue(waitFor(() -> ((ViewGroup) row(grid, 0).findViewById(R.id.item_group_persons_admin_layout)).getChildCount() == 1));
        ViewGroup admins = row(grid, 0).findViewById(R.id.item_group_persons_admin_layout);
        assertEquals("赵老师", text(admins.getChildAt(0), R.id.tv_user_name));
        // The teacher with sex 0 raises the tv_sex_women count from 1 to 2.
        assertEquals("2人", text(row(grid, 0), R.id.tv_sex_women));
    }

    @Test
    public void theHeaderAMemberAndTheAddTileOpenTheirScreens() throws Exception {
        String org = loggedInOrgId();
        String group = newGroup(org, "英语班");
        addMember(group, "st9003");
        open(group);
        // With one member the rows are header, member and add tile: row 1 opens the member's
        // details and row 2 the screen for adding students.
        row(grid, 1).performClick();
        assertStarted(manage, ChatPersonDetailsActivity.class, "userId", "st9003");

        row(grid, 2).performClick();
        assertStarted(manage, UnJoinStudentActivity.class, "groupId", group);
        // Opening the add screen finishes management, so the screen is opened again before the
        // header is tapped.
        assertTrue(manage.isFinishing());

        open(group);
        row(grid, 0).findViewById(R.id.ll_content).performClick();
        Intent edit = started(manage);
        assertEquals(GroupInfoEditActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen is expected to get four strings: a leading empty entry, the name, the
        // intro and the group id.
        assertArrayEquals(new String[]{"", "英语班", "英语班的简介", group}, edit.getStringArrayExtra("datas"));
        assertTrue(manage.isFinishing());
    }

    @Test
    public void theGroupIsDissolvedAfterConfirmingByItsCreatorOnly() throws Exception {
        String org = loggedInOrgId();
        String group = newGroup(org, "象棋班");
        open(group);
        // disband is called directly with a null view; each attempt shows the same confirmation,
        // which is cancelled here.
        manage.disband(null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你确定要解散该群组吗?", text(dialog, R.id.tv_dialog_content));
        dialog.findViewById(R.id.tv_cancle).performClick();
        assertFalse(dialog.isShowing());

        // Logging in as a new org while the screen stays open makes the confirmed disband come
        // from someone other than the creator, which must be refused without starting any screen.
        newLoggedInOrg();
        manage.disband(null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sure).performClick();
        assertToast("只有群主才能解散群组");
        assertEquals(null, started(manage));

        // With the backend down the confirmed disband reports CONN_ERROR; the backend is brought
        // back up for the last attempt.
        backEnd.down = true;
        manage.disband(null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sure).performClick();
        assertToast(CONN_ERROR);
        backEnd.down = false;

        // Storing the creator's orgId again lets the last attempt succeed, which returns to
        // MainActivity with jumpFlag 2 and deletes the group on the server.
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "orgId", org);
        manage.disband(null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sure).performClick();
        assertToast("群组已解散");
        assertStarted(manage, MainActivity.class, "jumpFlag", "2");
        assertEquals(null, backEnd.store.find("chatGroups", "id", group));
    }

    @Test
    public void anUnknownGroupOrANetworkFailureShowsNoMembers() throws Exception {
        newLoggedInOrg();
        manage = start(ChatGroupManageActivity.class, "groupId", "no-such-group");
        // An unknown group leaves the adapter unset; settle() waits long enough that a late answer
        // would already have been handled.
        settle();
        assertEquals(null, ((RecyclerView) manage.findViewById(R.id.recycler)).getAdapter());
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));

        // With the backend down, opening the screen must toast CONN_ERROR and still close the
        // loading dialog.
        backEnd.down = true;
        manage = start(ChatGroupManageActivity.class, "groupId", "no-such-group");
        assertToast(CONN_ERROR);
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }
}
