package com.telmevex.car.view2d.selectcar;

/**
 * Told of a horizontal swipe: 1 moves forward, 0 moves back.
 */
public interface IndexChangeListener {
    void onMapIndexChanged(int index);
}
