/*
 * Adds a stop duration and bullet count to SkillLevel's fields.
 */
package com.telmevex.car.view2d.skill.passive;

/**
 * A level of BulletCountStunPassive.
 */
public class BulletStopLevel extends SkillLevel {
	public long stopDuration;

	public int bulletCount;

	public BulletStopLevel(PassiveSkill owner) {
	}
}
