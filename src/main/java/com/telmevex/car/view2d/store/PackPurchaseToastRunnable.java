/*
 * Posted by NewPlayerPackCallback: it redraws the store's gold display so the added 1000000 shows,
 * then shows a short success toast.
 */
package com.telmevex.car.view2d.store;

import android.widget.Toast;

class PackPurchaseToastRunnable implements Runnable {
	final NewPlayerPackCallback callback;

	PackPurchaseToastRunnable(NewPlayerPackCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.store.updateMoneyText();
		Toast.makeText(callback.store, "计费成功", Toast.LENGTH_SHORT).show();
	}
}
