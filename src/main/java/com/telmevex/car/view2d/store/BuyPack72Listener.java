/*
 * Dialog button handler that closes the dialog and starts payment code 72 through the shared
 * PaySdk. It wraps the caller's PayResult in a Pack72PurchaseCallback, so the pack is granted and
 * the caller is still told the outcome.
 */
package com.telmevex.car.view2d.store;

import android.app.Activity;
import android.content.DialogInterface;

import com.telmevex.thirdparty.pay.PayResult;
import com.telmevex.thirdparty.pay.PaySdk;

class BuyPack72Listener implements DialogInterface.OnClickListener {
	private final Activity activity;
	private final PayResult result;

	BuyPack72Listener(Activity activity, PayResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PaySdk.getInstance().pay(activity, 72,
				new Pack72PurchaseCallback(this, activity, result));
	}
}
