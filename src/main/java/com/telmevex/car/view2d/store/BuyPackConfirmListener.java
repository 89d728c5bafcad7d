/*
 * Dialog button handler that closes the dialog and starts payment code 71. Its
 * PackPurchaseCallback grants the item pack and forwards the outcome to the caller's PayResult.
 */
package com.telmevex.car.view2d.store;

import android.app.Activity;
import android.content.DialogInterface;

import com.telmevex.thirdparty.pay.PayResult;
import com.telmevex.thirdparty.pay.PaySdk;

class BuyPackConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * Package-visible so that PackPurchaseCallback can reach the activity when saving data.
	 */
	final Activity activity;
	private final PayResult result;

	BuyPackConfirmListener(Activity activity, PayResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PaySdk.getInstance().pay(activity, 71, new PackPurchaseCallback(this, result));
	}
}
