/*
 * Loads one notice by id and shows its title, its text and up to three pictures. initDatas reads
 * the id from the intent, shows the loading dialog and posts the request. parseJson stores the
 * bean on OkHttp's thread and posts MSG_SUCCESS, and the handler fills the views on the main
 * thread. The handler can only run after initDatas returns, so options is already built when the
 * images load, even though it is assigned after requestHttp is called.
 */
package com.selretra.eduorgnazition.home.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.activity.BaseActivity;
import com.selretra.eduorgnazition.home.bean.PushMessageDetailsBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class PushMessageDetailsActivity extends BaseActivity {

    private ImageView picOne;
    private ImageView picTwo;
    private ImageView picThree;
    private ImageView[] images = {picOne,picTwo,picThree};
    private TextView tv_push_content;
    private String noticeId;
    private final int MSG_SUCCESS = 2000;
    /**
     * Set on OkHttp's thread and read by the handler after MSG_SUCCESS.
     */
    private PushMessageDetailsBean pushMessageDetailsBean;
    private DisplayImageOptions options;
    private TextView tv_title;
    private ProgressDialog progressDialog;

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUCCESS:
                    progressDialog.dismiss();
                    PushMessageDetailsBean.DataBean data = pushMessageDetailsBean.getData();
                    // With no data payload the screen stays blank; the dialog has already been
                    // dismissed.
                    if (data == null) {
                        break;
                    }
                    tv_title.setText(data.getTitle());
                    List<PushMessageDetailsBean.DataBean.PhotoListBean> photoList = data.getPhotoList();
                    // Both a real null and the literal text "null" show empty text. Otherwise two
                    // full-width spaces indent the first line.
                    if(!"null".equals(data.getFkOrgNotice()) && data.getFkOrgNotice() !=null){
                        tv_push_content.setText("　　"+data.getFkOrgNotice());
                    }else {
                        tv_push_content.setText("");
                    }
                    // Pictures fill the views in order. For example, two photos fill the first two
                    // views, and five photos fill all three while the rest are not shown.
                    if(photoList!=null){
                        if(photoList.size()==1){
                            // Each photo's location is appended to the server base path to form
                            // the image address.
                            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+photoList.get(0).getLocation(),picOne,options);
                        }
                        if(photoList.size()==2){
                            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+photoList.get(0).getLocation(),picOne,options);
                            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+photoList.get(1).getLocation(),picTwo,options);
                        }
                        if(photoList.size()>=3){
                            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+photoList.get(0).getLocation(),picOne,options);
                            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+photoList.get(1).getLocation(),picTwo,options);
                            System.out.println(photoList.size()+"size");
                            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+photoList.get(2).getLocation(),picThree,options);
                            System.out.println("size 3");
                        }

                    }
                    break;
            }
        }
    };
    @Override
    protected void initView() {
        setContentView(R.layout.activity_push_message_detail);
        tv_push_content = (TextView) findViewById(R.id.tv_push_content);
        tv_title = (TextView) findViewById(R.id.tv_title);
        picOne = (ImageView) findViewById(R.id.iv_details_pic_one);
        picTwo = (ImageView) findViewById(R.id.iv_details_pic_two);
        picThree = (ImageView) findViewById(R.id.iv_details_pic_three);
        progressDialog = new ProgressDialog(this);
    }

    @Override
    protected void initDatas() {
        // The id comes from the "id" extra put in by PushMessageActivity's item click.
        noticeId = getIntent().getStringExtra("id");
        System.out.println(noticeId+"id");
        progressDialog.setMessage(getString(R.string.progress_load_datas));
        progressDialog.show();
        requestHttp();
        // Disk and memory caching are enabled, so reopening the same notice can reuse the loaded
        // pictures.
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    private void requestHttp() {
        // The only parameter is noticeId, the id taken from the intent.
        FormBody formBody = new FormBody.Builder()
                .add("noticeId",noticeId)
                .build();
        asyncHttp4Post("http://203.0.113.10:8080/skl/messageCenter/queryOrgNoticeDetail\n",formBody, new Callback() {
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
                System.out.println("推送消息"+result);
                parseJson(result);
            }
        });
    }

    private void parseJson(String result) {
        Gson mGson = new Gson();
        // Runs on OkHttp's thread; the views are filled only in the handler.
        pushMessageDetailsBean = mGson.fromJson(result, PushMessageDetailsBean.class);
        mHandler.sendEmptyMessage(MSG_SUCCESS);
    }
}
