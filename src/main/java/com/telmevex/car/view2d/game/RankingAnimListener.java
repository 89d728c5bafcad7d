/*
 * Listener on the ranking number's animation. When it ends, a ranking sound plays and the gold
 * prize animation begins, moving a top-three result to its next step.
 */
package com.telmevex.car.view2d.game;

import android.view.animation.Animation;

import com.mjoys.wxcar.R;
import com.telmevex.woo3d.audio.SoundManager;

final class RankingAnimListener implements Animation.AnimationListener {
	final GameFinishView owner;

	RankingAnimListener(GameFinishView owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		SoundManager.getInstance().play(R.raw.finish_ranking_anim_voice);
		owner.playGoldAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}
}
