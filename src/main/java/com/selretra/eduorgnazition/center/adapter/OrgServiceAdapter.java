/*
 * Shows the organisation's service orders as a two-level list, where each outer row is a service
 * group with a title and its own nested RecyclerView of items. The nested list's layout manager is
 * set once when the holder is created. Each bind swaps in a fresh ServiceChildAdapter for the
 * group's items and passes it the outer OnItemDatasListener, so child events reach whoever
 * registered with this adapter.
 */
package com.selretra.eduorgnazition.center.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.center.bean.OrgServiceBean;
import com.selretra.eduorgnazition.center.iinterface.OnItemDatasListener;

import java.util.List;

/**
 * @Description : 教育机构服务订单一级适配器
 **/
public class OrgServiceAdapter extends RecyclerView.Adapter<OrgServiceAdapter.MyHolder> {
    /**
     * Needed to build each nested list's LinearLayoutManager, and passed on to every child
     * adapter.
     */
    private Context context;
    /**
     * Handed to child adapters at bind time. Set it before rows are bound, since a later change
     * reaches only child adapters created after it.
     */
    private OnItemDatasListener onItemDatasListener;
    public void setOnItemDatasListener(OnItemDatasListener onItemDatasListener) {
        this.onItemDatasListener = onItemDatasListener;
    }

    private List<OrgServiceBean.DataBean.IDataBean> datas;

    public OrgServiceAdapter(Context context,List<OrgServiceBean.DataBean.IDataBean> datas) {
        this.context=context;
        this.datas = datas;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_org_service, parent, false);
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

    /*
    * 一级view的ViewHolder
    * */
    public class MyHolder extends RecyclerView.ViewHolder {
        private RecyclerView child_recycler_list;
        private TextView tv_service_title;
        public MyHolder(View itemView) {
            super(itemView);
            tv_service_title=(TextView)itemView.findViewById(R.id.tv_service_title);
            child_recycler_list=(RecyclerView)itemView.findViewById(R.id.child_recycler_list);
            // Called in the constructor so each nested list gets its layout manager only once,
            // even though its adapter is replaced on every bind.
            initRecycler(child_recycler_list);
        }

        /**
         * @Description : 初始化二级列表
         */
        private void initRecycler(RecyclerView childRecycler) {
            // Tells the nested list that its own size does not change when its adapter content
            // changes.
            childRecycler.setHasFixedSize(true);
            childRecycler.setItemAnimator(new DefaultItemAnimator());
            childRecycler.setLayoutManager(new LinearLayoutManager(context));
        }
        public void setDatas() {
            OrgServiceBean.DataBean.IDataBean iDataBean=datas.get(getAdapterPosition());
            tv_service_title.setText(iDataBean.getName());
            List<OrgServiceBean.DataBean.IDataBean.ListBean> list = iDataBean.getList();
            // When list is null, the child adapter is cleared, so a reused holder shows no
            // child list.
            if(list!=null){
                // A new child adapter is created on every bind, so after the holder is recycled
                // the nested list shows exactly this group's items.
                ServiceChildAdapter adapter=new ServiceChildAdapter(context,list);
                adapter.setOnItemDatasListener(onItemDatasListener);
                child_recycler_list.setAdapter(adapter);
            } else {
                child_recycler_list.setAdapter(null);
            }
        }
    }
}
