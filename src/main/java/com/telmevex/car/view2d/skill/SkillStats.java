/*
 * Gives race code one object per item whose getters read SkillUpgrades. Each call uses the tool's
 * current level in GameState, so a value changes as soon as an upgrade is saved, with nothing to
 * refresh. For example, at shieldLong level 2 the shield lasts 4000 ms.
 */
package com.telmevex.car.view2d.skill;

/**
 * Current stats of the four race items (times in ms), as their tools' upgrades set them.
 */
public final class SkillStats {
	public static final Missle missle = new Missle();
	public static final Mine mine = new Mine();
	public static final Shield shield = new Shield();
	public static final Acc acc = new Acc();

	private SkillStats() {
	}

	public static final class Missle {
		/**
		 * Comes from missleDouble's stop-time table: 0 ms at level 0 and 500 ms at level 1.
		 */
		public float getStopTime() {
			return SkillUpgrades.missleDouble.getStopTime();
		}

		public int getRange() {
			return SkillUpgrades.missleRange.getRange();
		}
	}

	public static final class Mine {
		public float getStopTime() {
			return SkillUpgrades.mineStop.getStopTime();
		}
	}

	public static final class Shield {
		public float getDuration() {
			return SkillUpgrades.shieldLong.getDuration();
		}

		public float getCoolTime() {
			return SkillUpgrades.shieldCool.getCoolTime();
		}
	}

	public static final class Acc {
		public float getDuration() {
			return SkillUpgrades.accLong.getDuration();
		}

		public float getCoolTime() {
			return SkillUpgrades.accCool.getCoolTime();
		}
	}
}
