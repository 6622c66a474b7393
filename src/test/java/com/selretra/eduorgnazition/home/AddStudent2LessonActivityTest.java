/*
 * Tests the screen that adds a registered student to a course by phone number. search types a
 * phone into the search box and calls onSearchStudent, the result panel fills from the reply, and
 * onAdd creates a course order. The tests cover a successful add, an empty phone, an unregistered
 * phone, a student already in the course, and a down back end for both search and add. The phones
 * used belong to students the back end already knows, st9101 and st9102.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.activity.AddStudent2LessonActivity;
import com.selretra.eduorgnazition.lesson.CourseScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class AddStudent2LessonActivityTest extends CourseScreenTest {

    /** The add-student screen with the extra the course details put. */
    private static AddStudent2LessonActivity open(Map<String, Object> course) {
        return Robolectric.buildActivity(AddStudent2LessonActivity.class,
                new Intent().putExtra("courseId", (String) course.get("id"))).setup().get();
    }

    /**
     * Types the phone into et_search_content, then calls the click handler directly with a null
     * view instead of tapping a button.
     */
    private static void search(AddStudent2LessonActivity add, String phone) {
        type(add, R.id.et_search_content, phone);
        add.onSearchStudent(null);
    }


    @Test
    public void findsAStudentAndAddsThemToTheCourse() throws Exception {
        Map<String, Object> course = course(loggedInOrgId(), "奥数", "1");
        AddStudent2LessonActivity add = open(course);
        search(add, "13900009101");
        assertTrue(waitFor(() -> "陈小雨".equals(text(add, R.id.tv_user_name))));
        assertEquals(View.VISIBLE, add.findViewById(R.id.rl_result).getVisibility());
        assertEquals("13900009101", text(add, R.id.tv_connect));
        // The shown start time is the stored timestamp passed through Utils.timeFormat, so the
        // expected text follows that formatter and not a fixed string.
        assertEquals(Utils.timeFormat(1704067200000L), text(add, R.id.tv_start_time));
        add.onAdd(add.findViewById(R.id.tv_add));
        // On success the screen finishes itself, which is what the wait detects, and the new order
        // for st9101 is stored with status 20.
        assertTrue(waitFor(add::isFinishing));
        assertTrue(toast("添加成功"));
        Map<String, Object> order = backEnd.store.find("courseOrders", "fkCourseId", course.get("id"));
        assertEquals("st9101", order.get("fkUserId"));
        assertEquals("20", order.get("status"));
    }

    @Test
    public void refusalsAreShown() throws Exception {
        Map<String, Object> course = course(loggedInOrgId(), "围棋班", "1");
        AddStudent2LessonActivity add = open(course);
        // An empty phone gets a prompt toast; an unregistered one gets a different toast and the
        // add button stays hidden.
        search(add, "");
        assertTrue(toast("请输入学员注册手机号"));
        search(add, "13000000000");
        assertToast("该手机号未注册为学员");
        assertEquals(View.GONE, add.findViewById(R.id.tv_add).getVisibility());

        // An existing order with status 20 for st9102 makes the later add a duplicate, so it is
        // refused and the screen stays open.
        backEnd.store.table("courseOrders").add(map("id", backEnd.newId(), "orgId", course.get("orgId"),
                "fkCourseId", course.get("id"), "fkUserId", "st9102", "status", "20"));
        search(add, "13900009102");
        assertTrue(waitFor(() -> "赵子轩".equals(text(add, R.id.tv_user_name))));
        add.onAdd(null);
        assertToast("该学员已在此课程中");
        assertFalse(add.isFinishing());
    }

    @Test
    public void networkFailuresAreShown() throws Exception {
        AddStudent2LessonActivity add = open(course(loggedInOrgId(), "书法班", "1"));
        search(add, "13900009101");
        assertTrue(waitFor(() -> "陈小雨".equals(text(add, R.id.tv_user_name))));
        backEnd.down = true;
        add.onAdd(null);
        assertToast(CONN_ERROR);
        // Reset so the next assertToast cannot be satisfied by the toast left from the failed add.
        ShadowToast.reset();
        search(add, "13900009101");
        assertToast(CONN_ERROR);
    }
}
