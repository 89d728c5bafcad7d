package com.telmevex.car.view2d.selectmap;

import android.content.DialogInterface;

/**
 * The unlock dialog's cancel button: closes the dialog; the map stays locked.
 */
class UnlockNegativeListener implements DialogInterface.OnClickListener {
	UnlockNegativeListener(SelectMap activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
