/*
 * Holds six tiers, keyed 0 to 5, of a boost duration for SkillManager.speedSkill, rising 1000,
 * 1500, 2000, 2500, 3000, 4000. The constructor builds the list and immediately applies the tier
 * saved in GameState as speedDurationSkillLevel via speedSkill.setBoostDuration.
 * getSpeedDurationByLevel looks up any tier without applying it.
 */
package com.telmevex.car.view2d.skill.passive;

import java.util.ArrayList;
import java.util.Iterator;

import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.skill.SkillManager;

/**
 * Has type ASSIST_SPEED and level 8, the same as PrecisionPassive. Both write to the shared
 * speedSkill object, but through different setters.
 */
public class SpeedDurationPassive extends PassiveSkill {
	/**
	 * 增加卡丁车加速的持续时间.
	 */
	private long speedDuration;

	public SpeedDurationPassive() {
		this.name = "增加加速持续时间";
		this.level = 8;
		this.type = SkillType.ASSIST_SPEED;

		initLevels();
		loadLevel();
	}

	/**
	 * The tier values 1, 10, 64, 157, 257, 0 are separate from the durations and are what the
	 * inherited getValueByLevel returns.
	 */
	private void initLevels() {
		levels = new ArrayList();
		SpeedDurationLevel level = new SpeedDurationLevel(this);
		level.level = 0;
		level.value = 1;
		level.flag = 0;
		level.duration = 1000;
		levels.add(level);

		SpeedDurationLevel level3 = new SpeedDurationLevel(this);
		level3.level = 1;
		level3.value = 10;
		level3.flag = 0;
		level3.duration = 1500;
		levels.add(level3);

		SpeedDurationLevel level4 = new SpeedDurationLevel(this);
		level4.level = 2;
		level4.value = 64;
		level4.flag = 0;
		level4.duration = 2000;
		levels.add(level4);

		SpeedDurationLevel level5 = new SpeedDurationLevel(this);
		level5.level = 3;
		level5.value = 157;
		level5.flag = 0;
		level5.duration = 2500;
		levels.add(level5);

		SpeedDurationLevel level6 = new SpeedDurationLevel(this);
		level6.level = 4;
		level6.value = 257;
		level6.flag = 0;
		level6.duration = 3000;
		levels.add(level6);

		SpeedDurationLevel level7 = new SpeedDurationLevel(this);
		level7.level = 5;
		level7.value = 0;
		level7.flag = 0;
		level7.duration = 4000;
		levels.add(level7);
	}

	/**
	 * Applies only on an exact tier match; otherwise speedDuration and speedSkill keep what they
	 * had.
	 */
	public void loadLevel() {
		GameState.Data data = GameState.getData();
		this.currentLevel = data.speedDurationSkillLevel;

		Iterator<?> ite = levels.iterator();
		while (ite.hasNext()) {
			SkillLevel element = (SkillLevel) (ite.next());
			if (element.level == currentLevel) {
				SpeedDurationLevel level = (SpeedDurationLevel) element;
				speedDuration = level.duration;

				SkillManager.speedSkill.setBoostDuration(speedDuration);
			}
		}
	}

	/**
	 * Example: tier 4 returns 3000, and tiers outside 0 to 5 return -1.
	 */
	public long getSpeedDurationByLevel(int level) {
		Iterator<?> ite = levels.iterator();
		while (ite.hasNext()) {
			SkillLevel element = (SkillLevel) (ite.next());
			if (element.level == level) {
				return ((SpeedDurationLevel) element).duration;
			}
		}
		return -1;
	}
}
