/*
 * Handles the confirm button of the buy dialog. If the player cannot afford the car at this index
 * it goes to payForCar, otherwise to buyCar, and the dialog is dismissed in both cases.
 */
package com.telmevex.car.view2d.selectcar;

import android.content.DialogInterface;

import com.telmevex.car.view2d.util.GameUtils;

class BuyDialogClickListener implements DialogInterface.OnClickListener {
    final SelectCar activity;
    private final int index;

    BuyDialogClickListener(SelectCar activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!GameUtils.canAfford(index)) {
            activity.payForCar(index);
        } else {
            activity.buyCar(index);
        }
        dialog.dismiss();
    }
}
