/*
 * Runs on the UI thread for each tick. It redraws the gold digits and wakes the counting thread,
 * and once the full total shows it starts the star animation.
 */
package com.telmevex.car.view2d.game;

final class GoldCountUpdater implements Runnable {
	final GoldCountRunnable runner;
	private final int goldValue;

	GoldCountUpdater(GoldCountRunnable runner, int goldValue) {
		this.runner = runner;
		this.goldValue = goldValue;
	}

	@Override
	public void run() {
		synchronized (GameController.class) {
			runner.owner.setGoldDigitBackgrounds(runner.owner.goldDigitCount);
			GameController.class.notifyAll();
			if (runner.owner.goldShown == goldValue) {
				runner.owner.finished = true;
				runner.owner.showStarAnim();
			}
		}
	}
}
