package com.telmevex.car.util2;

import com.telmevex.car.view2d.game.GameController;

/**
 * Runnable that forwards one captured long to GameController.showRedRaceTime.
 */
class SetLongTask implements Runnable {

    private final long value;

    SetLongTask(long value) {
        this.value = value;
    }

    @Override
    public void run() {
        GameController.getInstance().showRedRaceTime(value);
    }
}
