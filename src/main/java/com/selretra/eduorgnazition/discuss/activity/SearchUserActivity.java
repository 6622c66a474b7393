/*
 * Searches users by keyword and lists the matches; tapping a row opens ChatPersonDetailsActivity
 * for that user. The search icon's listener is attached in onResume, and each tap runs
 * requestSearch, which rejects empty input, shows progressDialog and posts the keyword. The
 * MyCallListBack subclass supplies a CallListModel<UserInfoModel> token from getType and receives
 * the list in onResponse. onResponse fills the ListView and toggles the empty-state layout, and
 * onAfter hides the dialog. onDestroy dismisses the dialog and clears the field, so a late onAfter
 * skips it.
 */
package com.selretra.eduorgnazition.discuss.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.CallListModel;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.discuss.adapter.UserInfoAdapter;
import com.selretra.eduorgnazition.discuss.bean.UserInfoModel;
import com.selretra.eduorgnazition.utils.MyCallListBack;
import com.selretra.eduorgnazition.utils.MyParams;

import java.util.List;

/**
 * 查找好友
 */
public class SearchUserActivity extends BaseActivity implements View.OnClickListener {

    private TextView popText;
    private ListView mListView;
    EditText query;
    ImageView search;
    private PopupWindow popupWindow;
    private LinearLayout ll_sort, ll_no_datas;
    private final int MSG_FILL_DATA = 2000;
    private ProgressDialog progressDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_user);
        mListView = (ListView) findViewById(R.id.content_list_listview);
        query = (EditText) findViewById(R.id.edit_query);
        search = (ImageView) findViewById(R.id.search);
        ll_no_datas = (LinearLayout) findViewById(R.id.ll_no_datas);
        // Created here and given its text in initDatas, so it exists before the first search.
        progressDialog = new ProgressDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached on every resume; setting the same listener again has no further effect.
        search.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        progressDialog.setMessage("正在加载...");
    }

    private void requestSearch() {
        String searchContent = query.getText().toString();
        // Empty text shows a toast and sends nothing; the dialog is shown only for a real request.
        if (TextUtils.isEmpty(searchContent)) {
            toastUtils("请输入搜索内容");
        } else {
            progressDialog.show();
            asyncHttp4Post(RequestUrl.SearchUser,
                    MyParams.create("keyword", searchContent)
                            .add("page", "0")
                            .add("limit", "2147483647")
                            .build(),
                    new MyCallListBack<UserInfoModel>() {

                        @Override
                        public TypeToken getType() {
                            return new TypeToken<CallListModel<UserInfoModel>>() {
                            };
                        }

                        @Override
                        public void onResponse(final List<UserInfoModel> data) {
                            // A null list leaves the previous results and empty-state view
                            // untouched. An empty list shows ll_no_datas and still installs an
                            // empty adapter, which clears the old rows.
                            if (data != null) {
                                if (data.size() > 0) {
                                    ll_no_datas.setVisibility(View.GONE);
                                } else {
                                    ll_no_datas.setVisibility(View.VISIBLE);
                                }
                                UserInfoAdapter adapter = new UserInfoAdapter(getThis(), data);
                                mListView.setAdapter(adapter);
                                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // The row position indexes the captured data list, which
                                        // is the same list the adapter was built from, so rows and
                                        // ids line up.
                                        Intent intent = new Intent(getThis(), ChatPersonDetailsActivity.class);
                                        intent.putExtra("userId", data.get(i).getId());
                                        startActivity(intent);
                                    }
                                });
                            }

                        }

                        @Override
                        public void onError(String msg) {
                            // Errors only toast; the dialog is closed in onAfter.
                            toastUtils(msg);
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            // The null check matters because onDestroy clears progressDialog, and
                            // a reply can arrive after the screen is gone.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                requestSearch();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing before the window goes away avoids leaking a dialog that is still showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
