package com.telmevex.car.view2d.selectcar;

import android.content.DialogInterface;

/**
 * The buy dialog's cancel button: closes the dialog.
 */
class CancelListener implements DialogInterface.OnClickListener {
    CancelListener(SelectCar activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
