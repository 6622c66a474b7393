// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which is not served: the app only declares a
// field of this type.
package com.sina.weibo.sdk.auth.sso;

public class SsoHandler {
}
