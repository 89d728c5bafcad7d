package com.telmevex.car.main;

import android.content.DialogInterface;

class CancelExitListener implements DialogInterface.OnClickListener{
	final MainActivity activity;
	CancelExitListener(MainActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog,int which){
		dialog.dismiss();
	}
}
