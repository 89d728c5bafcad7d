/*
 * Holds a passive skill's six tiers, keyed 0 to 5, each pairing a stop duration with a bullet
 * count. The constructor builds the tier list, then loads the saved tier from GameState, copies
 * that tier's values into fields and hands the stop duration to SkillManager.attackSkill. The
 * ByLevel lookups scan the same list for any tier and return -1 when the tier is absent.
 */
package com.telmevex.car.view2d.skill.passive;

import java.util.ArrayList;
import java.util.Iterator;

import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.skill.SkillManager;

/**
 * 增加导弹数量以及击中对手后，导致对手停滞.
 */
public class BulletCountStunPassive extends PassiveSkill {
	/**
	 * 击中对手后，对手停滞的时间.
	 */
	private long stopDuration;

	/**
	 * 获得导弹的个数.
	 */
	private int bulletCount;

	/**
	 * initLevels must run before loadLevel, because loadLevel walks levels and would hit a null
	 * list otherwise.
	 */
	public BulletCountStunPassive() {
		this.name = "导弹数量和击中后停滞时间";
		this.level = 1;
		this.type = SkillType.ASSIST_ATTACK;

		initLevels();
		loadLevel();
	}

	/**
	 * Both values rise together: stop duration goes 0, 500, 1000, 1500, 2500, 4000 and bullet
	 * count goes 1, 1, 2, 3, 4, 5. The top tier's value is 0.
	 */
	private void initLevels() {
		levels = new ArrayList();
		BulletStopLevel level1 = new BulletStopLevel(this);
		level1.level = 0;
		level1.value = 5;
		level1.flag = 0;
		level1.stopDuration = 0;
		level1.bulletCount = 1;
		levels.add(level1);

		BulletStopLevel level2 = new BulletStopLevel(this);
		level2.level = 1;
		level2.value = 19;
		level2.flag = 0;
		level2.stopDuration = 500;
		level2.bulletCount = 1;
		levels.add(level2);

		BulletStopLevel level3 = new BulletStopLevel(this);
		level3.level = 2;
		level3.value = 37;
		level3.flag = 0;
		level3.stopDuration = 1000;
		level3.bulletCount = 2;
		levels.add(level3);

		BulletStopLevel level4 = new BulletStopLevel(this);
		level4.level = 3;
		level4.value = 58;
		level4.flag = 0;
		level4.stopDuration = 1500;
		level4.bulletCount = 3;
		levels.add(level4);

		BulletStopLevel level5 = new BulletStopLevel(this);
		level5.level = 4;
		level5.value = 135;
		level5.flag = 0;
		level5.stopDuration = 2500;
		level5.bulletCount = 4;
		levels.add(level5);

		BulletStopLevel level6 = new BulletStopLevel(this);
		level6.level = 5;
		level6.value = 0;
		level6.flag = 0;
		level6.stopDuration = 4000;
		level6.bulletCount = 5;
		levels.add(level6);
	}

	/**
	 * Stop duration of the tier applied by the last loadLevel; it stays 0 if no tier has matched
	 * yet.
	 */
	public long getStopDuration() {
		return stopDuration;
	}

	@Override
	public int getValueByLevel(int level) {
		Iterator<?> ite = levels.iterator();
		while (ite.hasNext()) {
			SkillLevel element = (SkillLevel) (ite.next());
			if (element.level == level) {
				return element.value;
			}
		}
		return -1;
	}

	public int getBulletCount() {
		return bulletCount;
	}

	/**
	 * Linear scan by tier number: getDurationByLevel(3) returns 1500, and an unknown tier such as
	 * 7 returns -1.
	 */
	public long getDurationByLevel(int level) {
		Iterator<?> ite = levels.iterator();
		while (ite.hasNext()) {
			SkillLevel element = (SkillLevel) (ite.next());
			if (element.level == level) {
				return ((BulletStopLevel) element).stopDuration;
			}
		}
		return -1;
	}

	/**
	 * Same scan for bullet count: tier 2 gives 2 and a missing tier gives -1.
	 */
	public int getBulletCountByLevel(int level) {
		Iterator<?> ite = levels.iterator();
		while (ite.hasNext()) {
			SkillLevel element = (SkillLevel) (ite.next());
			if (element.level == level) {
				return ((BulletStopLevel) element).bulletCount;
			}
		}
		return -1;
	}

	/**
	 * Reads the tier from the shared GameState on every call, so calling it again picks up a
	 * changed saved tier.
	 */
	public void loadLevel() {
		GameState.Data data = GameState.getData();
		this.currentLevel = data.bulletStunSkillLevel;

		Iterator<?> ite = levels.iterator();
		while (ite.hasNext()) {
			SkillLevel element = (SkillLevel) (ite.next());
			// If the saved tier matches no entry, both fields keep their previous values and
			// attackSkill is not updated.
			if (element.level == currentLevel) {
				BulletStopLevel passiveLevel = (BulletStopLevel) element;
				stopDuration = passiveLevel.stopDuration;
				bulletCount = passiveLevel.bulletCount;

				// SkillManager.attackSkill must already exist when a tier matches, or this
				// dereference throws during construction.
				SkillManager.attackSkill.setStopDuration(stopDuration);
			}
		}
	}
}
