package com.selretra.eduorgnazition.base.utils;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * 富文本工具类
 */

public class SpanStrUtils {

    /**
     * 改变字体颜色
     *
     * @param str   文本
     * @param start 开始
     * @param end   结束
     * @param color （int） 颜色
     * @param flag  Android 已经提供的规则
     * @see android.text.Spannable#SPAN_INCLUSIVE_EXCLUSIVE
     * @see android.text.Spannable#SPAN_EXCLUSIVE_EXCLUSIVE
     * @see android.text.Spannable#SPAN_INCLUSIVE_INCLUSIVE
     * @see android.text.Spannable#SPAN_MARK_MARK
     * @see android.text.Spannable#SPAN_MARK_POINT
     * @see android.text.Spannable#SPAN_EXCLUSIVE_INCLUSIVE
     */
    public static SpannableString colorSpan(String str, int start, int end, int color, int flag) {
        // Each helper wraps str in a new SpannableString and applies one span over [start, end),
        // with end exclusive. Both must lie within str, or setSpan throws
        // IndexOutOfBoundsException. Parameters take a String, so one result cannot carry a second
        // helper's span. Calling toString drops the spans.
        SpannableString ss = new SpannableString(str);
        ForegroundColorSpan fcs = new ForegroundColorSpan(color);
        // color is an ARGB int, not a resource id. For example, 0xFFFF0000 is opaque red, while
        // passing R.color.x gives whatever colour that id's number happens to encode.
        ss.setSpan(fcs, start, end, flag);
        return ss;
    }

    /**
     * 改变背景色
     *
     * @param str   文本
     * @param start 开始
     * @param end   结束
     * @param color （int） 颜色
     * @param flag  Android 已经提供的规则
     * @see android.text.Spannable#SPAN_INCLUSIVE_EXCLUSIVE
     * @see android.text.Spannable#SPAN_EXCLUSIVE_EXCLUSIVE
     * @see android.text.Spannable#SPAN_INCLUSIVE_INCLUSIVE
     * @see android.text.Spannable#SPAN_MARK_MARK
     * @see android.text.Spannable#SPAN_MARK_POINT
     * @see android.text.Spannable#SPAN_EXCLUSIVE_INCLUSIVE
     */
    public static SpannableString backgroundSpan(String str, int start, int end, int color, int flag) {
        SpannableString ss = new SpannableString(str);
        BackgroundColorSpan bcs = new BackgroundColorSpan(color);
        // Same colour rule as colorSpan: a packed ARGB int, where an alpha of 0 makes the
        // background invisible.
        ss.setSpan(bcs, start, end, flag);
        return ss;
    }

    /**
     * 改变字体大小
     *
     * @param str   文本
     * @param start 开始
     * @param end   结束
     * @param size  单位为 px
     * @param flag  Android 已经提供的规则
     * @see android.text.Spannable#SPAN_INCLUSIVE_EXCLUSIVE
     * @see android.text.Spannable#SPAN_EXCLUSIVE_EXCLUSIVE
     * @see android.text.Spannable#SPAN_INCLUSIVE_INCLUSIVE
     * @see android.text.Spannable#SPAN_MARK_MARK
     * @see android.text.Spannable#SPAN_MARK_POINT
     * @see android.text.Spannable#SPAN_EXCLUSIVE_INCLUSIVE
     */
    public static SpannableString sizeSpan(String str, int start, int end, int size, int flag) {
        SpannableString ss = new SpannableString(str);
        // The single-int AbsoluteSizeSpan takes pixels, not sp or dp. For example, 30 on a
        // 3x-density screen looks like 10dp text.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size);
        ss.setSpan(ass, start, end, flag);
        return ss;
    }

