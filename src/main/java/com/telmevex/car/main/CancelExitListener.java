/*
 * Dialog button that only dismisses its dialog and keeps no reference to the activity.
 */
package com.telmevex.car.main;

import android.content.DialogInterface;

class CancelExitListener implements DialogInterface.OnClickListener{
	CancelExitListener(MainActivity activity){
	}
	@Override
	public void onClick(DialogInterface dialog,int which){
		dialog.dismiss();
	}
}
