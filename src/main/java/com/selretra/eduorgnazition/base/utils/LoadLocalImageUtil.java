/*
 * Lazily created singleton that shows local image files through the shared ImageLoader. That
 * loader is initialised in the application's onCreate.
 */
package com.selretra.eduorgnazition.base.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 显示本地图片
 */
public class LoadLocalImageUtil {

    private static LoadLocalImageUtil instance;

    private LoadLocalImageUtil() {
    }

    /**
     * synchronized, so two threads calling at the same moment cannot create two instances.
     */
    public static synchronized LoadLocalImageUtil getInstance() {
        if (instance == null) {
            instance = new LoadLocalImageUtil();
        }
        return instance;
    }

    /**
     * 从内存卡中异步加载本地图片
     *
     * @param path      图片的绝对路径
     * @param imageView 显示的控件
     * @param options   显示选项
     */
    public void displayFromSDCard(String path, ImageView imageView, DisplayImageOptions options) {
        // "file:///mnt/sdcard/image.png"
        ImageLoader.getInstance().displayImage("file://" + path, imageView, options);
    }
}
