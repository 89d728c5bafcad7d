package com.telmevex.car.view2d.skill;

import com.telmevex.car.view2d.init2d.GameState;

/**
 * Upgrade tables of the twelve tools, indexed by level 0 to 5. A cost is the price of the next
 * level in units of 10,000 gold; times are in ms. Getters without a level use the tool's level in
 * GameState, read on each call.
 */
public final class SkillUpgrades {
	public static final RateUpgrade missleAcc = new RateUpgrade(0, new int[] { 10, 27, 35, 67, 223, 0 },
			new float[] { 0f, 0.05f, 0.1f, 0.15f, 0.3f, 0.6f }, null);
	public static final CountUpgrade missleDouble = new CountUpgrade(1, new int[] { 5, 19, 37, 58, 135, 0 },
			new int[] { 1, 1, 2, 3, 4, 5 }, new int[] { 0, 500, 1000, 1500, 2500, 4000 });
	public static final RangeUpgrade missleRange = new RangeUpgrade(2, new int[] { 5, 15, 30, 60, 120, 0 },
			new int[] { 100, 120, 140, 160, 180, 200 });
	public static final TimeUpgrade missleCool = new TimeUpgrade(3, new int[] { 3, 20, 45, 80, 200, 0 },
			new int[] { 20000, 18000, 16000, 14000, 12000, 10000 });
	public static final TimeUpgrade mineStop = new TimeUpgrade(4, new int[] { 4, 15, 35, 60, 150, 0 },
			new int[] { 1000, 1500, 2000, 2500, 3000, 4000 });
	public static final RateUpgrade mineEarn = new RateUpgrade(5, new int[] { 5, 20, 40, 70, 160, 0 },
			new float[] { 0f, 0.1f, 0.15f, 0.2f, 0.25f, 0.3f }, new int[] { 0, 1000, 2000, 3000, 5000, 10000 });
	public static final TimeUpgrade mineCool = new TimeUpgrade(6, new int[] { 3, 20, 45, 80, 200, 0 },
			new int[] { 20000, 18000, 16000, 14000, 12000, 10000 });
	public static final TimeUpgrade shieldLong = new TimeUpgrade(7, new int[] { 4, 15, 35, 60, 150, 0 },
			new int[] { 3000, 3500, 4000, 5000, 6000, 8000 });
	public static final RangeUpgrade shieldAbsorb = new RangeUpgrade(8, new int[] { 5, 20, 40, 70, 160, 0 },
			new int[] { 1, 2, 3, 4, 5, 6 });
	public static final TimeUpgrade shieldCool = new TimeUpgrade(9, new int[] { 3, 20, 45, 80, 200, 0 },
			new int[] { 20000, 18000, 16000, 14000, 12000, 10000 });
	public static final TimeUpgrade accLong = new TimeUpgrade(10, new int[] { 1, 10, 64, 157, 257, 0 },
			new int[] { 1000, 1500, 2000, 2500, 3000, 4000 });
	public static final TimeUpgrade accCool = new TimeUpgrade(11, new int[] { 3, 26, 54, 86, 267, 0 },
			new int[] { 21000, 20000, 18000, 16000, 14000, 10000 });

	private SkillUpgrades() {
	}

	/** One tool: its place in GameState (0-11, in ToolsEnhance's order) and its prices. */
	public static class Upgrade {
		private final int tool;
		private final int[] costs;

		Upgrade(int tool, int[] costs) {
			this.tool = tool;
			this.costs = costs;
		}

		/** Levels are read from GameState on each call, so there is nothing to reload. */
		public void refresh() {
		}

		public int getUpgradeCost(int level) {
			return costs[level];
		}

		/** The tool's current level in GameState. */
		public int getLevel() {
			GameState.Data d = GameState.getInstance();
			switch (tool) {
			case 0:
				return d.missleAccLevel;
			case 1:
				return d.missleDoubleLevel;
			case 2:
				return d.missleRangeLevel;
			case 3:
				return d.missleCoolLevel;
			case 4:
				return d.mineStopLevel;
			case 5:
				return d.mineEarnLevel;
			case 6:
				return d.mineCoolLevel;
			case 7:
				return d.shieldLongLevel;
			case 8:
				return d.shieldAbsorbLevel;
			case 9:
				return d.shieldCoolLevel;
			case 10:
				return d.accLongLevel;
			default:
				return d.accCoolLevel;
			}
		}
	}

	/** A chance per level, with an amount of gold for the mine's robbery. */
	public static class RateUpgrade extends Upgrade {
		private final float[] rates;
		private final int[] money;

		RateUpgrade(int tool, int[] costs, float[] rates, int[] money) {
			super(tool, costs);
			this.rates = rates;
			this.money = money;
		}

		public float getRate(int level) {
			return rates[level];
		}

		public float getRate() {
			return getRate(getLevel());
		}

		public int getMoney(int level) {
			return money[level];
		}

		public int getMoney() {
			return getMoney(getLevel());
		}
	}

	/** Missiles fired at once and the time a hit stops the opponent. */
	public static class CountUpgrade extends Upgrade {
		private final int[] counts;
		private final int[] stopTimes;

		CountUpgrade(int tool, int[] costs, int[] counts, int[] stopTimes) {
			super(tool, costs);
			this.counts = counts;
			this.stopTimes = stopTimes;
		}

		public int getCount(int level) {
			return counts[level];
		}

		public int getCount() {
			return getCount(getLevel());
		}

		public float getStopTime(int level) {
			return stopTimes[level];
		}

		public float getStopTime() {
			return getStopTime(getLevel());
		}
	}

	/** A whole number per level: the missile's range or the hits a shield absorbs. */
	public static class RangeUpgrade extends Upgrade {
		private final int[] values;

		RangeUpgrade(int tool, int[] costs, int[] values) {
			super(tool, costs);
			this.values = values;
		}

		public int getRange(int level) {
			return values[level];
		}

		public int getRange() {
			return getRange(getLevel());
		}

		public int getAbsorbCount(int level) {
			return values[level];
		}

		public int getAbsorbCount() {
			return getAbsorbCount(getLevel());
		}
	}

	/** A time per level in ms: a cooldown, a stop time or a duration. */
	public static class TimeUpgrade extends Upgrade {
		private final int[] times;

		TimeUpgrade(int tool, int[] costs, int[] times) {
			super(tool, costs);
			this.times = times;
		}

		public float getCoolTime(int level) {
			return times[level];
		}

		public float getCoolTime() {
			return getCoolTime(getLevel());
		}

		public float getStopTime(int level) {
			return times[level];
		}

		public float getStopTime() {
			return getStopTime(getLevel());
		}

		public float getDuration(int level) {
			return times[level];
		}

		public float getDuration() {
			return getDuration(getLevel());
		}
	}
}
