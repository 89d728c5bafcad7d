/*
 * Defers a GameController.setFlashBlock call: the two booleans captured at construction are passed
 * unchanged and in the same order whenever run executes.
 */
package com.telmevex.car.util2;

import com.telmevex.car.view2d.game.GameController;

/**
 * Runnable that forwards two captured booleans to GameController.setFlashBlock.
 */
class BoolPairTask implements Runnable {

	private final boolean bool1;
	private final boolean bool2;

	BoolPairTask(boolean arg1, boolean arg2) {
		this.bool1 = arg1;
		this.bool2 = arg2;
	}

	@Override
	public void run() {
		GameController.getInstance().setFlashBlock(bool1, bool2);
	}
}
