/*
 * Click handler for the normal pack buy button. It calls the builder's negativeListener with
 * BUTTON_POSITIVE and then dismisses the dialog.
 */
package com.telmevex.car.view2d.dialog;

import android.content.DialogInterface;
import android.view.View;

class NormalPackBuyListener implements View.OnClickListener{
	final NormalPackDialogBuilder builder;
	private final NormalPackDialog dialog;
	NormalPackBuyListener(NormalPackDialogBuilder builder,NormalPackDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Read from the builder at click time. The builder installs this handler only when
		// negativeListener was non-null.
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.dismiss();
	}

};
