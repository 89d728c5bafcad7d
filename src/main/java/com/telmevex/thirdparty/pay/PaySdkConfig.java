package com.telmevex.thirdparty.pay;

/** Application id and key of a billing SDK. */
public class PaySdkConfig {
	public final String appId;
	public final String appKey;
	public final String extra;

	public PaySdkConfig(String appId, String appKey, String extra) {
		this.appId = appId;
		this.appKey = appKey;
		this.extra = extra;
	}
}
