package com.telmevex.thirdparty.pay;

import android.content.Context;

/** Callback of a payment: onResult routes the answer to onSuccess, onFail or onCancel. */
public class PayResult {

	public enum Result {
		SUCCESS, FAIL, CANCEL
	}

	public void onResult(Context context, PayInfo info) {
		switch (info.result) {
		case SUCCESS:
			onSuccess();
			break;
		case CANCEL:
			onCancel();
			// A cancelled payment is also a failed one.
			onFail(context, info);
			break;
		default:
			onFail(context, info);
			break;
		}
	}

	public void onSuccess() {
	}

	public void onFail(Context context, PayInfo info) {
	}

	public void onCancel() {
	}
}
