/*
 * Posted by CoinPurchaseCallback so that StoreDialogs.refreshMoney runs on the UI thread for the
 * activity that bought the coins.
 */
package com.telmevex.car.view2d.store;

import android.app.Activity;

class RefreshMoneyRunnable implements Runnable {
	final CoinPurchaseCallback callback;
	private final Activity activity;

	RefreshMoneyRunnable(CoinPurchaseCallback callback, Activity activity) {
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public void run() {
		StoreDialogs.refreshMoney(activity);
	}
}
