/*
 * Defers a GameController.setRank call, passing the two captured ints in construction order when
 * run executes.
 */
package com.telmevex.car.util2;

import com.telmevex.car.view2d.game.GameController;

class IntPairTask implements Runnable {

	private final int int1;
	private final int int2;

	IntPairTask(int arg1, int arg2) {
		this.int1 = arg1;
		this.int2 = arg2;
	}

	@Override
	public void run() {
		GameController.getInstance().setRank(int1, int2);
	}
}
