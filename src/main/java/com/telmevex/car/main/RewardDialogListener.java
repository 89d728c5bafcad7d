package com.telmevex.car.main;

import android.content.DialogInterface;

class RewardDialogListener implements DialogInterface.OnClickListener{
	final MainActivity activity;
	RewardDialogListener(MainActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog,int which){
		dialog.dismiss();
	}
}
