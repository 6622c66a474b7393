/*
 * Adapter for friend-request notices. Each row shows a time and a message, and shows accept and
 * refuse buttons only while the status is "1". Pressing a button posts resolveMakeFriendApply with
 * the request id and a result of "2" (agree) or "3" (refuse). The OkHttp callback parses the reply
 * and messages the holder's own handler. On success the handler writes the result into the item's
 * status, refreshes the list and swaps the buttons for the handled label. context is captured in
 * onCreateViewHolder and used by the handler for toasts.
 */
package com.selretra.eduorgnazition.discuss.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.discuss.bean.FriendMsgBean;
import com.selretra.eduorgnazition.utils.HttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class FriendMsgNotifyAdapter extends RecyclerView.Adapter<FriendMsgNotifyAdapter.MyHodler> {
    private List<FriendMsgBean.DataBean.IDataBean> datas;
    /**
     * Set from the parent in onCreateViewHolder; the holders' toasts rely on it.
     */
    private Context context;

    public FriendMsgNotifyAdapter(List<FriendMsgBean.DataBean.IDataBean> datas) {
        this.datas = datas;
    }

    public class MyHodler extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_time;
        private TextView tv_content;
        private TextView tv_yes;
        private TextView tv_no;
        private LinearLayout ll_btn;
        /**
         * Set on each bind, so a button press sends the id of the row this holder last showed.
         */
        private String makeFriendApplyId;
        private TextView tv_deal;
        /**
         * Written by the network callback before MSG_AGREE_FAILED is sent; the handler reads it to
         * show the server's message.
         */
        private MsgInfoBean msgInfoBean;

        /**
         * 2000
         * 成功
         */
        private final int MSG_SUCCESS = 2000;
        /**
         * 失败
         */
        private final int MSG_FAILED = 4040;
        /**
         * 同意失败
         */
        public final int MSG_AGREE_FAILED = 4041;
        /**
         * Each holder is created on the main thread, so its Handler runs messages sent from OkHttp
         * threads on the UI thread.
         */
        private Handler mHanlder = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_FAILED:
                        Toast.makeText(context, context.getString(R.string.conn_error),
                                Toast.LENGTH_SHORT).show();
                        break;
                    case MSG_SUCCESS:
                        ((FriendMsgBean.DataBean.IDataBean) msg.obj).setStatus(String.valueOf(msg.arg1)); // 已处理 (2 同意, 3 拒绝), 行再绑定时不再显示按钮
                        // notifyDataSetChanged makes every row rebind from its updated status. The
                        // two visibility calls below update this holder straight away.
                        notifyDataSetChanged();
                        ll_btn.setVisibility(View.GONE);
                        tv_deal.setVisibility(View.VISIBLE);

                        break;
                    case MSG_AGREE_FAILED:
                        // Concatenating with "" turns a null server message into the text "null"
                        // instead of throwing.
                        Toast.makeText(context, "" + msgInfoBean.getMsg(),
                                Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        };

        public MyHodler(View itemView) {
            super(itemView);
            ll_btn = (LinearLayout) itemView.findViewById(R.id.ll_btn);
            tv_deal = (TextView) itemView.findViewById(R.id.tv_dealed);
            tv_yes = (TextView) itemView.findViewById(R.id.tv_yes);
            tv_no = (TextView) itemView.findViewById(R.id.tv_no);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_yes.setOnClickListener(this);
            tv_no.setOnClickListener(this);
        }

        public void setDatas() {
            FriendMsgBean.DataBean.IDataBean iDataBean = datas.get(getAdapterPosition());
            String status = iDataBean.getStatus();
            tv_time.setText(Utils.timeFormat(iDataBean.getCreateTime()));
            makeFriendApplyId = iDataBean.getId();
            // "1" is the pending state. Any other status, including null, shows the handled label
            // instead of the buttons.
            if ("1".equals(status)) {
                ll_btn.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the label's space in the layout, whereas GONE on the button bar
                // removes its space.
                tv_deal.setVisibility(View.INVISIBLE);
            } else {
                ll_btn.setVisibility(View.GONE);
                tv_deal.setVisibility(View.VISIBLE);
            }
            // Prefixes two full-width spaces to indent the message.
            tv_content.setText("　　"+iDataBean.getMessageContent());


        }

        @Override
        public void onClick(View v) {
            // The item is captured at click time, so the callback updates this exact bean even if
            // the holder is rebound while the request is in flight.
            final FriendMsgBean.DataBean.IDataBean item = datas.get(getAdapterPosition());
            switch (v.getId()) {
                case R.id.tv_no:
                    FormBody disagreeBody = new FormBody.Builder()
                            .add("makeFriendApplyId", makeFriendApplyId)
                            .add("result", "3")
                            .build();
                    HttpUtils.asyncPost("http://203.0.113.10:8080/skl/messageCenter/resolveMakeFriendApply", disagreeBody, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            mHanlder.sendEmptyMessage(MSG_FAILED);

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String result = response.body().string();
                            Gson gson = new Gson();
                            // A JsonParseException, or a reply Gson maps to null, leaves
                            // msgInfoBean null. That case is routed to onFailure and shows the
                            // connection-error toast.
                            try {
                                msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                            } catch (JsonParseException e) {
                                msgInfoBean = null;
                            }
                            if (msgInfoBean == null) {
                                onFailure(call, new IOException("invalid response"));
                            } else if ("0".equals(msgInfoBean.getErrcode())) {
                                // arg1 carries the result code 3, which the handler stores as the
                                // item's status; obj carries the item.
                                mHanlder.obtainMessage(MSG_SUCCESS, 3, 0, item).sendToTarget();
                            }else {
                                mHanlder.sendEmptyMessage(MSG_AGREE_FAILED);
                            }
                        }
                    });
                    break;
                case R.id.tv_yes:
                    // Same request as the refuse path, but with result "2".
                    FormBody agreeBody = new FormBody.Builder()
                            .add("makeFriendApplyId", makeFriendApplyId)
                            .add("result", "2")
                            .build();
                    HttpUtils.asyncPost("http://203.0.113.10:8080/skl/messageCenter/resolveMakeFriendApply", agreeBody, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            mHanlder.sendEmptyMessage(MSG_FAILED);

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String result = response.body().string();
                            Gson gson = new Gson();
                            try {
                                msgInfoBean = gson.fromJson(result, MsgInfoBean.class);
                            } catch (JsonParseException e) {
                                msgInfoBean = null;
                            }
                            if (msgInfoBean == null) {
                                onFailure(call, new IOException("invalid response"));
                            } else if ("0".equals(msgInfoBean.getErrcode())) {
                                // arg1 of 2 becomes the item's status "2" in the handler.
                                mHanlder.obtainMessage(MSG_SUCCESS, 2, 0, item).sendToTarget();
                            }else {
                                mHanlder.sendEmptyMessage(MSG_AGREE_FAILED);
                            }

                        }
                    });

                    break;
            }

        }

    }

    @Override
    public MyHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_friend_notify, parent, false);
        // Updated on every holder creation, so context follows the parent the RecyclerView most
        // recently inflated into.
        context = parent.getContext();
        return new MyHodler(view);
    }

    @Override
    public void onBindViewHolder(MyHodler holder, int position) {
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return datas != null ? datas.size() : 0;
    }


}
