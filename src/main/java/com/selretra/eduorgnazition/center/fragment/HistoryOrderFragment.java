/*
 * Lists the organization's orders with one fixed status in a vertical list. iniData posts the
 * stored orgId as userId, together with status and limit, to the order query endpoint. parseJson
 * reads the response body with Gson on the OkHttp thread. mHandler then builds an
 * IndicatorHistoryAdapter from the returned data on the main thread, so each successful load
 * replaces the list.
 */
package com.selretra.eduorgnazition.center.fragment;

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
import com.selretra.eduorgnazition.center.adapter.IndicatorHistoryAdapter;
import com.selretra.eduorgnazition.center.bean.OrderShopBean;
import com.selretra.eduorgnazition.utils.HttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

//已完成订单
public class HistoryOrderFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private OrderShopBean orderShopBean;
    private String userId;
    /**
     * Status filter sent with every request; it never changes in this fragment.
     */
    private String status = "50";
    private final int MSG_FILL_DATAS = 2000;

    @Override
    protected void findView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        // LinearLayoutManager built from only a context lays the orders out vertically.
        initRecycler(recyclerView,new LinearLayoutManager(getContext()));
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_order, null);
        return view;
    }

    @Override
    public void iniData() {
        // The stored orgId is sent under the userId key.
        userId = SharedUtil.getString(getContext(), "orgId");
        // limit is Integer.MAX_VALUE, so one request asks for every matching order rather than a
        // page.
        FormBody body = new FormBody.Builder()
                .add("userId",userId)
                .add("status", status)
                .add("limit","2147483647")
                .build();
        HttpUtils.asyncPost("http://203.0.113.19:8080/skl/order/queryOrderListByCondition", body, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The toast is shown only if the fragment still has an activity, and it is posted
                // to that activity's UI thread because the callback runs off it.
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
                String result = response.body().string();
                parseJson(result);
            }
        });
    }

    private void parseJson(String result) {

        Gson gson = new Gson();
        orderShopBean = gson.fromJson(result, OrderShopBean.class);
        // The message is posted even when parsing gives null; the handler checks for that case.
        mHandler.sendEmptyMessage(MSG_FILL_DATAS);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILL_DATAS:
                    // A null bean or null data leaves the current adapter in place.
                    OrderShopBean.DataBean data = orderShopBean == null ? null : orderShopBean.getData();
                    if (data == null) {
                        break;
                    }
                    List<OrderShopBean.DataBean.IDataBean> iData = data.getIData();

                    // A new adapter replaces the old one on every successful load.
                    IndicatorHistoryAdapter adapter = new IndicatorHistoryAdapter(getContext(),iData);

                    recyclerView.setAdapter(adapter);

                    break;
            }
        }
    };
}
