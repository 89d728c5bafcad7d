/*
 * Animation listener that makes one side-menu item visible as its opening animation starts, so the
 * item is seen for the whole animation.
 */
package com.telmevex.car.main;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows a side-menu item when its opening animation starts.
 */
class OpenAnimListener implements Animation.AnimationListener{
	final MainActivity activity;
	private final int index;
	OpenAnimListener(MainActivity activity,int index){
		this.activity=activity;
		this.index=index;
	}
	@Override
	public void onAnimationStart(Animation animation){
		// The item is looked up when the animation starts, so index must be valid in
		// MainActivity.menuItems at that time.
		activity.menuItems[index].setVisibility(View.VISIBLE);
	}
	@Override
	public void onAnimationEnd(Animation animation){
	}
	@Override
	public void onAnimationRepeat(Animation animation){
	}
}
