package com.telmevex.thirdparty.pay;

import android.app.Activity;

/** Builds the PaySdk for the configured billing type. */
public abstract class PaySdkFactory {

	public enum PaySdkType {
		AUTO, FREE, MM, MDO, ZSY, LianTong
	}

	public abstract PaySdk getPaySdk(Activity activity);

	public void exit(Activity activity, PayCallback callback) {
		callback.onExit();
	}
}
