/*
 * Tests the feedback screen. Typing updates a live character count, sending stores the text in the
 * backEnd feedbacks table and leaves the screen open, and empty text is refused. The field never
 * holds more than 200 characters.
 */
package com.selretra.eduorgnazition.center;

import static org.junit.Assert.*;

import android.widget.EditText;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.center.activity.ReturnMsgActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReturnMsgActivityTest extends CenterScreenTest {

    private static ReturnMsgActivity open() {
        newLoggedInOrg();
        return Robolectric.buildActivity(ReturnMsgActivity.class).setup().get();
    }

    @Test
    public void sendsFeedback() throws Exception {
        ReturnMsgActivity a = open();
        // nanoTime makes the text unique, so find matches only this test's feedback.
        String content = "希望增加排课功能" + System.nanoTime();
        type(a, R.id.et_content, content);
        assertEquals(String.valueOf(content.length()), text(a, R.id.tv_count));
        a.onEdit(null);
        assertToast("提交成功");
        assertNotNull(backEnd.store.find("feedbacks", "content", content));
        assertFalse(a.isFinishing());
    }

    @Test
    public void keepsToTwoHundredCharactersAndRefusesNothing() throws Exception {
        ReturnMsgActivity a = open();
        a.onEdit(null);
        assertToast("反馈内容不能为空");
        EditText content = a.findViewById(R.id.et_content);
        // Builds 199 copies of the same character by replacing every NUL of a fresh char array.
        content.setText(new String(new char[199]).replace('\0', '好'));
        content.setSelection(199);
        // Two inserts at the cursor would give 201 characters; the length stays at 200, so the
        // field drops whatever goes past that limit.
        content.getText().insert(content.getSelectionStart(), "好");
        content.getText().insert(content.getSelectionStart(), "的");
        assertEquals(200, content.getText().length());
        assertEquals("200", text(a, R.id.tv_count));
    }
}
