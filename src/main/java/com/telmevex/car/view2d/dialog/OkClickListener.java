/*
 * Dialog button handler that dismisses its dialog whichever button was pressed.
 */
package com.telmevex.car.view2d.dialog;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener{
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 关闭当前窗口
		dialog.dismiss();
	}
}
