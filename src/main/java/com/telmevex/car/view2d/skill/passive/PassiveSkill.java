/*
 * Abstract base for passive skills, with public name, type, level and current-level fields plus a
 * raw list of tiers that each subclass fills in its constructor.
 */
package com.telmevex.car.view2d.skill.passive;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 被动技能.
 */
public abstract class PassiveSkill {
	public String name; // 名字

	public SkillType type; // 类型

	public int level; // 级别

	public int currentLevel; // 当前级别

	public ArrayList levels; // 各个级别

	/**
	 * Returns the value of the first tier whose level equals the argument, or -1 if none does.
	 * levels must be set and must hold only SkillLevel objects, or this throws.
	 */
	public int getValueByLevel(int level) {
		Iterator<?> ite = levels.iterator();
		while (ite.hasNext()) {
			SkillLevel lev = (SkillLevel) (ite.next());
			// 按给定级别查找
			if (lev.level == level) {
				return lev.value;
			}
		}
		return -1;
	}
}
