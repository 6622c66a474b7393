// Stand-in for the WeChat SDK (com.tencent.mm.sdk, old package name), which is not served: a request
// sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** Names the request. */
    public String transaction;
}
