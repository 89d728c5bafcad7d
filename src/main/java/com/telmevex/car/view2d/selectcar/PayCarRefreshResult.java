/*
 * Payment callback that, on success, posts a RefreshCarRunnable to the UI thread to redraw the
 * gold and cup counts.
 */
package com.telmevex.car.view2d.selectcar;

import com.telmevex.thirdparty.pay.PayResult;

class PayCarRefreshResult extends PayResult {
    final SelectCar car;

    PayCarRefreshResult(SelectCar car) {
        this.car = car;
    }

    @Override
    public void onSuccess() {
        car.getWindow().getDecorView().post(new RefreshCarRunnable(this));
    }
}
