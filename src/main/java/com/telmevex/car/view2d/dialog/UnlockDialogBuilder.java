/*
 * Builds a two-button alert that asks whether to activate the game. Callers set the positive and
 * negative click listeners first and then call create(). create() copies the listeners that are
 * set at that moment into the AlertDialog.
 */
package com.telmevex.car.view2d.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * The game activation dialog: positive pays the activation, negative cancels.
 */
public class UnlockDialogBuilder {
	private final Activity activity;
	private DialogInterface.OnClickListener positiveListener;
	private DialogInterface.OnClickListener negativeListener;

	public UnlockDialogBuilder(Activity activity) {
		this.activity = activity;
	}

	public UnlockDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
		positiveListener = listener;
		return this;
	}

	public UnlockDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
		negativeListener = listener;
		return this;
	}

	public Dialog create() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("激活游戏即可开启全部地图，是否激活？");
		builder.setPositiveButton("激活", positiveListener);
		builder.setNegativeButton("取消", negativeListener);
		Dialog dialog = builder.create();
		// Back and outside taps cannot close it, so the dialog only goes away through one of its
		// two buttons.
		dialog.setCancelable(false);
		return dialog;
	}
}
