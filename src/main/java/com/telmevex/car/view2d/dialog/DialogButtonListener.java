/*
 * Click handler that MessageDialogBuilder puts on both of its buttons.
 */
package com.telmevex.car.view2d.dialog;

import android.content.DialogInterface;
import android.view.View;

/** A dialog button: reports `which` to the listener (if any), then dismisses. */
class DialogButtonListener implements View.OnClickListener {
	private final DialogInterface.OnClickListener listener;
	private final DialogInterface dialog;
	private final int which;

	DialogButtonListener(DialogInterface.OnClickListener listener, DialogInterface dialog, int which) {
		this.listener = listener;
		this.dialog = dialog;
		this.which = which;
	}

	@Override
	public void onClick(View v) {
		// The listener runs before dismiss, so it still sees the dialog showing; a null listener
		// just dismisses.
		if (listener != null)
			listener.onClick(dialog, which);
		dialog.dismiss();
	}
}
