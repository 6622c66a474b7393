/*
 * Tests the screen that picks a folder for a download. addFolder opens the add dialog from
 * tv_ranking, types a name and confirms. A new folder shows in the list, and picking it and
 * confirming finishes the screen with RESULT_OK and the folder's id in the dirName extra. Blank
 * and repeated names are refused, and a down back end gives the connection error.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.home.activity.DownloadSortActivity;
import com.selretra.eduorgnazition.home.bean.DownloaDirBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DownloadSortActivityTest extends VideoScreenTest {

    private static void addFolder(DownloadSortActivity activity, String name) {
        // Each call opens a fresh dialog, and dialog() is expected to return it both for typing
        // the name and for pressing the positive button.
        activity.findViewById(R.id.tv_ranking).performClick();
        ((EditText) dialog().findViewById(R.id.view_edit_text_content)).setText(name);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void addedFolderIsListedAndPickedForTheDownload() throws Exception {
        newLoggedInOrg();
        DownloadSortActivity activity = Robolectric.buildActivity(DownloadSortActivity.class).setup().get();
        ListView folders = activity.findViewById(R.id.activity_course_students_students);
        addFolder(activity, "钢琴课");
        assertToast("添加成功");
        assertTrue(waitFor(() -> folders.getAdapter().getCount() == 1));
        DownloaDirBean folder = (DownloaDirBean) folders.getAdapter().getItem(0);
        assertEquals("钢琴课", folder.getName());

        // The row view is built through the adapter and its lin child is clicked, which asks for
        // confirmation with the folder name.
        folders.getAdapter().getView(0, null, folders).findViewById(R.id.lin).performClick();
        assertEquals("是否保存到目录：钢琴课", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The extra named dirName holds the folder's id, not its name.
        assertEquals(folder.getId(), shadowOf(activity).getResultIntent().getStringExtra("dirName"));
    }

    @Test
    public void emptyOrRepeatedFolderNamesAreRefused() throws Exception {
        newLoggedInOrg();
        DownloadSortActivity activity = Robolectric.buildActivity(DownloadSortActivity.class).setup().get();
        // A name made of one space is refused as empty.
        addFolder(activity, " ");
        assertToast("目录名称不能为空");
        addFolder(activity, "英语");
        assertToast("添加成功");
        // The second 英语 is refused because the first one was stored.
        addFolder(activity, "英语");
        assertToast("该目录已存在");

        backEnd.down = true;
        addFolder(activity, "数学");
        assertToast(CONN_ERROR);
    }
}
