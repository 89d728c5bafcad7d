/*
 * Background loop that raises the gold count one tick at a time. After each tick it hands the
 * value to the UI thread and waits until it has been drawn.
 */
package com.telmevex.car.view2d.game;

import com.mjoys.wxcar.R;
import com.telmevex.woo3d.audio.SoundManager;
import com.telmevex.woo3d.util.CameraHolder;

final class GoldCountRunnable implements Runnable {
	final GameFinishView owner;
	private final int goldValue;
	
	GoldCountRunnable(GameFinishView owner, int goldValue) {
		this.owner = owner;
		this.goldValue = goldValue;
	}
	
	@Override
	public void run() {
		while (!owner.isFinished()) {
			owner.tickGoldCount(goldValue);
			// Posting inside the lock means the updater cannot notify before this thread is
			// waiting, because wait releases the monitor.
			synchronized (GameController.class) {	
				CameraHolder.handler.post(new GoldCountUpdater(this, goldValue));
				// 等待界面线程刷新数字后再继续
				try {
					GameController.class.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// The counting sound loops until the count ends or a button stops it.
		SoundManager.getInstance().stop(R.raw.finish_prize_anim_voice);
	}
}
