/*
 * Callback for a direct payment: on success it only unlocks the car at this index, and no gold is
 * deducted.
 */
package com.telmevex.car.view2d.selectcar;

import com.telmevex.thirdparty.pay.PayResult;

class UnlockCarPayResult extends PayResult {
    final SelectCar car;
    private final int index;

    UnlockCarPayResult(SelectCar activity, int index) {
        this.car = activity;
        this.index = index;
    }

    @Override
    public void onSuccess() {
        car.onCarUnlocked(index);
    }
}
