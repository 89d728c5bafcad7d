package com.telmevex.car.util2;

import com.telmevex.car.view2d.game.GameController;

/**
 * Carries no state; each run triggers one GameController.hideCountdown call.
 */
class NoArgTask implements Runnable {

    @Override
    public void run() {
        GameController.getInstance().hideCountdown();
    }
}
