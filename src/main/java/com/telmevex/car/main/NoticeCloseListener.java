/*
 * Handles the notice dialog's close button; a click only dismisses that dialog.
 */
package com.telmevex.car.main;

import android.view.View;

class NoticeCloseListener implements View.OnClickListener{

	final NoticeDialog dialog;
	NoticeCloseListener(NoticeDialog dialog){
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v){
		dialog.dismiss();
	}
}
