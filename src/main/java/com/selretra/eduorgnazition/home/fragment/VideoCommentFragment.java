/*
 * Loads the comments for the video course id passed in the fragment arguments and lists them,
 * showing a placeholder text when there are none. iniData reads "videoCourseId" and calls
 * requestHttp, which posts it through HttpUtils.asyncPost. The callback passes the body to
 * parseJson, which stores the list and sends MSG_FILL_DATA to mHandler for the widget changes.
 * findView must have bound tv_comment and recyclerView before that message is handled.
 */
package com.selretra.eduorgnazition.home.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.fragment.BaseFragment;
import com.selretra.eduorgnazition.home.adapter.CommentAdapter;
import com.selretra.eduorgnazition.home.bean.LessonCommentBean;
import com.selretra.eduorgnazition.utils.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class VideoCommentFragment extends BaseFragment {


    private RecyclerView recyclerView;

    /**
     * Replaced as a whole by each parseJson call and never null afterwards, so the handler can
     * call size() on it.
     */
    private List<LessonCommentBean.DataBean.IDataBean> iDataBean;

    private TextView tv_comment;

    private final int MSG_FILL_DATA=1000;

    /**
     * Bound to the looper of the thread that constructs the fragment; parseJson runs in the HTTP
     * callback, so the widget changes are deferred to here.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_FILL_DATA:
                    if (iDataBean.size()==0) {
                        tv_comment.setVisibility(View.VISIBLE);
                    }else {
                        tv_comment.setVisibility(View.GONE);
                    }
                    CommentAdapter adapter = new CommentAdapter(iDataBean);
                    recyclerView.setAdapter(adapter);
                    break;
            }

        }
    };

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_comment, null);
        return view;
    }

    @Override
    public void iniData() {
        // The arguments must carry a "videoCourseId" string, because the fragment has no other
        // source for the id.
        String courseId = getArguments().getString("videoCourseId");
        requestHttp(courseId);
    }

    //网络请求
    private void requestHttp(String courseId) {
        // Integer.MAX_VALUE as the limit asks for as many comments as an int count can express.
        FormBody builder = new FormBody.Builder().
                add("videoCourseId", courseId).
                add("limit", "2147483647")
                .build();

        System.out.println(courseId+"courseId");
        HttpUtils.asyncPost("http://203.0.113.10:8080/skl/videoCourse/queryCourseComments", builder, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A detached fragment has no activity, and the failure is then ignored instead of
                // being shown as a toast.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, R.string.conn_error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                System.out.println(result);
                parseJson(result);
            }
        });




    }

    /**
     * 解析数据
     *
     * @param result
     */
    private void parseJson(String result) {
        Gson gson = new Gson();
        LessonCommentBean lessonCommentBean = gson.fromJson(result, LessonCommentBean.class);
        // A null root object, data or list each become an empty list, which later shows the
        // no-comment text.
        if (lessonCommentBean == null || lessonCommentBean.getData() == null
                || lessonCommentBean.getData().getIData() == null) {
            iDataBean = new ArrayList<LessonCommentBean.DataBean.IDataBean>();
        } else {
            iDataBean = lessonCommentBean.getData().getIData();
        }
        mHandler.sendEmptyMessage(MSG_FILL_DATA);
    }

    @Override
    protected void findView(View view) {
        tv_comment = (TextView) view.findViewById(R.id.tv_comment);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setNestedScrollingEnabled(false);
        initRecycler(recyclerView,new LinearLayoutManager(getContext()));
    }


}
