/*
 * Lists pushed messages in a RecyclerView. Each holder is built from the push-message row layout
 * and fills itself on bind, taking its item from the adapter's list at its adapter position. It
 * shows the title, the organization name read from shared preferences and the formatted creation
 * time. A null list counts as zero rows. Taps on a row pass that row's position to the optional
 * item listener.
 */
package com.selretra.eduorgnazition.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.base.utils.SharedUtil;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.bean.PushMessageListBean;

import java.util.List;

public class PushMessageAdapter extends RecyclerView.Adapter<PushMessageAdapter.MyHolder> {

    /**
     * Optional; while it is null, row taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private Context context;
    private List<PushMessageListBean.DataBean.IDataBean> list;

    public PushMessageAdapter(Context context, List<PushMessageListBean.DataBean.IDataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_push_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The position argument goes unused; the holder looks its own position up instead.
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView activeName;
        private TextView tv_active_orgnazition;
        private TextView tv_active_date;


        public MyHolder(View itemView) {
            super(itemView);
            activeName = (TextView) itemView.findViewById(R.id.tv_active_name);
            tv_active_orgnazition = (TextView) itemView.findViewById(R.id.tv_active_orgnazition);
            tv_active_date = (TextView) itemView.findViewById(R.id.tv_active_date);
            // The whole row is the click target.
            itemView.setOnClickListener(this);
        }


        public void setDatas() {

            // The item is looked up by getAdapterPosition, so the holder has to be attached to
            // this adapter when this runs.
            PushMessageListBean.DataBean.IDataBean iData = list.get(getAdapterPosition());

            activeName.setText(iData.getTitle());
            //发布者即当前机构的名称
            tv_active_orgnazition.setText(SharedUtil.getString(context, "nickname"));
            // The creation time goes through Utils.timeFormat before it is shown as the message
            // date.
            tv_active_date.setText(Utils.timeFormat(iData.getCreateTime()));


        }

        @Override
        public void onClick(View v) {
            // Reports the holder's current adapter position, not the position it had when it was
            // bound.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
