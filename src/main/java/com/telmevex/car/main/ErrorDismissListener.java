package com.telmevex.car.main;

import android.content.DialogInterface;

/**
 * Button of the damaged-files dialog: nothing more can run, so the game quits.
 */
class ErrorDismissListener implements DialogInterface.OnClickListener{
	final MainActivity activity;
	ErrorDismissListener(MainActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog,int which){
		dialog.dismiss();
		activity.exitApp();
	}
}
