package com.telmevex.car.view2d.skill;

import android.content.DialogInterface;

/**
 * Closes a tutorial bubble and plays the next tutorial step.
 */
class SecondGuideListener implements DialogInterface.OnClickListener {
	private final ToolsEnhance activity;

	SecondGuideListener(ToolsEnhance activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.playGuideStep();
	}
}
