/*
 * Shows one teacher's profile and course list in two chained requests. initView reads the
 * teacherId extra, sets up the list and shows a progress dialog. initDatas posts teacherId to the
 * teacher-info endpoint, parses the reply with Gson off the main thread and signals mHandler. On
 * errcode "0" the handler requests that teacher's courses, and teacherLessonCallback stores them
 * in iDataBean and signals again. The handler then builds the adapter with a header filled from
 * both replies, which are shared fields written on the network thread and read on the main thread.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.home.adapter.TeacherLessonAdapter;
import com.selretra.eduorgnazition.home.bean.TeacherDetailInfoBean;
import com.selretra.eduorgnazition.home.bean.TeacherInfoBean;
import com.selretra.eduorgnazition.home.bean.TeacherLessonBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 教师详情界面
 */

public class TeacherDetailActivity extends BaseActivity{
    private String teacherId;
    private RecyclerView recyclerView;
    private TeacherDetailInfoBean teacherDetailInfoBean;
    private TeacherDetailInfoBean.DataBean dataBean;
    /**
     * Message code for the first stage: teacher info has been parsed and the course request can be
     * started.
     */
    private final int MSG_FILL_TEACHER_DATA = 2020;
    private ProgressDialog progressDialog;
    private TeacherLessonAdapter adapter;
    private LinearLayout ll_null_data_show;
    private TeacherInfoBean teacherLessonBean;
    private TeacherLessonBean teacheLessonBean;
    /**
     * Message code for the second stage: iDataBean is ready and the list and header can be built.
     */
    private final int MSG_FILL_LESSON_DATA = 2000;
    /**
     * Course rows shown by the adapter, set by teacherLessonCallback, which replaces a missing
     * list with an empty one before signalling.
     */
    private List<TeacherLessonBean.DataBean.IDataBean> iDataBean;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_teacher_detail);
        // The same id is posted in both requests and passed on to the editor screen.
        teacherId = getIntent().getStringExtra("teacherId");
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        ll_null_data_show = (LinearLayout) findViewById(R.id.ll_null_data_show);

        initRecycler(recyclerView, new LinearLayoutManager(this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        // The dialog stays up until a failure path or the course stage dismisses it.
        progressDialog.show();
    }

    @Override
    protected void initDatas() {
        FormBody.Builder infoBuilder = new FormBody.Builder();
        infoBuilder.add("teacherId",teacherId);
        asyncHttp4Post("http://203.0.113.19:8080/skl/teacher/queryTeacherInfo", infoBuilder.build(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                progressDialog.dismiss();
                toastUtils(getString(R.string.conn_error));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Gson gson = new Gson();
                try {
                    // A non-2xx status is treated like unparseable JSON: both leave the bean null
                    // and take the error branch below.
                    teacherDetailInfoBean = response.isSuccessful() ? gson.fromJson(result, TeacherDetailInfoBean.class) : null;
                } catch (JsonParseException e) {
                    teacherDetailInfoBean = null;
                }
                if (teacherDetailInfoBean == null) {
                    // OkHttp callbacks run off the main thread, so dialog and toast work is posted
                    // to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            toastUtils(getString(R.string.conn_error));
                        }
                    });
                    return;
                }
                // Hands control to mHandler so the next step runs on the main thread.
                mHandler.sendEmptyMessage(MSG_FILL_TEACHER_DATA);

            }
        });
    }

    /**
     * Created with no looper argument during construction on the main thread, so both messages are
     * handled there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_FILL_TEACHER_DATA:
                    String errcode = teacherDetailInfoBean.getErrcode();

                    // Calling equals on the literal means a null errcode falls into the else
                    // branch instead of throwing.
                    if ("0".equals(errcode)) {

                        FormBody.Builder lessonBuilder = new FormBody.Builder();
                        lessonBuilder.add("teacherId", teacherId);
                        // Sends "2147483647" as the limit so all of the teacher's courses come
                        // back in one reply.
                        lessonBuilder.add("limit", String.valueOf(Integer.MAX_VALUE));
                        adapter=new TeacherLessonAdapter();
                        asyncHttp4Post("http://203.0.113.19:8080/skl/course/queryCoursesForTeacher", lessonBuilder.build(), teacherLessonCallback);
                    }else {
                        progressDialog.dismiss();
                        toastUtils(teacherDetailInfoBean.getMsg());
                    }
                    break;
                case MSG_FILL_LESSON_DATA:
                    progressDialog.dismiss();

                    adapter=new TeacherLessonAdapter(iDataBean);
                    // The header is built only now, so it can read the course count from
                    // teacheLessonBean as well as the teacher info.
                    adapter.setHeaderView(getRecyclerHeader());
                    recyclerView.setAdapter(adapter);
                    // An empty course list shows the placeholder layout, while the header still
                    // shows through the adapter.
                    if (iDataBean.size()==0){
                        ll_null_data_show.setVisibility(View.VISIBLE);
                    }else ll_null_data_show.setVisibility(View.GONE);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(TeacherDetailActivity.this,LessonDetailsActivity.class);
                            // Opens the course detail screen for the tapped row, keyed by its
                            // course id.
                            intent.putExtra("courseId",iDataBean.get(position).getCourse().getId());
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }
    };
    private Callback teacherLessonCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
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

            String result = response.body().string();
            Gson gson = new Gson();
            System.out.println(result);
            try {
                // This body is parsed whatever the HTTP status. Bad JSON leaves the bean null, and
                // the header then reports zero courses.
                teacheLessonBean = gson.fromJson(result, TeacherLessonBean.class);
            } catch (JsonParseException e) {
                teacheLessonBean = null;
            }

            TeacherLessonBean.DataBean data = teacheLessonBean == null ? null : teacheLessonBean.getData();
            // A null bean, null data or null list all become an empty list, so the handler's
            // size() call and the empty placeholder still work. For example, a reply with no data
            // field yields size 0.
            iDataBean = (data == null || data.getIData() == null) ? new ArrayList<TeacherLessonBean.DataBean.IDataBean>() : data.getIData();
            // Sent on every parsed or unparsed reply, so the dialog is always dismissed once the
            // course stage answers.
            mHandler.sendEmptyMessage(MSG_FILL_LESSON_DATA);

        }
    };

    @Override
    public void onBackPressed() {
        // After the default back handling, the teacher management screen is opened explicitly and
        // this screen is finished.
        super.onBackPressed();
        startActivity(new Intent(this,TeacherManageActivity.class));
        finish();
    }

    @Override
    public void back(View view) {
        // Mirrors onBackPressed so the toolbar back action also returns to the teacher management
        // screen.
        super.back(view);
        startActivity(new Intent(this,TeacherManageActivity.class));
        finish();
    }

    private View getRecyclerHeader(){
        // Inflated without a parent, because the adapter receives it as a standalone header view.
        View view = LayoutInflater.from(this).inflate(R.layout.item_header_teacher_details, null);
        setHeaderData(view);
        return view;
    }
    private void setHeaderData(View view) {
        ImageView iv_teacherPic = (ImageView) view.findViewById(R.id.iv_teacher_icon);
        ImageView iv_teacherSex = (ImageView) view.findViewById(R.id.iv_sex);
        TextView tv_teacherName = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_lessonCount = (TextView) view.findViewById(R.id.tv_lesson_count);

        // The default user icon covers loading, failure and an empty URI. RGB_565 uses two bytes
        // per pixel, and the image is cached in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(R.mipmap.icon_user_nomal)
                .showImageForEmptyUri(R.mipmap.icon_user_nomal)
                .showImageOnLoading(R.mipmap.icon_user_nomal).build();
        // Only filled when the info stage succeeded, otherwise the layout's default widgets stay
        // as they are.
        if (teacherDetailInfoBean!=null) {
            TeacherDetailInfoBean.DataBean data = teacherDetailInfoBean.getData();
            TeacherDetailInfoBean.DataBean.UserInfoBaseBean userInfoBase = data.getUserInfoBase();
            System.out.println(userInfoBase.getUserPhotoHead()+"photoHead");
            // The returned photo path is appended to the server base address to form the image
            // URL.
            ImageLoader.getInstance().displayImage("http://203.0.113.19:8080/skl" + userInfoBase.getUserPhotoHead(), iv_teacherPic, options);
            // Appending "" turns the sex value into text whatever its type. "1" picks the men
            // icon, "0" the women icon, and any other value leaves the layout's image.
            String sex = userInfoBase.getSex() + "";
            if ("1".equals(sex)) {
                iv_teacherSex.setImageResource(R.mipmap.icon_men);
            } else if ("0".equals(sex)) {
                iv_teacherSex.setImageResource(R.mipmap.icon_women);
            }
            tv_teacherName.setText("教师: " + userInfoBase.getNickName());
            // The count falls back to zero when the course reply or its data is missing. A
            // dataCount of 3 shows "负责课程: 3门".
            if (teacheLessonBean == null) {
                tv_lessonCount.setText("负责课程: 0门");
            } else {
                TeacherLessonBean.DataBean dataCount = teacheLessonBean.getData();
                if (dataCount == null) {
                    tv_lessonCount.setText("负责课程: 0门");
                } else {
                    tv_lessonCount.setText("负责课程: " + dataCount.getDataCount() + "门");
                }
            }
        }
    }
    /**
     * Opens the editor for the same teacher and closes this screen, so it is rebuilt from fresh
     * requests when reopened.
     */
    public void editTeacher(View view){
        Intent intent = new Intent(this, TeacherEditorActivity.class);
        intent.putExtra("teacherId",teacherId);
        startActivity(intent);
        finish();
    }
}
