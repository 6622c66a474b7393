/*
 * Lists finished activities and lets the user delete one after a confirmation dialog, reusing the
 * row layout of the running-activity list with a relabelled control. Each MyHolder binds its row
 * in setData and handles clicks on the row, the control and the dialog buttons in onClick.
 * Confirming posts the bound activity id to the server's delete action with OkHttp. The background
 * callback reports only through the holder's Handler, which removes the deleted item from the
 * shared list or shows a connection-error toast.
 */
package com.selretra.eduorgnazition.home.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.bean.ActiveRunningBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ActiveManageFinishAdapter extends RecyclerView.Adapter<ActiveManageFinishAdapter.MyHolder> {
    private Context context;
    /**
     * Shared with the caller and changed in place: each successful delete removes one entry.
     */
    private List<ActiveRunningBean.DataBean.IDataBean> list;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ActiveManageFinishAdapter(Context context, List<ActiveRunningBean.DataBean.IDataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_manage, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.setData();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return list != null ? list.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView lessonPic;
        private TextView active_name, tvControl, tv_lesson_time, tv_total_money, tv_share_count, tv_total_num, tv_forward_count;
        private DisplayImageOptions options;
        /**
         * Assigned only in showChoosDialog; the dismiss cases in onClick depend on that call
         * having happened.
         */
        private AlertDialog alertDialog;
        /**
         * Overwritten by every setData, so it always holds the id of the row the holder currently
         * shows.
         */
        private String activityId;
        /**
         * The two codes only have to be distinct so handleMessage can branch on msg.what.
         */
        private final int MSG_SUCCESS = 2000;
        private final int MSG_FAILED = 4040;
        /**
         * The no-argument Handler attaches to the Looper of the thread building the holder, the UI
         * thread here, so list edits and notifications below run there.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_SUCCESS:
                        // Finds the row by id, not by position, because rows may have shifted
                        // while the request was in flight; e.g. an id found at index 4 removes
                        // item 4 and notifies position 4. The loop stops at the first match, and a
                        // null or missing id leaves the list unchanged.
                        for (int i = 0; i < list.size(); i++) {
                            if (msg.obj != null && msg.obj.equals(list.get(i).getId())) {
                                list.remove(i);
                                notifyItemRemoved(i);
                                break;
                            }
                        }
                        break;
                    case MSG_FAILED:
                        // Used for network errors as well as for server replies without errcode
                        // "0".
                        Toast.makeText(context, context.getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };

        public MyHolder(View itemView) {
            super(itemView);
            active_name = (TextView) itemView.findViewById(R.id.tv_lesson_name);
            tvControl = (TextView) itemView.findViewById(R.id.tv_finish_or_delete);
            lessonPic = (ImageView) itemView.findViewById(R.id.iv_lesson_pic);
            tv_lesson_time = (TextView) itemView.findViewById(R.id.tv_lesson_time);
            tv_share_count = (TextView) itemView.findViewById(R.id.tv_share_count);
            tv_total_num = (TextView) itemView.findViewById(R.id.tv_total_num);
            tv_total_money = (TextView) itemView.findViewById(R.id.tv_total_money);
            tv_forward_count = (TextView) itemView.findViewById(R.id.tv_forward_count);

            // One placeholder covers failure, loading and empty URI; RGB_565 halves bitmap memory
            // by dropping alpha.
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnFail(R.drawable.icon_error)
                    .showImageOnLoading(R.drawable.icon_error)
                    .showImageForEmptyUri(R.drawable.icon_error)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            // The row and the control share this listener; onClick checks view identity first,
            // then the id.
            tvControl.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        public void setData() {
            // The label is set on every bind because the layout is shared with the
            // running-activity list.
            tvControl.setText("删除活动");
            // The bind-time position is used to read the item and cache its id for a later delete
            // confirmation.
            ActiveRunningBean.DataBean.IDataBean dataBean = list.get(getAdapterPosition());
            activityId = dataBean.getId();
            active_name.setText(dataBean.getName());
            tv_lesson_time.setText(Utils.timeFormat(dataBean.getCreateTime()));
            ActiveRunningBean.DataBean.IDataBean.ShareCommonBean shareCommonBean = dataBean.getShareCommon();
            // Each share figure shows "0" when either the share block or that single value is
            // null, so recycled holders show no stale numbers.
            if (shareCommonBean != null) {
                if (shareCommonBean.getShareIncome() != null) {
                    tv_total_money.setText(shareCommonBean.getShareIncome() + "");
                } else {
                    tv_total_money.setText("0");
                }
                if (shareCommonBean.getShareCount() != null) {
                    tv_share_count.setText(shareCommonBean.getShareCount() + "");
                } else {
                    tv_share_count.setText("0");
                }
                if (shareCommonBean.getMaxCount() != null) {
                    tv_total_num.setText(shareCommonBean.getMaxCount() + "");
                } else {
                    tv_total_num.setText("0");
                }
            } else {
                tv_total_money.setText("0");
                tv_share_count.setText("0");
                tv_total_num.setText("0");
            }

            // A share count of 5 gives "已转发:5次"; a null count shows 0 in the same text.
            if (dataBean.getShareCount() != null) {
                tv_forward_count.setText("已转发:" + dataBean.getShareCount() + "次");
            } else {
                tv_forward_count.setText("已转发:0次");
            }

            // The picture URL is the server base path with the item's photo path appended.
            ImageLoader.getInstance().displayImage("http://203.0.113.1:8080/skl" + dataBean.getPhotoUrl(), lessonPic, options);
        }

        @Override
        public void onClick(View v) {
            // Row taps report the adapter position; the switch below is still evaluated
            // afterwards.
            if (v == itemView) {
                //整个item的监听
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getAdapterPosition());
                }
            }

            switch (v.getId()) {
                // The cancel and confirm buttons are attached to this holder only in
                // showChoosDialog, so alertDialog is already set when these cases run.
                case R.id.tv_cancle:
                    alertDialog.dismiss();
                    break;
                case R.id.tv_finish_or_delete:
                    showChoosDialog();
                    break;
                case R.id.tv_sure:
                    alertDialog.dismiss();
                    // The dialog is dismissed before the asynchronous request starts; its result
                    // arrives later through mHandler.
                    requestHttp();
                    break;
            }
        }

        private void showChoosDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            alertDialog = builder.create();
            // The view is inflated with no parent because AlertDialog.setView attaches it.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog, null);
            TextView tv_yes = (TextView) view.findViewById(R.id.tv_sure);
            TextView tv_no = (TextView) view.findViewById(R.id.tv_cancle);
            TextView tv_dialog_content = (TextView) view.findViewById(R.id.tv_dialog_content);
            tv_dialog_content.setText("确定要删除吗?");
            tv_yes.setOnClickListener(this);
            tv_no.setOnClickListener(this);
            alertDialog.setView(view);
            alertDialog.show();
        }

        private void requestHttp() {
            // Captured before sending so the success message names the id that was deleted, even
            // if the holder is rebound before the reply.
            final String deleteId = activityId;
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("activityId", activityId);
            Request request = new Request.Builder().url("http://203.0.113.1:8080/skl/orgActivity/deleteOrgActivity").post(builder.build()).build();
            OkHttpClient okHttpClient = new OkHttpClient();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures only post a message, because this callback runs off the UI
                    // thread.
                    mHandler.sendEmptyMessage(MSG_FAILED);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Runs on OkHttp's background thread and reads the whole body as one string.
                    String string = response.body().string();
                    //2.将bean字符串转换成实体类
                    Gson gson = new Gson();
                    MsgInfoBean msgInfoBean;
                    // A JsonSyntaxException leaves the bean null, so malformed replies take the
                    // failure path.
                    try {
                        msgInfoBean = gson.fromJson(string, MsgInfoBean.class);
                    } catch (JsonSyntaxException e) {
                        msgInfoBean = null;
                    }
                    // Success requires errcode "0", and "0".equals also accepts a null errcode
                    // safely; deleteId travels as msg.obj for the row lookup.
                    if (msgInfoBean != null && "0".equals(msgInfoBean.getErrcode())) {
                        mHandler.obtainMessage(MSG_SUCCESS, deleteId).sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(MSG_FAILED);
                    }

                }
            });
        }
    }
}
