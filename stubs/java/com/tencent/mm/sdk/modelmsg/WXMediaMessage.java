// Stand-in for the WeChat SDK (com.tencent.mm.sdk, old package name), which is not served: a message
// to share, with its content object.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {

    public String title;
    public String description;
    public IMediaObject mediaObject;
    private Bitmap thumbImage;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public void setThumbImage(Bitmap thumbImage) {
        this.thumbImage = thumbImage;
    }

    /** The content of a message. */
    public interface IMediaObject {
    }
}
