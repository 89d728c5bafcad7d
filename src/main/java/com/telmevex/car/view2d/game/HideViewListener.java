/*
 * Animation listener that makes the given view invisible when its animation ends, so a one-shot
 * effect such as the star does not stay on screen.
 */
package com.telmevex.car.view2d.game;

import android.view.View;
import android.view.animation.Animation;

final class HideViewListener implements Animation.AnimationListener {
    final GameFinishView owner;
    private final View view;

    HideViewListener(GameFinishView owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    @Override
    public void onAnimationStart(Animation animation) {
    }
}
