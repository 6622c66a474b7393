/*
 * Registers the app with the WeChat SDK each time this receiver gets a broadcast, creating an
 * IWXAPI instance from the context and registering the given app id.
 */
package com.selretra.eduorgnazition.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	  	// 将该应用注册到微信
		final IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}
}
