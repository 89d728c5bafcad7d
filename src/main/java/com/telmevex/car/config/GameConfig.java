package com.telmevex.car.config;

import com.telmevex.thirdparty.pay.PaySdkFactory.PaySdkType;

/** Billing type and channel of this build. */
public final class GameConfig {
	/** FREE: the free-channel billing with its price table (all products). */
	public static PaySdkType paySdkType = PaySdkType.FREE;

	public static String channelId = "YOUR_CHANNEL_ID";
}
