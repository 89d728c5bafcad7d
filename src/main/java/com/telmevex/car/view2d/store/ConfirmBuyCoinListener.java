/*
 * Confirm handler of the coin-shortage dialog: it closes the dialog and starts payment code 21,
 * with a CoinPurchaseCallback that credits gold on success.
 */
package com.telmevex.car.view2d.store;

import android.app.Activity;
import android.content.DialogInterface;

import com.telmevex.thirdparty.pay.PaySdk;

class ConfirmBuyCoinListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	ConfirmBuyCoinListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PaySdk.getInstance().pay(activity, 21, new CoinPurchaseCallback(this, activity));
	}
}
