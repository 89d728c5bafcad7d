/*
 * On confirm, closes the dialog and starts payment for product 6. The caller's result is wrapped
 * in a GoldTicketPurchaseCallback, which credits the ticket before passing the answer on.
 */
package com.telmevex.car.view2d.store;

import android.app.Activity;
import android.content.DialogInterface;

import com.telmevex.thirdparty.pay.PayResult;
import com.telmevex.thirdparty.pay.PaySdk;

/** Buys a gold-race ticket (product 6). */
class BuyGoldDialogListener implements DialogInterface.OnClickListener {
	/**
	 * Package-visible so the callback can save state through this activity.
	 */
	final Activity activity;
	private final PayResult result;

	BuyGoldDialogListener(Activity activity, PayResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PaySdk.getInstance().pay(activity, 6, new GoldTicketPurchaseCallback(this, result));
	}
}
