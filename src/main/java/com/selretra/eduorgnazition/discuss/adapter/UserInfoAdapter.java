/*
 * Supplies T2BaseAdapter with the item_user_search row layout, a ViewHolder factory and a binder
 * that fills each row with a user's avatar, nickname and username from a UserInfoModel.
 */
package com.selretra.eduorgnazition.discuss.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selretra.eduorgnazition.R;
import com.selretra.eduorgnazition.base.adapter.T2BaseAdapter;
import com.selretra.eduorgnazition.base.customview.RoundImageView;
import com.selretra.eduorgnazition.common.ImageHelper;
import com.selretra.eduorgnazition.discuss.bean.UserInfoModel;

import java.util.List;

public class UserInfoAdapter extends T2BaseAdapter<UserInfoModel, UserInfoAdapter.ViewHolder> {

    public UserInfoAdapter(Context mContext, List<UserInfoModel> mList) {
        super(mContext, mList);
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int setLayout() {
        return R.layout.item_user_search;
    }

    @Override
    public void setData(Context context, View view, ViewHolder viewHolder, int position, UserInfoModel data) {
        // ImageHelper loads the photo path into the round avatar view; nickname and username are
        // shown as given.
        ImageHelper.loadImage(context, data.getUserPhotoHead(), viewHolder.avatar);
        viewHolder.name.setText(data.getNickName());
        viewHolder.username.setText(data.getUsername());
    }

    /**
     * Holds the three row views found once per row view, so setData does not search the layout on
     * every bind.
     */
    static class ViewHolder {
        RoundImageView avatar;
        TextView name;
        TextView username;

        ViewHolder(View view) {
            avatar = (RoundImageView) view.findViewById(R.id.item_user_search_avatar);
            name = (TextView) view.findViewById(R.id.item_user_search_name);
            username = (TextView) view.findViewById(R.id.item_user_search_username);
        }
    }
}
