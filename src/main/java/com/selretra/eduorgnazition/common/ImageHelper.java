/*
 * Loads images into ImageViews through Glide and turns relative paths into full URLs. A value
 * starting with "http" is used as it is. Any other value is appended to a fixed server prefix, so
 * "/a.png" becomes prefix + "/a.png". A null value becomes prefix + "null" by string
 * concatenation. Nothing happens when the context or the view is null.
 */
package com.selretra.eduorgnazition.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageHelper
{
    public static void loadImage(Context context, String image, ImageView imageView)
    {
        if (null != context && null != imageView)
        {
            String url = null;
            if (null != image && image.startsWith("http"))
            {
                url = image;
            }
            else
            {
                url = "http://203.0.113.19:8080/skl" + image;
            }
            Glide.with(context).load(url).into(imageView);
        }
    }
    /**
     * Same URL rule and Glide call as loadImage.
     */
    public static void loadAvatar(Context context, String image, ImageView imageView)
    {
        if (null != context && null != imageView)
        {
            String url = null;
            if (null != image && image.startsWith("http"))
            {
                url = image;
            }
            else
            {
                url = "http://203.0.113.19:8080/skl" + image;
            }
            Glide.with(context).load(url).into(imageView);
        }
    }

}
