/*
 * Lists an organization's courses. Each row shows name, price, buy and share counts, the first
 * photo, and a button that takes the course off sale or puts it on sale depending on its status;
 * off-sale courses also get a delete button. Tapping the row opens LessonDetailsActivity for that
 * course. The manage and delete buttons open a confirm dialog. Confirming posts a form through
 * OkHttp, and the JSON reply is parsed and sent back as message codes to the holder's Handler,
 * which updates the UI. A holder passes state through its fields in this order: setDatas stores
 * the bound record and status, showDialog sets flag, and DIALOG_YES copies the record into
 * requestBean before sending.
 */
package com.selretra.eduorgnazition.lesson.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.home.activity.LessonDetailsActivity;
import com.selretra.eduorgnazition.lesson.bean.LessonManageBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.MyHolder> {

    /**
     * Swapped by notifyItemDataChanged and edited in place by notifyItemDataDelete. Holders read
     * it by adapter position.
     */
    private List<LessonManageBean.DataBean.IDataBean> list;

    private Context context;
    public LessonAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void notifyItemDataChanged(List<LessonManageBean.DataBean.IDataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public void notifyItemDataDelete(List<LessonManageBean.DataBean.IDataBean> list,int position){
        // Removes from the list passed in, then stores it. The handler passes the stored list, so
        // both are the same object there.
        list.remove(position);
        notifyItemRemoved(position);
        this.list = list;

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_manage,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView lessonPic;
        private DisplayImageOptions options;
        public TextView lessonName;
        public TextView lessonPrice;
        public TextView lessonBuy;
        public TextView lessonForward;
        public TextView lessonDelete;
        public TextView lessonManage;
        private LinearLayout ll_content;

        public MyHolder(View itemView) {
            super(itemView);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
            lessonPic = (ImageView) itemView.findViewById(R.id.iv_lesson_pic);
            lessonName = (TextView) itemView.findViewById(R.id.tv_lesson_name);
            lessonBuy = (TextView) itemView.findViewById(R.id.tv_num_buy);
            lessonForward = (TextView) itemView.findViewById(R.id.tv_num_forward);
            lessonDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            lessonManage = (TextView) itemView.findViewById(R.id.tv_down_or_up);
            lessonPrice = (TextView) itemView.findViewById(R.id.tv_lesson_price);

            // RGB_565 drops alpha and uses two bytes per pixel. The error icon stands in while
            // loading, on failure and for an empty URI.
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageOnLoading(R.drawable.icon_error)
                    .showImageOnFail(R.drawable.icon_error)
                    .showImageForEmptyUri(R.drawable.icon_error)
                    .build();

            // The dialog's confirm and cancel views get this same listener in showDialog, so
            // onClick also handles their taps.
            ll_content.setOnClickListener(this);
            lessonManage.setOnClickListener(this);
            lessonDelete.setOnClickListener(this);
        }

        public void setDatas() {
            // The record and its status are kept in fields so onClick and the handler act on the
            // row this holder currently shows.
            iDataBean = list.get(getAdapterPosition());
            String buyCount = iDataBean.getBuyCount()+"";

            lessonName.setText(iDataBean.getName());
            lessonPrice.setText("¥"+iDataBean.getPrice());
            if (buyCount == null) {
                lessonBuy.setText("0");
            } else {
                lessonBuy.setText(buyCount+"");
            }

            // A missing share count is shown as 0.
            if (iDataBean.getShareCount() == null) {
                lessonForward.setText("0");
            } else {
                lessonForward.setText(iDataBean.getShareCount());
            }

            List<LessonManageBean.DataBean.IDataBean.PhotoListBean> photoList = iDataBean.getPhotoList();
            // Only the first photo is shown.
            if (photoList != null && !photoList.isEmpty()) {
                LessonManageBean.DataBean.IDataBean.PhotoListBean photoListBean = photoList.get(0);
                String imageUrl = "http://203.0.113.10:8080/skl"+photoListBean.getLocation();
                ImageLoader.getInstance().displayImage(imageUrl,lessonPic,options);
            } else {
                ImageLoader.getInstance().displayImage(R.drawable.icon_error+"",lessonPic,options);
            }

            // Status 1 means on sale: the button offers to take the course off and delete is
            // hidden. INVISIBLE keeps delete's space so the row layout does not shift. Status 2
            // shows delete and offers to put the course on sale. Other values leave the text and
            // visibility from an earlier bind.
            status = iDataBean.getStatus()+"";
            if ("1".equals(status)) {
                lessonManage.setText("下架课程");
                lessonDelete.setVisibility(View.INVISIBLE);
            } else if ("2".equals(status)) {
                lessonDelete.setVisibility(View.VISIBLE);
                lessonManage.setText("上架课程");
            }
        }

        /**
         * Dialog views belong to the holder and are replaced each time showDialog runs.
         */
        private AlertDialog alertDialog;
        private TextView tv_dialogContent;
        private String status;
        private LessonManageBean.DataBean.IDataBean iDataBean;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_content:
                    Intent intent = new Intent(context, LessonDetailsActivity.class);
                    intent.putExtra("courseId",iDataBean.getId());
                    context.startActivity(intent);
                    break;
                case R.id.tv_down_or_up:
                    // Any status other than 1 or 2 makes this button do nothing.
                    if ("1".equals(status)) {
                        showDialog("1");
                    } else if ("2".equals(status)){
                        showDialog("2");
                    }
                    break;
                case R.id.tv_delete:
                    showDialog("3");
                    break;
                // The dialog buttons post to the handler rather than act directly, so confirm and
                // cancel run in handleMessage next to the network results.
                case R.id.tv_sure:
                    mHandler.sendEmptyMessage(DIALOG_YES);
                    break;
                case R.id.tv_cancle:
                    mHandler.sendEmptyMessage(DIALOG_NO);
                    break;
            }
        }

        private TextView tv_sure;
        private TextView tv_cancle;

        /**
         * Builds a new dialog on each call and records the chosen action in flag: 1 takes the
         * course off sale, 2 puts it on sale, and any other code deletes it. The parameter hides
         * the status field.
         */
        private void showDialog(String status){
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
            alertDialog = alertBuilder.create();
            View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog, null);
            tv_dialogContent = (TextView) view.findViewById(R.id.tv_dialog_content);
            tv_sure = (TextView) view.findViewById(R.id.tv_sure);
            tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
            tv_sure.setOnClickListener(this);
            tv_cancle.setOnClickListener(this);
            if ("1".equals(status)) {
                flag = 1;
                tv_dialogContent.setText("确定要下架该课程吗?");
            } else if ("2".equals(status)) {
                flag = 2;
                tv_dialogContent.setText("确定要上架该课程吗?");
            } else {
                flag = 3;
                tv_dialogContent.setText("确定要删除该课程吗?");
            }
            alertDialog.setView(view);
            alertDialog.show();

        }
        //加载成功
        private final int CONN_SUCCESS = 0;
        //加载失败
        private final int CONN_ERROR = 4040;
        /**
         * These share one handler with the connection codes, so all five values must stay
         * distinct.
         */
        private final int DIALOG_YES = 10;
        private final int DIALOG_NO = 11;
        /**
         * Carries the server's message in msg.obj.
         */
        private final int CONN_REFUSED = 12;
        private String modifyUrl = "http://203.0.113.10:8080/skl/course/updateCourseStatus";
        private String deleteUrl = "http://203.0.113.10:8080/skl/course/deleteCourseForOrg";
        /**
         * Stays 0 until a dialog has opened; a DIALOG_YES with 0 sends nothing.
         */
        private int flag = 0;
        /**
         * Pins the record a request concerns. If the holder is bound to another row before the
         * reply arrives, the right row is still removed.
         */
        private LessonManageBean.DataBean.IDataBean requestBean;
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case CONN_SUCCESS:
                        // Every CONN_SUCCESS removes the row the request was made for, whether
                        // the action changed the status or deleted the course.
                        int index = list != null ? list.indexOf(requestBean) : -1;
                        if (index >= 0) {
                            // For example, with list [A, B, C] and requestBean B, index is 1, so B
                            // is removed and row 1 animates out. A record no longer in the list
                            // gives -1 and nothing changes.
                            notifyItemDataDelete(list, index);
                        }
                        break;
                    case CONN_ERROR:
                        // Sent when the request fails without a response.
                        Toast.makeText(context, context.getResources().getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                        break;
                    case CONN_REFUSED:
                        Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                        break;
                    case DIALOG_YES:
                        alertDialog.dismiss();
                        // Snapshot taken before the request, since iDataBean changes when the
                        // holder binds another row.
                        requestBean = iDataBean;
                        if (flag == 1) {
                            FormBody.Builder builder = new FormBody.Builder();
                            builder.add("courseId", iDataBean.getId());
                            // flag 1 comes from an on-sale course (status 1), so it sends status
                            // 2. flag 2 sends status 1.
                            builder.add("status", "2");
                            sendRequest(modifyUrl, builder);
                        } else if (flag == 2) {
                            FormBody.Builder builder = new FormBody.Builder();
                            builder.add("courseId", iDataBean.getId());
                            builder.add("status", "1");
                            sendRequest(modifyUrl, builder);
                        } else if (flag == 3) {
                            FormBody.Builder builder = new FormBody.Builder();
                            builder.add("courseId", iDataBean.getId());
                            // Delete sends only the course id.
                            sendRequest(deleteUrl, builder);
                        }
                        break;
                    case DIALOG_NO:
                        alertDialog.dismiss();
                        break;
                }
            }
        };
        /**
         * 请求网络
         */
        private void sendRequest(String url, FormBody.Builder formBuilder) {
            // Each request gets a new client.
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder().url(url).post(formBuilder.build()).build();
            // enqueue runs the callbacks on an OkHttp worker thread, so results reach the UI only
            // through mHandler, which was created on the thread that built the holder.
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Covers failures such as an unreachable server or a timeout.
                    mHandler.sendEmptyMessage(CONN_ERROR);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A body that is not valid JSON makes Gson throw; it is caught here, so no
                    // message is sent.
                    String result = response.body().string();
                    try {
                        parseJson(result);
                    } catch (JsonParseException e) {
                    }
                }
            });
        }

        /**
         * 解析数据
         */
        private void parseJson(String result) {
            Gson gson = new Gson();
            // Gson returns null for an empty body, which the check below turns into no message at
            // all.
            MsgInfoBean bean = gson.fromJson(result, MsgInfoBean.class);
            if (bean == null) {
                return;
            }
            // Only a change the server made removes the row; a refusal shows its message.
            if ("0".equals(bean.getErrcode())) {
                mHandler.sendEmptyMessage(CONN_SUCCESS);
            } else {
                mHandler.obtainMessage(CONN_REFUSED, bean.getMsg()).sendToTarget();
            }
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
