/*
 * Listener for one task row's animation, given the row's index and the shared row array. Each row
 * becomes visible with a sound as its animation starts, and only the last row's end opens the
 * bottom panel.
 */
package com.telmevex.car.view2d.game;

import android.view.View;
import android.view.animation.Animation;

import com.mjoys.wxcar.R;
import com.telmevex.woo3d.audio.SoundManager;

 final class TaskAnimListener implements Animation.AnimationListener {
	final GameFinishView owner;
	private final int index;
	private final View[] rows;

	TaskAnimListener(GameFinishView owner, int index, View[] rows) {
		this.owner = owner;
		this.index = index;
		this.rows = rows;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (index == rows.length - 1) {
			owner.showBottomPanel();
		}
	}
	
	public void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		rows[index].setVisibility(View.VISIBLE);
		SoundManager.getInstance().play(R.raw.finish_task_anim);
	}
}
