/*
 * Builds a non-cancelable AlertDialog for buying the car at index in ActivityFlags.cars, choosing
 * its wording by whether GameUtils.canAfford reports enough gold.
 */
package com.telmevex.car.view2d.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.CarInfo;
import com.telmevex.car.view2d.util.GameUtils;

/**
 * The buy dialog of one car: positive buys, negative cancels.
 */
public class DialogBuilder {
	private final Activity activity;
	private final int index;
	private DialogInterface.OnClickListener positiveListener;
	private DialogInterface.OnClickListener negativeListener;

	public DialogBuilder(Activity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	public DialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
		positiveListener = listener;
		return this;
	}

	public DialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
		negativeListener = listener;
		return this;
	}

	/** Without enough gold the text offers the paid purchase instead. */
	public Dialog create() {
		CarInfo car = ActivityFlags.cars.get(index);
		// The price is shown in units of ten thousand gold (万), so a value of 5 reads as 5万金币.
		String text = "购买" + car.getName() + "需" + car.getPriceWan() + "万金币，";
		// Only the text changes; both cases use the same buttons and listeners, so the positive
		// listener must handle the paid path itself.
		if (GameUtils.canAfford(index)) {
			text += "是否购买？";
		} else {
			text += "当前金币不足，是否直接支付购买？";
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(text);
		builder.setPositiveButton("购买", positiveListener);
		builder.setNegativeButton("取消", negativeListener);
		Dialog dialog = builder.create();
		// The back key cannot close it, so a button is the only way out; a null listener still
		// dismisses.
		dialog.setCancelable(false);
		return dialog;
	}
}
