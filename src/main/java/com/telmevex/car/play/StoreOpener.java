/*
 * A Runnable posted by RaceTimeout; it shows the buy dialog on that timeout's activity, with a
 * PayCallback wrapping this runnable.
 */
package com.telmevex.car.play;

import com.telmevex.car.view2d.store.StoreDialogs;

class StoreOpener implements Runnable {

	final RaceTimeout raceTimeout;

	StoreOpener(RaceTimeout rt) {
		raceTimeout = rt;
	}

	@Override
	public void run() {
		StoreDialogs.showBuyDialog(raceTimeout.activity, new PayCallback(this));
	}

}
