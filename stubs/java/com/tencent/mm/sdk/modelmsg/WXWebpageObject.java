// Stand-in for the WeChat SDK (com.tencent.mm.sdk, old package name), which is not served: a web page
// as message content.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
