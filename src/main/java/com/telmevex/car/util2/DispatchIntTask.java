package com.telmevex.car.util2;

import com.telmevex.car.view2d.game.GameController;

/**
 * Runnable that forwards one captured int to GameController.showEliminated.
 */
class DispatchIntTask implements Runnable {

    private final int value;

    DispatchIntTask(int value) {
        this.value = value;
    }

    @Override
    public void run() {
        GameController.getInstance().showEliminated(value);
    }
}
