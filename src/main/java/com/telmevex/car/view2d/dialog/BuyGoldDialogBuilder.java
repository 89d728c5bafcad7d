/*
 * Builds the gold race ticket MessageDialog with a fixed message.
 */
package com.telmevex.car.view2d.dialog;

import android.app.Activity;
import android.content.DialogInterface;

/**黄金赛门票对话框构造器: its one listener drives the buy button; close only dismisses.*/
public class BuyGoldDialogBuilder {
	private final Activity activity;
	private DialogInterface.OnClickListener positiveListener;

	public BuyGoldDialogBuilder(Activity activity) {
		this.activity = activity;
	}

	public MessageDialog build() {
		// The positive listener is handed over as the negative one because MessageDialogBuilder
		// wires that one to the buy button, reported as BUTTON_POSITIVE. The close button gets no
		// listener and only dismisses.
		MessageDialog dialog = new MessageDialogBuilder(activity)
				.setNegativeListener(positiveListener)
				.build();
		dialog.setMessage("黄金赛门票：时间未到，花费2元即可直接进入！");
		return dialog;
	}

	public BuyGoldDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
		this.positiveListener = listener;
		return this;
	}
}
