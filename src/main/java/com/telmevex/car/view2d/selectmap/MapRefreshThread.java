package com.telmevex.car.view2d.selectmap;

import android.view.View;

import com.mjoys.wxcar.R;

/**
 * Redraws the gold race countdown once a second while the gold panel shows, until destroy().
 */
class MapRefreshThread extends Thread {
	final SelectMap activity;
	private volatile boolean running = true;
	private volatile int map;

	MapRefreshThread(SelectMap activity) {
		this.activity = activity;
	}

	/** The gold map now shown. */
	void setMap(int map) {
		this.map = map;
	}

	@Override
	public void run() {
		while (running) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			if (running && map > 0) {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if (running && activity.findViewById(R.id.map_gold_layout).getVisibility() == View.VISIBLE) {
							activity.showGoldCountdown();
						}
					}
				});
			}
		}
	}

	/** Stops the thread; calling it again does nothing more. */
	public void destroy() {
		running = false;
		interrupt();
	}
}
