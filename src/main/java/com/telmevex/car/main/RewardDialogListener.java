/*
 * Dialog button that only dismisses its dialog and keeps no reference to the activity.
 */
package com.telmevex.car.main;

import android.content.DialogInterface;

class RewardDialogListener implements DialogInterface.OnClickListener{
	RewardDialogListener(MainActivity activity){
	}
	@Override
	public void onClick(DialogInterface dialog,int which){
		dialog.dismiss();
	}
}
