package com.telmevex.car.view2d.skill;

import android.content.DialogInterface;

/**
 * Not enough gold: cancel only closes the dialog.
 */
class BuyGoldCancelListener implements DialogInterface.OnClickListener {
	BuyGoldCancelListener(ToolsEnhance activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
