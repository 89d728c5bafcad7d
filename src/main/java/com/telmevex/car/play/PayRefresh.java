package com.telmevex.car.play;

import com.telmevex.car.view2d.game.GameController;
import com.telmevex.thirdparty.pay.PayResult;

/**
 * Runs on the main thread after a purchase in the race: the HUD shows the new counts.
 */
class PayRefresh implements Runnable {

	PayRefresh(PayResult callback) {
	}

	@Override
	public void run() {
		GameController.getInstance().refresh();
	}
}
