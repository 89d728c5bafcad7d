/*
 * Holds the current race mode, which stays NORMAL until apply stores another.
 */
package com.telmevex.car.play.settings;

import com.telmevex.car.play.RaceMode;

/**
 * 当前比赛模式.
 */
public class RaceSetup {

	private RaceMode mode = RaceMode.NORMAL;

	public void apply(RaceMode mode) {
		this.mode = mode;
	}

	public RaceMode getMode() {
		return mode;
	}
}
