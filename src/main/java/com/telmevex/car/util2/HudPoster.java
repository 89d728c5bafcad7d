package com.telmevex.car.util2;

import com.telmevex.woo3d.util.CameraHolder;

/**
 * Posts race values to the HUD (GameController) on the UI thread through the util2 tasks.
 */
public final class HudPoster {

	private HudPoster() {
	}

	private static void post(Runnable task) {
		if (CameraHolder.handler != null) {
			CameraHolder.handler.post(task);
		}
	}

	/** Race time in ms. */
	public static void time(long time) {
		post(new LongTask(time));
	}

	/** Race time in ms, running out. */
	public static void redTime(long time) {
		post(new SetLongTask(time));
	}

	/** The flashing block: shown or not, red or yellow. */
	public static void flash(boolean show, boolean red) {
		post(new BoolPairTask(show, red));
	}

	/** Laps done (the HUD shows the lap being run). */
	public static void lap(int lapsDone) {
		post(new IncrementedIntTask(lapsDone));
	}

	public static void rank(int rank, int total) {
		post(new IntPairTask(rank, total));
	}

	/** Gold collected in a GOLD race. */
	public static void gold(int gold) {
		post(new SetIntTask(gold));
	}

	/** Seconds to the next elimination. */
	public static void countdown(int seconds) {
		post(new IntTask(seconds));
	}

	public static void hideCountdown() {
		post(new NoArgTask());
	}

	/** Cars still in the race. */
	public static void carsLeft(int number) {
		post(new FlagIntTask(number));
	}

	/** A big item notice, kind 1 to 6. */
	public static void bigNotice(int kind) {
		post(new EventIntTask(kind));
	}

	/** The place dropped out. */
	public static void eliminated(int place) {
		post(new DispatchIntTask(place));
	}
}
