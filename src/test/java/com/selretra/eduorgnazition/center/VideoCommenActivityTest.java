/*
 * Tests rating and commenting a video course: a successful send, an empty comment, a backend that
 * is down, and a removed server route. Each test logs in, opens the screen with videoCourseId vc2
 * and calls onComment directly with a null view.
 */
package com.selretra.eduorgnazition.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.center.activity.VideoCommenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackEnd;

public class VideoCommenActivityTest extends ScreenTest {

    static VideoCommenActivity open() {
        return Robolectric.buildActivity(VideoCommenActivity.class,
                new Intent().putExtra("videoCourseId", "vc2")).setup().get();
    }

    @Test
    public void aVideoIsRatedAndCommented() throws Exception {
        String orgId = loggedInOrgId();
        VideoCommenActivity activity = open();
        ((RatingBar) activity.findViewById(R.id.rating_bar)).setRating(4);
        // The comment includes the org id, so the stored row found below belongs to this run.
        type(activity, R.id.et_comment, "讲得清楚 " + orgId);
        activity.onComment(null);
        // The send is asynchronous, so the test waits for the screen to finish before checking the
        // toast and the stored row.
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> comment = backEnd.store.find("videoComments", "content", "讲得清楚 " + orgId);
        assertEquals("vc2", comment.get("videoCourseId"));
        // The rating is set as 4 through a float setter and is expected to be stored as the text
        // 4.0.
        assertEquals("4.0", comment.get("score"));
    }

    @Test
    public void anEmptyCommentIsRefusedAndANetworkFailureIsTold() throws Exception {
        newLoggedInOrg();
        VideoCommenActivity activity = open();
        activity.onComment(null);
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());

        // From here every backend call fails, so the second send must report CONN_ERROR and leave
        // the screen open.
        backEnd.down = true;
        type(activity, R.id.et_comment, "讲得清楚");
        activity.onComment(null);
        assertToast(CONN_ERROR);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aServerErrorStatusClosesTheDialogAndIsTold() throws Exception {
        newLoggedInOrg();
        VideoCommenActivity activity = open();
        // Removing the route makes this call fail on the server; the finally block puts it back so
        // later tests still reach it.
        BackEnd.Route comment = backEnd.routes.remove("/videoCourse/addCourseComment");
        try {
            type(activity, R.id.et_comment, "讲得清楚");
            activity.onComment(null);
            assertToast(CONN_ERROR);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            backEnd.routes.put("/videoCourse/addCourseComment", comment);
        }
    }
}
