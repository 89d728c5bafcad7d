// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not available here): talks to the WeChat app (package com.tencent.mm) by Intents.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

class WXApi implements IWXAPI {
	static final String WX_PACKAGE = "com.tencent.mm";
	/** Extra of an Intent WeChat answers with: the errCode of the answer. */
	static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";

	private final Context context;
	private String appId;

	WXApi(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	@Override
	public boolean registerApp(String appId) {
		this.appId = appId;
		return isWXAppInstalled();
	}

	/** Delivers an answer carried by the intent to the handler; false when it carries none. */
	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || !intent.hasExtra(EXTRA_ERRCODE)) {
			return false;
		}
		BaseResp resp = new BaseResp();
		resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, 0);
		handler.onResp(resp);
		return true;
	}

	@Override
	public boolean isWXAppInstalled() {
		try {
			context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public boolean isWXAppSupportAPI() {
		return isWXAppInstalled();
	}

	/** Hands the message to WeChat; false when WeChat is missing or takes no such Intent. */
	@Override
	public boolean sendReq(BaseReq req) {
		if (!isWXAppInstalled()) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(WX_PACKAGE);
		intent.setType("text/plain");
		intent.putExtra("appId", appId);
		intent.putExtra("transaction", req.transaction);
		if (req instanceof SendMessageToWX.Req) {
			SendMessageToWX.Req send = (SendMessageToWX.Req) req;
			intent.putExtra("scene", send.scene);
			if (send.message != null) {
				intent.putExtra(Intent.EXTRA_TITLE, send.message.title);
				intent.putExtra(Intent.EXTRA_TEXT, send.message.description);
				if (send.message.mediaObject instanceof WXWebpageObject) {
					intent.putExtra("url", ((WXWebpageObject) send.message.mediaObject).webpageUrl);
				}
			}
		}
		if (context.getPackageManager().resolveActivity(intent, 0) == null) {
			return false;
		}
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}
