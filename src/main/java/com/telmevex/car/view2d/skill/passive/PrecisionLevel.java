package com.telmevex.car.view2d.skill.passive;

/**
 * A level of PrecisionPassive.
 */
public class PrecisionLevel extends SkillLevel {
	public int time;

	public PrecisionLevel(PassiveSkill owner) {
	}
}
