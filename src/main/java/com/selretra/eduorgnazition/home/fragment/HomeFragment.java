/*
 * Builds the home screen: an image slideshow filled from a carousel request and a grid of eleven
 * shortcuts that each open another screen. initView, findView and iniData override hooks of the
 * base fragment. findView wires the views and fills the grid at once, while iniData starts a POST
 * whose callback fills the slideshow later. Grid cells map to screens by position, so the label
 * string, the icon array and the click switch must stay in the same order. The remaining private
 * methods chain a category request to a picker dialog, and the chosen entry's id opens a list
 * screen.
 */
package com.selretra.eduorgnazition.home.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.bean.CallListModel;
import com.selretra.eduorgnazition.base.constants.RequestUrl;
import com.selretra.eduorgnazition.base.fragment.BaseFragment;
import com.selretra.eduorgnazition.center.activity.WebFenxiaoActivity;
import com.selretra.eduorgnazition.home.activity.ActiveManageActivity;
import com.selretra.eduorgnazition.home.activity.MessageNotifyActivity;
import com.selretra.eduorgnazition.home.activity.NeedHallActivity;
import com.selretra.eduorgnazition.home.activity.NeedHallActivity2;
import com.selretra.eduorgnazition.home.activity.OnlineEducationActivity;
import com.selretra.eduorgnazition.home.activity.OrderLessonActivity;
import com.selretra.eduorgnazition.home.activity.PushMessageActivity;
import com.selretra.eduorgnazition.home.activity.RegistrationList;
import com.selretra.eduorgnazition.home.activity.ReportWatchActivity;
import com.selretra.eduorgnazition.home.activity.StudentAskActivity;
import com.selretra.eduorgnazition.home.activity.TeachResultActvity;
import com.selretra.eduorgnazition.home.activity.TeacherManageActivity;
import com.selretra.eduorgnazition.home.activity.VideoClassActivity;
import com.selretra.eduorgnazition.home.bean.LunBoModel;
import com.selretra.eduorgnazition.home.bean.RequirementGroup;
import com.selretra.eduorgnazition.home.view.SlideShowView;
import com.selretra.eduorgnazition.utils.HttpCallBack;
import com.selretra.eduorgnazition.utils.HttpUtils;
import com.selretra.eduorgnazition.utils.MyCallListBack;
import com.selretra.eduorgnazition.utils.MyParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 主页页面
 */
