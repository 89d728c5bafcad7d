package com.telmevex.car.play;

import android.view.MotionEvent;

/**
 * Updated each frame and told of touches.
 */
public interface Updatable {

	void update(long elapsed);

	void onTouch(MotionEvent event);
}
