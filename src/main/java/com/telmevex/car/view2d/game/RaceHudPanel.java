/*
 * Base of the mode-specific race HUD panels. The constructor builds the panel's view through the
 * subclass's createView() and keeps it as the view that getView() hands out.
 */
package com.telmevex.car.view2d.game;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the mode panels of the race HUD. GameController calls the show methods on the UI thread.
 */
public abstract class RaceHudPanel {
	protected Activity activity;
	protected ViewGroup rootView;

	public RaceHudPanel(Activity activity) {
		this.activity = activity;
		// createView() runs inside the base constructor, before any subclass field initializers,
		// so an implementation cannot rely on its own fields here.
		rootView = createView();
	}

	protected abstract ViewGroup createView();

	public abstract void hideCountdown();

	protected abstract void showCountdownNumber(int countdown);

	protected abstract void showGameTime(long gameTime);

	protected abstract void showRedGameTime(long gameTime);

	protected abstract void setFlashBlock(boolean show, boolean red);

	protected abstract void showEliminated(int playerNum);

	/**
	 * Optional hooks: each does nothing unless a subclass overrides it.
	 */
	protected void showTotalNum(int total) {
	}

	protected void onCountdownTick(int countdown) {
	}

	protected void onStageChange(int stage) {
	}

	protected void onNumberChanged(int number) {
	}

	public View getView() {
		return rootView;
	}
}
