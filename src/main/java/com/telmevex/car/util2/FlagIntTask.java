package com.telmevex.car.util2;

import com.telmevex.car.view2d.game.GameController;

/**
 * Runnable that forwards one captured int to GameController.updateIntFlag.
 */
class FlagIntTask implements Runnable {

    private final int value;

    FlagIntTask(int value) {
        this.value = value;
    }

    @Override
    public void run() {
        GameController.getInstance().updateIntFlag(value);
    }
}
