/*
 * Static helpers for picked images and times. They turn a file or content Uri into a filesystem
 * path and format a millisecond timestamp. They also read a photo's EXIF rotation so
 * rotateBitmapByDegree can turn the bitmap upright.
 */
package com.selretra.eduorgnazition.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常用工具
 */
public class Utils {

    /**
     * 由 Uri 得到文件的绝对路径
     *
     * @param context 上下文对象
     * @param uri     file 或 content 的 Uri
     * @return 文件路径, 查不到时为null
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String data = null;
        // A Uri without a scheme is treated like a file Uri, and its path is returned as is.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // A content Uri is resolved by asking its provider for the media DATA column. A null
            // cursor, an empty result or a missing column leaves data null.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 时间戳 (毫秒) 格式化为 yyyy-MM-dd HH:mm
     */
    public static String timeFormat(long time) {
        // A new formatter is made per call, so no instance is shared across threads. Output uses
        // the device's default time zone and locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(new Date(time));
    }

    /**
     * 读取图片的旋转角度
     *
     * @param path 图片的绝对路径
     * @return 旋转角度
     */
    public static int getBitmapDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are mapped. Other orientations, such as mirrored
            // ones, and a file that cannot be read both give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 将图片按照角度旋转
     *
     * @param bm     图片
     * @param degree 旋转角度
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        // Degree 0 returns the input bitmap itself; any other degree returns a new bitmap.
        if (degree == 0) {
            return bm;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter=true smooths the rotated pixels. A 90 or 270 rotation swaps the dimensions, so
        // 400x300 becomes 300x400.
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }
}
