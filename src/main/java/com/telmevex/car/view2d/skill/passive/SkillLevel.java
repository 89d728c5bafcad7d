package com.telmevex.car.view2d.skill.passive;

/**
 * One level of a passive skill.
 */
public class SkillLevel {
	public int level; // 级别

	public int value; // 升到下一级的价格(万金币)

	public int flag;
}
