/*
 * Runnable that sets one stored view invisible; the panels post it with a delay to clear the
 * eliminated banner.
 */
package com.telmevex.car.view2d.game;

import android.view.View;

class EliminatedHider implements Runnable{
	final RaceHudPanel owner;
	private final View view;

    EliminatedHider(RaceHudPanel panel, View view) {
    	owner = panel;
		this.view = view;
	}

	@Override
	public void run(){
		view.setVisibility(View.INVISIBLE);
	}
}