public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private SlideShowView slideShowView;
    private LunBoModel lunBoModel;
    /**
     * Carousel entries from the last successful response; null until that response arrives.
     */
    private List<LunBoModel.DataBean.IDataBean> list1;
    /**
     * Image URLs taken from list1, kept in the same order as list1.
     */
    List<String> photoList;
    private GridView mGrid;
    /**
     * Grid labels separated by single spaces; gridSetting splits them into 11 names, and that
     * order must match itemPic and the cases in onItemClick.
     */
    private String data = "课程订单 教师管理 机构活动 教学成果 学生咨询 报表查看 需求大厅 在线教育 重点项目 消息推送 报名咨询";
    private String[] itemNames;
    /**
     * Rows backing the grid adapter, each a map with the keys "pic" (icon resource id) and "name"
     * (label).
     */
    private List<Map<String, Object>> list;
    private ImageView msgNotify;
    /**
     * Shared instance handed out by getInstance; it stays in this static field, so later callers
     * get the same fragment.
     */
    public static HomeFragment homeFragment;
    private FrameLayout fl_open_msg;


    /**
     * Creates the instance lazily on first call; synchronized so two threads cannot both see null
     * and build two fragments.
     */
    public static synchronized HomeFragment getInstance() {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        return homeFragment;

    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null);

        return view;
    }

    @Override
    public void iniData() {
        // Only the carousel is loaded here; the grid is already filled synchronously from
        // findView.
        allImage();


    }

    /**
     * One icon per grid cell, indexed like itemNames; entries 4 and 10 reuse the same image.
     * setGridData reads itemPic[i] for every name, so this array needs at least as many entries as
     * there are labels (11).
     */
    private int itemPic[] = {
            R.mipmap.home_order, R.mipmap.home_teacher_manage, R.mipmap.home_orgnazion_play, R.mipmap.home_teach_result,
            R.mipmap.home_student_ask,R.mipmap.home_report_watch,R.mipmap.home_need_hall,
            R.mipmap.home_video_class,
            R.mipmap.home_orgnazion_play1,
            R.mipmap.home_send_message,
            R.mipmap.home_student_ask
    };

    @Override
    protected void findView(View view) {
        slideShowView = (SlideShowView) view.findViewById(R.id.showview);
        mGrid = ((GridView) view.findViewById(R.id.gv_home_category));
        // Tapping the message area opens the notification screen.
        view.findViewById(R.id.fl_open_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessageNotifyActivity.class));
            }
        });
        // gridSetting needs mGrid, so it runs only after the view lookups above.
        gridSetting();
    }

    /**
     * POSTs to the carousel URL with no parameters, parses the reply into LunBoModel and hands the
     * slideshow two parallel lists, image URLs and html values, both in response order so index i
     * of one matches index i of the other.
     */
    private void allImage() {
        RequestParams requestParams = new RequestParams(RequestUrl.LunBo);
        x.http().post(requestParams, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("qq", result);
                Gson gson = new Gson();
                lunBoModel = gson.fromJson(result, LunBoModel.class);
                list1 = lunBoModel.getData().getIData();
                photoList = new ArrayList<>();
                for (int i = 0; i < list1.size(); i++) {
                    photoList.add(list1.get(i).getPhotoUrl());
                }
                // Built in the same loop order as photoList, so each image keeps its own html
                // value at the same index.
                ArrayList<String> paramList = new ArrayList<>();
                for (int i = 0; i < list1.size(); i++) {
                    paramList.add(list1.get(i).getHtml());
                }
                slideShowView.setImageUris(photoList);
                slideShowView.setParamList(paramList);
                slideShowView.startPlay();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the slideshow is left untouched, so it keeps whatever images it had,
                // or none.
                super.onError(ex, isOnCallback);
            }
        });

    }

    // 初始化首页下gridview数据
    private void gridSetting() {
        // Splitting on single spaces gives 11 names: index 0 is the first label and index 10 the
        // last.
        itemNames = data.split(" ");
        // A fresh list is created before setGridData appends, so calling gridSetting again does
        // not duplicate rows.
        list = new ArrayList<Map<String, Object>>();
        setGridData();
        // Keys map to view ids in order: "pic" goes to the icon ImageView and "name" to the label;
        // SimpleAdapter treats an Integer bound to an ImageView as a drawable resource id.
        String[] from = {"pic", "name"};
        SimpleAdapter adapter = new SimpleAdapter(getContext(), list,
                R.layout.item_home_category, from, new int[]{
                R.id.item_category_icon, R.id.item_category_name});
        mGrid.setAdapter(adapter);
        // Clicks reach onItemClick below, which chooses the screen by position alone.
        mGrid.setOnItemClickListener(this);
    }

    /**
     * Appends one map per label to list and returns that same list; itemNames must already be
     * split and list created, as gridSetting does first.
     */
    private List<Map<String, Object>> setGridData() {
        for (int i = 0; i < itemNames.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("pic", itemPic[i]);
            map.put("name", itemNames[i]);
            list.add(map);
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the label order. For example, position 6, the seventh label, opens
        // NeedHallActivity2. Any position without a case does nothing.
        switch (position) {
            case 0:
                startActivity(new Intent(getActivity(), OrderLessonActivity.class));
                break;
            case 1:
                startActivity(new Intent(getActivity(), TeacherManageActivity.class));
                break;
            case 2:
                startActivity(new Intent(getActivity(), ActiveManageActivity.class));
                break;
            case 3:
                startActivity(new Intent(getActivity(), TeachResultActvity.class));
                break;
            case 4:
                startActivity(new Intent(getActivity(), StudentAskActivity.class));
                break;
            case 5:
                startActivity(new Intent(getActivity(), ReportWatchActivity.class));
                break;
            case 6:
                startActivity(new Intent(getActivity(), NeedHallActivity2.class));
                break;
            case 7:
                startActivity(new Intent(getActivity(), OnlineEducationActivity.class));
                break;
            case 8:
                // Position 8 opens the web screen and passes a fixed page address in the "url"
                // extra.
                Intent intent = new Intent(getContext(), WebFenxiaoActivity.class);
                intent.putExtra("url", "http://www.edu-platform.example/fenxiao/");
                startActivity(intent);
                break;
            case 9:
                startActivity(new Intent(getActivity(), PushMessageActivity.class));
                break;
            case 10:
                startActivity(new Intent(getActivity(), RegistrationList.class));
                break;
            default:
                break;
        }
    }

    /**
     * 去获得需求分类
     */
    private void getNeedGroupList() {
        // The progress dialog shown here is closed in onAfter.
        showProgessDialog();
        HttpUtils.asyncHttp4Post(RequestUrl.RequirementGroup, MyParams.create().build(),
                new MyCallListBack<RequirementGroup>() {
                    @Override
                    public TypeToken getType() {
                        // Supplies CallListModel<RequirementGroup> as the type used to parse the
                        // reply into a list of groups.
                        return new TypeToken<CallListModel<RequirementGroup>>() {
                        };
                    }

                    @Override
                    public void onResponse(List<RequirementGroup> data) {
                        showDialog_NeedGroupList(data);
                    }

                    @Override
                    public void onError(String msg) {
                        toastUtils("获取失败");
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeProgessDialog();
                    }
                });
    }

    /**
     * 显示需求分类
     */
    private void showDialog_NeedGroupList(final List<RequirementGroup> requirementGroup) {
        // Copies the server list (null or empty adds nothing), then appends an entry named "全部"
        // with a null id, so the dialog always shows at least one item; picking that entry passes
        // null to NeedHallActivity.start.
        final List<RequirementGroup> requirementGroupList = new ArrayList<>();
        if (null != requirementGroup && requirementGroup.size() > 0) {
            requirementGroupList.addAll(requirementGroup);
        }
        requirementGroupList.add(new RequirementGroup(null, "全部"));
        // Dialog items follow requirementGroupList order, so the clicked index i selects the
        // matching group.
        String[] groupNames = new String[requirementGroupList.size()];
        for (int i = 0; i < groupNames.length; i++) {
            groupNames[i] = requirementGroupList.get(i).getName();
        }
        new AlertDialog.Builder(getContext())
                .setTitle("选择需求分类")
                .setItems(groupNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        NeedHallActivity.start(getContext(), requirementGroupList.get(i).getId());
                    }
                })
                .show();
    }

    /**
     * 显示课程类型
     */
    private void showDialog_TeachingTypeList() {
        // Four choices: the clicked index i becomes teaching type i+1 for the first three (0→1,
        // 1→2, 2→3), and the last choice, index 3, passes null.
        String[] teachingType = new String[]{
                "视频", "音频", "文档", "全部"
        };
        new AlertDialog.Builder(getContext())
                .setTitle("选择教学课程类型")
                .setItems(teachingType, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == 3) {
                            getVideoCourseGroupList(null);
                        } else {
                            getVideoCourseGroupList(i + 1);
                        }
                    }
                })
                .show();
    }

    /**
     * 获得视频课程分类
     */
    private void getVideoCourseGroupList(final Integer teachingType) {
        // Fetches the video course categories and carries teachingType unchanged into the second
        // dialog.
        showProgessDialog();
        HttpUtils.asyncHttp4Post(RequestUrl.VideoCourseGroup, MyParams.create().build(),
                new MyCallListBack<RequirementGroup>() {
                    @Override
                    public TypeToken getType() {
                        return new TypeToken<CallListModel<RequirementGroup>>() {
                        };
                    }

                    @Override
                    public void onResponse(List<RequirementGroup> data) {
                        showDialog_VideoCourseGroupList(teachingType, data);
                    }

                    @Override
                    public void onError(String msg) {
                        toastUtils("获取失败");
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeProgessDialog();
                    }
                });
    }

    /**
     * 显示视频课程分类
     */
    private void showDialog_VideoCourseGroupList(final Integer teachingType, final List<RequirementGroup> requirementGroup) {
        // Same list building as showDialog_NeedGroupList: the server entries, then a trailing "全部"
        // entry with a null id.
        final List<RequirementGroup> requirementGroupList = new ArrayList<>();
        if (null != requirementGroup && requirementGroup.size() > 0) {
            requirementGroupList.addAll(requirementGroup);
        }
        requirementGroupList.add(new RequirementGroup(null, "全部"));
        String[] groupNames = new String[requirementGroupList.size()];
        for (int i = 0; i < groupNames.length; i++) {
            groupNames[i] = requirementGroupList.get(i).getName();
        }
        new AlertDialog.Builder(getContext())
                .setTitle("选择教学课程分类")
                .setItems(groupNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Either value may be null: teachingType when the last type was picked,
                        // the id when the appended entry was picked.
                        VideoClassActivity.start(getContext(), teachingType, requirementGroupList.get(i).getId());
                    }
                })
                .show();
    }
}
