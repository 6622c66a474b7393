/*
 * A feedback form. A text watcher keeps a live character count and trims input that goes past
 * maxCount. onEdit posts the text, with the stored "orgId" sent as userId, to the feedback
 * endpoint and reports the result with a toast on the UI thread. The screen stays open afterwards.
 */
package com.selretra.eduorgnazition.center.activity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.view.SimpleWatchListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 意见反馈
 */
public class ReturnMsgActivity extends BaseActivity {
    private String orgId;
    private EditText et_content;
    private TextView tv_count;
    /**
     * Upper limit on the number of characters the watcher lets the box keep.
     */
    private int maxCount=200;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_return_msg);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_count = (TextView) findViewById(R.id.tv_count);
        // Read from shared storage under the key "orgId"; onEdit sends it under the form name
        // "userId".
        orgId = SharedUtil.getString(this, "orgId");
    }

    @Override
    protected void initDatas() {
        et_content.addTextChangedListener(new SimpleWatchListener() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the full new text so afterTextChanged can compare its length against
                // maxCount.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                // The count shows the length before any trimming. Trimming calls setText, which
                // runs the watcher again and refreshes the count.
                tv_count.setText(number+"");

                selectionStart = et_content.getSelectionStart();
                selectionEnd = et_content.getSelectionEnd();

                if(temp.length()>maxCount){
                    // Deletes from one character before the selection start up to the selection
                    // end. For example, with 201 characters and the cursor at 201, it removes the
                    // range 200–201 and leaves 200.
                    s.delete(selectionStart-1,selectionEnd);
                    int tempSelection = selectionEnd;
                    et_content.setText(s);
                    et_content.setSelection(tempSelection);
                }
            }
        });
    }

    /**
     * Public with a View parameter so it can act as a click handler. It shows no progress
     * indicator; each outcome is reported only by a toast.
     */
    public void onEdit(View view){
        String content = et_content.getText().toString();

        FormBody body = new FormBody.Builder()
                .add("userId",orgId)
                .add("content",content)
                .build();

        asyncHttp4Post("http://203.0.113.10:8080/skl/system/addFeedback", body, new okhttp3.Callback() {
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
                final MsgInfoBean msgInfoBean = gson.fromJson(result, MsgInfoBean.class);

                // An errcode of "0" shows a fixed success text; any other code shows the server's
                // msg.
                if ("0".equals(msgInfoBean.getErrcode())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toastUtils("提交成功");
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toastUtils(msgInfoBean.getMsg());
                        }
                    });
                }
            }
        });
    }
}
