package com.telmevex.car.view2d.game;

import android.content.Context;

import com.telmevex.thirdparty.pay.PayInfo;
import com.telmevex.thirdparty.pay.PayResult;

/**
 * Pack bought from the gold-race result screen: as on the normal result screen, the store credits
 * it and this screen changes nothing.
 */
class GoldFinishPayCallback extends PayResult {
	final GoldFinishPanel owner;

	GoldFinishPayCallback(GoldFinishPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Context context, PayInfo payInfo) {
	}

	@Override
	public void onCancel() {
	}
}
