/*
 * Click handler for the new-player pack close button. It calls the builder's positiveListener with
 * BUTTON_NEGATIVE and then dismisses the dialog.
 */
package com.telmevex.car.view2d.dialog;

import android.content.DialogInterface;
import android.view.View;

class NewPlayerPackCloseListener implements View.OnClickListener{
	final NewPlayerPackDialogBuilder builder;
	private final NewPlayerPackDialog dialog;
	NewPlayerPackCloseListener(NewPlayerPackDialogBuilder builder,NewPlayerPackDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		// The listener is read from the builder at click time. The builder installs this handler
		// only when positiveListener was non-null.
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
