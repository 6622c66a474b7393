/*
 * Lists services that are already chosen, each row with a name and a delete icon. Tapping the icon
 * reports the row's position to an OnItemViewClickListener, and notifyDatasRefresh swaps in a new
 * list and redraws every row.
 */
package com.selretra.eduorgnazition.center.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.center.bean.OrgServiceBean;
import com.selretra.eduorgnazition.center.iinterface.OnItemViewClickListener;

import java.util.List;

/**
 * Package-private, so only classes in this package can create it.
 */
class ChildCheckedAdapter extends RecyclerView.Adapter<ChildCheckedAdapter.MyHolder> {
    private List<OrgServiceBean.DataBean.IDataBean.ListBean> datas;

    ChildCheckedAdapter(List<OrgServiceBean.DataBean.IDataBean.ListBean> checkDatas) {
        this.datas = checkDatas;
    }

    /**
     * Optional; while it is null, icon taps do nothing. It is read at click time, so setting it
     * after rows are bound still takes effect.
     */
    private OnItemViewClickListener onItemViewClickListener;
    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    /**
     * Replaces the list reference rather than merging into it, then rebinds all rows; a null list
     * shows zero rows.
     */
    public void notifyDatasRefresh(List<OrgServiceBean.DataBean.IDataBean.ListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_content, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_content;
        private ImageView iv_deals;
        public MyHolder(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            iv_deals = (ImageView) itemView.findViewById(R.id.iv_deals);
        }

        public void setDatas() {
            // The name comes from the row at the holder's current adapter position, not from the
            // bind argument.
            tv_content.setText(datas.get(getAdapterPosition()).getName());
            iv_deals.setImageResource(R.mipmap.ic_service_delete);
            // A fresh listener is set on each bind. The position is read again at click time, so
            // it matches the row even after items have moved.
            iv_deals.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.onViewClick(getAdapterPosition());
                    }
                }
            });
        }
    }

}
