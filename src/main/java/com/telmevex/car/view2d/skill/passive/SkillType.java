package com.telmevex.car.view2d.skill.passive;

/**
 * What a passive skill assists.
 */
public enum SkillType {
	ASSIST_ATTACK, ASSIST_SPEED
}
