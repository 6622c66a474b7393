/*
 * Shows a list of payment-receipt records in RecyclerView rows. Each row has the payer's nickname
 * with a status label, the formatted creation time and the amount after a yuan sign.
 */
package com.selretra.eduorgnazition.center.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.center.bean.AcceptDetailsBean;

import java.util.List;

/**
 * 收款详情
 */

public class AcceptDetailsAdapter extends RecyclerView.Adapter<AcceptDetailsAdapter.MyHolder> {
    /**
     * Kept as the reference passed in; a null list gives zero rows.
     */
    private List<AcceptDetailsBean.DataBean.IDataBean> datas;

    public AcceptDetailsAdapter(List<AcceptDetailsBean.DataBean.IDataBean> iData) {
        this.datas = iData;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_center_money_details, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The position argument is not used; the holder looks its row up by adapter position.
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_category;
        private TextView tv_date;
        private TextView tv_money;

        public MyHolder(View itemView) {
            super(itemView);
            tv_category = (TextView) itemView.findViewById(R.id.tv_category);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
        }

        public void setDatas() {
            // getUserInfoBase must return non-null, since every branch below reads its nickname.
            AcceptDetailsBean.DataBean.IDataBean iDataBean = datas.get(getAdapterPosition());
            AcceptDetailsBean.DataBean.IDataBean.UserInfoBaseBean userInfoBase = iDataBean.getUserInfoBase();
            // Status 10 adds the in-transfer label and 20 the succeeded label; any other value,
            // null included, shows the nickname alone.
            if ("10".equals(iDataBean.getStatus())) {
                tv_category.setText(userInfoBase.getNickName()+"(转账中)");
            }else if ("20".equals(iDataBean.getStatus())) {
                tv_category.setText(userInfoBase.getNickName()+"(已成功)");
            }else {
                tv_category.setText(userInfoBase.getNickName());
            }

            tv_date.setText(Utils.timeFormat(iDataBean.getCreateTime()));
            // getMoney is printed as it is after ¥, so a value of 12.5 shows as ¥12.5.
            tv_money.setText("¥" + iDataBean.getMoney());
        }
    }

}
