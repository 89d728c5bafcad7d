/*
 * Runs on the UI thread after an unlock. It hides the lock on the gallery item at this position,
 * hides the locks for every unlocked id, then re-runs onCarSelected so the Buy button and
 * strengthen controls reflect the new ownership.
 */
package com.telmevex.car.view2d.selectcar;

import android.view.View;

import com.mjoys.wxcar.R;
import com.telmevex.car.view2d.init2d.GameState;

class UnlockCarRunnable implements Runnable {
    final SelectCar activity;
    private final int index;

    UnlockCarRunnable(SelectCar activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        // 取消相应车辆的锁定标识
        activity.carList.getChildAt(index).findViewById(R.id.select_car_car_lock).setVisibility(View.GONE);
        activity.refreshLocks();
        activity.onCarSelected(GameState.getInstance().selectedCar);
    }
}
