/*
 * Key names and typed accessors over PreferencesUtil for the signed-in user's data. The uid is
 * stored as a long, and -1 stands for "no user". The avatar and mobile values are plain strings
 * whose default is null.
 */
package com.selretra.eduorgnazition.common;

import com.selretra.eduorgnazition.utils.PreferencesUtil;

public class PreferencesValue
{
    public final static String KEY_UID = "uid";
    public final static String KEY_MOBILE = "mobile";
    public final static String KEY_AVATAR = "avatar";

    public static Long getUid()
    {
        // Any stored value of 0 or below, including the -1 default, reads back as null.
        Long uid = PreferencesUtil.getLong(KEY_UID, -1L);
        if (uid <= 0) uid = null;
        return uid;
    }
    public static void setUid(Long value)
    {
        // Null is saved as -1 so that getUid maps it back to null.
        if (null == value)
        {
            PreferencesUtil.putLong(KEY_UID, -1L);
        }
        else
        {
            PreferencesUtil.putLong(KEY_UID, value);
        }
    }

    public static String getAvatar()
    {
        return PreferencesUtil.getString(KEY_AVATAR, null);
    }
    public static void setAvatar(String value)
    {
        PreferencesUtil.putString(KEY_AVATAR, value);
    }

    public static String getMobile()
    {
        return PreferencesUtil.getString(KEY_MOBILE, null);
    }
    public static void setMobile(String value)
    {
        PreferencesUtil.putString(KEY_MOBILE, value);
    }

    /**
     * These keys have no accessors in this class; UserCache reads the nickname key directly
     * through PreferencesUtil.
     */
    public final static String KEY_NICKNAME = "nickname";
    public final static String KEY_TOKEN = "token";
    public final static String KEY_RECOMMEND_CODE = "recommendCode";
    public final static String KEY_USERNAME = "username";
    public final static String KEY_GUIDE = "guide";

}
