/*
 * Adds a boost ratio and boost duration to SkillLevel's fields.
 */
package com.telmevex.car.view2d.skill.passive;

/**
 * A level of HitSpeedBoostPassive.
 */
public class HitSpeedLevel extends SkillLevel {
	public float boostRatio;

	public long boostDuration;

	public HitSpeedLevel(PassiveSkill owner) {
	}
}
