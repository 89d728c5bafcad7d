package com.telmevex.car.play.goldrace;

/**
 * 黄金赛设置: multiplier of the gold collected.
 */
public final class GoldRaceConfig {

	public static int multiplier = 1;

	private GoldRaceConfig() {
	}
}
