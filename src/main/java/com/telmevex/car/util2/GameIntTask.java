package com.telmevex.car.util2;

import com.telmevex.car.view2d.game.GameController;

/**
 * Runnable that forwards one captured int to GameController.setStage.
 */
class GameIntTask implements Runnable {

    private final int value;

    GameIntTask(int value) {
        this.value = value;
    }

    @Override
    public void run() {
        GameController.getInstance().setStage(value);
    }
}
