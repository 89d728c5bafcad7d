/*
 * Payment callback for buying a car with gold. On success it unlocks the car at this index,
 * subtracts its price from gold, redraws the gold display, shows a purchase-success dialog and
 * saves the car data.
 */
package com.telmevex.car.view2d.selectcar;

import com.telmevex.car.view2d.dialog.PurchaseSuccessDialog;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.thirdparty.pay.PayCallback;

class BuyCarPayResult extends PayCallback {
    final SelectCar car;
    private final int carIndex;

    BuyCarPayResult(SelectCar activity, int index) {
        this.car = activity;
        this.carIndex = index;
    }

    @Override
    public void onSuccess() {
        car.onCarUnlocked(carIndex);
        SelectCar.deductCarPrice(carIndex);
        car.showMoney();
        PurchaseSuccessDialog.showPurchaseSuccess(car);
        ActivityFlags.saveCars(car);
    }

    @Override
    public boolean isHandled() {
        return true;
    }
}
