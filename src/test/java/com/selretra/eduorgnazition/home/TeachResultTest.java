/*
 * Robolectric tests for teaching results against the fake back end. The helpers seed results with
 * paragraph items, open the list while advancing the main looper clock, and attach a picture
 * through the album flow. The tests cover the list, the two add screens and the two modify
 * screens, checking that names, paragraphs and uploaded pictures reach the store. They also cover
 * field checks, network and upload failures, details closing their loading dialog, and deletion
 * after a confirm, including an empty reply and a double confirm.
 */
package com.selretra.eduorgnazition.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.home.activity.*;
import com.selretra.eduorgnazition.home.bean.ModifyTeachResultBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.BackEnd;

public class TeachResultTest extends ScreenTest {

    /**
     * Seeds a result with one item per content string, each item under its own new id. It returns
     * the stored map itself, so later assertions see edits the screens make through the back end.
     */
    private static Map<String, Object> result(String orgId, String name, String... contents) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String content : contents) items.add(map("id", backEnd.newId(), "content", content));
        return put("teachResults", "fkOrgId", orgId, "name", name, "items", items);
    }

    /** The list shows its rows two seconds after the answer, so the clock is moved on while waiting. */
    private static RecyclerView openList() throws Exception {
        TeachResultActvity list = Robolectric.buildActivity(TeachResultActvity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // Each poll advances the main looper clock by 200 ms so the delayed rows can post. The
        // adapter check keeps the child count from being read before an adapter is set.
        assertTrue(waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            return recycler.getAdapter() != null && recycler.getChildCount() > 0;
        }));
        return recycler;
    }

    private static Map<String, Object> item(Map<String, Object> result, int i) {
        // The cast is unchecked; items holds the list of maps that result stored.
        return ((List<Map<String, Object>>) result.get("items")).get(i);
    }

    /**
     * Clicks the picture slot to open the chooser, then pickFromAlbum completes the album choice
     * for that slot.
     */
    private static void pick(Activity activity, int slot) throws Exception {
        activity.findViewById(slot).performClick();
        pickFromAlbum(activity);
    }

    @Test
    public void listOpensAResultAndTheAddScreen() throws Exception {
        Map<String, Object> result = result(loggedInOrgId(), "绘画比赛一等奖", "作品展示");
        RecyclerView list = openList();
        assertEquals(1, list.getChildCount());
        assertEquals("绘画比赛一等奖", text(list.getChildAt(0), R.id.tv_result_name));
        // The list's context is its host activity, whose shadow records the intents the clicks
        // start.
        Activity host = (Activity) list.getContext();
        list.getChildAt(0).performClick();
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(TeachResultDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(result.get("id"), details.getStringExtra("resultId"));
        ((TeachResultActvity) host).addResult(null);
        assertEquals(TeachResultAddActivity2.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addsAResultWithCoverAndParagraphPicture() throws Exception {
        String orgId = loggedInOrgId();
        TeachResultAddActivity2 add = Robolectric.buildActivity(TeachResultAddActivity2.class).setup().get();
        type(add, R.id.et_result_name, "书法进步奖");
        type(add, R.id.et_paragraph_1, "学员三个月写好楷书");
        // Both the cover and the first paragraph get a picture, so both uploads must appear as
        // keys in the store's files.
        pick(add, R.id.iv_result_home_pic);
        pick(add, R.id.iv_paragraph_1);
        add.commit(null);
        assertTrue(waitFor(add::isFinishing));
        assertEquals("添加成功~~!", ShadowToast.getTextOfLatestToast());
        // On success the add screen also starts the list screen before it finishes.
        assertEquals(TeachResultActvity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> result = backEnd.store.find("teachResults", "fkOrgId", orgId);
        assertEquals("书法进步奖", result.get("name"));
        assertTrue(backEnd.store.files.containsKey(result.get("headPhoto")));
        assertEquals("学员三个月写好楷书", item(result, 0).get("content"));
        assertTrue(backEnd.store.files.containsKey(item(result, 0).get("contentPhotoUrl")));
    }

    @Test
    public void threeParagraphAddScreenWorksWhenStarted() throws Exception {
        String orgId = loggedInOrgId();
        // This variant has more paragraph fields. Only paragraph 2 gets a picture, so paragraph 1
        // must stay without one.
        TeachResultAddActivity add = Robolectric.buildActivity(TeachResultAddActivity.class).setup().get();
        type(add, R.id.et_result_name, "舞蹈大赛");
        type(add, R.id.et_paragraph_1, "初赛");
        type(add, R.id.et_paragraph_2, "决赛");
        pick(add, R.id.iv_result_home_pic);
        pick(add, R.id.iv_paragraph_2);
        add.commit(null);
        assertTrue(waitFor(add::isFinishing));
        assertEquals("添加成功~~!", ShadowToast.getTextOfLatestToast());
        Map<String, Object> result = backEnd.store.find("teachResults", "fkOrgId", orgId);
        // Paragraph 1 has no contentPhotoUrl, which shows that a picture goes to the paragraph
        // whose slot was clicked.
        assertNull(item(result, 0).get("contentPhotoUrl"));
        assertEquals("决赛", item(result, 1).get("content"));
        assertTrue(backEnd.store.files.containsKey(item(result, 1).get("contentPhotoUrl")));
    }

    @Test
    public void addChecksItsFieldsAndTheNetwork() throws Exception {
        String orgId = loggedInOrgId();
        TeachResultAddActivity2 add = Robolectric.buildActivity(TeachResultAddActivity2.class).setup().get();
        // The name is checked first and then the first paragraph; each missing field stops commit
        // with its own toast.
        add.commit(null);
        assertEquals("请输入成果名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_result_name, "围棋晋级");
        add.commit(null);
        assertEquals("请输入简介内容", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_paragraph_1, "五名学员晋级业余三段");
        backEnd.down = true;
        // With the back end down the submit ends in the connection error. After it comes back, the
        // same screen can commit again without re-entering anything.
        add.commit(null);
        assertToast(CONN_ERROR);
        backEnd.down = false;
        add.commit(null);
        assertTrue(waitFor(add::isFinishing));
        Map<String, Object> result = backEnd.store.find("teachResults", "fkOrgId", orgId);
        // No cover was picked, so headPhoto stays unset.
        assertNull(result.get("headPhoto"));
        assertEquals("五名学员晋级业余三段", item(result, 0).get("content"));
    }

    @Test
    public void detailsShowEachParagraph() throws Exception {
        Map<String, Object> result = result(loggedInOrgId(), "合唱比赛", "第一段", "第二段");
        TeachResultDetailsActivity details = Robolectric.buildActivity(TeachResultDetailsActivity.class,
                new Intent().putExtra("resultId", (String) result.get("id"))).setup().get();
        RecyclerView list = details.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        assertEquals("第二段", text(list.getChildAt(1), R.id.tv_paragraph_one));
        // An unknown result id answers with the result-missing toast.
        Robolectric.buildActivity(TeachResultDetailsActivity.class, new Intent().putExtra("resultId", "gone")).setup();
        assertToast("成果不存在");
    }

    @Test
    public void detailsOfAResultWithoutParagraphsOrGoneCloseTheLoadingDialog() throws Exception {
        // A result seeded with no content strings has an empty items list. The details list gets
        // an adapter with zero items, and the loading dialog must still close.
        Map<String, Object> result = result(loggedInOrgId(), "朗诵比赛");
        TeachResultDetailsActivity details = Robolectric.buildActivity(TeachResultDetailsActivity.class,
                new Intent().putExtra("resultId", (String) result.get("id"))).setup().get();
        RecyclerView list = details.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The unknown-id case must close the loading dialog as well.
        Robolectric.buildActivity(TeachResultDetailsActivity.class, new Intent().putExtra("resultId", "gone")).setup();
        assertToast("成果不存在");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRefusedPictureClosesTheSubmitDialog() throws Exception {
        loggedInOrgId();
        TeachResultAddActivity2 add = Robolectric.buildActivity(TeachResultAddActivity2.class).setup().get();
        type(add, R.id.et_result_name, "美术展");
        type(add, R.id.et_paragraph_1, "作品入选");
        add.findViewById(R.id.iv_result_home_pic).performClick();
        // Walks the album flow by hand so a chosen file of its own can be returned.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_album).performClick();
        // The album intent is taken from the started-for-result queue so that the reply matches
        // its request.
        Intent album = shadowOf(add).getNextStartedActivityForResult().intent;
        // An empty temp file is returned as the picked picture. Commit must then toast its failure
        // text, close the dialog and keep the screen open.
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(File.createTempFile("empty", ".png"))));
        add.commit(null);
        assertToast("提交失败,请稍后重试");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(add.isFinishing());
    }

    @Test
    public void modifiesAResultFromTheList() throws Exception {
        Map<String, Object> result = result(loggedInOrgId(), "钢琴考级", "全部通过");
        RecyclerView list = openList();
        Activity host = (Activity) list.getContext();
        list.getChildAt(0).findViewById(R.id.tv_result_modify).performClick();
        // Tapping modify finishes the list and starts the modify screen, which is then launched
        // with that very intent.
        assertTrue(host.isFinishing());
        TeachResultModifyActivity2 modify = Robolectric.buildActivity(TeachResultModifyActivity2.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        EditText name = modify.findViewById(R.id.et_result_name);
        assertEquals("钢琴考级", name.getText().toString());
        name.setText("");
        modify.commit(null);
        // An empty name is refused with a toast, and the screen stays open for the next attempt.
        assertEquals("请输入课程名称", ShadowToast.getTextOfLatestToast());
        name.setText("钢琴十级");
        type(modify, R.id.et_paragraph_1, "八名学员通过十级");
        pick(modify, R.id.iv_paragraph_1);
        modify.commit(null);
        assertTrue(waitFor(modify::isFinishing));
        assertEquals("修改成功~~!", ShadowToast.getTextOfLatestToast());
        // The seeded map shows the new name and paragraph because it is the stored row itself.
        assertEquals("钢琴十级", result.get("name"));
        assertEquals("八名学员通过十级", item(result, 0).get("content"));
        assertTrue(backEnd.store.files.containsKey(item(result, 0).get("contentPhotoUrl")));
    }

    @Test
    public void threeParagraphModifyScreenWorksWhenStarted() throws Exception {
        Map<String, Object> result = result(loggedInOrgId(), "演讲比赛", "一", "二");
        // The three-paragraph modify screen reads its data from a ModifyTeachResultBean extra. The
        // bean therefore carries the result id and the item id of each paragraph it edits.
        ModifyTeachResultBean bean = new ModifyTeachResultBean();
        bean.resultId = (String) result.get("id");
        bean.resultName = "演讲比赛";
        bean.paragraph1Id = (String) item(result, 0).get("id");
        bean.paragraph1 = "一";
        bean.paragraph2Id = (String) item(result, 1).get("id");
        bean.paragraph2 = "二";
        TeachResultModifyActivity modify = Robolectric.buildActivity(TeachResultModifyActivity.class,
                new Intent().putExtra("resultInfo", bean)).setup().get();
        assertEquals("二", text(modify, R.id.et_paragraph_2));
        type(modify, R.id.et_paragraph_2, "决赛第一名");
        pick(modify, R.id.iv_result_home_pic);
        modify.commit(null);
        assertTrue(waitFor(modify::isFinishing));
        assertEquals("修改成功~~!", ShadowToast.getTextOfLatestToast());
        assertEquals("决赛第一名", item(result, 1).get("content"));
        assertTrue(backEnd.store.files.containsKey(result.get("headPhoto")));

        // Removing the row leaves the same bean stale. Commit then toasts the missing result and
        // the screen stays open.
        backEnd.store.table("teachResults").remove(result);
        TeachResultModifyActivity stale = Robolectric.buildActivity(TeachResultModifyActivity.class,
                new Intent().putExtra("resultInfo", bean)).setup().get();
        stale.commit(null);
        assertToast("成果不存在");
        assertFalse(stale.isFinishing());
    }

    @Test
    public void deletesAResultAfterConfirming() throws Exception {
        Map<String, Object> result = result(loggedInOrgId(), "航模比赛", "冠军");
        RecyclerView list = openList();
        // Delete asks first through an alert; the confirm button tv_sure sends the request.
        list.getChildAt(0).findViewById(R.id.tv_result_delete).performClick();
        TextView content = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_dialog_content);
        assertEquals("确定要删除该成果吗?", content.getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sure).performClick();
        // The row must leave both the adapter and the store table, and the alert must close.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 0));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(backEnd.store.table("teachResults").contains(result));
    }

    @Test
    public void anEmptyAnswerKeepsTheRowAndARepeatedConfirmRemovesOnlyItsOwn() throws Exception {
        String orgId = loggedInOrgId();
        result(orgId, "航模比赛", "冠军");
        result(orgId, "机器人大赛", "亚军");
        RecyclerView list = openList();
        String path = "/orgTeachResult/deleteOrgTeachResult";
        // The real delete route is swapped for one that answers null. The finally block puts it
        // back, so the route table is left as it was.
        BackEnd.Route delete = backEnd.routes.put(path, r -> null);
        try {
            list.getChildAt(0).findViewById(R.id.tv_result_delete).performClick();
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sure).performClick();
            assertTrue(waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing()));
            // An empty answer closes the dialog but keeps both rows.
            assertEquals(2, list.getAdapter().getItemCount());

            // Next the route answers through BackEnd.fail with code 0.
            backEnd.routes.put(path, r -> BackEnd.fail("0", "删除成功"));
            list.getChildAt(0).findViewById(R.id.tv_result_delete).performClick();
            TextView sure = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sure);
            sure.performClick();
            // The same confirm button is tapped twice. One row must still remain, so the second
            // tap may not delete another result.
            sure.performClick();
            networkUp();
            // Counted after networkUp: of the two results, only the tapped one is gone.
            assertEquals(1, list.getAdapter().getItemCount());
        } finally {
            backEnd.routes.put(path, delete);
        }
    }
}
