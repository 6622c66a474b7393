/*
 * RecyclerView adapter showing places from a list of MapInfoBean that the caller owns. Each row
 * shows the title, the snippet, and a checked or unchecked icon chosen by the bean's itemChecked
 * flag. Row taps go to an OnItemClickListener. The adapter itself never changes itemChecked: the
 * caller changes the flags in the shared list and then notifies the adapter so it redraws.
 */
package com.selretra.eduorgnazition.login.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.login.bean.MapInfoBean;
import com.selretra.eduorgnazition.login.listener.OnItemClickListener;

import java.util.List;

/**
 * 地图周边搜索结果列表, 选中的地点打勾
 */
public class MapsInfoAdapter extends RecyclerView.Adapter<MapsInfoAdapter.MyHolder> {
    /**
     * Held by reference, so changes the caller makes to this list appear after a notify call.
     */
    private List<MapInfoBean> datas;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MapsInfoAdapter(List<MapInfoBean> datas) {
        this.datas = datas;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_info, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.setDatas(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas != null ? datas.size() : 0;
    }

    /**
     * Non-static inner class so it can read the adapter's datas and onItemClickListener.
     */
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_title;
        private TextView tv_snippet;
        private ImageView iv_check;

        public MyHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_snippet = (TextView) itemView.findViewById(R.id.tv_snippet);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            itemView.setOnClickListener(this);
        }

        public void setDatas(int position) {
            MapInfoBean mapInfoBean = datas.get(position);
            tv_title.setText(mapInfoBean.getTitle());
            tv_snippet.setText(mapInfoBean.getSnippet());
            if (mapInfoBean.itemChecked) {
                iv_check.setImageResource(R.mipmap.icon_category_checked);
            } else {
                iv_check.setImageResource(R.mipmap.icon_category_nomal);
            }
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getAdapterPosition gives the row's current adapter position, which can differ
                // from the position it was bound at once items move.
                onItemClickListener.onItemClick(getAdapterPosition(), v);
            }
        }
    }
}
