/*
 * Adds one gold ticket when payment succeeds and saves it through the listener's activity.
 * onResult runs PayResult's own handling first and then gives the same context and info to the
 * caller's result, so the caller learns the outcome in both cases.
 */
package com.telmevex.car.view2d.store;

import android.content.Context;

import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.thirdparty.pay.PayInfo;
import com.telmevex.thirdparty.pay.PayResult;

/** Credits the bought ticket, then forwards the answer. */
class GoldTicketPurchaseCallback extends PayResult {
	final BuyGoldDialogListener listener;
	private final PayResult result;

	GoldTicketPurchaseCallback(BuyGoldDialogListener listener, PayResult result) {
		this.listener = listener;
		this.result = result;
	}

	@Override
	public void onSuccess() {
		GameState.getData().goldTickets += 1;
		// Saved right away so the new ticket persists beyond this session.
		ActivityFlags.saveData(listener.activity);
	}

	@Override
	public void onResult(Context context, PayInfo info) {
		super.onResult(context, info);
		result.onResult(context, info);
	}
}
