// Stand-in for the WeChat SDK (com.tencent.mm.sdk, old package name), which is not served: the
// WeChat app handle. The stand-in's WeChat is never installed.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
