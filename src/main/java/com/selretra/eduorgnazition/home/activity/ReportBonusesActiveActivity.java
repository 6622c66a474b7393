/*
 * Builds a report of shares per activity, with a spinner in the list header for choosing the
 * activity. initDatas first fetches all of the organization's activities. On success the handler
 * collects their names for the spinner, takes the first activity's id as idValue, calls searchJion
 * for that activity's report and attaches the header. searchJion posts the report query, and its
 * reply comes back as MSG_FILL_DATAS, which fills the adapter or shows the empty-state text.
 * Choosing a spinner item only changes idValue, and onSearch runs searchJion again with it. The
 * callbacks and the handler share the bean fields, idValue and the dialog made in initView.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.home.adapter.ActiveShareListBean;
import com.selretra.eduorgnazition.home.adapter.BonusesActiveAdapter;
import com.selretra.eduorgnazition.home.bean.ActiveRunningBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

public class ReportBonusesActiveActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ActiveRunningBean activeRunningBean;
    /**
     * Names are added in the same order as the activity list, so a spinner position is also an
     * index into activeRunningBean's IData.
     */
    private List<String>activeList;
    private Spinner mSpinner;
    private BonusesActiveAdapter adapter;
    private String orgId;
    private TextView search_result;
    private ProgressDialog progressDialog;
    private ActiveShareListBean activeShareListBean;
    private List<ActiveShareListBean.DataBean.IDataBean> iDetaDetails;
    /**
     * Shown when the chosen activity has no share records and hidden otherwise.
     */
    private TextView tv_none_content;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bonuses_active);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        tv_none_content = (TextView) findViewById(R.id.tv_none_content);

        initRecycler(recyclerView,new LinearLayoutManager(this));
        orgId = SharedUtil.getString(this, "orgId");
        adapter = new BonusesActiveAdapter();
        activeList = new ArrayList<>();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        progressDialog.show();
    }

    @Override
    protected void initDatas() {
        FormBody formBody = new FormBody.Builder()
                .add("orgId",orgId)
                .add("limit","2147483647")
                .build();
        // The limit "2147483647" equals Integer.MAX_VALUE, so every activity comes back in one
        // page.
        asyncHttp4Post("http://203.0.113.10:8080/skl/orgActivity/queryOrgActivityList",formBody,new okhttp3.Callback(){
            @Override
            public void onFailure(Call call, IOException e) {
                ReportBonusesActiveActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        toastUtils(ReportBonusesActiveActivity.this.getString(R.string.conn_error));

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Gson gson = new Gson();
                System.out.println("所有活动"+result);
                // Stored in a field because the handler and the spinner listener read it later.
                activeRunningBean = gson.fromJson(result,ActiveRunningBean.class);
                // Any errcode other than "0" becomes MSG_FAILD, which closes the screen.
                if ("0".equals(activeRunningBean.getErrcode())){
                    mHandler.sendEmptyMessage(MSG_SUCCESS_ACTIVE);
                }else {
                    mHandler.sendEmptyMessage(MSG_FAILD);
                }

            }
        });
    }
    /**
     * Sent by both requests when errcode is not "0". MSG_FAILD and MSG_SUCCESS_ACTIVE are handled,
     * and so is MSG_FILL_DATAS.
     */
    private final int MSG_FAILD = 4040;
    private final  int MSG_SUCCESS_ACTIVE = 2000;
    private final  int MSG_FILL_DATAS=2001;
    private final int MSG_FILL_PERSON = 2002;
    /**
     * Built on the main thread when the activity is created. Callbacks hand their results here so
     * that views are only changed on that thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_SUCCESS_ACTIVE:
                    System.out.println("获取活动信息成功");
                    //先遍历获取活动的名字
                    List<ActiveRunningBean.DataBean.IDataBean> iData =
                            activeRunningBean.getData().getIData();
                    // activeList is not cleared first, so each success message appends the names
                    // again.
                    for (int i = 0; i< iData.size();i++){
                        String name = iData.get(i).getName();
                        activeList.add(name);
                    }

                    // The first activity is preselected, so the report query has an id before the
                    // user picks one. With zero activities the dialog is dismissed and a toast is
                    // shown, and the header is still attached.
                    if (activeRunningBean.getData().getIData().size()>0){
                        idValue = activeRunningBean.getData().getIData().get(0).getId();
                        searchJion();
                    }else {
                        progressDialog.dismiss();
                        toastUtils("您还没有创建一个活动,无活动可查询");
                    }

                    //添加头布局
                    adapter.setHeadView(getHeadView());
                    break;
                // Closes the activity after a failed activity query or a failed report query.
                case MSG_FAILD:
                    System.out.println("获取活动信息失败");
                    progressDialog.dismiss();
                    toastUtils("加载失败");
                    finish();
                    break;
                case MSG_FILL_DATAS:
                     // Dismissed first, so every report reply ends the loading state whatever its
                     // content.
                     progressDialog.dismiss();
                    if ("0".equals(activeShareListBean.getErrcode())){
                        ActiveShareListBean.DataBean data = activeShareListBean.getData();
                        iDetaDetails = data.getIData();
                        // A null or empty list still sets an empty list on the adapter and
                        // attaches it, so the header and its spinner stay visible for choosing
                        // another activity.
                        if (data.getIData() == null || data.getIData().size() <=0){
                            System.out.println("--------");
                            tv_none_content.setVisibility(View.VISIBLE);
                            //没有分享记录时也显示头部, 以便选择其他活动
                            adapter.setList(new ArrayList<ActiveShareListBean.DataBean.IDataBean>());
                            recyclerView.setAdapter(adapter);

                        }else {
                            System.out.println("*******");
                            adapter.setList(iDetaDetails);
                            recyclerView.setAdapter(adapter);
                            tv_none_content.setVisibility(View.GONE);
                        }

                    }else {
                        toastUtils(getString(R.string.conn_error));
                    }
                     break;
            }
        }
    };

    private View getHeadView() {
        // A throwaway FrameLayout is passed as the parent with attachToRoot false, so the header's
        // layout params are resolved without adding it to any view.
        View view = LayoutInflater.from(ReportBonusesActiveActivity.this).inflate(R.layout.item_header_report_buyer,new FrameLayout(ReportBonusesActiveActivity.this),false);
        search_result = (TextView) view.findViewById(R.id.tv_total_search_result);
        mSpinner = (Spinner) view.findViewById(R.id.spinner);
        ViewGroup.LayoutParams layoutParams = mSpinner.getLayoutParams();
        // Offsets the drop-down by the spinner's own layout height, so the list opens below it
        // rather than over it.
        mSpinner.setDropDownVerticalOffset(layoutParams.height);
        // 设置适配器

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ReportBonusesActiveActivity.this,
                android.R.layout.simple_spinner_item, activeList);
        mSpinner.setAdapter(arrayAdapter);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A selection only updates idValue; the report is not re-queried until searchJion runs.
        mSpinner.setOnItemSelectedListener(onItemSelectedListener);
        search_result.setVisibility(View.GONE);
        mSpinner.setAdapter(arrayAdapter);
        return view;
    }
    /**
     * The activity id sent as "idValue" in the report request. It is set from the first activity
     * and then from the spinner.
     */
    private String idValue;

    /**
     * Runs the report query again for the activity currently held in idValue.
     */
    public void onSearch(View view) {
        searchJion();
    }

    private void searchJion() {
        // orgId is read again from shared storage before building the request.
        orgId = SharedUtil.getString(this, "orgId");

        FormBody formBody4 = new FormBody.Builder()
                .add("orgId",orgId)
                .add("idValue",idValue)
                .add("limit","2147483647")
                .build();
        // Logs the id and orgId sent in the report request.
        System.out.println(idValue+":::"+ orgId);
        asyncHttp4Post("http://203.0.113.10:8080/skl/share/queryReportListForOrg",formBody4,new okhttp3.Callback(){
            @Override
            public void onFailure(Call call, IOException e) {
                ReportBonusesActiveActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        toastUtils(getString(R.string.conn_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Gson gson = new Gson();
                System.out.println("活动信息"+string);
                // Kept in a field for the handler. Errcode "0" leads to MSG_FILL_DATAS, and
                // anything else to MSG_FAILD.
                activeShareListBean = gson.fromJson(string,ActiveShareListBean.class);
                if ("0".equals(activeShareListBean.getErrcode())){
                    mHandler.sendEmptyMessage(MSG_FILL_DATAS);
                }else {
                    mHandler.sendEmptyMessage(MSG_FAILD);
                }
            }
        });

    }

    /**
     * position indexes straight into activeRunningBean's IData. This is valid only while
     * activeList was built from that same list in the same order.
     */
    AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            //选中项对应活动列表中的id
            idValue = activeRunningBean.getData().getIData().get(position).getId();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

}
