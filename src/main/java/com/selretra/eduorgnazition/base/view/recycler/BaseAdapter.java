/*
 * Maps header views and a data list onto adapter positions: headers come first, then the data
 * items. Header positions get the view type TYPE_HEADER plus their index, so onCreateViewHolder
 * can return the header view itself. Data positions get their type from the subclass, and that
 * type's RecyclerItem inflates, builds the holder and binds. Clicks on data rows are turned back
 * into a data index before reaching the listener.
 */
package com.selretra.eduorgnazition.base.view.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：按 viewType 注册条目样式（RecyclerItem），支持头部视图和条目点击
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 头部视图的 viewType 从这里开始，依次加一
    protected static final int TYPE_HEADER = 100000;

    protected Context mContext;
    protected List<T> mData;
    /**
     * Item styles keyed by view type; every type that getItemViewType returns for data needs an
     * entry here.
     */
    private SparseArray<RecyclerItem> mItemTypes = new SparseArray<>();
    /**
     * Headers in display order: index i is shown at adapter position i with view type TYPE_HEADER
     * + i.
     */
    private List<View> mHeaderViews = new ArrayList<>();
    private OnItemChildClickListener<T> mOnItemChildClickListener;

    public BaseAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    /**
     * 数据对应的条目类型，需要有 putItemType 注册的样式
     *
     * @param data            数据
     * @param adapterPosition 在适配器中的位置
     */
    public abstract int getItemViewType(T data, int adapterPosition);

    /**
     * 注册 viewType 为 0 的条目样式
     */
    public <VH extends RecyclerView.ViewHolder> void putItemType(RecyclerItem<T, VH> item) {
        putItemType(0, item);
    }

    public <VH extends RecyclerView.ViewHolder> void putItemType(int viewType, RecyclerItem<T, VH> item) {
        // Registering the same viewType again replaces the earlier style.
        mItemTypes.put(viewType, item);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // A full refresh is needed, because adding a header shifts every data position by one.
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return mHeaderViews.size();
    }

    public int getDataCount() {
        // A null list counts as empty, so only the headers are shown.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener<T> listener) {
        mOnItemChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            // For example, with two headers, positions 0 and 1 get types 100000 and 100001, and
            // position 2 maps to data index 0.
            return TYPE_HEADER + position;
        }
        return getItemViewType(mData.get(position - getHeaderCount()), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Data view types must stay outside the range from TYPE_HEADER up to TYPE_HEADER plus the
        // header count, or they would be taken for headers.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + getHeaderCount()) {
            View header = mHeaderViews.get(viewType - TYPE_HEADER);
            // A header built without layout params gets full width and wrap height so RecyclerView
            // can lay it out.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(header) {
            };
        }
        RecyclerItem item = mItemTypes.get(viewType);
        View itemView = LayoutInflater.from(mContext).inflate(item.getLayoutId(), parent, false);
        final RecyclerView.ViewHolder holder = item.getViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, because the holder is recycled across items.
                // The bounds check ignores clicks while the position is unknown (NO_POSITION is
                // -1) and stops a stale position from indexing past the data.
                int realPosition = holder.getAdapterPosition() - getHeaderCount();
                if (mOnItemChildClickListener != null && realPosition >= 0 && realPosition < getDataCount()) {
                    mOnItemChildClickListener.onItemClick(parent, holder.getItemViewType(), mData.get(realPosition), realPosition);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int realPosition = holder.getAdapterPosition() - getHeaderCount();
                if (mOnItemChildClickListener != null && realPosition >= 0 && realPosition < getDataCount()) {
                    return mOnItemChildClickListener.onItemLongClick(parent, holder.getItemViewType(), mData.get(realPosition), realPosition);
                }
                // Without a listener the long press is not consumed.
                return false;
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Header holders wrap the header view as is, so there is nothing to bind.
        if (position < getHeaderCount()) {
            return;
        }
        int realPosition = position - getHeaderCount();
        RecyclerItem item = mItemTypes.get(viewType);
        item.onBindViewHolder(mContext, holder.itemView, holder, viewType, mData.get(realPosition), position, realPosition);
    }

    /**
     * 一种条目样式：布局、ViewHolder 和数据绑定
     */
    public interface RecyclerItem<T, VH extends RecyclerView.ViewHolder> {
        int getLayoutId();

        VH getViewHolder(View itemView);

        /**
         * @param context         上下文
         * @param itemView        条目视图
         * @param holder          ViewHolder
         * @param viewType        条目类型
         * @param data            数据
         * @param adapterPosition 在适配器中的位置（含头部）
         * @param realPosition    在数据集合中的位置
         */
        void onBindViewHolder(Context context, View itemView, VH holder, int viewType, T data, int adapterPosition, int realPosition);
    }
}
