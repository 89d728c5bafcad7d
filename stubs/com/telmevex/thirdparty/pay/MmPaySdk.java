// Stand-in for China Mobile's MM billing SDK (not available here): every purchase answers unpaid.
package com.telmevex.thirdparty.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MmPaySdk extends PaySdk {
	private final PaySdkConfig config;

	public MmPaySdk(Activity activity, PaySdkConfig config) {
		super(activity);
		this.config = config;
	}

	@Override
	public PaySdkFactory.PaySdkType getSdkType() {
		return PaySdkFactory.PaySdkType.MM;
	}

	@Override
	public void pay(final Activity activity, int productId, final PayResult result) {
		Log.i("MmPaySdk", "pay " + productId + " app " + config.appId);
		final PayInfo info = new PayInfo();
		info.result = PayResult.Result.FAIL;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				result.onResult(activity, info);
			}
		});
	}
}
