/*
 * Tests publishing a course from the lessons tab. The add screen is opened from MainActivity's own
 * Intent, a teacher is ticked in ChooseTeacherActivity2 and returned as an activity result, and
 * carousel pictures come from the album or the camera. Checks cover the stored course with its
 * photos, its chat group and the teacher's membership, the pay step for share bonuses, each
 * validation prompt in order, and refusal and network failure. main and addIntent, set by openAdd,
 * let a finished add screen's result be delivered back so the tab reloads.
 */
package com.selretra.eduorgnazition.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.selretra.eduorgnazition.MainActivity;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.AliPayActivity;
import com.selretra.eduorgnazition.lesson.activity.AddLessonActivity2;
import com.selretra.eduorgnazition.lesson.activity.ChooseTeacherActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;
import server.BackEnd;

public class AddLessonActivity2Test extends CourseScreenTest {

    private MainActivity main;
    private Intent addIntent;

    /** The add screen as the lessons tab opens it. */
    private AddLessonActivity2 openAdd() {
        // jumpFlag "3" opens MainActivity on the lessons tab, where tv_add_lesson is found.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("jumpFlag", "3")).setup().get();
        main.findViewById(R.id.tv_add_lesson).performClick();
        addIntent = shadowOf(main).getNextStartedActivity();
        // The add screen is built from the exact Intent that main started, so it receives the same
        // extras.
        return Robolectric.buildActivity(AddLessonActivity2.class, addIntent).setup().get();
    }

