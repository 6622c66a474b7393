/*
 * Fetches and lists the organization's orders filtered by status "1000", using an
 * IndicatorReturnAdapter for the rows. iniData builds the form and the response callback passes
 * the raw body to parseJson. parseJson stores the parsed OrderShopBean and signals mHandler, whose
 * handleMessage installs a new adapter on the RecyclerView. On a connection error the user sees a
 * toast and the list is left alone.
 */
package com.selretra.eduorgnazition.center.fragment;

import android.app.Activity;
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
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.center.adapter.IndicatorReturnAdapter;
import com.selretra.eduorgnazition.center.bean.OrderShopBean;
import com.selretra.eduorgnazition.utils.HttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

public class ReturnFragment extends BaseFragment {

    /**
     * Only has to be distinct within this fragment's Handler; handleMessage matches 2000 and
     * ignores anything else.
     */
    private final int MSG_FILL_DATAS = 2000;

    private RecyclerView recyclerView;
    private String userId;
    private OrderShopBean orderShopBean;
    /**
     * Status value sent to the query as the order filter for this tab.
     */
    private String status = "1000";

    @Override
    protected void findView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        initRecycler(recyclerView, new LinearLayoutManager(getContext()));
    }

    @Override
    public View initView() {
        // Prints the fragment's class name to standard output each time its view is built.
        System.out.println(getClass().getName());
        // Inflated with a null root, so the layout's root layout params are not resolved against a
        // parent here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_order, null);
        return view;
    }

    @Override
    public void iniData() {
        // The org id saved under "orgId" serves as the userId field of the request.
        userId = SharedUtil.getString(getContext(), "orgId");
        FormBody builder = new FormBody.Builder()
                .add("userId", userId)
                .add("status", status)
                .add("limit", "2147483647")
                .build();

        HttpUtils.asyncPost("http://203.0.113.10:8080/skl/order/queryOrderListByCondition",
                builder, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // getActivity() may be null if the fragment was detached before the
                        // request failed; the toast is then skipped.
                        final Activity activity = getActivity();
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
                        String result = response.body().string();
                        // Runs on the callback's thread, so parseJson must not touch views
                        // directly and hands over through mHandler.
                        parseJson(result);
                    }
                });
    }

    private void parseJson(String result) {
        Gson gson = new Gson();
        orderShopBean = gson.fromJson(result, OrderShopBean.class);
        mHandler.sendEmptyMessage(MSG_FILL_DATAS);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILL_DATAS:
                    // fill DATAs
                    OrderShopBean.DataBean data = orderShopBean == null ? null : orderShopBean.getData();
                    // A null bean or a reply lacking the data object ends handling with no adapter
                    // change.
                    if (data == null) {
                        break;
                    }

                    List<OrderShopBean.DataBean.IDataBean> iData = data.getIData();
                    // iData is passed on exactly as getIData returns it, so an empty list gives an
                    // empty RecyclerView.
                    IndicatorReturnAdapter adapter = new IndicatorReturnAdapter(getContext(), iData);
                    recyclerView.setAdapter(adapter);


                    break;

            }
        }
    };
}
