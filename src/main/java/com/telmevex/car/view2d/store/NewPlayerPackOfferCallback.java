/*
 * Credits the new-player pack when payment succeeds and saves it through the listener's activity.
 * onResult runs PayResult's own handling and then forwards the same answer to the caller's result.
 */
package com.telmevex.car.view2d.store;

import android.content.Context;

import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.thirdparty.pay.PayInfo;
import com.telmevex.thirdparty.pay.PayResult;

/** Credits the new-player pack as the store does, then forwards the answer. */
class NewPlayerPackOfferCallback extends PayResult {
	final NewPlayerPackConfirmListener listener;
	private final PayResult result;

	NewPlayerPackOfferCallback(NewPlayerPackConfirmListener listener, PayResult result) {
		this.listener = listener;
		this.result = result;
	}

	@Override
	public void onSuccess() {
		GameState.Data data = GameState.getData();
		// Records the purchase alongside the goods below.
		data.newPlayerPackBought = true;
		// One million gold, which is 100 in the 10,000-gold units used for costs.
		data.gold += 1000000;
		// Each of the first four item counts rises by 3; the fifth is not changed.
		data.firstItemCount += 3;
		data.secondItemCount += 3;
		data.thirdItemCount += 3;
		data.fourthItemCount += 3;
		ActivityFlags.saveData(listener.activity);
	}

	@Override
	public void onResult(Context context, PayInfo info) {
		super.onResult(context, info);
		result.onResult(context, info);
	}
}
