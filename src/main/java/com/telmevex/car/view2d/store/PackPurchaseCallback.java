/*
 * Wraps the caller's PayResult for payment code 71. onSuccess adds 40 to each of five item counts
 * and saves with the activity held by the originating BuyPackConfirmListener. onResult lets the
 * base class handle the info first, then forwards it unchanged to the caller's result.
 */
package com.telmevex.car.view2d.store;

import android.content.Context;

import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.thirdparty.pay.PayInfo;
import com.telmevex.thirdparty.pay.PayResult;

class PackPurchaseCallback extends PayResult {
	final BuyPackConfirmListener listener;
	private final PayResult result;

	PackPurchaseCallback(BuyPackConfirmListener listener, PayResult result) {
		this.listener = listener;
		this.result = result;
	}

	@Override
	public void onSuccess() {
		GameState.getData().thirdItemCount += 40;
		GameState.getData().secondItemCount += 40;
		GameState.getData().fourthItemCount += 40;
		GameState.getData().firstItemCount += 40;
		GameState.getData().fifthItemCount += 40;
		// The activity comes from the listener because this callback keeps no activity of its own.
		ActivityFlags.saveData(listener.activity);
	}

	@Override
	public void onResult(Context context, PayInfo info) {
		super.onResult(context, info);
		result.onResult(context, info);
	}
}
