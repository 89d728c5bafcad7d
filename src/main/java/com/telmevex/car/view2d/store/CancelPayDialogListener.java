/*
 * Cancel handler for the pack dialog. It reports a CANCEL PayInfo to the caller's PayResult, with
 * the stored activity as context, and then dismisses the dialog, so the caller learns of the
 * refusal even though no payment started.
 */
package com.telmevex.car.view2d.store;

import android.app.Activity;
import android.content.DialogInterface;

import com.telmevex.thirdparty.pay.PayInfo;
import com.telmevex.thirdparty.pay.PayResult;

class CancelPayDialogListener implements DialogInterface.OnClickListener {
	private final PayResult result;
	private final Activity activity;

	CancelPayDialogListener(PayResult result, Activity activity) {
		this.result = result;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PayInfo payInfo = new PayInfo();
		payInfo.result = PayResult.Result.CANCEL;
		// The result is reported before dismiss, so it reaches the caller while the dialog is
		// still open.
		result.onResult(activity, payInfo);
		dialog.dismiss();
	}
}
