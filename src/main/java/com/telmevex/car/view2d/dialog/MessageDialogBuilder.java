/*
 * Builds a MessageDialog, wiring its close and buy buttons to DialogButtonListener instances that
 * report the press and then dismiss.
 */
package com.telmevex.car.view2d.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.mjoys.wxcar.R;

/**消息对话框构造器: positive listener = close button, negative listener = buy button.*/
public class MessageDialogBuilder {
	private final Activity activity;
	private DialogInterface.OnClickListener positiveListener;
	private DialogInterface.OnClickListener negativeListener;

	public MessageDialogBuilder(Activity activity) {
		this.activity = activity;
	}

	public MessageDialog build() {
		// findViewById works right away because MessageDialog inflates its layout in its
		// constructor.
		MessageDialog dialog = new MessageDialog(activity, R.style.game);
		// The listeners are captured here, so setters called after build do not reach the built
		// dialog. Close reports BUTTON_NEGATIVE to the positive listener, and buy reports
		// BUTTON_POSITIVE to the negative one.
		dialog.findViewById(R.id.dialog_close).setOnClickListener(
				new DialogButtonListener(positiveListener, dialog, DialogInterface.BUTTON_NEGATIVE));
		dialog.findViewById(R.id.dialog_buy).setOnClickListener(
				new DialogButtonListener(negativeListener, dialog, DialogInterface.BUTTON_POSITIVE));
		return dialog;
	}

	public MessageDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
		this.positiveListener = listener;
		return this;
	}

	public MessageDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
		this.negativeListener = listener;
		return this;
	}
}
