/*
 * On confirm, sets packDialogShown and saves it before paying, so the offer is not shown again
 * whether or not payment succeeds. It then pays for product 70 through a
 * NewPlayerPackOfferCallback that wraps the caller's result.
 */
package com.telmevex.car.view2d.store;

import android.app.Activity;
import android.content.DialogInterface;

import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.thirdparty.pay.PayResult;
import com.telmevex.thirdparty.pay.PaySdk;

/** Buys the new-player pack (product 70) from the offer dialog. */
class NewPlayerPackConfirmListener implements DialogInterface.OnClickListener {
	private final PayResult result;
	/**
	 * Package-visible so the callback can save through the same activity.
	 */
	final Activity activity;

	NewPlayerPackConfirmListener(PayResult result, Activity activity) {
		this.result = result;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		GameState.getData().packDialogShown = true;
		ActivityFlags.saveData(activity);
		dialog.dismiss();
		PaySdk.getInstance().pay(activity, 70, new NewPlayerPackOfferCallback(this, result));
	}
}
