package com.telmevex.car.util2;

import com.telmevex.car.view2d.game.GameController;

/**
 * Runnable that forwards one captured int to GameController.showBigNotice.
 */
class EventIntTask implements Runnable {

    private final int value;

    EventIntTask(int value) {
        this.value = value;
    }

    @Override
    public void run() {
        GameController.getInstance().showBigNotice(value);
    }
}
