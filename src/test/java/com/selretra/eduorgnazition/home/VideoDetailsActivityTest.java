/*
 * Exercises the video course detail screen against courses vc1 to vc10 and stores vs1 and vs2
 * seeded in backEnd's store. It covers loading course and shop info, the intro and comment
 * fragments, buying, unlocking with a coupon code, playing by media type, downloading into a
 * chosen folder, and the shop and share actions from a link that carries only the course id. It
 * also covers a missing course, a long introduction and a network failure. Most tests go through
 * open, so each one starts from a loaded screen.
 */
package com.selretra.eduorgnazition.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.VideoCourseShareActivity;
import com.selretra.eduorgnazition.base.activity.WebActivity;
import com.selretra.eduorgnazition.home.activity.CommitVideoOrderActivity;
import com.selretra.eduorgnazition.home.activity.DownloadSortActivity;
import com.selretra.eduorgnazition.home.activity.PlayVideoActivity;
import com.selretra.eduorgnazition.home.activity.SchoolDetailsActivity;
import com.selretra.eduorgnazition.home.activity.VideoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VideoDetailsActivityTest extends VideoScreenTest {

    /**
     * storeId may be null, which leaves fkVideoStoreId out of the Intent as a shared link does.
     * Waiting for both the course name and the shop name means both asynchronous loads have
     * reached the views.
     */
    private VideoDetailsActivity open(String courseId, String storeId) throws Exception {
        Intent intent = new Intent().putExtra("videoCourseId", courseId);
        if (storeId != null) intent.putExtra("fkVideoStoreId", storeId);
        VideoDetailsActivity activity = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> text(activity, R.id.tv_lesson_name).length() > 0 && text(activity, R.id.tv_shop_name).length() > 0));
        return activity;
    }

    /**
     * Tapping tv_couponCode shows an AlertDialog. dialog() fetches the latest dialog each time, so
     * the code is typed into that dialog and then confirmed with its positive button.
     */
    private static void enterCoupon(VideoDetailsActivity activity, String code) {
        activity.findViewById(R.id.tv_couponCode).performClick();
        ((EditText) dialog().findViewById(R.id.view_edit)).setText(code);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void paidCourseShowsDetailsIntroAndComments() throws Exception {
        newLoggedInOrg();
        VideoDetailsActivity activity = open("vc1", "vs1");
        assertEquals("钢琴入门", text(activity, R.id.tv_lesson_name));
        // The price is shown with a currency sign and two decimals.
        assertEquals("¥29.90", text(activity, R.id.tv_lesson_price));
        assertEquals("120人已学习", text(activity, R.id.tv_study_count));
        assertEquals("启明教育", text(activity, R.id.tv_shop_name));
        assertEquals("立即购买", text(activity, R.id.tv_play));
        // For a paid course not yet owned, coupon entry is shown and download is hidden;
        // couponCodeUnlocksTheCourseOnce sees both flip.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_couponCode).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_down_load).getVisibility());
        // The introduction lives in a fragment that attaches later, so the test waits for
        // tv_introduce to exist before reading it.
        assertTrue(waitFor(() -> activity.findViewById(R.id.tv_introduce) != null));
        assertEquals("钢琴入门：循序渐进的在线课程", text(activity, R.id.tv_introduce));
        assertEquals("启明教育", text(activity, R.id.tv_school_name));

        // Tapping tv_comment swaps frame_detail_lesson to the comments fragment. Its recycler must
        // list two comments, and the fragment's own tv_comment is hidden.
        activity.findViewById(R.id.tv_comment).performClick();
        assertTrue(waitFor(() -> activity.findViewById(R.id.recycler) != null
                && size((RecyclerView) activity.findViewById(R.id.recycler)) == 2));
        View comments = activity.getSupportFragmentManager().findFragmentById(R.id.frame_detail_lesson).getView();
        assertEquals(View.GONE, comments.findViewById(R.id.tv_comment).getVisibility());
    }

    @Test
    public void buyingOpensTheOrderWithTheCourse() throws Exception {
        String orgId = loggedInOrgId();
        // vc3 in store vs2 is expected to hand its price on as the string "49.00", together with
        // the logged-in organisation as userId.
        VideoDetailsActivity activity = open("vc3", "vs2");
        activity.findViewById(R.id.tv_play).performClick();
        Intent order = started(activity);
        assertEquals(CommitVideoOrderActivity.class.getName(), screen(order));
        assertEquals("vc3", order.getStringExtra("videoCourseId"));
        assertEquals(orgId, order.getStringExtra("userId"));
        assertEquals("49.00", order.getStringExtra("price"));
        assertEquals("vs2", order.getStringExtra("fkVideoStoreId"));
        // Starting the order also finishes the detail screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void couponCodeUnlocksTheCourseOnce() throws Exception {
        newLoggedInOrg();
        // Seeds a coupon bound to vc7 with a code made distinct by newId.
        Map<String, Object> coupon = put("videoCouponCodes", "code", "C" + backEnd.newId(), "videoCourseId", "vc7");
        VideoDetailsActivity activity = open("vc7", "vs1");

        // An empty code is refused first, then a code that is not stored.
        enterCoupon(activity, "");
        assertToast("请输入优惠码!");
        enterCoupon(activity, "NO-SUCH-CODE");
        assertToast("优惠码无效");
        enterCoupon(activity, (String) coupon.get("code"));
        // A valid code switches the screen to play mode: coupon entry is hidden and download is
        // shown.
        assertToast("使用成功!");
        assertEquals("立即播放", text(activity, R.id.tv_play));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_couponCode).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_down_load).getVisibility());

        // A second organisation entering the same code gets the already-used toast, and the course
        // stays unbought for it.
        newLoggedInOrg();
        VideoDetailsActivity other = open("vc7", "vs1");
        enterCoupon(other, (String) coupon.get("code"));
        assertToast("优惠码已使用");
        assertEquals("立即购买", text(other, R.id.tv_play));
    }

    @Test
    public void playOpensThePlayerOrTheDocumentByTeachingType() throws Exception {
        newLoggedInOrg();
        VideoDetailsActivity video = open("vc2", "vs1");
        assertEquals("免费", text(video, R.id.tv_lesson_price));
        video.findViewById(R.id.tv_play).performClick();
        // The player is started from a network callback, so waitStarted polls for the Intent
        // instead of reading it once.
        Intent player = waitStarted(video);
        assertEquals(PlayVideoActivity.class.getName(), screen(player));
        assertEquals("/upload/video/vc2.mp4", player.getStringExtra("videoUrl"));

        // vc4 is audio, so the same player is opened with isAudio set.
        VideoDetailsActivity audio = open("vc4", "vs2");
        audio.findViewById(R.id.tv_play).performClick();
        Intent audioPlayer = waitStarted(audio);
        assertEquals(PlayVideoActivity.class.getName(), screen(audioPlayer));
        assertTrue(audioPlayer.getBooleanExtra("isAudio", false));

        // vc6 is a document, so WebActivity opens its pdf path.
        VideoDetailsActivity doc = open("vc6", "vs1");
        doc.findViewById(R.id.tv_play).performClick();
        Intent web = waitStarted(doc);
        assertEquals(WebActivity.class.getName(), screen(web));
        assertEquals("/upload/video/vc6.pdf", web.getStringExtra(WebActivity.EXTRA_URL));
    }

    @Test
    public void downloadGoesIntoThePickedFolder() throws Exception {
        String orgId = loggedInOrgId();
        Map<String, Object> dir = put("downloadDirs", "userId", orgId, "name", "钢琴");
        VideoDetailsActivity activity = open("vc10", "vs1");
        activity.findViewById(R.id.iv_down_load).performClick();
        Intent pick = started(activity);
        assertEquals(DownloadSortActivity.class.getName(), screen(pick));

        // The "dirName" extra carries a folder id; an unknown id gives the folder-missing toast.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("dirName", "no-such-folder"));
        assertToast("下载目录不存在");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("dirName", (String) dir.get("id")));
        assertToast("下载完成");
        // The newest videoDownloads row must record the user and the chosen folder.
        List<Map<String, Object>> downloads = backEnd.store.table("videoDownloads");
        Map<String, Object> last = downloads.get(downloads.size() - 1);
        assertEquals(orgId, last.get("fkUserId"));
        assertEquals(dir.get("id"), last.get("dirId"));
    }

    @Test
    public void sharedLinkFindsTheStoreAndOffersShopAndShare() throws Exception {
        newLoggedInOrg();
        // Without a store id the screen still resolves the course's store, vs2, shows its name and
        // passes its id to the shop screen.
        VideoDetailsActivity activity = open("vc5", null);
        assertEquals("博雅书院", text(activity, R.id.tv_shop_name));
        activity.schoolDetails(null);
        Intent shop = started(activity);
        assertEquals(SchoolDetailsActivity.class.getName(), screen(shop));
        assertEquals("vs2", shop.getStringExtra("fkVideoStoreId"));
        activity.share(null);
        Intent share = started(activity);
        assertEquals(VideoCourseShareActivity.class.getName(), screen(share));
        assertEquals("vc5", share.getStringExtra("courseId"));
        assertEquals("唐诗朗读", share.getStringExtra("title"));
    }

    @Test
    public void aRemovedCourseClosesTheLoadingDialog() throws Exception {
        newLoggedInOrg();
        VideoDetailsActivity activity = Robolectric.buildActivity(VideoDetailsActivity.class,
                new Intent().putExtra("videoCourseId", "no-such-course")).setup().get();
        // For an unknown course the loading dialog must still be dismissed, and the name stays
        // empty.
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("", text(activity, R.id.tv_lesson_name));
    }

    @Test
    public void aLongIntroductionOffersMore() throws Exception {
        newLoggedInOrg();
        // Copies vc1 into a new map so the seeded course stays unchanged. A fresh id and a
        // five-line intro are then set, and the test expects tv_more to show for that intro.
        Map<String, Object> course = new LinkedHashMap<>(backEnd.store.find("videoCourses", "id", "vc1"));
        course.put("id", "vc" + backEnd.newId());
        course.put("name", "长简介钢琴课");
        course.put("intro", "第一课：音阶\n第二课：和弦\n第三课：指法\n第四课：节奏\n第五课：乐曲");
        backEnd.store.table("videoCourses").add(course);
        try {
            VideoDetailsActivity activity = open((String) course.get("id"), "vs1");
            assertTrue(waitFor(() -> activity.findViewById(R.id.tv_more) != null
                    && activity.findViewById(R.id.tv_more).getVisibility() == View.VISIBLE));
        } finally {
            // The added course is removed even when an assertion fails, so later tests see the
            // seeded table.
            backEnd.store.table("videoCourses").remove(course);
        }
    }

    @Test
    public void networkFailureIsTold() throws Exception {
        newLoggedInOrg();
        // The back end is down before the screen is built, so its very first load fails; the test
        // waits for the connection-error toast.
        backEnd.down = true;
        VideoDetailsActivity activity = Robolectric.buildActivity(VideoDetailsActivity.class,
                new Intent().putExtra("videoCourseId", "vc1").putExtra("fkVideoStoreId", "vs1")).setup().get();
        assertTrue(waitFor(() -> activity.getString(R.string.conn_error).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", text(activity, R.id.tv_lesson_name));
    }
}
