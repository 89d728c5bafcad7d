// Stand-in for the free-channel billing SDK (not available here): every purchase answers unpaid.
package com.telmevex.thirdparty.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class FreePaySdk extends PaySdk {
	/** Only tests set this: then purchases answer paid. */
	public static boolean answerPaid;

	public FreePaySdk(Activity activity) {
		super(activity);
	}

	@Override
	public PaySdkFactory.PaySdkType getSdkType() {
		return PaySdkFactory.PaySdkType.FREE;
	}

	@Override
	public void pay(final Activity activity, int productId, final PayResult result) {
		Log.i("FreePaySdk", "pay " + productId + " paid=" + answerPaid);
		final PayInfo info = new PayInfo();
		info.result = answerPaid ? PayResult.Result.SUCCESS : PayResult.Result.FAIL;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				result.onResult(activity, info);
			}
		});
	}
}
