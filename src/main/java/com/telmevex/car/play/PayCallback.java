/*
 * Handles a payment result. On success it ends the wait and posts a PayRefresh built from this
 * callback to the main handler; on failure it runs the base handling and then ends the wait.
 */
package com.telmevex.car.play;

import android.content.Context;

import com.telmevex.car.util2.GameMessenger;
import com.telmevex.thirdparty.pay.PayInfo;
import com.telmevex.thirdparty.pay.PayResult;
import com.telmevex.woo3d.util.CameraHolder;

class PayCallback extends PayResult {
	final Runnable storeOpener;

	PayCallback(Runnable shopOpener) {
		storeOpener = shopOpener;
	}

	@Override
	public void onSuccess() {
		GameMessenger.sendWaitEnd();

		CameraHolder.mainHandler
				.post(new PayRefresh(this));
	}

	@Override
	public void onFail(Context context, PayInfo payInfo) {
		super.onFail(context, payInfo);
		GameMessenger.sendWaitEnd();
	}

}
