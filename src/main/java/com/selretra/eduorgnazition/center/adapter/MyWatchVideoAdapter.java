/*
 * Shows the list of videos the user has watched and lets each row be deleted on the server or
 * opened for rating. Each MyHolder binds one entry from the shared datas list and keeps that
 * entry's record id and course ids in fields for its click handlers. Tapping the delete icon opens
 * a confirm dialog whose buttons route back to the same onClick. Confirming posts the record id
 * with OkHttp and parses the JSON reply on OkHttp's callback thread. The outcome goes to a
 * Handler, which shows a toast and, on success, removes the matching row from datas and notifies
 * the adapter.
 */
package com.selretra.eduorgnazition.center.adapter;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.center.activity.VideoCommenActivity;
import com.selretra.eduorgnazition.center.bean.VideoWatchedBean;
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

/**
 * @Description : 已观看视频列表的适配器
 **/
public class MyWatchVideoAdapter extends RecyclerView.Adapter<MyWatchVideoAdapter.MyHolder> {
    /**
     * Called with the adapter position when a row's details area is tapped; it may stay null, and
     * then taps on that area do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
private  Context context;
    /**
     * The caller's list object is stored as is, so rows removed here after a successful delete
     * also disappear from the caller's reference to the same list.
     */
    List<VideoWatchedBean.DataBean.IDataBean> datas;

    public MyWatchVideoAdapter(Context context,List<VideoWatchedBean.DataBean.IDataBean> iDataWatch) {
        this.context=context;
        datas=iDataWatch;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_center_teach_video, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
// The holder reads its own entry from datas through getAdapterPosition instead of using the
// position argument.
holder.setDatas();
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list instead of causing a failure.
        return datas!=null?datas.size():0;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout rl_details;
        private ImageView iv_icon;
        private DisplayImageOptions options;
        private ImageView lessonPic;
        private TextView lessonPrice,lessonTime,lessonName,tv_finish_or_delete;
        private String videoCourseId; //对应的课程Id
        private String videoUserId;
        private String fkVideoStoreId;
        private View view_divider;
        private AlertDialog alertDialog;
        /**
         * Message codes passed from the network callbacks to mHandler; only their being distinct
         * matters to the switch in handleMessage.
         */
        private final int MSG_ERROR=5000;
        private final int MSG_FAILED=4040;
        private final int MSG_SUCCESS=2000;
        /**
         * This Handler is created while the holder is constructed in onCreateViewHolder, which
         * RecyclerView runs on the UI thread, so handleMessage runs there too. Toasts and list
         * changes triggered by the OkHttp callbacks therefore happen on the UI thread.
         */
        private Handler mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case MSG_SUCCESS:
                        Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
                        // The row is found by record id rather than by position, because rows may
                        // have shifted or this holder may have been rebound while the request was
                        // in flight. Only the first match is removed, and if nothing matches the
                        // list is left unchanged.
                        for (int i = 0; i < datas.size(); i++) {
                            if (deletingVideoUserId != null && deletingVideoUserId.equals(datas.get(i).getId())) {
                                datas.remove(i);
                                notifyItemRemoved(i);
                                break;
                            }
                        }
                        break;
                    case MSG_ERROR:
                        // msgInfoBean holds the parsed reply whose non-zero errcode produced this
                        // message, so the server's own text is shown.
                        Toast.makeText(context,msgInfoBean.getMsg(),Toast.LENGTH_SHORT).show();
                        break;
                    case MSG_FAILED:
                        Toast.makeText(context,context.getString(R.string.conn_error),Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
        private MsgInfoBean msgInfoBean;
        /**
         * The record id captured when the delete request is sent. It is kept apart from
         * videoUserId so that rebinding this holder during the request does not change which row
         * gets removed.
         */
        private String deletingVideoUserId;
        private LinearLayout ll_bottom;
        public MyHolder(View itemView) {
            super(itemView);
            lessonPic = (ImageView) itemView.findViewById(R.id.iv_lesson_pic);
            lessonPrice = (TextView) itemView.findViewById(R.id.tv_price);
            lessonTime = (TextView) itemView.findViewById(R.id.tv_time);
            lessonName = (TextView) itemView.findViewById(R.id.tv_lesson_name);
            tv_finish_or_delete=(TextView)itemView.findViewById(R.id.tv_finish_or_delete);
            rl_details=(RelativeLayout)itemView.findViewById(R.id.rl_details);
            ll_bottom=(LinearLayout)itemView.findViewById(R.id.ll_bottom);
            iv_icon=(ImageView)itemView.findViewById(R.id.iv_icon);
            view_divider=itemView.findViewById(R.id.view_divider);
            //配置图片加载选项
            options = new DisplayImageOptions.Builder()
                    .showImageOnFail(R.drawable.icon_error) //加载失败显示的图片
                    .showImageOnLoading(R.drawable.icon_error) //加载过程中显示的图片
                    .showImageForEmptyUri(R.drawable.icon_error) //当uri为空时加载的图片
                    .cacheInMemory(true) //要不要缓存在内存中
                    .cacheOnDisk(true) //要不要缓存在硬盘中
                    .bitmapConfig(Bitmap.Config.RGB_565) //设置图片格式
                    .build();
        }
        public void setDatas() {
            // Every field set here is overwritten on each bind, so the click handlers act on the
            // entry most recently bound to this holder.
            VideoWatchedBean.DataBean.IDataBean iDataBean=datas.get(getAdapterPosition());

            VideoWatchedBean.DataBean.IDataBean.VideoCourseBean videoCourse = iDataBean.getVideoCourse();
            // This is the watch-record id, not the course id, and it is what the delete request
            // sends. The cover image below uses the bean's relative photo path appended to a fixed
            // server prefix, and shows the error drawable while loading, on failure and for an
            // empty URI.
            videoUserId = iDataBean.getId();
            System.out.println(videoUserId+"*-*-*-*-*-*-*");
            //加载视频封面图片
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+videoCourse.getPhotoUrl(), lessonPic, options);
            lessonTime.setText("观看时间:"+Utils.timeFormat(iDataBean.getCreateTime()));
            lessonName.setText(videoCourse.getName());
           videoCourseId = videoCourse.getId();
           fkVideoStoreId=videoCourse.getFkVideoStoreId();
            //控件设置
            iv_icon.setImageResource(R.mipmap.icon_delete);
            // The shared item layout is adapted for this list. The icon becomes a delete button,
            // the price is hidden but keeps its space (INVISIBLE, not GONE), and the action text
            // becomes a rating entry with its drawables cleared.
            lessonPrice.setVisibility(View.INVISIBLE);
            tv_finish_or_delete.setText("评价");
            tv_finish_or_delete.setCompoundDrawables(null,null,null,null);
            //点击监听
            iv_icon.setOnClickListener(this);
            tv_finish_or_delete.setOnClickListener(this);
            rl_details.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Besides the row's own views, this also receives clicks from the confirm dialog's
            // tv_sure and tv_cancle buttons, which showChooseDialog wires to this holder.
            switch (v.getId()) {
                case R.id.iv_icon:
                    showChooseDialog();
                    break;
                case R.id.rl_details:
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                    break;
                case R.id.tv_cancle:
                    alertDialog.dismiss();
                    break;
                case R.id.tv_finish_or_delete:
                    // Opens the rating screen for this row's course, passing the course id as the
                    // videoCourseId extra.
                    Intent intent=new Intent(context, VideoCommenActivity.class);
                    intent.putExtra("videoCourseId",videoCourseId);
                    System.out.println(videoCourseId+" videoCourseId ");
                    context.startActivity(intent);
                    break;
                case R.id.tv_sure:
                    // The dialog is dismissed before the request starts; the result is reported
                    // later only by a toast.
                    alertDialog.dismiss();
                    requestHttp();
                    break;
            }
        }

        /**
         * @Description : 选择对话框
         */
        private void showChooseDialog() {
            // A new dialog is built on every tap and stored in alertDialog, so the button cases in
            // onClick dismiss the one currently shown.
            alertDialog = new AlertDialog.Builder(context).create();
            View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog, null);
            final TextView tv_yes = (TextView) view.findViewById(R.id.tv_sure);
            TextView tv_no = (TextView) view.findViewById(R.id.tv_cancle);
            TextView tv_dialog_content = (TextView) view.findViewById(R.id.tv_dialog_content);
            tv_dialog_content.setText("确定要删除该视频吗?");
            tv_yes.setOnClickListener(this);
            tv_no.setOnClickListener(MyHolder.this);
            alertDialog.setView(view);
            alertDialog.show();
        }

