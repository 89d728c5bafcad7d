package com.telmevex.thirdparty.pay;

/** Application id and key of a billing SDK. */
public class PaySdkConfig {
	public final String appId;

	public PaySdkConfig(String appId, String appKey, String extra) {
		this.appId = appId;
	}
}
