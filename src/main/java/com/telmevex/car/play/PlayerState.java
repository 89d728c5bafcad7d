/*
 * Holds one race's clock and the player's boost statistics. The nested Timer and Stats are public
 * and mutable, while time is read and written through its accessors.
 */
package com.telmevex.car.play;

/**
 * 比赛时钟与玩家统计.
 */
public class PlayerState {

	public static class Timer {
		public long elapsed;
	}

	public static class Stats {
		// 最多连续加速次数
		public int maxStreak;
		// 最长加速时间
		public long maxDuration;
		// 整个比赛一直在加速
		public boolean continuouslySpeeding;
	}

	public final Timer timer = new Timer();
	public final Stats stats = new Stats();
	private long time;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