        /**
         * @Description : 请求HTTP和服务端交互
         */
        private void requestHttp() {
            OkHttpClient okHttpClient=new OkHttpClient();
            // The id is snapshotted for the success handler, so it must be taken before the
            // asynchronous call is queued below.
            deletingVideoUserId=videoUserId;
            FormBody builder=new FormBody.Builder().
                    add("videoUserId",videoUserId)
                    .build();
            //创建Request对象，设置url地址
            Request request=new Request.Builder()
                    .url("http://203.0.113.10:8080/skl/videoCourse/removeWatchVideoCourse")
                    .post(builder)
                    .build();
            //发送请求获取响应
            okHttpClient.newCall(request).enqueue(new Callback() {
                // enqueue returns at once, and both callbacks run on an OkHttp worker thread, so
                // they only post message codes to mHandler and never touch views.
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network errors such as no connection or a timeout end up as the generic
                    // connection-error toast.
                    mHandler.sendEmptyMessage(MSG_FAILED);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                //解析响应数据
                    String result=response.body().string();
                    // Parsing happens on the callback thread, and only the resulting message code
                    // crosses to the UI thread.
                    parseJson(result);
                }
            });
        }

        /**
         * @Description : 解析响应回来的Json
         */
        private void parseJson(String result) {
            // Malformed JSON and an empty body, which Gson turns into null, both count as a
            // connection failure and not as a server error.
            Gson gson=new Gson();
            try {
                msgInfoBean  = gson.fromJson(result, MsgInfoBean.class);
            } catch (JsonSyntaxException e) {
                msgInfoBean = null;
            }
            if (msgInfoBean == null) {
                mHandler.sendEmptyMessage(MSG_FAILED);
                return;
            }
            String errcode=msgInfoBean.getErrcode();
                // errcode is compared as a string, so a reply such as {"errcode":"0"} is a
                // success. Any other value, including a missing errcode, shows the server's msg as
                // an error.
                if("0".equals(errcode)){
                    mHandler.sendEmptyMessage(MSG_SUCCESS);
                }else {
                    mHandler.sendEmptyMessage(MSG_ERROR);
                }
        }
    }

}
