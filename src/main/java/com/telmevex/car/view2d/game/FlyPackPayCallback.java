/*
 * Payment result callback that FlyPackClickListener gives to the store's buy dialog; it keeps the
 * listener that created it in parent.
 */
package com.telmevex.car.view2d.game;

import android.content.Context;

import com.telmevex.thirdparty.pay.PayInfo;
import com.telmevex.thirdparty.pay.PayResult;

class FlyPackPayCallback extends PayResult {
	final FlyPackClickListener parent;

	FlyPackPayCallback(FlyPackClickListener flyPackClickListener) {
		this.parent = flyPackClickListener;
	}
	@Override
	public void onResult(Context context, PayInfo payInfo) {
	}

	@Override
	public void onCancel() {
		
	}
}
