/*
 * Drives the teacher screens under Robolectric against the rows in backEnd's store: creating a
 * teacher, refusing bad input one check at a time, listing an organisation's teachers, showing one
 * teacher with their courses, and editing. Each test logs an organisation in with loggedInOrgId
 * and seeds rows through teacher or put. It then builds the activity, types into fields, clicks or
 * calls its handler methods directly, and uses waitFor to poll for asynchronous results. Toasts,
 * the next started Intent and the stored rows are asserted last. Setting backEnd.down turns every
 * later call in that test into the network-error path, so it is always the final step.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.home.activity.LessonDetailsActivity;
import com.selretra.eduorgnazition.home.activity.TeacherCreateActivity;
import com.selretra.eduorgnazition.home.activity.TeacherDetailActivity;
import com.selretra.eduorgnazition.home.activity.TeacherEditorActivity;
import com.selretra.eduorgnazition.home.activity.TeacherManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class TeacherTest extends ScreenTest {

    /**
     * Seeds a teachers row for the organisation with a fixed phone, sex, age and an empty photo.
     * backEnd.newId() is appended to the user name so that seeding the same name twice does not
     * reuse an account name. nickName keeps the plain name that the screens display and that
     * assertions match on.
     */
    private static Map<String, Object> teacher(String orgId, String name) {
        return put("teachers", "orgId", orgId, "userName", name + backEnd.newId(), "nickName", name,
                "phone", "13900000000", "sex", "0", "age", "30", "userPhotoHead", "");
    }

    @Test
    public void createsATeacherWithPhoto() throws Exception {
        String orgId = loggedInOrgId();
        // setup() runs the activity through create, start and resume, so every view exists before
        // the test types into it.
        TeacherCreateActivity create = Robolectric.buildActivity(TeacherCreateActivity.class).setup().get();
        type(create, R.id.item_teacher_name, "李老师");
        type(create, R.id.item_teacher_age, "35");
        type(create, R.id.item_teacher_account, "li" + orgId);
        type(create, R.id.item_teacher_pwd, "pw1234");
        type(create, R.id.item_teacher_repeat, "pw1234");
        type(create, R.id.item_teacher_phone, "13911112222");
        create.findViewById(R.id.rb_women).performClick();
        // A photo has to be picked before commit; createRefusesBadInput shows that without one the
        // commit stops at the avatar prompt.
        create.pickPic(null);
        pickFromAlbum(create);
        create.onCommit(null);
        // The commit completes asynchronously, so the test waits for the activity to finish before
        // it reads the toast and the next started screen.
        assertTrue(waitFor(create::isFinishing));
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(TeacherManageActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> teacher = backEnd.store.find("teachers", "userName", "li" + orgId);
        assertEquals("0", teacher.get("sex"));
        // The stored userPhotoHead must be a key of the store's files, which shows that the picked
        // picture was uploaded and linked to the row.
        assertTrue(backEnd.store.files.containsKey(teacher.get("userPhotoHead")));
    }

    @Test
    public void createRefusesBadInput() throws Exception {
        String orgId = loggedInOrgId();
        // Seeds a teacher only to borrow its user name, so that the duplicate-account refusal can
        // be reached later.
        String taken = (String) teacher(orgId, "王老师").get("userName");
        TeacherCreateActivity create = Robolectric.buildActivity(TeacherCreateActivity.class).setup().get();
        // On an empty form the name prompt is shown and then a general failure toast. showedToast
        // looks at every toast shown, while getTextOfLatestToast sees only the last one.
        create.onCommit(null);
        assertTrue(ShadowToast.showedToast("请输入教师姓名"));
        assertEquals("无法创建教师,请检查信息是否有误", ShadowToast.getTextOfLatestToast());
        type(create, R.id.item_teacher_name, "赵老师");
        type(create, R.id.item_teacher_age, "40");
        type(create, R.id.item_teacher_account, taken);
        type(create, R.id.item_teacher_pwd, "a");
        type(create, R.id.item_teacher_repeat, "b");
        type(create, R.id.item_teacher_phone, "13900001111");
        create.onCommit(null);
        assertTrue(ShadowToast.showedToast("密码与重复密码不一致,请重新输入"));
        assertEquals("", text(create, R.id.item_teacher_pwd));
        type(create, R.id.item_teacher_pwd, "a");
        type(create, R.id.item_teacher_repeat, "a");
        create.onCommit(null);
        // With matching passwords but no photo, the commit stops at the avatar check, before any
        // account check is made.
        assertTrue(ShadowToast.showedToast("请选择教师头像"));
        create.pickPic(null);
        pickFromAlbum(create);
        create.onCommit(null);
        // Only after every local check passes does the server refuse the taken account.
        assertToast("该账号已存在");
        // The same commit that was just refused as a duplicate now fails with the network message,
        // because backEnd.down is set.
        backEnd.down = true;
        create.onCommit(null);
        assertToast("网络错误,请检查网络");
    }

    @Test
    public void listsTheOrganisationsTeachersAndOpensOne() throws Exception {
        String orgId = loggedInOrgId();
        Map<String, Object> teacher = teacher(orgId, "周老师");
        TeacherManageActivity manage = Robolectric.buildActivity(TeacherManageActivity.class).setup().get();
        RecyclerView list = manage.findViewById(R.id.recycler);
        // The list fills asynchronously. One row is expected for the single teacher seeded for
        // this organisation.
        assertTrue(waitFor(() -> list.getChildCount() == 1));
        assertEquals("教师:周老师", text(list.getChildAt(0), R.id.tv_name));
        // Tapping a row must start TeacherDetailActivity with that teacher's id in the "teacherId"
        // extra.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(manage).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(teacher.get("id"), detail.getStringExtra("teacherId"));
        // addTeacher is called directly, so a null View is enough.
        manage.addTeacher(null);
        assertEquals(TeacherCreateActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailShowsTheTeacherAndCourses() throws Exception {
        String orgId = loggedInOrgId();
        Map<String, Object> teacher = teacher(orgId, "孙老师");
        // teacherIds is a comma-separated list with another id placed first. The detail screen
        // must still match the teacher inside the list and count one course, "x,<id>" giving 1.
        Map<String, Object> course = put("courses", "orgId", orgId, "name", "少儿绘画", "buyCount", "3",
                "teacherIds", "x," + teacher.get("id"));
        TeacherDetailActivity detail = Robolectric.buildActivity(TeacherDetailActivity.class,
                new Intent().putExtra("teacherId", (String) teacher.get("id"))).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycler);
        // Row 0 is the teacher header and row 1 is the single course, so the list holds two rows.
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        assertEquals("教师: 孙老师", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("负责课程: 1门", text(list.getChildAt(0), R.id.tv_lesson_count));
        assertEquals("少儿绘画", text(list.getChildAt(1), R.id.tv_lesson_name));
        list.getChildAt(1).performClick();
        Intent lesson = shadowOf(detail).getNextStartedActivity();
        assertEquals(LessonDetailsActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals(course.get("id"), lesson.getStringExtra("courseId"));

        TeacherDetailActivity missing = Robolectric.buildActivity(TeacherDetailActivity.class,
                new Intent().putExtra("teacherId", "nobody")).setup().get();
        // An id with no stored teacher yields the not-found toast while the back end is up.
        assertToast("教师不存在");
        backEnd.down = true;
        // The same unknown id with the back end down yields CONN_ERROR instead, which separates a
        // network failure from a missing teacher.
        Robolectric.buildActivity(TeacherDetailActivity.class, new Intent().putExtra("teacherId", "nobody")).setup();
        assertToast(CONN_ERROR);
    }

    @Test
    public void editsATeacher() throws Exception {
        String orgId = loggedInOrgId();
        Map<String, Object> teacher = teacher(orgId, "钱老师");
        TeacherEditorActivity editor = Robolectric.buildActivity(TeacherEditorActivity.class,
                new Intent().putExtra("teacherId", (String) teacher.get("id"))).setup().get();
        EditText name = editor.findViewById(R.id.item_teacher_name);
        // Fields load asynchronously; the test waits until the stored nickName is shown before
        // changing anything.
        assertTrue(waitFor(() -> "钱老师".equals(name.getText().toString())));
        TextView edit = editor.findViewById(R.id.tv_edit);
        // The first tap switches to editing and relabels tv_edit as the save action; later taps
        // save.
        edit.performClick();
        assertEquals("保存", edit.getText().toString());
        // An emptied name is refused with the empty-information toast.
        name.setText("");
        edit.performClick();
        assertEquals("教师信息不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("钱大师");
        // Only the repeat field is filled, so an empty password against "other" is refused as a
        // mismatch.
        type(editor, R.id.item_teacher_repeat, "other");
        edit.performClick();
        assertEquals("密码和确认密码不一致", ShadowToast.getTextOfLatestToast());
        type(editor, R.id.item_teacher_pwd, "newpw");
        type(editor, R.id.item_teacher_repeat, "newpw");
        // Tapping the picture starts an album pick, which pickFromAlbum answers.
        editor.findViewById(R.id.iv_teacher_pic).performClick();
        pickFromAlbum(editor);
        edit.performClick();
        assertTrue(waitFor(editor::isFinishing));
        assertToast("修改成功~!");
        // The map returned by put is read again after saving and is expected to hold the saved
        // values, including an uploaded photo key.
        assertTrue(backEnd.store.files.containsKey(teacher.get("userPhotoHead")));
        Intent back = shadowOf(editor).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(teacher.get("id"), back.getStringExtra("teacherId"));
        assertEquals("钱大师", teacher.get("nickName"));
        assertEquals("newpw", teacher.get("password"));
    }
}
