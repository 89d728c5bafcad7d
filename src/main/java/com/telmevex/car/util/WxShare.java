/*
 * Singleton that shares a webpage link through the WeChat SDK. attach must run first: it keeps the
 * Activity context, creates and registers the IWXAPI, and hands the launching intent to the SDK
 * with this object as handler. A ShareBuilder then sets the scene and calls shareWebpage, which
 * builds the message with an icon thumbnail. onResp passes the result to the ShareCallback and
 * shows a toast.
 */
package com.telmevex.car.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.mjoys.wxcar.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxShare implements IWXAPIEventHandler
{
	//////////////////////////////////////////////////////////
	// Methods.

	private static final WxShare instance = new WxShare();
	
	private String appId = "YOUR_WX_APP_ID";
	
	private IWXAPI api;
	/**
	 * true sends to the timeline, false to a single chat; attach resets it to false.
	 */
	Boolean toTimeline;
	Context context;
	
	private WxShare()
	{
		
	}
	
	public static WxShare getInstance()
	{
		return instance;
	}
	
	private String buildTransaction(final String type)
	{
		// Each call gets a unique value by appending the millisecond clock to the type, or uses
		// the clock alone when type is null.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	//////////////////////////////////////////////////////////
	// Callback.

	private ShareCallback callback = null;
	
	void setCallback( ShareCallback callback )
	{
		this.callback = callback;
	}

	//////////////////////////////////////////////////////////
	// Share.
	
	final void shareWebpage(String title)
	{
		// 初始化一个 WXWebpageObject 对象
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://games.example/games.html";

		// 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		// The link itself comes from webpageUrl.
		msg.title = title;
		msg.description = "http://games.example/games.html";
		
		Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		// The thumbnail is scaled to 100 by 100; both bitmaps are recycled, the scaled one inside
		// toPngBytes.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 100, 100, true);
		thumb.recycle();	
		msg.thumbData = ImageUtil.toPngBytes(thumbBmp, true);
		
		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

		// 调用api接口发送数据到微信
		api.sendReq(req);
	}

	final boolean isAvailable()
	{
		// True only when the app is installed and its version supports this API.
		return api.isWXAppInstalled() && api.isWXAppSupportAPI();
	}

	//////////////////////////////////////////////////////////
	// Builder.
	
	private ShareBuilder builder = null;
	
	public WxShare attach(Context context)
	{
		this.context = context;
		
		api = WXAPIFactory.createWXAPI((Activity)context, appId, true);
		api.registerApp(appId);
		
		// Handling the intent here lets the SDK route requests and responses to onReq and onResp.
		api.handleIntent(((Activity)context).getIntent(), this);
		
		toTimeline = false;
		
		return this;
	}
	
	public ShareBuilder getBuilder()
	{
		// Built once and reused; it holds this singleton, so every builder call acts on the same
		// state.
		if (builder == null)
			builder = new ShareBuilder(this);
		return builder;
	}

	//////////////////////////////////////////////////////////
	// WX app callbacks.
	
	@Override
	public void onReq(BaseReq req)
	{
		switch (req.getType())
		{
			default:
				break;
		}
	}
	
	@Override
	public void onResp(BaseResp resp)
	{
		int result = 0;
		
		// Each error code picks a message string and the matching callback; callback is expected
		// to be set by then.
		switch (resp.errCode)
		{
			case BaseResp.ErrCode.ERR_OK:
				result = R.string.errcode_success;
				callback.onSuccess();
				break;
			
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = R.string.errcode_cancel;
				callback.onCancel();
				break;
				
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = R.string.errcode_deny;
				callback.onDeny();
				break;
				
			default:
				result = R.string.errcode_unknown;
				callback.onUnknown();
				break;
		}
		
		Toast.makeText(context, result, Toast.LENGTH_LONG).show();
	}
}
