/*
 * Confirm button of the exit dialog: it hands control to MainActivity.exitApp without dismissing
 * the dialog itself.
 */
package com.telmevex.car.main;

import android.content.DialogInterface;

class ConfirmExitListener implements DialogInterface.OnClickListener{
	final MainActivity activity;
	ConfirmExitListener(MainActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog,int which){
		activity.exitApp();
	}
}
