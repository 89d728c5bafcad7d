package com.telmevex.car.play;

import com.telmevex.woo3d.context.GameContext;
import com.telmevex.woo3d.entry.RaceEntry;

/**
 * 比赛中的参与者 (actor): updated by RaceController each frame while active in the race state.
 */
public abstract class BaseState implements RaceEntry {

	private final GameContext context;

	public BaseState(GameContext context) {
		this.context = context;
	}

	@Override
	public final GameContext getContext() {
		return context;
	}

	/** The race's context, which holds the scene. */
	protected final GameContext getRace() {
		return context;
	}

	/** Whether update runs in this race state; by default only while racing. */
	protected boolean isActiveState(RaceState state) {
		return state == RaceState.START;
	}

	protected boolean canEnter(RaceState lastState) {
		return true;
	}

	public abstract void update(long elapsed);

	public void reset() {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onFinishing() {
	}

	public void onFinish() {
	}

	public void onExit() {
	}
}
