/*
 * Lists registration records in a RecyclerView, each row showing a name, the course and a
 * formatted creation time, with an optional header view placed at position 0. When a header is
 * set, every list index is shifted by one: getItemCount adds a row, getItemViewType marks position
 * 0 as the header, and getRealPosition subtracts one before MyHolder reads the list. Row clicks go
 * to a MyItemOnClick listener that each holder captures when it is created.
 */
package com.selretra.eduorgnazition.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.utils.Utils;
import com.selretra.eduorgnazition.home.bean.RegistrationBean;

import java.util.List;

public class RegistrationAdapter extends RecyclerView.Adapter<RegistrationAdapter.MyHolder>{
    private List<RegistrationBean.DataBean.IDataBean> list;
    private int TYPE_HEADER = 0;
    private int TYPE_NOMAL = 1;
    private View headerView;
    private MyItemOnClick myItemOnClick;
    /**
     * Tells RecyclerView that a row appeared at position 0, so the header shows without a full
     * refresh.
     */
    public void setHeadView(View headView) {
        headerView = headView;
        notifyItemInserted(0);
    }
    /**
     * Only swaps the reference and makes no notify call. The list must be in place before the
     * RecyclerView first asks for a count, and later changes show only after the caller notifies.
     */
    public void setAdapterDatas(List<RegistrationBean.DataBean.IDataBean> list) {
        this.list = list;
    }

    public RegistrationAdapter() {
        super();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //返回头布局或者内容布局
        MyHolder holder;
        // The header holder wraps the view given to setHeadView instead of an inflated row layout.
        if (headerView!=null&&viewType==TYPE_HEADER) {
            holder = new MyHolder(headerView,myItemOnClick);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enter_registration_result, parent, false);
            holder = new MyHolder(view,myItemOnClick);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Header rows are skipped because the header holder has no text views bound.
        if(holder instanceof MyHolder && getItemViewType(position) == TYPE_NOMAL){
            holder.setDatas();
        }
    }

    @Override
    public int getItemViewType(int position) {
        //头部不设置
        return headerView != null && position == 0 ? TYPE_HEADER : TYPE_NOMAL;
    }
    /**
     * 得到Holder去掉头布局后的位置
     */
    private int getRealPosition(MyHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position-1;
    }
    @Override
    public int getItemCount() {
        // With a header, 3 records give 4 rows: position 0 is the header and positions 1 to 3 map
        // to indexes 0 to 2.
        return headerView == null ? list.size() : list.size()+1;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView userName;
        private TextView tv_connect;
        private TextView tv_start_time;
        private MyItemOnClick myItemOnClick;

        public MyHolder(View itemView,MyItemOnClick myItemOnClick) {
            super(itemView);
            // For the header, the constructor stops here and leaves the text views and listener
            // null, so setDatas must never run on it.
            if (itemView == headerView) {
                return;
            }
            userName = itemView.findViewById(R.id.tv_user_name);
            tv_connect = itemView.findViewById(R.id.tv_connect);
            tv_start_time = itemView.findViewById(R.id.tv_start_time);
            // The listener is copied at creation, so holders built before setItemOnClickListener
            // keep the earlier value, which may be null.
            this.myItemOnClick = myItemOnClick;
            itemView.setOnClickListener(this);
        }

        public void setDatas() {
            int realPosition = getRealPosition(this);
            RegistrationBean.DataBean.IDataBean iDataBean = list.get(realPosition);
            userName.setText(iDataBean.getName());
            tv_connect.setText("报名课程: "+ iDataBean.getCourse());
            tv_start_time.setText("报名时间: "+ Utils.timeFormat(iDataBean.getCreateTime()));
        }

        @Override
        public void onClick(View v) {
            if (myItemOnClick != null) {
                // The position passed on counts the header, so with a header the first record
                // reports 1, not 0.
                myItemOnClick.onItemOnClick(v, getPosition());
            }
        }
    }
    public void setItemOnClickListener(MyItemOnClick myItemOnClick) {
        this.myItemOnClick = myItemOnClick;
    }

    public interface MyItemOnClick {
        void onItemOnClick(View view, int postion);
    }
}
