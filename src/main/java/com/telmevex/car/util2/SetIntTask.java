/*
 * Defers a GameController.setGold call with the int captured at construction, applied when run
 * executes.
 */
package com.telmevex.car.util2;

import com.telmevex.car.view2d.game.GameController;

/**
 * runnable 用来传递 int 值
 */
class SetIntTask implements Runnable {

	private final int value;

	SetIntTask(int value) {
		this.value = value;
	}

	@Override
	public void run() {
		GameController.getInstance().setGold(value);
	}
}
