/*
 * Lists system messages in a RecyclerView, one row per entry of the given list, showing the
 * message text and its formatted creation time. Each holder finds its two text views once, and on
 * binding it reads the entry at its current adapter position.
 */
package com.selretra.eduorgnazition.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.bean.SystemMessageBean;

import java.util.List;

/**
 * 系统消息列表
 */
public class MessageNotifyAdapter extends RecyclerView.Adapter<MessageNotifyAdapter.MyHolder> {

    /**
     * Held by reference and not copied; a null list gives zero rows through getItemCount.
     */
    private List<SystemMessageBean.DataBean.IDataBean> list;

    public MessageNotifyAdapter(List<SystemMessageBean.DataBean.IDataBean> list) {
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_notify, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_content;
        private TextView tv_date;

        public MyHolder(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        }

        public void setDatas() {
            SystemMessageBean.DataBean.IDataBean iData = list.get(getAdapterPosition());
            tv_content.setText(iData.getMessageContent());
            // The long createTime is passed to Utils.timeFormat to get its display text.
            tv_date.setText(Utils.timeFormat(iData.getCreateTime()));
        }
    }
}
