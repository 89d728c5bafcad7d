/*
 * Click handler for a car image in the gallery. It checks ownership by the car's id but opens the
 * buy dialog by list position, so it keeps both values; clicks on owned cars do nothing.
 */
package com.telmevex.car.view2d.selectcar;

import android.view.View;

import com.telmevex.car.view2d.util.GameUtils;

class CarClickListener implements View.OnClickListener {
    final SelectCar activity;
    private final int carId;
    private final int index;

    CarClickListener(SelectCar activity, int id, int index) {
        this.activity = activity;
        this.carId = id;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (!GameUtils.isOwned(carId)) {
            activity.showBuyDialog(index);
        }
    }
}
