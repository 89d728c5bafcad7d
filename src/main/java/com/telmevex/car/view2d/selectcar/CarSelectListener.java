package com.telmevex.car.view2d.selectcar;

/**
 * Told by CarGallery which car the player has swiped to.
 */
public interface CarSelectListener {
    void onCarSelected(int index);
}
