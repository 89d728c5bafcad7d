/*
 * Listener on the bottom view's animation. When it ends, the pack button is shown, which is the
 * final step of the result screen's animation chain.
 */
package com.telmevex.car.view2d.game;

import android.view.animation.Animation;

 final class PackButtonAnimListener implements Animation.AnimationListener {
	final GameFinishView owner;

	PackButtonAnimListener(GameFinishView owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.showPackButton();
	}

	public void onAnimationRepeat(Animation animation) {
	}
	
	public void onAnimationStart(Animation animation) {
	}
}
