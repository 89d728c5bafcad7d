package com.telmevex.car.view2d.selectmap;

import com.telmevex.thirdparty.pay.PayResult;

/**
 * Activation bought from a locked map: the game is activated and the maps open.
 */
class BuyMapResult extends PayResult {
	final SelectMap activity;

	BuyMapResult(SelectMap activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.unlockMap();
	}
}
