/*
 * Lets the user pick or create a download directory and returns the chosen name to the caller as
 * the activity result. On setup the organisation id is read from shared preferences and the
 * directory list is fetched. Each row click opens a confirmation dialog, and accepting it sets the
 * result and finishes. The header button opens an edit dialog that posts a new directory name and
 * reloads the list on success. mStudentList is the one list shared by every adapter instance the
 * screen creates, so a reload clears and refills it in place.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.bean.CallBaseModel;
import com.selretra.eduorgnazition.base.bean.CallListModel;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.common.DialogHelper;
import com.selretra.eduorgnazition.home.adapter.DownloadDirAdapter;
import com.selretra.eduorgnazition.home.bean.DownloaDirBean;
import com.selretra.eduorgnazition.utils.MyCallBack;
import com.selretra.eduorgnazition.utils.MyCallListBack;
import com.selretra.eduorgnazition.utils.MyParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载分组
 */

public class DownloadSortActivity extends BaseActivity {
    private ImageView back1;
    private LinearLayout mRanking;
    private TextView mAddGroup;
    private ExpandableListView mCourseGroup;
    private ListView mStudents;
    DownloadDirAdapter mStudentsAdapter1;
    /**
     * Backing list for the directory ListView; getData_CourseGroup clears and refills it, and each
     * DownloadDirAdapter built here is given this same instance.
     */
    private List<DownloaDirBean> mStudentList = new ArrayList<>();
    private List mCourseGroupList = new ArrayList();
    /**
     * userid holds the value stored under "orgId". It is set in initView and again before each
     * add, and sent as "userid" or "userId" by the two requests.
     */
    private String mCourseId, userid;

    /**
     * Starts the screen with a plain startActivity; a null context is ignored without error.
     */
    public static void start(Context context) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, DownloadSortActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_download_sort);
        mRanking = (LinearLayout) findViewById(R.id.tv_ranking);
        mRanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_activity_back(v);

            }
        });
        mStudents = (ListView) findViewById(R.id.activity_course_students_students);
        mCourseGroup = (ExpandableListView) findViewById(R.id.activity_course_students_group);
        mAddGroup = (TextView) findViewById(R.id.activity_course_students_add_group);
        mStudentsAdapter1 = new DownloadDirAdapter(getThis(), mStudentList);
        // The two strings from a row click become, in order, the directory name returned on
        // confirm and the path shown in the dialog text.
        mStudentsAdapter1.setOnUserPointsOperationListener(new DownloadDirAdapter.OnUserPointsOperationListener() {
            @Override
            public void onClick(String userId, String nickName) {
                showDialog_download(userId, nickName);
            }
        });
        mStudents.setAdapter(mStudentsAdapter1);
        // Returning true marks every group click as handled, so the expandable list never expands
        // or collapses on tap.
        mCourseGroup.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                return true;
            }
        });
        // Read before the first fetch because getData_CourseGroup sends this id.
        userid = SharedUtil.getString(this, "orgId");

        getData_CourseGroup();
    }

    /**
     * Re-reads the id on each tap so the add request uses the current "orgId" value.
     */
    public void share_activity_back(View view) {
        userid = SharedUtil.getString(this, "orgId");
        showDialog_addGroup();

    }

    @Override
    public void initDatas() {
    }

    /**
     * Confirming puts dirName under "dirName" in the result intent with RESULT_OK and closes the
     * screen; dirFullPath is only shown in the message.
     */
    public void showDialog_download(final String dirName, String dirFullPath) {
        DialogHelper.showDialog(getThis(), "准备下载中...", "是否保存到目录：" + dirFullPath,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("dirName", dirName);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
    }

    public void showDialog_addGroup() {
        DialogHelper.showEditDialog(getThis(), "添加目录", null, "请输入目录名", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is handed the dialog's text field, so the view is cast to EditText.
                // Spaces are trimmed first, so an input of "  " counts as empty and no request is
                // sent.
                String strGroupName = ((EditText) v).getText().toString().trim();
                if (TextUtils.isEmpty(strGroupName)) {
                    toastUtils("目录名称不能为空");
                } else {
                    http_addGroup(strGroupName);
                }
            }
        });
    }

    public void http_addGroup(String strGroupName) {
        showProgessDialog();
        asyncHttp4Post(RequestUrl.AddDownloadDir, MyParams.create("userid", userid)
                .add("groupName", strGroupName)
                .build(), new MyCallBack<String>() {
            @Override
            public TypeToken getType() {
                return new TypeToken<CallBaseModel<String>>() {
                };
            }

            @Override
            public void onResponse(String data) {
                toastUtils("添加成功");
                closeProgessDialog();
                getData_CourseGroup();
            }

            @Override
            public void onError(String msg) {
                closeProgessDialog();
                toastUtils(msg);
            }
        });

    }

    /**
     * 获取分组列表数据
     */
    public void getData_CourseGroup() {
        showProgessDialog();
        asyncHttp4Post(RequestUrl.DownloadDirList, MyParams.create("userId", userid).build(), new MyCallListBack<DownloaDirBean>() {
            @Override
            public TypeToken getType() {
                return new TypeToken<CallListModel<DownloaDirBean>>() {
                };
            }

            @Override
            public void onResponse(List<DownloaDirBean> data) {
                // Clearing comes before the empty check, so a null or empty reply leaves
                // mStudentList empty.
                mStudentList.clear();
                if (data == null || data.size() == 0) {
                    return;
                }
                mStudentList.addAll(data);
                // A fresh adapter is built over the same list and given the same row listener as
                // in initView before it is attached.
                mStudentsAdapter1 = new DownloadDirAdapter(getThis(), mStudentList);
                mStudentsAdapter1.setOnUserPointsOperationListener(new DownloadDirAdapter.OnUserPointsOperationListener() {
                    @Override
                    public void onClick(String userId, String nickName) {
                        showDialog_download(userId, nickName);
                    }
                });
                mStudents.setAdapter(mStudentsAdapter1);
                mStudentsAdapter1.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                toastUtils(msg);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeProgessDialog();
            }
        });

    }

}
