/*
 * Pairs with OpenAnimListener: the item stays visible while it animates out and becomes INVISIBLE
 * only at the end, so it keeps its layout space.
 */
package com.telmevex.car.main;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides a side-menu item once its closing animation ends.
 */
class CloseAnimListener implements Animation.AnimationListener{
	final MainActivity activity;
	private final int index;
	CloseAnimListener(MainActivity activity,int index){
		this.activity=activity;
		this.index=index;
	}
	@Override
	public void onAnimationStart(Animation animation){
	}
	@Override
	public void onAnimationEnd(Animation animation){
		// The item is looked up when the animation ends, so index must still be valid in
		// MainActivity.menuItems then.
		activity.menuItems[index].setVisibility(View.INVISIBLE);
	}
	@Override
	public void onAnimationRepeat(Animation animation){
	}
}
