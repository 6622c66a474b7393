/*
 * Measures and empties the app's internal cache directory, and the external cache directory too
 * when external storage is mounted. Both operations walk the tree recursively: getFolderSize adds
 * up file lengths, deleteDir removes contents depth first, and getFormatSize turns the byte total
 * into short text with two decimals.
 */
package com.selretra.eduorgnazition.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存 (内部和外部缓存目录) 的大小统计和清理
 */
public class CacheManager {

    /**
     * @param context 上下文对象
     * @return 缓存大小, 如 "0k", "12.50k", "3.20M"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的全部内容, 目录本身保留
     */
    private static void deleteDir(File dir) {
        // A null directory or a plain file is ignored, so a missing external cache directory does
        // no harm.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A child directory is emptied before it is deleted, because File.delete fails on a
            // non-empty directory.
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when a directory can't be read, and that branch then counts as
        // zero.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Each unit step divides by 1024, rounding half up to two places. 12800 bytes is 12.5 kB and
     * gives "12.50k", while anything below 1024 bytes gives "0k".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0k";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "k";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
    }
}
