/*
 * Shows money records one per row: the note as the category, the amount with a sign picked by its
 * type, and the formatted creation time.
 */
package com.selretra.eduorgnazition.center.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.center.bean.MoneyDetailsListBean;

import java.util.List;

public class MoneyDetailsAdapter extends RecyclerView.Adapter<MoneyDetailsAdapter.MyHolder> {
    /**
     * Kept by reference; a null list counts as empty in getItemCount.
     */
    List<MoneyDetailsListBean.DataBean.IDataBean> list;

    public MoneyDetailsAdapter(List<MoneyDetailsListBean.DataBean.IDataBean> list) {
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_center_money_details, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The position argument is unused; setDatas reads the holder's adapter position.
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView category;
        private TextView money;
        private TextView time;

        public MyHolder(View itemView) {
            super(itemView);
            category = (TextView) itemView.findViewById(R.id.tv_category);
            money = (TextView) itemView.findViewById(R.id.tv_money);
            time = (TextView) itemView.findViewById(R.id.tv_date);
        }

        public void setDatas() {
            // Reads the record at the holder's current adapter position.
            MoneyDetailsListBean.DataBean.IDataBean iDataBean = list.get(getAdapterPosition());
            category.setText(iDataBean.getNote());
            // Type "1" gets a plus sign, and every other type, null included, gets a minus. The
            // sign is put before the value exactly as getMoney returns it.
            if ("1".equals(iDataBean.getType())) {
                money.setText("+" + iDataBean.getMoney());
            } else {
                money.setText("-" + iDataBean.getMoney());
            }
            time.setText(Utils.timeFormat(iDataBean.getCreateTime()));
        }
    }
}
