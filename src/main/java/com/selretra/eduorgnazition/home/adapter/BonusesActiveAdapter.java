/*
 * Lists activity-share rewards, with an optional header view at position 0. When a header is set,
 * getItemCount adds one and onCreateViewHolder wraps the header view for the header type. Data
 * rows are then shifted back by one through getRealPositon before list is indexed. Each row shows
 * the share channel chosen by its type code, a formatted share time and the credited amount from
 * its account details. setList only swaps the reference and does not notify RecyclerView itself.
 */
package com.selretra.eduorgnazition.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.utils.Utils;

import java.util.List;

/**
 * 活动奖励
 */

public class BonusesActiveAdapter extends RecyclerView.Adapter<BonusesActiveAdapter.MyHolder> {

    private View headView;
    private List<ActiveShareListBean.DataBean.IDataBean> list;
    /**
     * View type constants; getItemViewType returns TYPE_HEADER for position 0 even when no header
     * is set.
     */
    private int TYPE_HEADER = 0;
    private int TYPE_CONTENT = 1;

    /**
     * Announces an insertion at 0 because a set header adds one row to getItemCount.
     */
    public void setHeadView(View headView) {
        this.headView = headView;
        notifyItemInserted(0);
    }

    public void setList(List<ActiveShareListBean.DataBean.IDataBean> list) {
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = null;
        // The header holder wraps the supplied view only when one exists; with no header, even a
        // TYPE_HEADER at position 0 inflates a normal row.
        if (headView != null && viewType == TYPE_HEADER) {
            holder = new MyHolder(headView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bonuses_active, parent, false);
            holder = new MyHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // getItemViewType reports position 0 as TYPE_HEADER whether or not a header is set, so the
        // row at 0 is skipped only when a header view exists.
        if (headView != null && getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (holder instanceof MyHolder) {
            holder.setDatas();
        }

    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private TextView shareName;
        private TextView tv_share_road;
        private TextView tv_share_time;
        private TextView tv_money;

        public MyHolder(View itemView) {
            super(itemView);
            // The header view holds none of the row's text views, so the lookups are skipped and
            // the fields stay null; onBindViewHolder returns before setDatas for it.
            if (itemView == headView) {
                return;
            }
            shareName = (TextView) itemView.findViewById(R.id.tv_share_name);
            tv_share_road = (TextView) itemView.findViewById(R.id.tv_share_road);
            tv_share_time = (TextView) itemView.findViewById(R.id.tv_share_time);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);

        }

        public void setDatas() {
            // Maps the layout position to a list index; for example, with a header set, the row at
            // layout position 3 reads list index 2.
            ActiveShareListBean.DataBean.IDataBean iDataBean = list.get(getRealPositon(this));

            ActiveShareListBean.DataBean.IDataBean.UserAccountDetailsBean userAccountDetails = iDataBean.getUserAccountDetails();
            String type = iDataBean.getType();
            // Type codes "1", "2" and "3" map to three share channels. Any other value, including
            // null, shows unknown, because equals is called on the literal.
            if ("1".equals(type)) {
                tv_share_road.setText("分享路径:微信");
            } else if ("2".equals(type)) {
                tv_share_road.setText("分享路径:朋友圈");
            } else if ("3".equals(type)) {
                tv_share_road.setText("分享路径:新浪微博");
            } else {
                tv_share_road.setText("分享路径:未知");
            }
            String s = Utils.timeFormat(iDataBean.getCreateTime());
            tv_share_time.setText("分享时间:" + s);
            // Without account details the money text is cleared.
            if (userAccountDetails != null) {
                String money = userAccountDetails.getMoney();
                // Prefixes the money string with a plus and a currency sign, e.g. 5.00 shows as
                // +¥5.00.
                tv_money.setText("+"+"¥" + money);
            } else {
                tv_money.setText("");
            }

        }
    }

    /**
     * Subtracts one whenever a header is set, and also whenever list is null.
     */
    public int getRealPositon(MyHolder holder) {
        int position = holder.getLayoutPosition();
        if (list == null || headView != null) {
            return position - 1;
        }
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (headView == null) {
            return TYPE_CONTENT;
        }
        return TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        // list must be set through setList before the adapter is laid out, since its size is read
        // without a null check.
        if (headView == null) {
            return list.size();
        } else {
            return list.size() + 1;
        }
    }
}
