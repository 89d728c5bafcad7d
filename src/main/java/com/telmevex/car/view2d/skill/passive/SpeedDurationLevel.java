/*
 * Adds one duration to the level and price fields of SkillLevel.
 */
package com.telmevex.car.view2d.skill.passive;

/**
 * A level of SpeedDurationPassive.
 */
public class SpeedDurationLevel extends SkillLevel {
	public long duration;

	public SpeedDurationLevel(PassiveSkill owner) {
	}
}
