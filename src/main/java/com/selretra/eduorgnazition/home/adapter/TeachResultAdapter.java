/*
 * Lists teaching results, each with a cover image and name. Each row can open a details screen,
 * open an edit screen, or delete the result after a confirm dialog. The context captured when
 * holders are created serves all of these: it starts activities, builds the dialog, and is cast to
 * Activity to close the current screen after the editor opens. A delete posts the result id to the
 * server on an OkHttp background thread and parses the JSON reply into a holder field. It then
 * hands the id to a main-thread Handler that dismisses the dialog and, on errcode "0", removes the
 * matching row.
 */
package com.selretra.eduorgnazition.home.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.home.activity.TeachResultDetailsActivity;
import com.selretra.eduorgnazition.home.activity.TeachResultModifyActivity2;
import com.selretra.eduorgnazition.home.bean.ModifyTeachResultBean;
import com.selretra.eduorgnazition.home.bean.TeachResultBean;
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

public class TeachResultAdapter extends RecyclerView.Adapter<TeachResultAdapter.MyHolder>{

    private OnItemClickListener onItemClickListener;
    /**
     * Held by reference and changed in place when a delete succeeds.
     */
    List<TeachResultBean.DataBean.IDataBean> datas;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TeachResultAdapter(List<TeachResultBean.DataBean.IDataBean> datas) {
        this.datas = datas;
    }
    /**
     * Set from the parent in each onCreateViewHolder call. It has to be an Activity because the
     * edit branch casts it to one.
     */
    private Context context;
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_teach_result, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.setData();
    }

    @Override
    public int getItemCount() {
        return datas!=null ? datas.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        /**
         * Message code telling mHandler that a delete reply has been read; it is sent whether or
         * not the reply parsed.
         */
        private final int PARSE_JSON_SUCCESS = 2000;
        private ImageView resultPic;
        private TextView tv_result_name,tv_result_delete,tv_result_modify;
        private DisplayImageOptions options;
        private AlertDialog alertDialog;
        /**
         * One listener, this holder, serves the row, the delete and modify buttons and, later, the
         * dialog's buttons; onClick tells them apart.
         */
        public MyHolder(View itemView) {
            super(itemView);
            resultPic = (ImageView) itemView.findViewById(R.id.iv_result_pic);
            tv_result_name = (TextView) itemView.findViewById(R.id.tv_result_name);
            tv_result_delete = (TextView) itemView.findViewById(R.id.tv_result_delete);
            tv_result_modify = (TextView) itemView.findViewById(R.id.tv_result_modify);
            options = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnFail(R.drawable.icon_error)
                    .showImageOnLoading(R.drawable.icon_error)
                    .showImageForEmptyUri(R.drawable.icon_error)
                    .build();
            itemView.setOnClickListener(this);
            tv_result_delete.setOnClickListener(this);
            tv_result_modify.setOnClickListener(this);
        }

        public void setData() {
            // Binding reads the list at the current adapter position, which matches the list index
            // since there is no header.
            TeachResultBean.DataBean.IDataBean iDataBean = datas.get(getAdapterPosition());
            String headPhoto = iDataBean.getHeadPhoto();
            if (headPhoto != null) {
                ImageLoader.getInstance().displayImage("http://203.0.113.10:8080/skl"+headPhoto,resultPic,options);
            } else {
                // When the result has no head photo, a fixed string is passed instead of a server
                // path.
                ImageLoader.getInstance().displayImage("2131230817",resultPic,options);
            }

            tv_result_name.setText(iDataBean.getName());
        }

        @Override
        public void onClick(View v) {
            // A tap on the row itself opens the details screen with the result id under
            // "resultId".
            if (v == itemView) {
                String resultId = datas.get(getAdapterPosition()).getId();
                Intent intent = new Intent(context,TeachResultDetailsActivity.class);
                intent.putExtra("resultId", resultId);
                context.startActivity(intent);
            } else {
                switch (v.getId()) {
                    case R.id.tv_result_delete:
                        showDialog();
                        break;
                    case R.id.tv_result_modify:
                        Intent intent = new Intent(context,TeachResultModifyActivity2.class);
                        TeachResultBean.DataBean.IDataBean iDataBean = datas.get(getAdapterPosition());
                        List<TeachResultBean.DataBean.IDataBean.ItemsBean> items = iDataBean.getItems();
                        Bundle bundle = new Bundle();
                        ModifyTeachResultBean bean = new ModifyTeachResultBean();
                        bean.resultId = iDataBean.getId();
                        bean.orgId = iDataBean.getFkOrgId();
                        bean.resultName = iDataBean.getName();
                        bean.resultPic = iDataBean.getHeadPhoto();
                        // At most two items are copied. One item fills paragraph 1, exactly two
                        // fill paragraphs 1 and 2, and with three or more neither condition holds,
                        // so no paragraph is set.
                        if (items.size() > 0) {
                            if (items.size() == 1) {
                                bean.paragraph1 = items.get(0).getContent();
                                bean.paragraph1Id = items.get(0).getId();
                                bean.paragraph1Pic = items.get(0).getContentPhotoUrl();
                            }
                            if (items.size() > 1 && items.size() <= 2) {
                                bean.paragraph1Id = items.get(0).getId();
                                bean.paragraph1 = items.get(0).getContent();
                                bean.paragraph1Pic = items.get(0).getContentPhotoUrl();
                                bean.paragraph2Id = items.get(1).getId();
                                bean.paragraph2 = items.get(1).getContent();
                                bean.paragraph2Pic = items.get(1).getContentPhotoUrl();
                            }
                        }
                        // The bean travels through the bundle as a Parcelable under "resultInfo".
                        bundle.putParcelable("resultInfo",bean);
                        intent.putExtras(bundle);
                        // Starting the editor and then finishing the host activity replaces the
                        // list screen rather than stacking the editor on top of it.
                        context.startActivity(intent);
                        ((Activity)context).finish();
                        break;
                    // Reached only from the dialog, whose buttons also use this holder as their
                    // listener. The id is read at tap time from the row's current position.
                    case R.id.tv_sure://点击确定
                        String fkResultId = datas.get(getAdapterPosition()).getId();
                        requestHttp(fkResultId);
                        break;
                    case R.id.tv_cancle:
                        alertDialog.dismiss();
                        break;
                }
            }
        }

        /**
         * Builds a new OkHttpClient for each delete and posts the id as the form field fkResultId.
         * The callback runs off the main thread.
         */
        private void requestHttp(String fkResultId) {
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("fkResultId", fkResultId);
            Request request = new Request.Builder()
                    .url("http://203.0.113.10:8080/skl/orgTeachResult/deleteOrgTeachResult")
                    .post(builder.build()).build();
            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read once as a string; OkHttp allows the body to be consumed
                    // only once.
                    String result = response.body().string();
                    // msgInfoBean is set before the message is sent, so the handler reads the
                    // parsed reply (null when the reply is empty or not JSON).
                    try {
                        parseJson(result);
                    } catch (JsonParseException e) {
                        msgInfoBean = null;
                    }
                    // The id travels in msg.obj so the handler can find the row by id instead of
                    // by position.
                    mHandler.obtainMessage(PARSE_JSON_SUCCESS, fkResultId).sendToTarget();
                }
            });
        }

        private void parseJson(String result) {
            Gson gson = new Gson();
            // Writes into the holder's field rather than returning a value, because the handler
            // reads the field after the message arrives.
            msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
        }

        private MsgInfoBean msgInfoBean;


        /**
         * Created with no Looper argument while the holder is built on the main thread, so
         * messages run there. That is where touching datas and notifying the adapter is allowed.
         */
        private Handler mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case PARSE_JSON_SUCCESS:
                        // The dialog closes on every reply, whatever the errcode.
                        alertDialog.dismiss();
                        // Errcode "0" removes the deleted result's row wherever it now is, once.
                        if (msgInfoBean != null && "0".equals(msgInfoBean.getErrcode())) {
                            for (int position = 0; position < datas.size(); position++) {
                                if (datas.get(position).getId().equals(msg.obj)) {
                                    datas.remove(position);
                                    // notifyItemRemoved with the found index animates just that
                                    // row and shifts the later ones up, without a full rebind.
                                    notifyItemRemoved(position);
                                    break;
                                }
                            }
                        }
                        break;
                }
            }
        };
        /**
         * A new dialog is built on each delete tap and stored in alertDialog, which the cancel
         * button and the handler later dismiss.
         */
        private void showDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            alertDialog = builder.create();
            View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog, null);
            alertDialog.setView(view);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_dialog_content);
            TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
            TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
            tv_content.setText("确定要删除该成果吗?");
            // Both buttons route back to this holder's onClick, which is how tv_sure reaches the
            // delete request.
            tv_sure.setOnClickListener(this);
            tv_cancle.setOnClickListener(this);
            alertDialog.show();
        }
    }
}
