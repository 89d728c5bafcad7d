/*
 * Posted after a code 56 purchase. It redraws the cup count rather than gold, hides the
 * first-payment notice and shows a short success toast.
 */
package com.telmevex.car.view2d.store;

import android.widget.Toast;

class GoldPurchaseToastRunnable implements Runnable {
	final GoldPurchaseCallback callback;

	GoldPurchaseToastRunnable(GoldPurchaseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.store.updateCupCount();
		callback.store.hideFirstPayNotice();
		Toast.makeText(callback.store, "计费成功", Toast.LENGTH_SHORT).show();
	}
}
