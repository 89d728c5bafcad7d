/*
 * Holds six tiers, keyed 0 to 5, of a boost ratio and boost duration. The constructor builds the
 * tiers, then loadLevel takes the saved hitSpeedSkillLevel from GameState and caches the matching
 * ratio and duration in fields. Unlike the other passives here, it pushes nothing to SkillManager,
 * so other code must read the values through the getters.
 */
package com.telmevex.car.view2d.skill.passive;

import java.util.ArrayList;
import java.util.Iterator;

import com.telmevex.car.view2d.init2d.GameState;

/**
 * 击中对手后，加速.
 */
public class HitSpeedBoostPassive extends PassiveSkill {
	/**
	 * 击中对手后，本车加速的比例.
	 */
	private float boostRatio;

	/**
	 * 击中对手后，本车加速的持续时间.
	 */
	private long boostDuration;

	public HitSpeedBoostPassive() {
		this.name = "击中后出现加速";
		this.level = 2;
		this.type = SkillType.ASSIST_ATTACK;

		initLevels();
		loadLevel();
	}

	/**
	 * The ratio climbs 0, 0.05, 0.1, 0.15, 0.3, 0.6, while the duration is 0 at tier 0 and 2000
	 * for every tier above it. Entries are declared as SkillLevel, so the HitSpeedLevel fields
	 * need casts.
	 */
	private void initLevels() {
		levels = new ArrayList();
		SkillLevel level1 = new HitSpeedLevel(this);
		level1.level = 0;
		level1.value = 10;
		level1.flag = 0;
		((HitSpeedLevel) level1).boostRatio = 0.0f;
		((HitSpeedLevel) level1).boostDuration = 0;
		levels.add(level1);

		SkillLevel level2 = new HitSpeedLevel(this);
		level2.level = 1;
		level2.value = 27;
		level2.flag = 0;
		((HitSpeedLevel) level2).boostRatio = 0.05f;
		((HitSpeedLevel) level2).boostDuration = 2000;
		levels.add(level2);

		SkillLevel level3 = new HitSpeedLevel(this);
		level3.level = 2;
		level3.value = 35;
		level3.flag = 0;
		((HitSpeedLevel) level3).boostRatio = 0.1f;
		((HitSpeedLevel) level3).boostDuration = 2000;
		levels.add(level3);

		SkillLevel level4 = new HitSpeedLevel(this);
		level4.level = 3;
		level4.value = 67;
		level4.flag = 0;
		((HitSpeedLevel) level4).boostRatio = 0.15f;
		((HitSpeedLevel) level4).boostDuration = 2000;
		levels.add(level4);

		SkillLevel level5 = new HitSpeedLevel(this);
		level5.level = 4;
		level5.value = 223;
		level5.flag = 0;
		((HitSpeedLevel) level5).boostRatio = 0.3f;
		((HitSpeedLevel) level5).boostDuration = 2000;
		levels.add(level5);

		SkillLevel level6 = new HitSpeedLevel(this);
		level6.level = 5;
		level6.value = 0;
		level6.flag = 0;
		((HitSpeedLevel) level6).boostRatio = 0.6f;
		((HitSpeedLevel) level6).boostDuration = 2000;
		levels.add(level6);
	}

	public long getBoostDuration() {
		return boostDuration;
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

	public float getBoostRatio() {
		return boostRatio;
	}

	/**
	 * Scan by tier number: getRatioByLevel(4) gives 0.3f, and a missing tier gives -1 widened to
	 * -1.0f.
	 */
	public float getRatioByLevel(int level) {
		Iterator<?> ite = levels.iterator();
		while (ite.hasNext()) {
			SkillLevel element = (SkillLevel) (ite.next());
			if (element.level == level) {
				return ((HitSpeedLevel) element).boostRatio;
			}
		}
		return -1;
	}

	/**
	 * Reads hitSpeedSkillLevel from the shared GameState on every call. A tier number with no
	 * entry leaves both fields unchanged.
	 */
	public void loadLevel() {
		GameState.Data data = GameState.getData();
		this.currentLevel = data.hitSpeedSkillLevel;

		Iterator<?> ite = levels.iterator();
		while (ite.hasNext()) {
			SkillLevel element = (SkillLevel) (ite.next());
			if (element.level == currentLevel) {
				HitSpeedLevel hitSpeed = (HitSpeedLevel) element;
				boostRatio = hitSpeed.boostRatio;
				boostDuration = hitSpeed.boostDuration;
			}
		}
	}
}
