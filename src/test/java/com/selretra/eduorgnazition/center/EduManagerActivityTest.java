/*
 * Checks the manager details screen. It opens read-only with the organisation's contact fields,
 * and the first press of its commit button switches it to editing. The open helper waits until the
 * name field shows the nickName, so every test starts after loading. The same button then saves on
 * its second press.
 */
package com.selretra.eduorgnazition.center;

import static org.junit.Assert.*;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.center.activity.EduManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class EduManagerActivityTest extends CenterScreenTest {

    private EduManagerActivity open(Map<String, Object> org) throws Exception {
        EduManagerActivity a = Robolectric.buildActivity(EduManagerActivity.class).setup().get();
        assertTrue(waitFor(() -> org.get("nickName").equals(text(a, R.id.et_user_name))));
        return a;
    }

    @Test
    public void showsTheManager() throws Exception {
        Map<String, Object> org = newLoggedInOrg();
        org.put("age", "36");
        org.put("sex", "0");
        org.put("intro", "从事教育十五年");
        EduManagerActivity a = open(org);
        // Sex is stored as a code: the test expects 0 to show as 女, and the edit test below
        // expects 男 to be saved as 1.
        assertEquals(org.get("phone") + "|36|女|从事教育十五年", text(a, R.id.et_phone_number) + "|" + text(a, R.id.et_user_age)
                + "|" + text(a, R.id.et_user_sex) + "|" + text(a, R.id.et_introduce));
        // In the read-only state the fields cannot take focus.
        assertFalse(a.findViewById(R.id.et_user_age).isFocusable());
    }

    @Test
    public void editsAndSavesTheManager() throws Exception {
        Map<String, Object> org = newLoggedInOrg();
        EduManagerActivity a = open(org);
        // The first press switches to edit mode: the button then reads 保存 and the fields become
        // focusable.
        a.findViewById(R.id.tv_commit).performClick();
        assertEquals("保存", text(a, R.id.tv_commit));
        assertTrue(a.findViewById(R.id.et_user_age).isFocusable());
        type(a, R.id.et_user_age, "40");
        type(a, R.id.et_user_sex, "男");
        type(a, R.id.et_introduce, "校长");
        a.findViewById(R.id.tv_commit).performClick();
        assertTrue(waitFor(a::isFinishing));
        assertEquals("信息修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("40|1|校长", org.get("age") + "|" + org.get("sex") + "|" + org.get("intro"));
    }

    @Test
    public void refusesEmptyFieldsInOrder() throws Exception {
        EduManagerActivity a = open(newLoggedInOrg());
        a.findViewById(R.id.tv_commit).performClick();
        // Each step types 1 into one more field and presses save. The expected toasts show the
        // fields are checked in the order age, sex, phone, name. The first step types nothing, so
        // it relies on a fresh organisation having no age or sex.
        Object[][] steps = {{0, "年龄不能为空"}, {R.id.et_user_age, "性别不能为空不能为空"},
                {R.id.et_user_sex, "手机号码不能为空"}, {R.id.et_phone_number, "姓名不能为空"}};
        // Phone and name are cleared first, so each step fails only on the next field in that
        // order.
        type(a, R.id.et_phone_number, "");
        type(a, R.id.et_user_name, "");
        for (Object[] step : steps) {
            if ((Integer) step[0] != 0) type(a, (Integer) step[0], "1");
            a.findViewById(R.id.tv_commit).performClick();
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refusals may close the screen.
        assertFalse(a.isFinishing());
    }
}
