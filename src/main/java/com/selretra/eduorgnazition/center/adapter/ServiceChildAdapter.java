/*
 * Shows one list row holding two three-column grids that split the service items into owned and
 * not-owned sets by the isHad flag. setDatas reads each source item once into checkList or
 * unCheckList, and a tap moves an item from one grid to the other. The ids of owned items are kept
 * in step in totalList and in the FileServeice store through inputId and removeId. After each move
 * the listener receives them. getCheckList hands out the live owned list, so a caller sees every
 * later move without calling again.
 */
package com.selretra.eduorgnazition.center.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.center.bean.OrgServiceBean;
import com.selretra.eduorgnazition.center.iinterface.OnItemDatasListener;
import com.selretra.eduorgnazition.center.iinterface.OnItemViewClickListener;
import com.selretra.eduorgnazition.utils.FileServeice;

import java.util.ArrayList;
import java.util.List;

class ServiceChildAdapter extends RecyclerView.Adapter<ServiceChildAdapter.MyHolder>{
    Context context;
    private List<OrgServiceBean.DataBean.IDataBean.ListBean> list;
    /**
     * Owned items. Together with unCheckList it holds exactly as many items as setDatas has read
     * from list, because a tap only moves an item between the two.
     */
    private List<OrgServiceBean.DataBean.IDataBean.ListBean> checkList = new ArrayList<>();
    private List<OrgServiceBean.DataBean.IDataBean.ListBean> unCheckList = new ArrayList<>();
    /**
     * Ids of the items in checkList, in the order they became owned. The same list object is
     * passed to the listener after every move.
     */
    private List<String> totalList = new ArrayList<>();
    private OnItemDatasListener onItemDatasListener;

    ServiceChildAdapter(Context context, List<OrgServiceBean.DataBean.IDataBean.ListBean> list){
        this.context = context;
        this.list = list;
    }

    public void setOnItemDatasListener(OnItemDatasListener onItemDatasListener) {
        this.onItemDatasListener = onItemDatasListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_child,parent,false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    public List<OrgServiceBean.DataBean.IDataBean.ListBean> getCheckList() {
        return checkList;
    }

    public class MyHolder extends RecyclerView.ViewHolder{
        RecyclerView recycler_checked,recycler_uncheck;
        private ChildCheckedAdapter checkedAdapter;
        private ChildUnCheckAdapter unCheckAdapter;
        private String isHad;
        public MyHolder(View itemView) {
            super(itemView);
            recycler_checked = (RecyclerView) itemView.findViewById(R.id.recycler_checked);
            recycler_uncheck = (RecyclerView) itemView.findViewById(R.id.recycler_uncheck);
            initRecycler(recycler_checked);
            initRecycler(recycler_uncheck);
        }

        /**
         * 初始化Recycler
         */
        private void initRecycler(RecyclerView childRecycler) {
            childRecycler.setHasFixedSize(true);
            childRecycler.setItemAnimator(new DefaultItemAnimator());
            // Each grid shows three items per row. With setHasFixedSize(true), adapter changes
            // alone do not resize the view, which is why the click handlers request a layout when
            // a grid empties.
            childRecycler.setLayoutManager(new GridLayoutManager(context,3));
        }

        /**
         * Because the loop starts at the count already sorted, a rebind reads only items appended
         * to list since the last bind. For example, 5 items with two flagged "1" give 2 owned and
         * 3 not owned, and a second bind starts at 5 and adds nothing. The grid adapters and click
         * listeners are rebuilt on every call.
         */
        public void setDatas() {
            // 再次绑定时不重复添加: 已读过的条目都在 checkList / unCheckList 中
            for (int i = checkList.size() + unCheckList.size(); i < list.size(); i++) {
                OrgServiceBean.DataBean.IDataBean.ListBean listBean = list.get(i);
                isHad = listBean.getIsHad();
                // Only the exact string "1" counts as owned; null or any other value goes to
                // unCheckList.
                if ("1".equals(isHad)){
                    checkList.add(listBean);
                    totalList.add(listBean.getId());
                    inputId(listBean.getId());
                }else {
                    unCheckList.add(listBean);
                }
            }
            checkedAdapter = new ChildCheckedAdapter(checkList);
            unCheckAdapter = new ChildUnCheckAdapter(unCheckList);
            recycler_checked.setAdapter(checkedAdapter);
            recycler_uncheck.setAdapter(unCheckAdapter);

            //已经拥有  点击移动，少的一方动态重新布局
            checkedAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
                @Override
                public void onViewClick(int position) {
                    // The item and its id are read before checkList.remove(position), because
                    // removal shifts later items down and position would then point at a different
                    // item.
                    unCheckList.add(checkList.get(position));
                    removeId(checkList.get(position).getId());
                    totalList.remove(checkList.get(position).getId());
                    checkList.remove(position);
                    checkedAdapter.notifyItemRemoved(position);
                    unCheckAdapter.notifyDatasRefresh(unCheckList);
                    if(checkList.size() <= 0) {
                        recycler_checked.requestLayout();
                    }
                    if (onItemDatasListener != null) {
                        // The listener gets the tapped position in the grid the item left, not its
                        // index in list, plus the shared totalList after the change.
                        onItemDatasListener.itemDatas(position,totalList,true);
                        System.out.println("child" + position);
                    }
                }
            });
            unCheckAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
                @Override
                public void onViewClick(int position) {
                    checkList.add(unCheckList.get(position));
                    inputId(unCheckList.get(position).getId());
                    totalList.add(unCheckList.get(position).getId());
                    unCheckList.remove(position);
                    unCheckAdapter.notifyItemRemoved(position);
                    checkedAdapter.notifyDatasRefresh(checkList);
                    if (onItemDatasListener != null) {
                        onItemDatasListener.itemDatas(position,totalList,true);
                        System.out.println("child" + position);
                    }
                    if(unCheckList.size() <=0 ) {
                        recycler_uncheck.requestLayout();
                    }
                }
            });
        }
        /**
         * A null id writes nothing. Otherwise the id is written followed by a space, the separator
         * removeId splits on.
         */
        private void inputId(String id) {
            FileServeice fileServeice = new FileServeice(context);
            if (id != null)
                fileServeice.write(id + " ");
        }

        /**
         * Rebuilds the stored ids without any occurrence of id. It keeps the non-empty tokens that
         * differ, deletes cacheses.txt from app storage, then writes the rest. For example, stored
         * "a b a c " with id "a" is written back as "b c ".
         */
        private void removeId(String id) {
            FileServeice fileServeice = new FileServeice(context);
            String rest = "";
            for (String kept : fileServeice.read().split(" ")) {
                if (!kept.isEmpty() && !kept.equals(id)) rest += kept + " ";
            }
            context.deleteFile("cacheses.txt");
            fileServeice.write(rest);
        }
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.setDatas();
        holder.recycler_checked.setTag(position);

    }

    @Override
    public int getItemCount() {
        // There is one row whenever list is set, however many items it holds, since that row's
        // grids show them all; a null list gives no row.
        return list!=null?1:0;
    }
}
