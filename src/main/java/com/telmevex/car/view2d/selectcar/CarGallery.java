/*
 * A horizontal pager that lays each child out one gallery width apart. onInterceptTouchEvent takes
 * a gesture once it moves past the touch slop. onTouchEvent then follows the finger and, on
 * release, calls snap, which moves at most one page and animates there through the Scroller and
 * computeScroll. current is the page index shared by scrollTo, onLayout and snap.
 */
package com.telmevex.car.view2d.selectcar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Shows one car per page, side by side. A drag snaps to the nearest page, or to the next one when
 * dragged past minDistance pixels, and tells the listener when the page changed.
 * scrollTo(index) only moves.
 */
public class CarGallery extends ViewGroup {
    private final int minDistance;
    private final int touchSlop;
    private final Scroller scroller;
    private CarSelectListener listener;
    private int current;
    private float downX;
    private float lastX;
    private boolean dragging;

    public CarGallery(Context context, int minDistance, int index) {
        super(context);
        this.minDistance = minDistance;
        this.current = index;
        this.scroller = new Scroller(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(CarSelectListener listener) {
        this.listener = listener;
    }

    /** Scrolls so that car index fills the gallery. */
    public void scrollTo(int index) {
        current = index;
        scroller.forceFinished(true);
        // Example: width 480, scrollX 300 and index 1 make the scroller animate by 180 to 480.
        scroller.startScroll(getScrollX(), 0, index * getWidth() - getScrollX(), 0);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child gets exactly the gallery's width; the height is that of the tallest
            // child, resolved against the height spec.
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        // The jump to current's page happens only while no animation runs, so a relayout
        // mid-scroll does not cut it short; it also places the starting index once the width is
        // known.
        if (scroller.isFinished()) {
            super.scrollTo(current * width, 0);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            super.scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taps go on to the car image; only a horizontal drag is taken.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            lastX = downX;
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        // Stays false on the down event, so taps reach the children, and turns true once a move
        // passes the slop.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                lastX = downX;
                break;
            case MotionEvent.ACTION_MOVE:
                // Unbounded: a drag can pass the first or last page until snap pulls it back.
                scrollBy((int) (lastX - ev.getX()), 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // dx is the whole drag since the down event; a cancel snaps like a release.
                snap(ev.getX() - downX);
                break;
        }
        return true;
    }

    private void snap(float dx) {
        int index = current;
        // A leftward drag past minDistance goes one page forward and a rightward drag goes one
        // page back, each within bounds. For example, minDistance 100 and dx -150 on index 2 of 5
        // pages gives index 3.
        if (dx < -minDistance && current < getChildCount() - 1) {
            index++;
        } else if (dx > minDistance && current > 0) {
            index--;
        }
        boolean changed = index != current;
        scrollTo(index);
        // Only a real page change reaches the listener; a snap back to the same page is silent.
        if (changed && listener != null) {
            listener.onCarSelected(index);
        }
    }
}
