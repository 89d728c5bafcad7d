/*
 * Turns a horizontal swipe over the panel into a map change while leaving taps to the children.
 * onInterceptTouchEvent notes where the finger went down and takes over the gesture once it moves
 * sideways past the touch slop. From then on, onTouchEvent gets the rest of the gesture and, on
 * lift, reports the direction to the listener. Both methods share downX, so the slop check and the
 * final distance are both measured from the same press.
 */
package com.telmevex.car.view2d.selectmap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.telmevex.car.view2d.selectcar.IndexChangeListener;

/**
 * A map panel that turns a horizontal swipe into onMapIndexChanged: 1 (right to left, next) or 0
 * (left to right, back). Taps still reach the children.
 */
public class MyRelativeLayout extends RelativeLayout {
	private final int touchSlop;
	private IndexChangeListener listener;
	private float downX;

	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The system's scaled touch slop, so the threshold follows screen density.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setIndexChangeListener(IndexChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		}
		// Only a MOVE past the slop steals the gesture, so a short tap never reaches this layout's
		// onTouchEvent.
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && listener != null) {
			// Example with slop 16: down at 300 and up at 200 gives dx -100, so index 1; up at 310
			// gives 10, so nothing.
			float dx = ev.getX() - downX;
			if (dx < -touchSlop) {
				listener.onMapIndexChanged(1);
			} else if (dx > touchSlop) {
				listener.onMapIndexChanged(0);
			}
		}
		// Consuming DOWN as well keeps the UP of the same gesture coming to this view.
		return true;
	}
}
