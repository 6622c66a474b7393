/*
 * Lists the videos the organization has bought and opens a video's details when a row is tapped.
 * iniData posts fkUserId and condition "2" to the video query endpoint through a new OkHttpClient.
 * parseJson turns the reply into a VideoBuyedBean, keeps its IData list in iDataBuy and posts
 * MSG_FILL_BUYED. The Handler then binds a MyBuyVideoAdapter to that list and adds a click
 * listener that reads the tapped item's course and store ids from iDataBuy and passes them to
 * VideoDetailsActivity.
 */
package com.selretra.eduorgnazition.center.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.fragment.BaseFragment;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.center.adapter.MyBuyVideoAdapter;
import com.selretra.eduorgnazition.center.bean.VideoBuyedBean;
import com.selretra.eduorgnazition.home.activity.VideoDetailsActivity;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VideoBuyFragment extends BaseFragment {
    /**
     * Message code posted by parseJson once iDataBuy holds a new list.
     */
    private final int MSG_FILL_BUYED = 2000;

    /**
     * Bound to the thread that constructs the fragment; it reads iDataBuy and recyclerView only
     * when a message arrives, so declaring it before those fields does no harm.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILL_BUYED:

                    // The adapter gets the same list object that the click listener indexes, so
                    // positions in both refer to the same items.
                    MyBuyVideoAdapter buyVideoAdapter = new MyBuyVideoAdapter(getContext(), iDataBuy);
                    recyclerView.setAdapter(buyVideoAdapter);
                    buyVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            System.out.println("**********************************************");
                            // Reads iDataBuy when the click happens, not when the listener is
                            // made, so a later reply that replaces the field changes which list is
                            // indexed.
                            String videoCourseId = iDataBuy.get(position).getVideoCourse().getId();
                            String fkVideoStoreId = iDataBuy.get(position).getVideoCourse().getFkVideoStoreId();
                            Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                            // VideoDetailsActivity receives the course id and its store id under
                            // these two extra keys.
                            intent.putExtra("videoCourseId", videoCourseId);
                            intent.putExtra("fkVideoStoreId", fkVideoStoreId);

                            startActivity(intent);
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Written in parseJson on the callback's thread and read by the handler and click listener;
     * stays null until a reply with data arrives.
     */
    private List<VideoBuyedBean.DataBean.IDataBean> iDataBuy;
    private RecyclerView recyclerView;
    String fkUserId;
    /**
     * Value of the condition form field that selects which of the user's videos the query returns.
     */
    String condition = "2";

    @Override
    public View initView() {
        // Uses the item_recycler layout, which must contain the R.id.recycler view looked up in
        // findView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_recycler, null);
        return view;
    }

    @Override
    protected void findView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        initRecycler(recyclerView, new LinearLayoutManager(getContext()));
    }

    @Override
    public void iniData() {
        // The id stored under "orgId" is sent as fkUserId.
        fkUserId = SharedUtil.getString(getContext(), "orgId");
        FormBody watchedBuilder = new FormBody.Builder()
                .add("fkUserId", fkUserId)
                .add("condition", condition)
                .build();
        requestHttp(watchedBuilder);
    }

    private void requestHttp(FormBody builder) {
        // A new client is built for each request; enqueue runs the call off the main thread and
        // delivers the result to the callback.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("http://203.0.113.10:8080/skl/videoCourse/queryMyVideosByCondition")
                .post(builder)
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // After the fragment is detached getActivity() is null, so a failed request then
                // shows nothing.
                final android.app.Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, activity.getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reached for any HTTP status; string() reads the whole body and closes it.
                String result = response.body().string();
                parseJson(result);
            }
        });
    }

    private void parseJson(String result) {
        Gson gson = new Gson();
        VideoBuyedBean videoBuyedBean = gson.fromJson(result, VideoBuyedBean.class);
        // A null bean (empty body) or one without data returns before posting, so the list keeps
        // its previous adapter and iDataBuy its previous value.
        if (videoBuyedBean == null || videoBuyedBean.getData() == null) {
            return;
        }
        VideoBuyedBean.DataBean data = videoBuyedBean.getData();
        // The field is set before the message is posted, so the handler binds this reply's list.
        iDataBuy = data.getIData();
        mHandler.sendEmptyMessage(MSG_FILL_BUYED);
    }
}
