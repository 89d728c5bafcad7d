/*
 * Listener on the prize panel's scale animation. The panel becomes visible as the animation
 * starts, and when it ends the gold counter thread starts and the task area opens.
 */
package com.telmevex.car.view2d.game;

import android.view.View;
import android.view.animation.Animation;

final class PrizeAnimListener implements Animation.AnimationListener {
	final GameFinishView owner;
	private final View view;

	PrizeAnimListener(GameFinishView owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.startGoldCountThread();
		owner.showCenter();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		view.setVisibility(View.VISIBLE);
	}
}
