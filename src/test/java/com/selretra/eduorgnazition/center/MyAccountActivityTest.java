/*
 * Exercises the account screens: balance, list of movements, received transfers and points.
 * Movements are seeded into the backEnd's accountDetails table with movement before a screen is
 * started. List screens are read through rows, which gives one string of "|"-separated fields for
 * the whole list. Only the points screen is driven into an error case, by switching the stored org
 * id to one the server lacks.
 */
package com.selretra.eduorgnazition.center;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.center.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The account: balance, movements, received transfers and points. */
public class MyAccountActivityTest extends CenterScreenTest {

    /**
     * Every movement gets the same fixed creation time, so the date a row shows can be computed
     * with Utils.timeFormat on that same number.
     */
    static void movement(String orgId, String type, String money, String note) {
        put("accountDetails", "fkUserId", orgId, "note", note, "type", type, "money", money, "createTime", 1700000000000L);
    }

    /**
     * Waits for the adapter, because the list is filled asynchronously, then lays the activity out
     * before reading the rows' texts.
     */
    private static String rows(android.app.Activity a) throws Exception {
        RecyclerView list = a.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        layOut(a);
        return texts(list);
    }

    @Test
    public void showsTheBalanceAndOpensWithdrawalAndDetails() throws Exception {
        String orgId = loggedInOrgId();
        movement(orgId, "1", "300.00", "课程收入");
        movement(orgId, "2", "50.50", "提现到支付宝");
        MyAccountActivity a = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // 300.00 in minus 50.50 out gives the expected balance of 249.50, shown with a "¥ "
        // prefix.
        assertTrue(waitFor(() -> "¥ 249.50".equals(text(a, R.id.tv_account_money))));
        a.cashMoney(null);
        Intent cash = shadowOf(a).getNextStartedActivity();
        assertEquals(CashMoneyActivity.class.getName(), cash.getComponent().getClassName());
        // The withdrawal screen receives the balance as a bare string, without the prefix shown on
        // the account screen.
        assertEquals("249.50", cash.getStringExtra("money"));
        a.detailsMoney(null);
        assertEquals(MoneyDetailsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsTheMovements() throws Exception {
        String orgId = loggedInOrgId();
        movement(orgId, "1", "300.00", "课程收入");
        movement(orgId, "2", "50.50", "提现到支付宝");
        MoneyDetailsActivity a = Robolectric.buildActivity(MoneyDetailsActivity.class).setup().get();
        String date = Utils.timeFormat(1700000000000L);
        // The rows come in reverse of insertion order. Type "2" is shown with a minus sign and
        // type "1" with a plus, and both rows show the same date because they share one timestamp.
        assertEquals("提现到支付宝|" + date + "|-50.50|课程收入|" + date + "|+300.00|", rows(a));
        assertEquals("资金明细", text(a, R.id.tv_title));
    }

    @Test
    public void listsReceivedTransfers() throws Exception {
        String orgId = loggedInOrgId();
        // These are two 80.00 transfers that differ only in status, so their rows differ only in
        // the label after the sender's name.
        for (String status : new String[]{"20", "10"}) {
            backEnd.store.table("transferOrders").add(map("money", "80.00", "fkAcceptId", orgId, "status", status,
                    "userInfoBase", map("nickName", "李家长")));
        }
        String rows = rows(Robolectric.buildActivity(LookDetailsActivity.class).setup().get());
        // The joined row text is the assertion message, so a failure shows what was listed.
        assertTrue(rows, rows.startsWith("李家长(转账中)|") && rows.contains("|¥80.00|李家长(已成功)|"));
    }

    @Test
    public void showsThePointsOrWhyNot() throws Exception {
        newLoggedInOrg().put("integral", "120");
        MyScoreActivity a = Robolectric.buildActivity(MyScoreActivity.class).setup().get();
        assertTrue(waitFor(() -> "120".equals(text(a, R.id.tv_my_score))));
        // The second screen reads this org id, which has no server record, so it ends on the
        // not-found toast instead of showing points.
        SharedUtil.putString(a, "orgId", "none");
        Robolectric.buildActivity(MyScoreActivity.class).setup();
        assertToast("用户不存在");
    }
}
