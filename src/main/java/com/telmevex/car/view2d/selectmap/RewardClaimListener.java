package com.telmevex.car.view2d.selectmap;

import android.content.DialogInterface;

/**
 * The free activation gift's claim button: activates the game.
 */
class RewardClaimListener implements DialogInterface.OnClickListener {
	final SelectMap activity;

	RewardClaimListener(SelectMap activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.unlockMap();
		dialog.dismiss();
	}
}
