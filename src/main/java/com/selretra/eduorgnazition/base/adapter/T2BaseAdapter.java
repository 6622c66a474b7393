/*
 * Generic list adapter that holds a list of items of type T and builds rows with the view-holder
 * pattern. getView asks the subclass for a layout id or a fallback view, and caches the subclass's
 * holder in the row's tag. It then passes the holder and the item to setData on every call.
 */
package com.selretra.eduorgnazition.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器
 *
 * @param <T> 数据类型
 * @param <V> ViewHolder 类型
 */
public abstract class T2BaseAdapter<T, V> extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    protected List<T> mList;

    /**
     * A null list becomes an empty ArrayList, so mList is never null after construction; a given
     * list is kept by reference, not copied.
     */
    public T2BaseAdapter(Context context, List<T> list) {
        this.mList = list;
        if (this.mList == null)
            this.mList = new ArrayList<T>();
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Only the list changes here and in addAll; call notifyDataSetChanged afterwards to redraw.
     */
    public void clear() {
        if (mList != null)
            mList.clear();
    }

    public void addAll(List<T> list) {
        if (mList != null)
            mList.addAll(list);
    }

    public void removeItem(int position) {
        // Positions at or past the end are ignored, but a negative one still reaches List.remove.
        if (mList != null && mList.size() > position)
            mList.remove(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        V viewHoder;
        // A recycled row already carries its holder in the tag, so inflation and view lookup are
        // not repeated.
        if (convertView != null) {
            viewHoder = (V) convertView.getTag();
        } else {
            int layoutId = setLayout();
            // Inflating with attachToRoot false applies the parent's layout params without adding
            // the row to the parent.
            if (layoutId > 0)
                convertView = inflater.inflate(layoutId, parent,
                        false);
            else
                convertView = setLayoutView();
            viewHoder = getViewHolder(convertView);
            convertView.setTag(viewHoder);
        }
        setData(mContext, convertView, viewHoder, position, mList.get(position));
        return convertView;
    }

    public View setLayoutView() {
        return new FrameLayout(mContext);
    }

    /**
     * 初始化ViewHolder,将控件设置到ViewHolder中
     */
    public abstract V getViewHolder(View convertView);

    /**
     * 设置Item的布局，返回值大于0时使用该布局，否则使用 setLayoutView()
     */
    public abstract int setLayout();

    /**
     * 向ViewHolder中填充数据
     */
    public abstract void setData(Context mContext, View convertView, V viewHoder,
                                 int position, T t);

    public String getString(String str) {
        return str == null ? "" : str;
    }

    public String getStringResId(int resId) {
        return mContext == null ? "" : mContext.getResources().getString(resId);
    }
}
