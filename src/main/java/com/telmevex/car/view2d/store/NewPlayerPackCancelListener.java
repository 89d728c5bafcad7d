package com.telmevex.car.view2d.store;

import android.content.DialogInterface;

import com.telmevex.car.view2d.init2d.GameState;

/** Closes the new-player pack offer; it is not offered again. */
class NewPlayerPackCancelListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		GameState.getData().packDialogShown = true;
		dialog.dismiss();
	}
}
