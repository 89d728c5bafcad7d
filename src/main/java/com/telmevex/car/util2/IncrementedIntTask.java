/*
 * Defers a GameController.setLap call with one added to the captured int, so a captured 2 sets lap
 * 3.
 */
package com.telmevex.car.util2;

import com.telmevex.car.view2d.game.GameController;

class IncrementedIntTask implements Runnable {

    private final int value;

    IncrementedIntTask(int value) {
        this.value = value;
    }

    @Override
    public void run() {
        GameController.getInstance().setLap(value + 1);
    }
}
