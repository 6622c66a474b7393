/*
 * Tests the teaching-video screen, whose watched, bought and downloaded tabs each put a fragment
 * into fl_content with a list from the server. videos waits until the wanted fragment is in place
 * and its RecyclerView has bound every item, and sure presses the confirm button of the latest
 * dialog. mine reads the server table directly, so the tests can check what deletes and downloads
 * changed. Tabs are switched by clicking tv_buyed or tv_downloaded and then calling videos again
 * for the new fragment. The seeded data gives a new org two watched and two bought videos and one
 * download.
 */
package com.selretra.eduorgnazition.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.center.activity.MyTeachVideoActivity;
import com.selretra.eduorgnazition.center.activity.VideoCommenActivity;
import com.selretra.eduorgnazition.center.fragment.VideoBuyFragment;
import com.selretra.eduorgnazition.center.fragment.VideoDownLoadFragment;
import com.selretra.eduorgnazition.center.fragment.VideoWatchFragment;
import com.selretra.eduorgnazition.home.activity.VideoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTeachVideoActivityTest extends ScreenTest {

    /** The list of the tab shown, once the server's answer has filled it. */
    static RecyclerView videos(MyTeachVideoActivity activity, Class<?> fragmentClass) throws Exception {
        // A one-slot array lets the lambda hand the list it found back out, since a lambda may
        // capture only effectively final locals.
        RecyclerView[] found = new RecyclerView[1];
        assertTrue(waitFor(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
            // Returns false while another tab's fragment is still in fl_content or the new
            // fragment has no view yet, so the wait also covers a tab switch.
            if (!fragmentClass.isInstance(fragment) || fragment.getView() == null) return false;
            found[0] = fragment.getView().findViewById(R.id.recycler);
            // Equal counts mean every item has a child view, so getChildAt works for any index. An
            // adapter with zero items passes once the list has no children.
            return found[0].getAdapter() != null && found[0].getChildCount() == found[0].getAdapter().getItemCount();
        }));
        return found[0];
    }

    static void sure() {
        // Presses tv_sure inside the custom view of the most recently shown AlertDialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.tv_sure).performClick();
    }

    /** The org's videos of one kind on the server: "1" watched, "2" bought, "3" downloaded. */
    static List<Map<String, Object>> mine(String orgId, String condition) {
        List<Map<String, Object>> found = new java.util.ArrayList<>();
        for (Map<String, Object> video : backEnd.store.table("myVideos")) {
            // Matching uses equals on the stored values, so a condition stored as a number instead
            // of a string would not be counted.
            if (orgId.equals(video.get("fkUserId")) && condition.equals(video.get("condition"))) found.add(video);
        }
        return found;
    }

    @Test
    public void watchedVideosAreListedAndOpenTheirScreens() throws Exception {
        newLoggedInOrg();
        MyTeachVideoActivity activity = Robolectric.buildActivity(MyTeachVideoActivity.class).setup().get();
        RecyclerView watched = videos(activity, VideoWatchFragment.class);
        assertEquals(2, watched.getAdapter().getItemCount());
        View row = watched.getChildAt(0);
        // In the seeded data the first watched row is this lesson, with course id vc1 and store id
        // vs1.
        assertEquals("钢琴入门", text(row, R.id.tv_lesson_name));
        assertTrue(text(row, R.id.tv_time).startsWith("观看时间:"));
        // On a watched row this button opens the comment screen for the course rather than
        // deleting anything.
        row.findViewById(R.id.tv_finish_or_delete).performClick();
        Intent comment = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoCommenActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("vc1", comment.getStringExtra("videoCourseId"));
        row.findViewById(R.id.rl_details).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("vs1", details.getStringExtra("fkVideoStoreId"));
    }

    @Test
    public void aWatchedVideoIsDeleted() throws Exception {
        String orgId = loggedInOrgId();
        MyTeachVideoActivity activity = Robolectric.buildActivity(MyTeachVideoActivity.class).setup().get();
        RecyclerView watched = videos(activity, VideoWatchFragment.class);
        // The icon only starts the delete; nothing is removed until the dialog is confirmed.
        watched.getChildAt(0).findViewById(R.id.iv_icon).performClick();
        sure();
        assertTrue(waitFor(() -> watched.getAdapter().getItemCount() == 1));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // One of the two watched videos is left on the server, so the delete reached the backEnd
        // and not only the adapter.
        assertEquals(1, mine(orgId, "1").size());
    }

    @Test
    public void aBoughtVideoIsDownloadedAndListedUnderDownloads() throws Exception {
        String orgId = loggedInOrgId();
        MyTeachVideoActivity activity = Robolectric.buildActivity(MyTeachVideoActivity.class).setup().get();
        activity.findViewById(R.id.tv_buyed).performClick();
        RecyclerView bought = videos(activity, VideoBuyFragment.class);
        assertEquals(2, bought.getAdapter().getItemCount());
        // This second bought row, priced ¥49.00, is downloaded here, which raises the
        // condition-"3" entries on the server from one to two.
        View row = bought.getChildAt(1);
        assertEquals("¥49.00", text(row, R.id.tv_price));
        row.findViewById(R.id.tv_finish_or_delete).performClick();
        assertEquals("确定要下载该视频吗?", ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()
                .findViewById(R.id.tv_dialog_content)).getText().toString());
        sure();
        // Waits on the server table itself, because the download request completes asynchronously.
        assertTrue(waitFor(() -> mine(orgId, "3").size() == 2));

        activity.findViewById(R.id.tv_downloaded).performClick();
        RecyclerView downloaded = videos(activity, VideoDownLoadFragment.class);
        assertEquals(2, downloaded.getAdapter().getItemCount());
        assertEquals("少儿英语启蒙", text(downloaded.getChildAt(1), R.id.tv_lesson_name));
    }

    @Test
    public void downloadsAreShownByFolderAndDeleted() throws Exception {
        String orgId = loggedInOrgId();
        MyTeachVideoActivity activity = Robolectric.buildActivity(MyTeachVideoActivity.class).setup().get();
        // The watched tab finishes loading before the folder and the copied video are added.
        videos(activity, VideoWatchFragment.class);
        Map<String, Object> dir = put("downloadDirs", "userId", orgId, "name", "钢琴");
        // Copies one of the org's video rows, gives the copy a fresh id and condition "3", and
        // files it under the new folder by setting dirName to the folder's id. All other fields
        // are kept.
        Map<String, Object> video = new HashMap<>(backEnd.store.find("myVideos", "fkUserId", orgId));
        video.put("id", backEnd.newId());
        video.put("condition", "3");
        video.put("dirName", dir.get("id"));
        backEnd.store.table("myVideos").add(video);

        activity.findViewById(R.id.tv_downloaded).performClick();
        RecyclerView downloaded = videos(activity, VideoDownLoadFragment.class);
        // The folder tabs live in the same parent view as the list.
        TabLayout folders = ((View) downloaded.getParent()).findViewById(R.id.activity_online_edu_search_group_type);
        // Two tabs and two downloads: the earlier download plus the copy. Tab 1 is the new folder,
        // and selecting it narrows the list to the one video filed there.
        assertTrue(waitFor(() -> folders.getTabCount() == 2 && downloaded.getAdapter().getItemCount() == 2));
        assertEquals("钢琴", folders.getTabAt(1).getText().toString());
        folders.getTabAt(1).select();
        assertTrue(waitFor(() -> downloaded.getAdapter().getItemCount() == 1 && downloaded.getChildCount() == 1));

        downloaded.getChildAt(0).findViewById(R.id.iv_icon).performClick();
        sure();
        assertTrue(waitFor(() -> downloaded.getAdapter().getItemCount() == 0));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting inside the folder leaves one download on the server.
        assertEquals(1, mine(orgId, "3").size());
    }

    @Test
    public void aNetworkFailureIsTold() throws Exception {
        newLoggedInOrg();
        // With the backEnd down the first load fails, and the screen shows the connection-error
        // toast.
        backEnd.down = true;
        Robolectric.buildActivity(MyTeachVideoActivity.class).setup();
        assertToast(CONN_ERROR);
    }
}
