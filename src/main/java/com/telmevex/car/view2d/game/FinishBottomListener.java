/*
 * Animation listener for the bottom panel: when the panel's slide-in ends it calls showBottomView,
 * which continues the result screen's animation chain.
 */
package com.telmevex.car.view2d.game;

import android.view.animation.Animation;

final class FinishBottomListener implements Animation.AnimationListener {
	final GameFinishView owner;

	FinishBottomListener(GameFinishView owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.showBottomView();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