    /**
     * 设置字体样式正常，粗体，斜体，粗斜体
     *
     * @param str   文本
     * @param start 开始
     * @param end   结束
     * @param style Typeface.NORMAL;Typeface.BOLD; Typeface.ITALIC;Typeface.BOLD_ITALIC
     * @param flag  Android 已经提供的规则
     * @see android.text.Spannable#SPAN_INCLUSIVE_EXCLUSIVE
     * @see android.text.Spannable#SPAN_EXCLUSIVE_EXCLUSIVE
     * @see android.text.Spannable#SPAN_INCLUSIVE_INCLUSIVE
     * @see android.text.Spannable#SPAN_MARK_MARK
     * @see android.text.Spannable#SPAN_MARK_POINT
     * @see android.text.Spannable#SPAN_EXCLUSIVE_INCLUSIVE
     */
    public static SpannableString styleSpan(String str, int start, int end, int style, int flag) {
        SpannableString ss = new SpannableString(str);
        // style takes Typeface constants. Overlapping StyleSpans combine, but each helper starts
        // from a new string here.
        StyleSpan ss2 = new StyleSpan(style);
        ss.setSpan(ss2, start, end, flag);
        return ss;
    }

    /**
     * 删除线
     *
     * @param str   文本
     * @param start 开始
     * @param end   结束
     * @param flag  Android 已经提供的规则
     * @see android.text.Spannable#SPAN_INCLUSIVE_EXCLUSIVE
     * @see android.text.Spannable#SPAN_EXCLUSIVE_EXCLUSIVE
     * @see android.text.Spannable#SPAN_INCLUSIVE_INCLUSIVE
     * @see android.text.Spannable#SPAN_MARK_MARK
     * @see android.text.Spannable#SPAN_MARK_POINT
     * @see android.text.Spannable#SPAN_EXCLUSIVE_INCLUSIVE
     */
    public static SpannableString strikeSpan(String str, int start, int end, int flag) {
        SpannableString ss = new SpannableString(str);
        StrikethroughSpan sts = new StrikethroughSpan();
        ss.setSpan(sts, start, end, flag);
        return ss;
    }

    /**
     * 下划线
     *
     * @param str   文本
     * @param start 开始
     * @param end   结束
     * @param flag  Android 已经提供的规则
     * @see android.text.Spannable#SPAN_INCLUSIVE_EXCLUSIVE
     * @see android.text.Spannable#SPAN_EXCLUSIVE_EXCLUSIVE
     * @see android.text.Spannable#SPAN_INCLUSIVE_INCLUSIVE
     * @see android.text.Spannable#SPAN_MARK_MARK
     * @see android.text.Spannable#SPAN_MARK_POINT
     * @see android.text.Spannable#SPAN_EXCLUSIVE_INCLUSIVE
     */
    public static SpannableString underLineSpan(String str, int start, int end, int flag) {
        SpannableString ss = new SpannableString(str);
        UnderlineSpan uls = new UnderlineSpan();
        ss.setSpan(uls, start, end, flag);
        return ss;
    }

    /**
     * 图文混排
     *
     * @param str      文本
     * @param drawable 图片 Drawable
     * @param start    开始
     * @param end      结束
     * @param flag     Android 已经提供的规则
     * @see android.text.Spannable#SPAN_INCLUSIVE_EXCLUSIVE
     * @see android.text.Spannable#SPAN_EXCLUSIVE_EXCLUSIVE
     * @see android.text.Spannable#SPAN_INCLUSIVE_INCLUSIVE
     * @see android.text.Spannable#SPAN_MARK_MARK
     * @see android.text.Spannable#SPAN_MARK_POINT
     * @see android.text.Spannable#SPAN_EXCLUSIVE_INCLUSIVE
     */
    public static SpannableString imageSpan(String str, Drawable drawable,
                                            int start, int end, int flag) {
        SpannableString ss = new SpannableString(str);
        /**
         * 注意先setBounds
         */
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // ImageSpan draws using the drawable's bounds, which were set above to its intrinsic size.
        // Without them the bounds are empty and nothing shows. The characters in [start, end) are
        // drawn as the image, so one placeholder character is usual. ALIGN_BASELINE puts the image
        // bottom on the text baseline.
        ImageSpan is = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        ss.setSpan(is, start, end, flag);
        return ss;
    }
}
