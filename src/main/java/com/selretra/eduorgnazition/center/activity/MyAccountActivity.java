/*
 * Fetches and shows the account balance, with links to cash-out and to the fund details list.
 * initDatas posts the stored organization id as userId, and the callback parses the reply into
 * myAccountBean. On error code "0" it signals the handler, which formats the balance into the
 * TextView and also keeps it in money. cashMoney later passes that same money value on to
 * CashMoneyActivity.
 */
package com.selretra.eduorgnazition.center.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.center.bean.MyAccountBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/*
*  账户拥有的钱
* */
public class MyAccountActivity extends BaseActivity {

    private TextView tv_account_money;
    private String URL_QUERY_MONEY = "http://203.0.113.10:8080/skl/useraccount/queryUserAccount";
    public final int MSG_SUCCESS = 2000;
    private MyAccountBean myAccountBean;
    private String money;//将金钱显示出来

    @Override
    protected void initView() {
        setContentView(R.layout.activity_center_my_account);
        tv_account_money = (TextView) findViewById(R.id.tv_account_money);
    }

    @Override
    protected void initDatas() {

        String userId = SharedUtil.getString(this, "orgId");
        FormBody mBody = new FormBody.Builder()
                .add("userId", userId)
                .build();
        asyncHttp4Post(URL_QUERY_MONEY, mBody, new Callback() {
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
                Gson gson = new Gson();
                myAccountBean = gson.fromJson(result, MyAccountBean.class);
                // Only error code "0" reaches the handler; any other reply leaves the balance text
                // unchanged.
                if ("0".equals(myAccountBean.getErrcode())) mHanlder.sendEmptyMessage(MSG_SUCCESS);

            }
        });
    }

    private Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS:
                    MyAccountBean.DataBean data = myAccountBean.getData();
                    // A reply without a data object shows "¥ 0.00", and money becomes "0.00" so
                    // the cash-out screen receives the same figure.
                    money = data == null ? "0.00" : data.getBalance();
                    tv_account_money.setText("¥ " + money);
                    break;
            }
        }
    };
    /**
     * 点击提现金钱
     *
     * @param view
     */
    public void cashMoney(View view) {
        // money holds whatever the handler last stored; before the first successful reply it is
        // still null.
        Intent intent = new Intent(this, CashMoneyActivity.class);
        intent.putExtra("money",money);
        startActivity(intent);
    }

    /**
     * 点击金钱明细
     *
     * @param view
     */
    public void detailsMoney(View view) {
        // No extras are passed; MoneyDetailsActivity reads the id from SharedUtil on its own.
        Intent intent = new Intent(this, MoneyDetailsActivity.class);
        startActivity(intent);
    }

}
