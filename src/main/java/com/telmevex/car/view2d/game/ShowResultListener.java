/*
 * Listener on the win or lost image animation. The image shows while it plays and is then removed
 * from layout; the content view returns and showResult picks the next step.
 */
package com.telmevex.car.view2d.game;

import android.view.View;
import android.view.animation.Animation;

final class ShowResultListener implements Animation.AnimationListener {
    final GameFinishView owner;
    private final View view;

    ShowResultListener(GameFinishView owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        owner.contentView.setVisibility(View.VISIBLE);
        owner.showResult();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

}
