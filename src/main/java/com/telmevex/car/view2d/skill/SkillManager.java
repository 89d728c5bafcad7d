package com.telmevex.car.view2d.skill;

/**
 * Holds the values the passive skills set for the attack and speed skills.
 */
public final class SkillManager {
	public static final AttackSkill attackSkill = new AttackSkill();
	public static final SpeedSkill speedSkill = new SpeedSkill();

	private SkillManager() {
	}

	public static final class AttackSkill {
		/** How long a hit stops the opponent, in ms. */
		public long stopDuration;

		public void setStopDuration(long stopDuration) {
			this.stopDuration = stopDuration;
		}
	}

	public static final class SpeedSkill {
		/** Precision time in ms. */
		public int precisionTime;
		/** Boost duration in ms. */
		public long boostDuration;

		public void setPrecisionTime(int precisionTime) {
			this.precisionTime = precisionTime;
		}

		public void setBoostDuration(long boostDuration) {
			this.boostDuration = boostDuration;
		}
	}
}
