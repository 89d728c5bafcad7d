package com.telmevex.car.play;

import android.content.Context;

import com.telmevex.car.util2.GameMessenger;
import com.telmevex.thirdparty.pay.PayInfo;
import com.telmevex.thirdparty.pay.PayResult;
import com.telmevex.woo3d.util.CameraHolder;

/**
 * As PayCallback, for the gold pack offered by GoldPrompt.
 */
class GoldPayCallback extends PayResult {
	final GoldPrompt goldPrompt;

	GoldPayCallback(GoldPrompt prompt) {
		goldPrompt = prompt;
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
