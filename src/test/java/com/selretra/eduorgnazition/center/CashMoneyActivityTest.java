/*
 * Tests the withdrawal screen for a freshly logged-in organisation credited 200.00 through one
 * account movement. A withdrawal needs the SMS code the back end stores for the account's user
 * name after sendValidCode; a successful one finishes the screen and lowers the balance, which
 * balance() recomputes from the back end's account details. It also checks the order in which
 * missing fields are reported, the refusal of more than the balance, a wrong code and an account
 * value that cannot be used.
 */
package com.selretra.eduorgnazition.center;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.center.activity.CashMoneyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class CashMoneyActivityTest extends CenterScreenTest {

    /**
     * Set by open() and read afterwards by typeSmsCode and balance, so open() must run first in
     * each test.
     */
    private Map<String, Object> org;

    /** The withdrawal screen as MyAccountActivity opens it, for an organisation holding 200.00. */
    private CashMoneyActivity open() {
        org = newLoggedInOrg();
        MyAccountActivityTest.movement((String) org.get("id"), "1", "200.00", "课程收入");
        // The money extra is what the screen shows as the available balance; the credit above
        // makes the back end agree with it.
        CashMoneyActivity a = Robolectric.buildActivity(CashMoneyActivity.class, new Intent().putExtra("money", "200.00")).setup().get();
        assertEquals("200.00", text(a, R.id.tv_account_money));
        return a;
    }

    /** Asks for the SMS code and types the one the server sent to the account. */
    private void typeSmsCode(CashMoneyActivity a) throws Exception {
        a.sendValidCode(null);
        // The send button is disabled right after the request, before any answer arrives.
        assertFalse(a.findViewById(R.id.tv_account_sendValidCode).isEnabled());
        // Codes are kept under the account's user name, which newLoggedInOrg set to the
        // organisation's phone.
        assertTrue(waitFor(() -> backEnd.store.smsCodes.containsKey(org.get("userName"))));
        type(a, R.id.edt_account_validCode, backEnd.store.smsCodes.get(org.get("userName")));
    }

    private String balance() {
        double sum = 0;
        for (Map<String, Object> d : backEnd.store.table("accountDetails")) {
            // Rows of type "1" add and all others subtract; for example 200.00 credited and a
            // withdrawal of 120 recorded with another type give 200 − 120 = 80.00.
            if (org.get("id").equals(d.get("fkUserId"))) sum += ("1".equals(d.get("type")) ? 1 : -1) * Double.parseDouble((String) d.get("money"));
        }
        return String.format("%.2f", sum);
    }

    @Test
    public void withdrawsToAlipay() throws Exception {
        CashMoneyActivity a = open();
        typeSmsCode(a);
        type(a, R.id.et_pay_name, "pay@example.com");
        type(a, R.id.et_alipay_user, "张三");
        type(a, R.id.et_alipay_money, "120");
        a.alipayCash(null);
        // isFinishing turns true only after the server accepts the request, so waiting for it also
        // waits for the answer.
        assertTrue(waitFor(a::isFinishing));
        assertEquals("提现申请已提交,请耐心等待处理~~!", ShadowToast.getTextOfLatestToast());
        assertEquals("80.00", balance());
    }

    @Test
    public void withdrawsToABankCard() throws Exception {
        CashMoneyActivity a = open();
        a.findViewById(R.id.ll_bank).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bank_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_alipay_layout).getVisibility());
        a.findViewById(R.id.ll_bank_name).performClick();
        // clickOnItem(2) picks the third bank in the list; the screen shows its name, and the code
        // stored with the request is checked at the end.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("中国银行", text(a, R.id.tv_bank_type));
        typeSmsCode(a);
        type(a, R.id.et_bank_num, "6222020000000000");
        type(a, R.id.et_bank_user, "张三");
        type(a, R.id.et_account_bank, "南京分行");
        type(a, R.id.et_bank_cash, "200");
        a.bankCash(null);
        assertTrue(waitFor(a::isFinishing));
        assertEquals("0.00", balance());
        assertEquals("BOC", backEnd.store.find("cashApplies", "bankCard", "6222020000000000").get("bankType"));
    }

    @Test
    public void refusesIncompleteOrExcessiveWithdrawals() {
        CashMoneyActivity a = open();
        Object[][] alipay = {{R.id.edt_account_validCode, "请输入验证码"}, {R.id.et_pay_name, "请输入支付宝账号"},
                {R.id.et_alipay_user, "请输入您的姓名"}, {R.id.et_alipay_money, "请输入提现金额"}};
        // Each round submits, expects the toast for the next empty field, then fills that field;
        // the amount is 200.01, one cent over the 200.00 balance, so the final submit is refused
        // for the amount.
        for (Object[] step : alipay) {
            a.alipayCash(null);
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
            type(a, (Integer) step[0], step[0].equals(R.id.et_alipay_money) ? "200.01" : "000000");
        }
        a.alipayCash(null);
        assertEquals("提现金额不能大于账户余额", ShadowToast.getTextOfLatestToast());
        // Refusing an amount over the balance also clears the amount field.
        assertEquals("", text(a, R.id.et_alipay_money));
        // The bank form reports its own missing fields in turn: the card number first, then, once
        // number and name are typed, the opening bank.
        a.bankCash(null);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_bank_num, "6222020000000000");
        type(a, R.id.et_bank_user, "张三");
        a.bankCash(null);
        assertEquals("请输入开户银行", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeOrAnUnusableAccountIsRefused() throws Exception {
        CashMoneyActivity a = open();
        typeSmsCode(a);
        // The correct code typed by typeSmsCode is overwritten with a wrong one, so the request
        // reaches the server and is refused there, leaving the balance at 200.00.
        type(a, R.id.edt_account_validCode, "000000");
        type(a, R.id.et_pay_name, "pay@example.com");
        type(a, R.id.et_alipay_user, "张三");
        type(a, R.id.et_alipay_money, "10");
        a.alipayCash(null);
        assertToast("验证码错误");
        assertFalse(a.isFinishing());
        assertEquals("200.00", balance());
        // Changing the stored account makes the next code request fail with a toast instead of
        // sending a code.
        SharedUtil.putString(a, "account", "12345");
        a.sendValidCode(null);
        assertEquals("账户信息有误", ShadowToast.getTextOfLatestToast());
    }
}
