/*
 * Drives the create-group form. fill types a name and an intro into a fresh CreateGroupActivity
 * and taps commit. Each test then checks the toast, whether the screen finished, and what the back
 * end stored under chatGroups. A success must finish the screen and store the group with the
 * logged-in organisation as createUserId. A blank name, an unknown organisation id and a back end
 * marked down must each leave the screen open.
 */
package com.selretra.eduorgnazition.discuss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.discuss.activity.CreateGroupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class CreateGroupActivityTest extends ChatScreenTest {

    private CreateGroupActivity fill(String name, String intro) {
        CreateGroupActivity activity = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        type(activity, R.id.et_group_name, name);
        type(activity, R.id.et_group_intro, intro);
        activity.findViewById(R.id.tv_commit).performClick();
        return activity;
    }

    @Test
    public void aGroupIsCreatedWithItsNameAndIntro() throws Exception {
        String org = loggedInOrgId();
        CreateGroupActivity activity = fill("周末书法班", "每周六上午");
        // The save goes through the back end, so the test waits for the finish rather than
        // checking it at once.
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> group = backEnd.store.find("chatGroups", "name", "周末书法班");
        assertNotNull(group);
        assertEquals(org, group.get("createUserId"));
        assertEquals("每周六上午", group.get("intro"));
    }

    @Test
    public void anEmptyNameARefusalAndANetworkFailureCreateNothing() throws Exception {
        newLoggedInOrg();
        // A name of only spaces counts as empty. The toast is read straight away with no wait.
        CreateGroupActivity activity = fill("  ", "简介");
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Overwriting the stored orgId sends the request for an organisation the back end does not
        // know. The back end refuses it, and no group by that name appears.
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "orgId", "no-such-org");
        activity = fill("无主群", "");
        assertToast("创建失败");
        assertFalse(activity.isFinishing());
        assertEquals(null, backEnd.store.find("chatGroups", "name", "无主群"));

        // With the back end down, the request fails at the connection and gives the
        // connection-error toast instead of a refusal.
        backEnd.down = true;
        activity = fill("断网群", "");
        assertToast(CONN_ERROR);
        assertFalse(activity.isFinishing());
    }
}
