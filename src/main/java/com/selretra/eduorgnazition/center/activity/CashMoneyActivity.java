/*
 * Lets the user withdraw part of the balance passed in by the launching intent, either to an
 * Alipay account or to a bank card, after requesting an SMS verification code. The two tap targets
 * at the top switch which form is visible through changeContent. The bank form's bank is picked
 * from a single-choice dialog that sets bankType. Each submit method checks its fields in order,
 * compares the entered amount with the balance and hands a form body to requestHttp, whose OkHttp
 * callback feeds parshJson. A successful reply goes through mHandler to the UI thread, which shows
 * a toast and closes the screen.
 */
package com.selretra.eduorgnazition.center.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.LazilyParsedNumber;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.utils.SharedUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 提现界面
 */
public class CashMoneyActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_alipay;//支付宝布局
    private LinearLayout ll_bank;//银行卡布局
    private ImageView iv_alipay;//支付宝选中图标
    private ImageView iv_bank;//银行卡选中图标
    private EditText et_pay_name;//编辑支付宝
    private EditText et_alipay_money;//编辑支付宝金额
    private EditText et_alipay_user;//编辑支付宝姓名
    private LinearLayout ll_alipay_layout;//支付宝布局
    private LinearLayout ll_bank_layout;//银行卡布局
    private EditText et_bank_num;//银行卡账户
    private EditText et_bank_user;//开户人
    private EditText et_bank_account;//开户银行
    private EditText et_bank_cash;//提现金额
    private LinearLayout ll_account_bank;
    private LinearLayout ll_bank_name;//点击事件布局
    /**
     * Shows the balance string received from the intent.
     */
    private TextView tv_account_money;
    /**
     * Shows the chosen bank's display name; the dialog listener updates it together with bankType.
     */
    private TextView tv_bank_type;

    /**
     * Message code that parshJson sends to mHandler when the server reports success.
     */
    private final int MSG_SUCCESS = 2000;
    /**
     * Balance from the intent extra; the submit methods read it as this.money, because their local
     * money variables hold the entered amount.
     */
    private String money;
    /**
     * Bank code sent with a bank withdrawal; the default matches banks[0], which is also the item
     * the dialog preselects.
     */
    private String bankType = "ICBC";
    /**
     * Display names for the dialog; their order must match the index cases in banckChoose, which
     * map 0, 1 and 2 to bank codes.
     */
    final String[] banks = new String[]{"中国工商银行", "中国农业银行", "中国银行"};
    /**
     * Kept as a field so the choice listener can dismiss the dialog it belongs to.
     */
    private AlertDialog alertDialog;
    /**
     * Sent as fkUserId in both withdrawal forms; read from the orgId preference.
     */
    private String fkUserId;

    /**
     * Created on the main thread, so handleMessage runs there; this lets a network callback toast
     * and finish safely on success.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //成功
                case MSG_SUCCESS:
                    toastUtils("提现申请已提交,请耐心等待处理~~!");
                    finish();
                    break;
            }
        }
    };
    private boolean isAli;
    /**
     * Withdrawal endpoint, built from a fixed host prefix plus the RequestUrl path.
     */
    private final String URL_CASH_MONEY = "http://203.0.113.19:8080/skl" + RequestUrl.CENTER_ACCOUNT_CASH_MONEY_2;
    private EditText mEditTextValidCode;
    private TextView mTextViewSendValidCode;
    private final int CHANGE_BACKGROUND = 100;
    Handler handler = new Handler() {
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            switch (msg.what) {
                case CHANGE_BACKGROUND:
                    mTextViewSendValidCode.setBackgroundColor(getResources().getColor(R.color.black33));
                    break;
            }
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    };

    /**
     * Seconds left before another code can be requested; reset to 60 when the countdown ends.
     */
    int time = 60;
    /**
     * Ticks once a second through handler. Starting from 60, the first tick shows "59 s" and the
     * sixtieth shows "0 s". The next tick takes the else branch, which restores the label and
     * background, enables the button and resets time to 60.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time > 0) {
                time--;
                mTextViewSendValidCode.setText(time + " s");
                // 每隔一秒再次调用自己
                handler.postDelayed(this, 1000);
            } else {
                mTextViewSendValidCode.setText("获取验证码");
                mTextViewSendValidCode.setBackgroundResource(R.drawable.shape_bg_corner);
                mTextViewSendValidCode.setEnabled(true);
                time = 60;
            }
        }
    };
    /**
     * SMS endpoint that receives the phone number as a form field.
     */
    private String URL_GET_VALICODE = "http://203.0.113.19:8080/skl/sms/sendPhoneValidCode";

    @Override
    protected void onDestroy() {
        // Drops the pending countdown ticks and CHANGE_BACKGROUND messages so they don't touch
        // views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_center_cash_money);
        ll_alipay = (LinearLayout) findViewById(R.id.ll_alipay);
        ll_bank = (LinearLayout) findViewById(R.id.ll_bank);
        ll_account_bank = (LinearLayout) findViewById(R.id.ll_accoutn_bank);
        ll_bank_name = (LinearLayout) findViewById(R.id.ll_bank_name);
        iv_alipay = (ImageView) findViewById(R.id.iv_alipay);
        iv_bank = (ImageView) findViewById(R.id.iv_bank);
        et_pay_name = (EditText) findViewById(R.id.et_pay_name);
        et_alipay_user = (EditText) findViewById(R.id.et_alipay_user);
        et_alipay_money = (EditText) findViewById(R.id.et_alipay_money);
        ll_alipay_layout = (LinearLayout) findViewById(R.id.ll_alipay_layout);
        et_bank_num = (EditText) findViewById(R.id.et_bank_num);
        et_bank_user = (EditText) findViewById(R.id.et_bank_user);
        et_bank_account = (EditText) findViewById(R.id.et_account_bank);
        et_bank_cash = (EditText) findViewById(R.id.et_bank_cash);
        ll_bank_layout = (LinearLayout) findViewById(R.id.ll_bank_layout);
        tv_account_money = (TextView) findViewById(R.id.tv_account_money);
        tv_bank_type = (TextView) findViewById(R.id.tv_bank_type);

        // Marks Alipay as the selected method at start, matching what changeContent sets for the
        // Alipay tap target.
        iv_alipay.setBackgroundResource(R.mipmap.icon_category_checked);
        mEditTextValidCode = (EditText) findViewById(R.id.edt_account_validCode);
        mTextViewSendValidCode = (TextView) findViewById(R.id.tv_account_sendValidCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached on every resume; setting a listener again replaces the old one, so no duplicate
        // calls occur.
        ll_alipay.setOnClickListener(this);
        ll_bank.setOnClickListener(this);
        ll_bank_name.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        // The money extra is the balance that both submit methods compare against; if it is
        // missing, the comparison fails with "提现金额有误".
        money = getIntent().getStringExtra("money");
        fkUserId = SharedUtil.getString(this, "orgId");
        tv_account_money.setText(money);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_alipay:
                changeContent(R.id.ll_alipay);
                break;
            case R.id.ll_bank:
                changeContent(R.id.ll_bank);
                break;
            case R.id.ll_bank_name:
                chooseBankType();
                break;
        }
    }


    /**
     * Takes a View, the click-handler shape. It uses the stored account as the phone number and
     * starts the resend countdown before the request returns.
     */
    public void sendValidCode(View view) {
        String account = SharedUtil.getString(this, "account");
        // Only an 11-character account is accepted; null or any other length shows an error and
        // sends nothing.
        if (account != null && account.length() == 11) {
            // The button stays disabled until the runnable's countdown reaches zero and re-enables
            // it.
            mTextViewSendValidCode.setEnabled(false);
            // 一秒之后自动执行runnable的任务
            handler.postDelayed(runnable, 1000);
            handler.sendEmptyMessageDelayed(CHANGE_BACKGROUND, 2000);
            FormBody formBuilder = new FormBody.Builder()
                    .add("phone", account)
                    .build();
            asyncHttp4Post(URL_GET_VALICODE, formBuilder, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toastUtils(getString(R.string.conn_error));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    System.out.println(result);
                    MsgInfoBean msgInfoBean = null;
                    try {
                        msgInfoBean = new Gson().fromJson(result, MsgInfoBean.class);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    // A body Gson can't parse, or any errcode other than "0", counts as failure;
                    // success shows nothing.
                    if (msgInfoBean == null || !"0".equals(msgInfoBean.getErrcode())) {
                        toastUtils("验证码发送失败");
                    }
                }
            });
        } else {
            toastUtils("账户信息有误");
        }

    }

    /**
     * 支付宝按钮
     */
    public void alipayCash(View view) {
        // Method code "1" marks an Alipay withdrawal; bankCash sends "2".
        String cashType = "1";
        String userAliAccount = et_pay_name.getText().toString().trim();
        // The payee name from the Alipay form, sent under the bankName key.
        String bankName = et_alipay_user.getText().toString().trim();
        String money = et_alipay_money.getText().toString().trim();
        String validCode = mEditTextValidCode.getText().toString().trim();
        // Fields are checked in order: code, account, name, amount. Only the first empty one is
        // reported, and nothing is sent.
        if (TextUtils.isEmpty(validCode)) {
            toastUtils("请输入验证码");
        } else if (TextUtils.isEmpty(userAliAccount)) {
            toastUtils("请输入支付宝账号");
        } else if (TextUtils.isEmpty(bankName)) {
            toastUtils("请输入您的姓名");
        } else if (TextUtils.isEmpty(money)) {
            toastUtils("请输入提现金额");
        } else {
            // doubleValue parses the text, so bad input surfaces only in the try block below.
            LazilyParsedNumber accountMoneys = new LazilyParsedNumber(this.money);
            LazilyParsedNumber inputMoneys = new LazilyParsedNumber(money);
            double accounts;
            double inputs;
            try {
                accounts = accountMoneys.doubleValue();
                inputs = inputMoneys.doubleValue();
            } catch (NumberFormatException | NullPointerException e) {
                toastUtils("提现金额有误");
                return;
            }
            // Only an amount above the balance is rejected; for example, balance "100.50" and
            // input "200" gives 100.5 < 200, so the field is cleared. An input equal to the
            // balance passes.
            if (accounts < inputs) {
                toastUtils("提现金额不能大于账户余额");
                et_alipay_money.setText("");
            } else {
                // The trimmed text goes to the server as entered, not the parsed double.
                FormBody body = new FormBody.Builder()
                        .add("fkUserId", fkUserId)
                        .add("cashType", cashType)
                        .add("userAliAccount", userAliAccount)
                        .add("bankName", bankName)
                        .add("money", money)
                        .add("validCode", validCode)
                        .build();
                requestHttp(body);
            }
        }
    }

    /**
     * 银行卡按钮
     */
    public void bankCash(View view) {
        // Method code "2" marks a bank card withdrawal.
        String cashType = "2";
        String bankCard = et_bank_num.getText().toString().trim();
        // Account holder name, sent as bankName; the opening bank typed below goes as bankAccount.
        String bankName = et_bank_user.getText().toString().trim();
        String bankAccount = et_bank_account.getText().toString().trim();
        String money = et_bank_cash.getText().toString().trim();
        String validCode = mEditTextValidCode.getText().toString().trim();
        // Same first-empty-field order as the Alipay form, with the opening bank checked before
        // the amount.
        if (TextUtils.isEmpty(validCode)) {
            toastUtils("请输入验证码");
        } else if (TextUtils.isEmpty(bankCard)) {
            toastUtils("请输入银行卡号");
        } else if (TextUtils.isEmpty(bankName)) {
            toastUtils("请输入您的姓名");
        } else if (TextUtils.isEmpty(bankAccount)) {
            toastUtils("请输入开户银行");
        } else if (TextUtils.isEmpty(money)) {
            toastUtils("请输入提现金额");
        } else {
            // Same balance check and error handling as alipayCash, against the bank form's amount.
            LazilyParsedNumber accountMoneys = new LazilyParsedNumber(this.money);
            LazilyParsedNumber inputMoneys = new LazilyParsedNumber(money);
            double accounts;
            double inputs;
            try {
                accounts = accountMoneys.doubleValue();
                inputs = inputMoneys.doubleValue();
            } catch (NumberFormatException | NullPointerException e) {
                toastUtils("提现金额有误");
                return;
            }
            if (accounts < inputs) {
                toastUtils("提现金额不能大于账户余额");
                et_bank_cash.setText("");
            } else {
                // Adds the bankType code chosen in the dialog, or ICBC if none was chosen.
                final FormBody body = new FormBody.Builder()
                        .add("fkUserId", fkUserId)
                        .add("money", money)
                        .add("cashType", cashType)
                        .add("bankCard", bankCard)
                        .add("bankType", bankType)
                        .add("bankName", bankName)
                        .add("bankAccount", bankAccount)
                        .add("validCode", validCode)
                        .build();
                requestHttp(body);
            }
        }
    }

    /**
     * 选择银行
     */
    public void chooseBankType() {
        // Preselects index 0 every time, whatever bank was chosen before.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(banks, 0, banckChoose);
        alertDialog = builder.create();
        alertDialog.show();
    }

    DialogInterface.OnClickListener banckChoose = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // An index outside 0 to 2 leaves bankType unchanged.
            switch (which) {
                case 0:
                    bankType = "ICBC";
                    break;
                case 1:
                    bankType = "ABC";
                    break;
                case 2:
                    bankType = "BOC";
                    break;
            }
            // Shows the display name for the same index that set the code.
            tv_bank_type.setText(banks[which]);
            alertDialog.dismiss();
        }
    };

    /**
     * 请求网络
     */
    private void requestHttp(FormBody body) {
        // Shared by both submit methods; the callbacks run off the UI thread, so failure toasts
        // are posted through runOnUiThread.
        asyncHttp4Post(URL_CASH_MONEY, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toastUtils(getString(R.string.conn_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the callback thread; parshJson decides which
                // thread shows each result.
                String result = response.body().string();
                System.out.println(result);
                parshJson(result);
            }
        });
    }

    /**
     * 解析json
     */
    private void parshJson(String result) {
        // Turns the reply into one of three outcomes: unparseable, success with errcode "0", or a
        // server error message.
        Gson gson = new Gson();
        MsgInfoBean parsed = null;
        try {
            parsed = gson.fromJson(result, MsgInfoBean.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        // The Runnable below can only capture a final variable, and parsed is assigned twice.
        final MsgInfoBean msgInfoBean = parsed;
        // Reached when the body is empty or not valid JSON, since either leaves parsed null.
        if (msgInfoBean == null) {
            toastUtils("信息有误");
        } else if ("0".equals(msgInfoBean.getErrcode())) {
            // Success goes through mHandler, which toasts and finishes on the UI thread.
            mHandler.sendEmptyMessage(MSG_SUCCESS);
        } else {
            // Shows the server's own msg text for a non-zero errcode.
            runOnUiThread(new Runnable() {//在主线程中显示Toast
                @Override
                public void run() {
                    toastUtils(msgInfoBean.getMsg());
                }
            });
        }
    }

    /**
     * Keeps exactly one form visible and its icon checked; any other id leaves the views
     * unchanged.
     */
    private void changeContent(int id) {
        if (id == R.id.ll_alipay) {
            iv_alipay.setBackgroundResource(R.mipmap.icon_category_checked);
            iv_bank.setBackgroundResource(R.mipmap.icon_category_nomal);
            ll_bank_layout.setVisibility(View.GONE);
            ll_alipay_layout.setVisibility(View.VISIBLE);
        } else if (id == R.id.ll_bank) {
            iv_alipay.setBackgroundResource(R.mipmap.icon_category_nomal);
            iv_bank.setBackgroundResource(R.mipmap.icon_category_checked);
            ll_bank_layout.setVisibility(View.VISIBLE);
            ll_alipay_layout.setVisibility(View.GONE);
        }
    }
}
