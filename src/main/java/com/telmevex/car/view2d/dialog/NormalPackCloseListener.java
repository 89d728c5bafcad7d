/*
 * Click handler for the normal pack close button. It calls the builder's positiveListener with
 * BUTTON_NEGATIVE and then dismisses the dialog.
 */
package com.telmevex.car.view2d.dialog;

import android.content.DialogInterface;
import android.view.View;

class NormalPackCloseListener implements View.OnClickListener{
	final NormalPackDialogBuilder builder;
	private final NormalPackDialog dialog;
	NormalPackCloseListener(NormalPackDialogBuilder builder,NormalPackDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		// Read from the builder at click time. The builder installs this handler only when
		// positiveListener was non-null.
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
