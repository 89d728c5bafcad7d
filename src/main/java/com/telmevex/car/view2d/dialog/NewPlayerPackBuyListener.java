/*
 * Click handler for the new-player pack buy button. It calls the builder's negativeListener with
 * BUTTON_POSITIVE and then dismisses the dialog.
 */
package com.telmevex.car.view2d.dialog;

import android.content.DialogInterface;
import android.view.View;

class NewPlayerPackBuyListener implements View.OnClickListener{
	final NewPlayerPackDialogBuilder builder;
	private final NewPlayerPackDialog dialog;
	NewPlayerPackBuyListener(NewPlayerPackDialogBuilder builder,NewPlayerPackDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// The listener is read from the builder at click time. The builder installs this handler
		// only when negativeListener was non-null.
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.dismiss();
	}
}
