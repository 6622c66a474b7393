/*
 * Screen for posting a text comment and star rating for one video course. The course id comes from
 * the launch intent and the user id from the stored "orgId" value. `onComment` checks that the
 * text is not empty, shows a progress dialog and posts a form. Its OkHttp callback runs off the
 * main thread, so each outcome moves to the UI thread with `runOnUiThread`, dismisses the dialog
 * and shows a toast. Only a response with errcode "0" closes the screen.
 */
package com.selretra.eduorgnazition.center.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.utils.SharedUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 课程评论
 */

public class VideoCommenActivity extends BaseActivity {

    private EditText et_comment;
    private RatingBar rating_bar;
    private String videoCourseId;
    private String orgId;
    private ProgressDialog progressDialog;
    private String score;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_commen);
        rating_bar = (RatingBar) findViewById(R.id.rating_bar);
        et_comment = (EditText) findViewById(R.id.et_comment);
    }

    @Override
    protected void initDatas() {
        // Read once here and sent unchanged with every comment posted from this screen.
        videoCourseId = getIntent().getStringExtra("videoCourseId");
        // The stored "orgId" is what is sent as `userId`.
        orgId = SharedUtil.getString(this, "orgId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered again on every resume and only records the rating as text in
        // `score`.
        rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                score = rating + "";
            }
        });

        // `onResume` runs each time the screen returns to the front, so the null check keeps one
        // dialog for the activity's lifetime.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.progress_load_datas));
        }
    }

    /**
     * 评论
     *
     * @param view
     */
    public void onComment(View view) {
        String content = et_comment.getText().toString();
        // The request uses the bar's current float rating, turned into text by concatenation: 3.5
        // stars goes out as "3.5" and 4 stars as "4.0".
        float rating = rating_bar.getRating();
        // Only the text is checked, so a rating of 0.0 is still sent.
        if (TextUtils.isEmpty(content)) {
            toastUtils("请填写评价内容");
        } else {
            // `progressDialog` is non-null here because `onResume` always runs before the user can
            // tap.
            progressDialog.show();
            FormBody body = new FormBody
                    .Builder()
                    .add("videoCourseId", videoCourseId)
                    .add("userId", orgId)
                    .add("content", content)
                    .add("score", rating + "")
                    .build();
            // OkHttp calls these methods on a background thread, not the UI thread.
            asyncHttp4Post("http://203.0.113.10:8080/skl/videoCourse/addCourseComment", body, new okhttp3.Callback() {
                // Kept as a field of the callback so the Runnable posted below can read the parsed
                // message after `onResponse` returns.
                private MsgInfoBean msgInfoBean;

                @Override
                public void onFailure(Call call, IOException e) {
                    // Every outcome dismisses the dialog on the UI thread so the screen does not
                    // stay blocked.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            toastUtils(getString(R.string.conn_error));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // True only for HTTP 2xx; the body is read only in that case.
                    if (response.isSuccessful()) {
                        // `string()` reads the whole body and closes it, so it can be consumed
                        // only once.
                        String result = response.body().string();
                        Gson gson = new Gson();
                        msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                        // The server signals success with errcode "0"; any other code is shown to
                        // the user as the server's own message.
                        if ("0".equals(msgInfoBean.getErrcode())) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    toastUtils("评价成功");
                                    // Closing the screen returns the user to the course they
                                    // rated.
                                    finish();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    toastUtils(msgInfoBean.getMsg());
                                }
                            });
                        }
                    } else {
                        // A non-2xx status is reported with the same connection-error toast as a
                        // network failure.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                toastUtils(getString(R.string.conn_error));
                            }
                        });
                    }
                }
            });
        }
    }
}
