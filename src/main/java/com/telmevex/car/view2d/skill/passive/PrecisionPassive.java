/*
 * Holds six tiers, keyed 0 to 5, of a time setting for SkillManager.speedSkill that falls from
 * 21000 at tier 0 to 10000 at tier 5. Construction builds the tiers, then loadLevel looks up the
 * saved precisionSkillLevel and passes the matching tier's time to speedSkill.setPrecisionTime.
 * getPrecisionByLevel reads any tier's time without applying it.
 */
package com.telmevex.car.view2d.skill.passive;

import java.util.ArrayList;
import java.util.Iterator;

import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.skill.SkillManager;

/**
 * 精益求精.
 */
public class PrecisionPassive extends PassiveSkill {
	/**
	 * Time of the tier last applied by loadLevel.
	 */
	private int precisionValue;

	public PrecisionPassive() {
		this.name = "精益求精";
		this.level = 8;
		this.type = SkillType.ASSIST_SPEED;

		initLevels();
		loadLevel();
	}

	/**
	 * Times go 21000, 20000, 18000, 16000, 14000, 10000, so higher tiers give a smaller value. The
	 * top tier's value is 0.
	 */
	private void initLevels() {
		levels = new ArrayList();
		PrecisionLevel level = new PrecisionLevel(this);
		level.level = 0;
		level.value = 3;
		level.flag = 0;
		level.time = 21000;
		levels.add(level);

		PrecisionLevel level3 = new PrecisionLevel(this);
		level3.level = 1;
		level3.value = 26;
		level3.flag = 0;
		level3.time = 20000;
		levels.add(level3);

		PrecisionLevel level4 = new PrecisionLevel(this);
		level4.level = 2;
		level4.value = 54;
		level4.flag = 0;
		level4.time = 18000;
		levels.add(level4);

		PrecisionLevel level5 = new PrecisionLevel(this);
		level5.level = 3;
		level5.value = 86;
		level5.flag = 0;
		level5.time = 16000;
		levels.add(level5);

		PrecisionLevel level6 = new PrecisionLevel(this);
		level6.level = 4;
		level6.value = 267;
		level6.flag = 0;
		level6.time = 14000;
		levels.add(level6);

		PrecisionLevel level7 = new PrecisionLevel(this);
		level7.level = 5;
		level7.value = 0;
		level7.flag = 0;
		level7.time = 10000;
		levels.add(level7);
	}

	/**
	 * If no tier matches the saved level, precisionValue keeps its old value and speedSkill is
	 * left untouched. speedSkill must exist when a tier does match.
	 */
	public void loadLevel() {
		GameState.Data data = GameState.getData();
		this.currentLevel = data.precisionSkillLevel;

		Iterator<?> ite = levels.iterator();
		while (ite.hasNext()) {
			SkillLevel element = (SkillLevel) (ite.next());
			if (element.level == currentLevel) {
				PrecisionLevel level = (PrecisionLevel) element;
				precisionValue = level.time;

				SkillManager.speedSkill.setPrecisionTime(precisionValue);
			}
		}
	}

	/**
	 * Widens the time to long: tier 2 returns 18000 and an unknown tier returns -1.
	 */
	public long getPrecisionByLevel(int level) {
		Iterator<?> ite = levels.iterator();
		while (ite.hasNext()) {
			SkillLevel element = (SkillLevel) (ite.next());
			if (element.level == level) {
				return ((PrecisionLevel) element).time;
			}
		}
		return -1;
	}

}
