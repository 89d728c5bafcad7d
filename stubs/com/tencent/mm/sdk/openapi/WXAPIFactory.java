// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not available here): makes the handle on WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXApi(context, appId);
	}
}
