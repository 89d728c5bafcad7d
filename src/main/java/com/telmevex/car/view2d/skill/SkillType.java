package com.telmevex.car.view2d.skill;

/**
 * Item skills whose strength the tool upgrades set.
 */
public enum SkillType {
	/** The shield: its value is the number of hits one shield absorbs. */
	DEFENSE;

	public int getValue() {
		return SkillUpgrades.shieldAbsorb.getAbsorbCount();
	}
}
