/*
 * Displays a list of shop orders, each row showing the store name, a nested list of that order's
 * goods, and the item count and price total worked out from those goods. Each holder binds itself
 * from the shared list at its own adapter position and stores that row's order id. The
 * return-request button, the comment button and a tap on any child good each start a screen with
 * that id as the "orderId" extra. A tap on the whole row is passed on as a position to the
 * listener given to setOnItemClickListener, if one is set.
 */
package com.selretra.eduorgnazition.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.bean.MsgInfoBean;
import com.selretra.eduorgnazition.base.iinterface.OnItemClickListener;
import com.selretra.eduorgnazition.center.activity.OrderCommentActivity;
import com.selretra.eduorgnazition.center.activity.RequestReturnReasonActivity;
import com.selretra.eduorgnazition.center.bean.OrderShopBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.DecimalFormat;
import java.util.List;

public class IndicatorCommentAdapter extends RecyclerView.Adapter<IndicatorCommentAdapter.MyHolder> {

    /**
     * Kept as the list passed in; a null list gives zero rows, and the holders read rows from it
     * directly.
     */
    private List<OrderShopBean.DataBean.IDataBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public IndicatorCommentAdapter(Context context, List<OrderShopBean.DataBean.IDataBean> iData) {
        this.list = iData;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_indicator_comment, parent, false);
        return new MyHolder(view);
    }
    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The position argument is not passed on; setDatas finds its row through
        // getAdapterPosition instead.
        holder.setDatas();
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * orderId is a field that every bind overwrites, so each click handler on this holder uses the
     * order most recently bound to it.
     */
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_shop_name;
        private TextView tv_totals;
        private TextView tv_request_return;
        private TextView tv_comment;
        private RecyclerView child_recycler;

        private DisplayImageOptions options;
        private MsgInfoBean msgInfoBean;
        private String orderId;
        private final int MSG_SUCCESS = 2000;
        private final int MSG_FAILD = 4040;

        public MyHolder(View itemView) {
            super(itemView);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_totals = (TextView) itemView.findViewById(R.id.tv_totals);
            tv_request_return = (TextView) itemView.findViewById(R.id.tv_request_return);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);

            child_recycler = (RecyclerView) itemView.findViewById(R.id.child_recycler);
            // The child list's layout is set once per holder, while a new child adapter is
            // attached on every bind.
            initChildRecycler();
        }
        /**
         * 子列表
         */
        private void initChildRecycler() {
            child_recycler.setHasFixedSize(true);
            child_recycler.setItemAnimator(new DefaultItemAnimator());
            child_recycler.setLayoutManager(new LinearLayoutManager(context));
        }

        /**
         * 设置数据
         */
        public void setDatas() {
            final OrderShopBean.DataBean.IDataBean iDataBean = list.get(getAdapterPosition());
            orderId = list.get(getAdapterPosition()).getId();
            // getList must return a non-null list, because the loop below calls size on it.
            List<OrderShopBean.DataBean.IDataBean.ListBean> iDataBeanList = iDataBean.getList();
            final OrderChildItemAdapter orderChildItemAdapter = new OrderChildItemAdapter(iDataBeanList);
            double sumMoney = 0;
            int sumCount = 0;
            // Adds up count times unit price for each good; for example 2 at 10.5 and 1 at 3 give
            // sumCount 3 and sumMoney 24.0, and an empty list gives 0 and 0.0.
            for (int i = 0; i < iDataBeanList.size(); i++) {
                double goodPrice = 0;
                int goodCount = 0;
                goodCount = iDataBeanList.get(i).getGoodCount();
                goodPrice = iDataBeanList.get(i).getGoodSinglePrice();
                sumMoney = sumMoney + (goodCount * goodPrice);
                sumCount += goodCount;
            }
            // The "0.00" pattern always prints two decimals and at least one integer digit, so
            // 24.0 shows as "24.00" and 0.5 as "0.50".
            tv_totals.setText("共" + sumCount + "件商品   合计:" + new DecimalFormat("0.00").format(sumMoney));
            child_recycler.setAdapter(orderChildItemAdapter);
            tv_shop_name.setText(iDataBean.getStoreName());

            // Set again on every bind; the holder's onClick sends the current adapter position to
            // the outer listener.
            itemView.setOnClickListener(this);
            tv_request_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RequestReturnReasonActivity.class);
                    intent.putExtra("orderId",orderId);
                    context.startActivity(intent);
                }
            });

            //商品点击评论
            orderChildItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(context, OrderCommentActivity.class);
                    intent.putExtra("orderId",orderId);
                    context.startActivity(intent);
                }
            });

            tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderCommentActivity.class);
                    intent.putExtra("orderId",orderId);
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public void onClick(View v) {
            // With no listener set, a tap on the row does nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }

        /**
         * Built with the no-argument Handler, so it runs on the looper of the thread that creates
         * the holder. A success message takes out this holder's current row and shows the message
         * text from msgInfoBean, while a failure message shows the conn_error string.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_SUCCESS:
                        // The row leaves the list before notifyItemRemoved, so the count
                        // RecyclerView reads already matches.
                        list.remove(getAdapterPosition());
                        notifyItemRemoved(getAdapterPosition());
                        Toast.makeText(context, msgInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                        break;
                    case MSG_FAILD:
                        Toast.makeText(context, context.getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
    }
}
