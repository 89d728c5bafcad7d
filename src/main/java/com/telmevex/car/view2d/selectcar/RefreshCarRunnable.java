/*
 * Runs on the UI thread to redraw the owning activity's gold and cup displays after a payment.
 */
package com.telmevex.car.view2d.selectcar;

class RefreshCarRunnable implements Runnable {
    final PayCarRefreshResult owner;

    RefreshCarRunnable(PayCarRefreshResult result) {
        owner = result;
    }

    @Override
    public void run() {
        owner.car.showMoney();
        owner.car.showCupCount();
    }
}
