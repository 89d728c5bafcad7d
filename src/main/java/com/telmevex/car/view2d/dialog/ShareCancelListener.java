/*
 * Share-dialog cancel handler that dismisses the dialog passed to onClick; the WxShareDialog given
 * at construction plays no part in it.
 */
package com.telmevex.car.view2d.dialog;

import android.content.DialogInterface;

class ShareCancelListener implements  DialogInterface.OnClickListener{
	final WxShareDialog dialog;
	ShareCancelListener(WxShareDialog d) {
		this.dialog = d;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
