/*
 * On OK, closes the not-enough-gold dialog and then opens the store through the owning
 * ToolsEnhance.
 */
package com.telmevex.car.view2d.skill;

import android.content.DialogInterface;

/**
 * Not enough gold: OK opens the gold store.
 */
class BuyGoldConfirmListener implements DialogInterface.OnClickListener {
	private final ToolsEnhance activity;

	BuyGoldConfirmListener(ToolsEnhance activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.openStore();
	}
}
