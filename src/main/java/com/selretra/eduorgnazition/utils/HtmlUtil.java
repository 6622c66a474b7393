package com.selretra.eduorgnazition.utils;

import com.selretra.eduorgnazition.base.constants.RequestUrl;

/**
 * WebView 用的 html 片段
 */
public class HtmlUtil {

    private static final String IMG_STYLE = "<style>img{width:100%;height:auto;}</style>";

    /**
     * 只显示一张图片的 html, 相对路径拼上服务器地址
     *
     * @param photoUrl 图片地址
     * @return html
     */
    public static String getImg(String photoUrl) {
        String url = photoUrl;
        if (url == null || !url.startsWith("http")) {
            url = RequestUrl.BASE_URL + photoUrl;
        }
        return "<html><head>" + IMG_STYLE + "</head><body><img src=\"" + url + "\"/></body></html>";
    }

    /**
     * 让 html 中的图片占满宽度
     *
     * @param html html
     * @return html
     */
    public static String setImgWidth_Full(String html) {
        return IMG_STYLE + html;
    }
}
