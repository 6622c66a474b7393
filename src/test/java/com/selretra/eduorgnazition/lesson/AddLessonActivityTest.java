/*
 * Drives AddLessonActivity under Robolectric against the BackEnd fake. Each test chooses a
 * teacher, fills the form with the AddLessonActivity2Test helpers, calls saveLesson and then reads
 * the records the back end stored. The teacher comes back either from a real
 * ChooseTeacherActivity, whose result is handed back with receiveResult, or from a hand-built
 * "data" array with result code 1001. The tests cover a plain publish with its chat group, a
 * course with share bonuses that goes on to AliPayActivity, a refused price, and a missing picture
 * or teacher.
 */
package com.selretra.eduorgnazition.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.AliPayActivity;
import com.selretra.eduorgnazition.lesson.activity.AddLessonActivity;
import com.selretra.eduorgnazition.lesson.activity.ChooseTeacherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import server.BackEnd;

/** The older, single-teacher add screen: nothing in the app starts it, so it is opened as it is declared, without extras. */
public class AddLessonActivityTest extends CourseScreenTest {


    /**
     * The teacher row is bound only after the organisation's teacher query answers, so the test
     * waits for exactly one row before it reads the row.
     */
    @Test
    public void publishesACourseWithTheChosenTeacherAndItsGroup() throws Exception {
        String org = loggedInOrgId();
        Map<String, Object> teacher = teacher(org, "孙老师");
        AddLessonActivity add = Robolectric.buildActivity(AddLessonActivity.class).setup().get();
        add.findViewById(R.id.rl_choose_teacher).performClick();
        // The same intent builds ChooseTeacherActivity and is then passed to receiveResult, so the
        // result is matched to the request that add started.
        Intent request = shadowOf(add).getNextStartedActivity();
        ChooseTeacherActivity choose = Robolectric.buildActivity(ChooseTeacherActivity.class, request).setup().get();
        RecyclerView recycler = choose.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> rows(recycler) == 1));
        assertEquals("教师列表", text(choose, R.id.tv_title));
        TextView button = row(recycler, 0).findViewById(R.id.tv_choose);
        assertEquals("选择TA", button.getText().toString());
        button.performClick();
        assertTrue(choose.isFinishing());
        // Robolectric does not pass results between activities by itself, so the chooser's result
        // code and intent are handed to add by hand.
        shadowOf(add).receiveResult(request, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("教师姓名:孙老师", text(add, R.id.tv_teacher_name));
        // "30" is the "age" value that the teacher helper stores.
        assertEquals("年龄:30", text(add, R.id.tv_teacher_age));

        AddLessonActivity2Test.pickPicture(add);
        AddLessonActivity2Test.fill(add, "太极", "150");
        // saveLesson takes the clicked View; the test calls it directly with null.
        add.saveLesson(null);
        assertTrue(waitFor(add::isFinishing));
        assertTrue(toast("添加成功~~!"));
        assertEquals(2021, shadowOf(add).getResultCode());
        Map<String, Object> course = backEnd.store.find("courses", "name", "太极");
        assertEquals(teacher.get("id"), course.get("teacherId"));
        // The group record appears asynchronously, so a find made right after the screen finishes
        // could still return null.
        assertTrue(waitFor(() -> backEnd.store.find("chatGroups", "name", "太极") != null)); // asked for beside the uploads
        Map<String, Object> group = backEnd.store.find("chatGroups", "name", "太极");
        // The teacher's member row points at the new group with the role "administrators", so the
        // chosen teacher becomes the group's admin.
        Map<String, Object> admin = backEnd.store.find("chatGroupMembers", "userId", teacher.get("id"));
        assertEquals(group.get("id"), admin.get("groupId"));
        assertEquals("administrators", admin.get("roleInGroup"));
    }

    /**
     * The chooser is skipped: its answer is built by hand as five strings taken from the teacher
     * record, with result code 1001.
     */
    @Test
    public void aCourseWithShareBonusesGoesToThePayStep() throws Exception {
        Map<String, Object> teacher = teacher(loggedInOrgId(), "吴老师");
        AddLessonActivity add = Robolectric.buildActivity(AddLessonActivity.class).setup().get();
        add.findViewById(R.id.rl_choose_teacher).performClick();
        Intent request = shadowOf(add).getNextStartedActivity();
        String[] chosen = {"吴老师", "30", (String) teacher.get("id"), "/upload/t.png", "1"};
        shadowOf(add).receiveResult(request, 1001, new Intent().putExtra("data", chosen));
        AddLessonActivity2Test.pickPicture(add);
        AddLessonActivity2Test.fill(add, "剑道", "150");
        // With bonus values filled in, the save ends by starting AliPayActivity instead of only
        // returning.
        type(add, R.id.et_bonuses, "2");
        type(add, R.id.et_bonuses_num, "20");
        add.saveLesson(null);
        assertTrue(waitFor(add::isFinishing));
        Intent pay = shadowOf(add).getNextStartedActivity();
        assertEquals(AliPayActivity.class.getName(), pay.getComponent().getClassName());
        Map<String, Object> course = backEnd.store.find("courses", "name", "剑道");
        // The pay step's orderId is the id of the shareCommons record whose idValue is the new
        // course's id, so that record exists before payment starts.
        assertEquals(backEnd.store.find("shareCommons", "idValue", course.get("id")).get("id"), pay.getStringExtra("orderId"));
    }

    /**
     * The price "." is refused with a toast before any course is sent; settle gives a stray
     * request half a second, so the null group means none was made.
     */
    @Test
    public void aRefusedCourseGetsNoGroupAndARepickedPictureIsSentOnce() throws Exception {
        Map<String, Object> teacher = teacher(loggedInOrgId(), "郑老师");
        AddLessonActivity add = Robolectric.buildActivity(AddLessonActivity.class).setup().get();
        add.findViewById(R.id.rl_choose_teacher).performClick();
        Intent request = shadowOf(add).getNextStartedActivity();
        String[] chosen = {"郑老师", "30", (String) teacher.get("id"), "/upload/t.png", "1"};
        shadowOf(add).receiveResult(request, 1001, new Intent().putExtra("data", chosen));
        AddLessonActivity2Test.pickPicture(add);
        AddLessonActivity2Test.fill(add, "篆刻", ".");
        add.saveLesson(null);
        assertToast("课程价格格式错误");
        settle();
        assertNull(backEnd.store.find("chatGroups", "name", "篆刻"));

        // the first carousel picture is replaced, then the course is saved with a right price
        AddLessonActivity2Test.pickPicture(add);
        // Only the price is typed again; the name and the other fields keep what the first fill
        // entered.
        type(add, R.id.et_lesson_price, "80");
        add.saveLesson(null);
        assertTrue(waitFor(add::isFinishing));
        // The stored course holds a single photo even though a picture was picked twice.
        assertEquals(1, ((List<?>) backEnd.store.find("courses", "name", "篆刻").get("photoList")).size());
    }

    /**
     * saveLesson checks the picture first and the teacher second, and it stops at the first
     * missing item.
     */
    @Test
    public void withoutATeacherNothingIsCreated() throws Exception {
        teacher(loggedInOrgId(), "周老师");
        AddLessonActivity add = Robolectric.buildActivity(AddLessonActivity.class).setup().get();
        AddLessonActivity2Test.fill(add, "空竹", "150");
        add.saveLesson(null);
        assertTrue(toast("请上传轮播图片"));
        AddLessonActivity2Test.pickPicture(add);
        add.saveLesson(null);
        assertTrue(toast("请指定一名教师"));
        // The real route is kept so that the finally block puts it back even when an assertion
        // fails.
        BackEnd.Route route = backEnd.routes.get("/teacher/queryTeachersForOrg");
        // The stubbed route answers with BackEnd.fail; the chooser shows CONN_ERROR, not the
        // server's message.
        backEnd.routes.put("/teacher/queryTeachersForOrg", r -> BackEnd.fail("1", "查询失败"));
        try {
            add.findViewById(R.id.rl_choose_teacher).performClick();
            Robolectric.buildActivity(ChooseTeacherActivity.class, shadowOf(add).getNextStartedActivity()).setup();
            assertToast(CONN_ERROR);
        } finally {
            backEnd.routes.put("/teacher/queryTeachersForOrg", route);
        }
        // Half a second of settling, followed by two null finds, shows that none of the earlier
        // attempts created a course or a group.
        settle();
        assertNull(backEnd.store.find("chatGroups", "name", "空竹"));
        assertNull(backEnd.store.find("courses", "name", "空竹"));
    }
}
