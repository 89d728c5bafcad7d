package com.telmevex.car.view2d.store;

import android.app.Dialog;
import android.content.DialogInterface;

import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;

/** Closes the new-player pack offer; it is not offered again. */
class NewPlayerPackCancelListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		GameState.getData().packDialogShown = true;
		ActivityFlags.saveData(((Dialog) dialog).getContext());
		dialog.dismiss();
	}
}