    /** Sets the first teacher's tick in ChooseTeacherActivity2, brings the choice back; answers whether it was ticked. */
    private static boolean chooseTeacher(Activity add, boolean tick) throws Exception {
        add.findViewById(R.id.rl_choose_teacher).performClick();
        Intent request = shadowOf(add).getNextStartedActivity();
        // The chooser is built from the request Intent, so it sees the current choice; the box's
        // prior state is returned before it is changed.
        ChooseTeacherActivity2 choose = Robolectric.buildActivity(ChooseTeacherActivity2.class, request).setup().get();
        RecyclerView recycler = choose.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> rows(recycler) > 0));
        CheckBox check = row(recycler, 0).findViewById(R.id.tv_teacher_check);
        boolean ticked = check.isChecked();
        check.setChecked(tick);
        choose.commit(null);
        // The chooser's result code and Intent are forwarded as the system would forward them,
        // which updates the add screen's teacher choice.
        shadowOf(add).receiveResult(request, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        return ticked;
    }

    /** Picks a picture for the first carousel slot from the album. */
    static void pickPicture(Activity add) throws Exception {
        add.findViewById(R.id.iv_rolling_1).performClick();
        // The first carousel slot must start an ACTION_GET_CONTENT pick.
        assertEquals(Intent.ACTION_GET_CONTENT, pickFromAlbum(add).getAction());
    }

    /**
     * Name and price vary per test; the introduction and the audience fields get fixed text.
     */
    static void fill(Activity add, String name, String price) {
        type(add, R.id.et_lesson_name, name);
        type(add, R.id.et_lesson_price, price);
        type(add, R.id.et_introduce, "零基础");
        type(add, R.id.et_suitable, "小学生");
    }

    @Test
    public void publishesACourseWithPictureTeacherAndGroup() throws Exception {
        String org = loggedInOrgId();
        Map<String, Object> teacher = teacher(org, "王老师");
        AddLessonActivity2 add = openAdd();
        chooseTeacher(add, true);
        assertEquals("已选择教师：王老师", text(add, R.id.tv_teacher_name));
        pickPicture(add);
        // The second slot is filled from the camera, so two photos are expected in photoList.
        add.findViewById(R.id.iv_rolling_2).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, takePhoto(add).getAction());
        fill(add, "尤克里里", "120");
        add.saveLesson(null);

        assertTrue(waitFor(add::isFinishing));
        assertTrue(toast("添加成功~~!"));
        Map<String, Object> course = backEnd.store.find("courses", "name", "尤克里里");
        // With one teacher ticked, teacherIds holds just that teacher's id.
        assertEquals(teacher.get("id"), course.get("teacherIds"));
        assertEquals(2, ((List<?>) course.get("photoList")).size());
        // Saving is expected to create a chat group for the course and to add the teacher as a
        // member.
        Map<String, Object> group = backEnd.store.find("chatGroups", "fkCourseId", course.get("id"));
        assertEquals(group.get("id"), backEnd.store.find("chatGroupMembers", "userId", teacher.get("id")).get("groupId"));

        // back on the lessons tab, the list is loaded again and shows the new course
        shadowOf(main).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        RecyclerView recycler = main.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> rows(recycler) == 1));
        assertEquals("尤克里里", text(row(recycler, 0), R.id.tv_lesson_name));
    }

    @Test
    public void aRepickedCarouselPictureIsSentOnce() throws Exception {
        teacher(loggedInOrgId(), "孙老师");
        AddLessonActivity2 add = openAdd();
        chooseTeacher(add, true);
        pickPicture(add);
        // Re-picking slot 1 from the camera replaces the album picture, so photoList holds a
        // single photo.
        add.findViewById(R.id.iv_rolling_1).performClick(); // the same slot, now from the camera
        takePhoto(add);
        fill(add, "竖琴", "90");
        add.saveLesson(null);

        assertTrue(waitFor(add::isFinishing));
        assertEquals(1, ((List<?>) backEnd.store.find("courses", "name", "竖琴").get("photoList")).size());
    }

    @Test
    public void aCourseWithShareBonusesGoesToThePayStep() throws Exception {
        teacher(loggedInOrgId(), "李老师");
        AddLessonActivity2 add = openAdd();
        chooseTeacher(add, true);
        pickPicture(add);
        fill(add, "声乐", "200");
        // Bonus 5, count 10, maximum 2; the expected fee line equals 5 × 10 × 0.6% = 0.3.
        type(add, R.id.et_bonuses, "5");
        type(add, R.id.et_bonuses_num, "10");
        type(add, R.id.et_bonuses_max, "2");
        assertEquals("*另支付手续费 0.6% = 0.3 元", text(add, R.id.sharePoundage));
        add.saveLesson(null);

        assertTrue(waitFor(add::isFinishing));
        // With share bonuses, saving opens AliPayActivity, and its orderId is the id of the
        // shareCommons row for the course.
        Intent pay = shadowOf(add).getNextStartedActivity();
        assertEquals(AliPayActivity.class.getName(), pay.getComponent().getClassName());
        Map<String, Object> share = backEnd.store.find("shareCommons", "idValue", backEnd.store.find("courses", "name", "声乐").get("id"));
        assertEquals("5", share.get("shareIncome"));
        assertEquals(share.get("id"), pay.getStringExtra("orderId"));
    }

    @Test
    public void eachMissingPieceIsAskedFor() throws Exception {
        teacher(loggedInOrgId(), "赵老师");
        AddLessonActivity2 add = openAdd();
        // The checks run in order: name, price, carousel picture, then teacher.
        add.saveLesson(null);
        assertTrue(toast("请输入课程名称"));
        type(add, R.id.et_lesson_name, "长笛");
        add.saveLesson(null);
        assertTrue(toast("请输入课程价格"));
        fill(add, "长笛", "80");
        add.saveLesson(null);
        assertTrue(toast("请上传轮播图片"));
        pickPicture(add);
        add.saveLesson(null);
        assertTrue(toast("请至少指定一名教师"));

        // the chosen teacher is ticked again when the choice is reopened, and can be taken back
        chooseTeacher(add, true);
        // Reopening the chooser shows the earlier tick, and clearing it leaves no teacher chosen.
        assertTrue(chooseTeacher(add, false));
        add.saveLesson(null);
        assertTrue(toast("请至少指定一名教师"));
        assertNull(backEnd.store.find("courses", "name", "长笛"));
    }

    @Test
    public void refusalAndNetworkFailureAreShown() throws Exception {
        teacher(loggedInOrgId(), "钱老师");
        AddLessonActivity2 add = openAdd();
        chooseTeacher(add, true);
        pickPicture(add);
        // A price of "." passes the empty check but fails the format check, and the screen stays
        // open.
        fill(add, "口琴", ".");
        add.saveLesson(null);
        assertToast("课程价格格式错误");
        assertFalse(add.isFinishing());

        type(add, R.id.et_lesson_price, "60");
        // With the back end down, the save shows CONN_ERROR, dismisses the dialog and stores
        // nothing.
        backEnd.down = true;
        add.saveLesson(null);
        assertToast(CONN_ERROR);
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
        assertNull(backEnd.store.find("courses", "name", "口琴"));

        // a refused share is told and closes the dialog
        backEnd.down = false;
        BackEnd.Route route = backEnd.routes.get("/share/addShareCommon");
        // The share route is swapped for one that fails with code "1" and a message; finally puts
        // the old route back for later code.
        backEnd.routes.put("/share/addShareCommon", r -> BackEnd.fail("1", "分享金额有误"));
        try {
            // Entering a bonus makes the save go through the share call, so the refusal is
            // reached.
            type(add, R.id.et_bonuses, "5");
            add.saveLesson(null);
            assertToast("分享金额有误");
            assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
        } finally {
            backEnd.routes.put("/share/addShareCommon", route);
        }
    }
}
