/*
 * Runs on the UI thread when the start countdown ends: it removes the countdown view, sends a game
 * event, then calls GameController's onRaceStart.
 */
package com.telmevex.car.view2d.game;

import android.view.View;

import com.telmevex.car.util2.GameMessenger;

class StartViewHider implements Runnable {

	final StartCountdownView startView;

	StartViewHider(final StartCountdownView startView) {
		this.startView = startView;
	}

	@Override
	public void run() {
		startView.setVisibility(View.GONE);
		
		GameMessenger.sendGameEvent();
		
		GameController.getInstance().onRaceStart();
	}
	
}
