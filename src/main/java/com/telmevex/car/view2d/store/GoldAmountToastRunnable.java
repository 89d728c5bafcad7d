/*
 * Runs on the store's UI thread after a gold purchase. It redraws the gold amount, hides the
 * first-payment notice now that firstPayDone is set and shows a short success toast.
 */
package com.telmevex.car.view2d.store;

import android.widget.Toast;

class GoldAmountToastRunnable implements Runnable {
	final GoldAmountPayCallback callback;

	GoldAmountToastRunnable(GoldAmountPayCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.store.updateMoneyText();
		callback.store.hideFirstPayNotice();
		Toast.makeText(callback.store, "计费成功", Toast.LENGTH_SHORT).show();
	}
}
