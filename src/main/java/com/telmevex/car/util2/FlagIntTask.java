package com.telmevex.car.util2;

import com.telmevex.car.view2d.game.GameController;

/**
 * Runnable that forwards one captured int to GameController.showCarsLeft.
 */
class FlagIntTask implements Runnable {

    private final int value;

    FlagIntTask(int value) {
        this.value = value;
    }

    @Override
    public void run() {
        GameController.getInstance().showCarsLeft(value);
    }
}
