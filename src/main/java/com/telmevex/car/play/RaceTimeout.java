/*
 * A race actor that adds up its update time and, once past 25 seconds, acts once. It sends a pause
 * and posts UI work to the main handler. In GOLD mode it shows a gold prompt if any of the three
 * gold counts is below 1; in other modes it opens the store if any of five item counts is below 5.
 * reset re-arms it.
 */
package com.telmevex.car.play;

import android.app.Activity;

import com.telmevex.car.play.settings.SettingsManager;
import com.telmevex.car.util2.GameMessenger;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.woo3d.util.CameraHolder;

public class RaceTimeout extends BaseState {

	Activity activity;
	private boolean timedOut;
	private long elapsedTime;
	private RaceMode raceMode;

	public RaceTimeout(RaceController raceController) {
		super(raceController.getContext());
		raceController.getRaceClock().getTime();

		raceMode = SettingsManager.getRaceSetup().getMode();
		activity = SettingsManager.getActivity();
	}

	private boolean shouldTimeout() {
		boolean timeout = false;
		// Strictly more than 25000 elapsed units are needed.
		if (elapsedTime > 25 * 1000) {
			timeout = true;
		}

		// timedOut makes this fire once until reset.
		return !timedOut && timeout;
	}

	private void checkGoals() {
		boolean hasGoalsLeft = false;
		GameState.Data gd = GameState.getData();
		if (raceMode == RaceMode.GOLD) {
			if (gd.secondGoldItemCount < 1 || gd.firstGoldItemCount < 1 || gd.thirdGoldItemCount < 1) {
				hasGoalsLeft = true;
			}
			if (hasGoalsLeft) {
				GameMessenger.sendPauseOn();
				postGoldPrompt();
			}
		} else {
			if (gd.fifthItemCount < 5 || gd.fourthItemCount < 5 || gd.thirdItemCount < 5
					|| gd.secondItemCount < 5 || gd.firstItemCount < 5) {
				hasGoalsLeft = true;
			}
			if (hasGoalsLeft) {
				GameMessenger.sendPauseOn();
				openStore();
			}
		}
	}

	private void openStore() {
		CameraHolder.mainHandler.post(new StoreOpener(this));
	}

	private void postGoldPrompt() {
		CameraHolder.mainHandler
				.post(new GoldPrompt(this));
	}

	@Override
	public void update(long elapsed) {
		// The time only grows on frames where update is called.
		elapsedTime = elapsedTime + elapsed;
		if (shouldTimeout()) {
			// 触发超时
			timedOut = true;
			checkGoals();
		}
	}

	@Override
	public void reset() {
		timedOut = false;
		elapsedTime = 0;
	}

}
