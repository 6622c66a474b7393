/*
 * Copies the stored user's id, nickname and avatar into RongIM's user info, either to set the
 * current user or to refresh its cache entry.
 */
package com.selretra.eduorgnazition.common;

import android.net.Uri;

import com.selretra.eduorgnazition.utils.PreferencesUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class UserCache
{
    /*
     * 设置融云user
     */
    public static void setRongIMUserInfo(String id)
    {
        // A null id falls back to the stored uid; the stored avatar string is parsed into a Uri.
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(
                null == id ? PreferencesUtil.getString(PreferencesValue.KEY_UID) : id,
                PreferencesUtil.getString(PreferencesValue.KEY_NICKNAME),
                Uri.parse(PreferencesUtil.getString(PreferencesValue.KEY_AVATAR))));
    }

    /*
     * 更新融云cache中当前登录用户的信息
     */
    public static void refreshUserInfoCache()
    {
        // Always uses the stored uid, whereas setRongIMUserInfo accepts an id that overrides it.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(
                PreferencesUtil.getString(PreferencesValue.KEY_UID),
                PreferencesUtil.getString(PreferencesValue.KEY_NICKNAME),
                Uri.parse(PreferencesUtil.getString(PreferencesValue.KEY_AVATAR))));
    }

}
