/*
 * Checks the video class screen opened for teaching type 1 and group "g1". Its course list loads,
 * a row opens the course details with the course and store ids, and the search and paid-lesson
 * actions pass the type and group on to the next screen.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.home.activity.FreeOrMoneyLessonActivity2;
import com.selretra.eduorgnazition.home.activity.SearchVideoActivity;
import com.selretra.eduorgnazition.home.activity.VideoClassActivity;
import com.selretra.eduorgnazition.home.activity.VideoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VideoClassActivityTest extends VideoScreenTest {

    private static VideoClassActivity open() {
        newLoggedInOrg();
        return Robolectric.buildActivity(VideoClassActivity.class,
                new Intent().putExtra("teachingType", (Integer) 1).putExtra("groupId", "g1")).setup().get();
    }

    @Test
    public void hotCoursesOfTheGroupOpenTheirDetails() throws Exception {
        VideoClassActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The adapter must report 7 items. The first course name is read at adapter position 1.
        assertTrue(waitFor(() -> size(list) == 7));
        // Laying the list out creates the view holders; without it
        // findViewHolderForAdapterPosition has no holder to return.
        layout(list);
        TextView first = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_video_name);
        assertEquals("儿童绘画", first.getText().toString());
        // Row 2 is expected to be course vc1 from store vs1.
        clickRow(list, 2);
        Intent details = started(activity);
        assertEquals(VideoDetailsActivity.class.getName(), screen(details));
        assertEquals("vc1", details.getStringExtra("videoCourseId"));
        assertEquals("vs1", details.getStringExtra("fkVideoStoreId"));
    }

    @Test
    public void searchAndFreeOrPaidKeepTheTypeAndGroup() throws Exception {
        VideoClassActivity activity = open();
        // Both handlers are called directly with a null View.
        activity.searchVideo(null);
        Intent search = started(activity);
        assertEquals(SearchVideoActivity.class.getName(), screen(search));
        assertEquals(1, search.getSerializableExtra("teachingType"));
        assertEquals("g1", search.getStringExtra("groupId"));
        activity.moneyLesson(null);
        Intent paid = started(activity);
        assertEquals(FreeOrMoneyLessonActivity2.class.getName(), screen(paid));
        // The paid list is asked for with classname "money" and keeps the group id.
        assertEquals("money", paid.getStringExtra("classname"));
        assertEquals("g1", paid.getStringExtra("groupId"));
    }
}
