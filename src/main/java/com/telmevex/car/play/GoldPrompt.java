package com.telmevex.car.play;

import com.telmevex.car.view2d.store.StoreDialogs;

/**
 * GOLD race counterpart of StoreOpener: offers the gold pack.
 */
class GoldPrompt implements Runnable {

	final RaceTimeout raceTimeout;

	GoldPrompt(RaceTimeout rt) {
		raceTimeout = rt;
	}

	@Override
	public void run() {
		StoreDialogs.showBuyPackDialog(raceTimeout.activity, new PayCallback(this));
	}

}
