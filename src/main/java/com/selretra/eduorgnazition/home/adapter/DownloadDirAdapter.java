/*
 * Shows download directories as list rows through T2BaseAdapter, which takes the row layout from
 * setLayout, builds holders through getViewHolder and calls setData for each row. Each row shows
 * the directory's name. Tapping the row's container passes the directory's id and name to the
 * registered listener. The isOperation flag is read and written only through its accessors in the
 * shown code.
 */
package com.selretra.eduorgnazition.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.adapter.T2BaseAdapter;
import com.selretra.eduorgnazition.home.bean.DownloaDirBean;

import java.util.List;

/**
 * 视频下载目录列表适配器
 */

public class DownloadDirAdapter extends T2BaseAdapter<DownloaDirBean, DownloadDirAdapter.ViewHolder> {

    /**
     * Null until setOnUserPointsOperationListener is called; taps are ignored until then.
     */
    OnUserPointsOperationListener mOnUserPointsOperationListener;


    /**
     * Caches the container and name views of item_download so each bind skips the lookups.
     */
    static class ViewHolder {
        LinearLayout lin;
        TextView name;

        ViewHolder(View view) {
            lin = (LinearLayout) view.findViewById(R.id.lin);
            name = (TextView) view.findViewById(R.id.dir_name);
        }
    }

    public DownloadDirAdapter(Context mContext, List<DownloaDirBean> mList) {
        super(mContext, mList);
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int setLayout() {
        return R.layout.item_download;
    }

    @Override
    public void setData(Context context, View view, final ViewHolder viewHolder, final int position,final DownloaDirBean data) {
        viewHolder.name.setText(data.getName());
        // Each bind sets a new listener, which replaces the old one on a recycled row, so a tap
        // reports the entry bound now.
        viewHolder.lin.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mOnUserPointsOperationListener != null) {
                    mOnUserPointsOperationListener.onClick(data.getId(),data.getName());
                }
            }
        });

    }

    public boolean isOperation() {
        return isOperation;
    }

    public void setOperation(boolean operation) {
        isOperation = operation;
    }

    /**
     * Defaults to true.
     */
    private boolean isOperation = true;
    public static final int OPERATION_ADD = 0x1;
    public static final int OPERATION_SUB = 0x2;
    public static final int OPERATION_GROUPING = 0x3;
    public static final int OPERATION_DEL = 0x4;

    public void setOnUserPointsOperationListener(
            OnUserPointsOperationListener mOnUserPointsOperationListener) {
        this.mOnUserPointsOperationListener = mOnUserPointsOperationListener;
    }

    public interface OnUserPointsOperationListener {
        /**
         * Receives the id and name of the tapped directory.
         */
        void onClick(String id, String name);
    }
}
