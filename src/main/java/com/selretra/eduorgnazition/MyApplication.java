/*
 * Sets up process-wide services when the application process starts, and offers a lookup of the
 * current process name. onCreate runs before any activity is created, so later code can rely on
 * preferences, the image loader, xUtils and the chat extension module being ready.
 */
package com.selretra.eduorgnazition;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selretra.eduorgnazition.discuss.plugin.RongIMPulgin;
import com.selretra.eduorgnazition.utils.PreferencesUtil;

import org.xutils.x;

import io.rong.imkit.RongExtensionManager;

/**
 * 应用入口: 初始化图片加载、偏好存储和xUtils, 注册聊天的插件模块
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferencesUtil.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        x.Ext.init(this);
        RongExtensionManager.getInstance().registerExtensionModule(new RongIMPulgin());
    }

    /**
     * 获得当前进程的名字
     *
     * @param context 上下文对象
     * @return 进程名, 找不到时为null
     */
    public static String getCurProcessName(Context context) {
        // The name is found by matching this process's pid against the running app processes. If
        // that list is null or has no match, the method returns null.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }
}
