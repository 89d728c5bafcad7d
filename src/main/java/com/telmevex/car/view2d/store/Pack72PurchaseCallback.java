/*
 * Wraps the caller's PayResult for payment code 72. onSuccess grants 5 gold tickets and 5 of each
 * of three gold item counts, then saves with the stored activity. onResult runs the base handling
 * and then passes the same context and info on to the caller's result.
 */
package com.telmevex.car.view2d.store;

import android.app.Activity;
import android.content.Context;

import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.thirdparty.pay.PayInfo;
import com.telmevex.thirdparty.pay.PayResult;

class Pack72PurchaseCallback extends PayResult {
	final BuyPack72Listener listener;
	private final Activity activity;
	private final PayResult result;

	Pack72PurchaseCallback(BuyPack72Listener listener, Activity activity,
			PayResult result) {
		this.listener = listener;
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void onSuccess() {
		GameState.getData().goldTickets += 5;
		GameState.getData().firstGoldItemCount += 5;
		GameState.getData().secondGoldItemCount += 5;
		GameState.getData().thirdGoldItemCount += 5;

		ActivityFlags.saveData(activity);
	}

	@Override
	public void onResult(Context context, PayInfo info) {
		// The base handling runs first; the caller's result receives the same info afterwards.
		super.onResult(context, info);
		result.onResult(context, info);
	}
}
