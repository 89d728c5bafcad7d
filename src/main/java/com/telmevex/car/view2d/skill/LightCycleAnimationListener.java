/*
 * Removes the upgrade ring from root when its animation ends. The listener posts itself to root,
 * and its run() removes the ring on a later pass of the message loop.
 */
package com.telmevex.car.view2d.skill;

import android.view.ViewGroup;
import android.view.animation.Animation;

import com.telmevex.gui.customview.ImageView2;

/**
 * Removes the upgrade ring once its animation has ended.
 */
class LightCycleAnimationListener implements Animation.AnimationListener, Runnable {
	private final ViewGroup root;
	private final ImageView2 ring;

	LightCycleAnimationListener(ToolsEnhance activity, ViewGroup root, ImageView2 ring) {
		this.root = root;
		this.ring = ring;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// 不能在动画回调中直接移除
		root.post(this);
	}

	@Override
	public void run() {
		// Runs from the post in onAnimationEnd, after the animation callback has returned.
		root.removeView(ring);
	}
}
