package com.telmevex.car.util2;

import com.telmevex.car.view2d.game.GameController;

/**
 * Runnable that forwards one captured string to GameController.showNotice.
 */
class StringTask implements Runnable {

	private final String value;

	StringTask(String value) {
		this.value = value;
	}

	@Override
	public void run() {
		GameController.getInstance().showNotice(value);
	}
}
