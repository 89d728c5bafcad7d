package com.telmevex.car.view2d.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mjoys.wxcar.R;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.CarInfo;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.init2d.MapInfo;
import com.telmevex.car.view2d.init2d.ModelInfo;
import com.telmevex.car.view2d.init2d.TaskGroup;
import com.telmevex.car.view2d.init2d.TaskItem;

/**
 * Game rules read by the screens: cars owned and their prices, maps, cups, ranks and tasks,
 * the gold race cooldown, and digits drawn as images. Maps are numbered from 1, car ids equal
 * their list index.
 */
public final class GameUtils {

	/** Time between two free gold races. */
	private static final long GOLD_COOLDOWN = 30 * 60 * 1000L;
	/** Steering degrees a strengthened car gains. */
	private static final float STRENG_ANGLE = 4f;

	private static final int[] DIGITS = { R.drawable.gold_num_0, R.drawable.gold_num_1,
			R.drawable.gold_num_2, R.drawable.gold_num_3, R.drawable.gold_num_4, R.drawable.gold_num_5,
			R.drawable.gold_num_6, R.drawable.gold_num_7, R.drawable.gold_num_8, R.drawable.gold_num_9 };

	private GameUtils() {
	}

	// || digits

	/** Replaces the children of group with one digit image per digit of value (one digit set for every style). */
	public static void showNumber(ViewGroup group, Context context, long value, int style) {
		group.removeAllViews();
		String text = String.valueOf(value);
		for (int i = 0; i < text.length(); i++) {
			ImageView digit = new ImageView(context);
			digit.setImageResource(DIGITS[text.charAt(i) - '0']);
			group.addView(digit);
		}
	}

	/** Shows ms as mm:ss:cc on six digit views. */
	public static void setTimeDigits(View minTen, View minOne, View secTen, View secOne, View msTen,
			View msOne, long ms, int style) {
		long min = ms / 60000;
		long sec = ms / 1000 % 60;
		long cs = ms / 10 % 100;
		minTen.setBackgroundResource(DIGITS[(int) (min / 10 % 10)]);
		minOne.setBackgroundResource(DIGITS[(int) (min % 10)]);
		secTen.setBackgroundResource(DIGITS[(int) (sec / 10)]);
		secOne.setBackgroundResource(DIGITS[(int) (sec % 10)]);
		msTen.setBackgroundResource(DIGITS[(int) (cs / 10)]);
		msOne.setBackgroundResource(DIGITS[(int) (cs % 10)]);
	}

	/** The same digits; the panel shows the red colons. */
	public static void setRedTimeDigits(View minTen, View minOne, View secTen, View secOne, View msTen,
			View msOne, long ms, int style) {
		setTimeDigits(minTen, minOne, secTen, secOne, msTen, msOne, ms, style);
	}

	public static int getGoldDigitDrawable(int digit) {
		return DIGITS[digit];
	}

	public static int getTotalNumRes(int total) {
		return DIGITS[total];
	}

	// || cars

	public static boolean isOwned(int carId) {
		return GameState.getInstance().unlockedCars.contains(carId);
	}

	public static boolean isStrengthened(int carId) {
		return GameState.getInstance().strengthenedCars.contains(carId);
	}

	/** True when the wallet holds the car's coin price. */
	public static boolean canAfford(int carId) {
		return GameState.getInstance().gold >= ActivityFlags.cars.get(carId).getPriceWan() * 10000L;
	}

	/** True while the shop is shown (flag 0) and some car is still to buy. */
	public static boolean canBuy(int shopFlag) {
		if (shopFlag != 0) {
			return false;
		}
		for (CarInfo car : ActivityFlags.cars) {
			if (!isOwned(car.getId())) {
				return true;
			}
		}
		return false;
	}

	public static float getAngleOffset(int carId) {
		return isStrengthened(carId) ? STRENG_ANGLE : 0f;
	}

	/** The five race item counts the player takes into a race. */
	public static int[] getItems(int gold) {
		GameState.Data d = GameState.getInstance();
		return new int[] { d.firstItemCount, d.secondItemCount, d.thirdItemCount, d.fourthItemCount,
				d.fifthItemCount };
	}

	/** Count of a race item: 1 to 5 the five race items, 7, 8 and 10 the gold race's (加时, 吸金, 翻倍). */
	public static int getItemCount(int item) {
		GameState.Data d = GameState.getInstance();
		return new int[] { d.firstItemCount, d.secondItemCount, d.thirdItemCount, d.fourthItemCount,
				d.fifthItemCount, 0, d.firstGoldItemCount, d.secondGoldItemCount, 0, d.thirdGoldItemCount }[item - 1];
	}

	/** Takes one of the item when there is one left. */
	public static boolean takeItem(int item) {
		if (getItemCount(item) == 0) {
			return false;
		}
		GameState.Data d = GameState.getInstance();
		switch (item) {
		case 1: d.firstItemCount--; break;
		case 2: d.secondItemCount--; break;
		case 3: d.thirdItemCount--; break;
		case 4: d.fourthItemCount--; break;
		case 5: d.fifthItemCount--; break;
		case 7: d.firstGoldItemCount--; break;
		case 8: d.secondGoldItemCount--; break;
		case 10: d.thirdGoldItemCount--; break;
		}
		return true;
	}

	// || maps

	/** Adds the saved record group of every map that has none yet. */
	public static void prepare() {
		for (MapInfo map : ActivityFlags.maps) {
			if (getGroup(map.getId()) == null) {
				TaskGroup group = new TaskGroup(map.getId());
				for (int i = 0; i < map.getModels().size(); i++) {
					group.getItems().add(new TaskItem());
				}
				GameState.getInstance().taskGroups.add(group);
			}
		}
	}

	public static boolean isGoldMap(int map) {
		return getMap(map).isGold();
	}

	/** A map that needs activation is bought once the game is activated. */
	public static boolean isMapBought(int map) {
		return !getMap(map).needsActivation() || GameState.getInstance().activated;
	}

	public static boolean isLocked(int map) {
		return !isMapBought(map);
	}

	/** Cups needed to race the map; none once the game is activated. */
	public static int getRequiredCups(int map) {
		return GameState.getInstance().activated ? 0 : getMap(map).getRequiredCups();
	}

	/** Best rank on the stage, 0 while none. */
	public static int getRanking(int map, int prize) {
		return getGroup(map).getItems().get(prize - 1).getValue();
	}

	/** Cups won on the stage: those of its done tasks. */
	public static int getPrizeCupInTheMap(int map, int prize) {
		ModelInfo model = getModel(map, prize);
		int cups = 0;
		for (int t = 1; t <= model.getTaskCount(); t++) {
			if (isTaskReady(map, prize, t)) {
				cups += model.getTaskCups(t);
			}
		}
		return cups;
	}

	public static int getTotalPrizeCupInTheMap(int map, int prize) {
		ModelInfo model = getModel(map, prize);
		int cups = 0;
		for (int t = 1; t <= model.getTaskCount(); t++) {
			cups += model.getTaskCups(t);
		}
		return cups;
	}

	public static int getMapCups(int map) {
		int cups = 0;
		for (ModelInfo model : getMap(map).getModels()) {
			cups += getPrizeCupInTheMap(map, model.getPrize());
		}
		return cups;
	}

	public static int getMapTotalCups(int map) {
		int cups = 0;
		for (ModelInfo model : getMap(map).getModels()) {
			cups += getTotalPrizeCupInTheMap(map, model.getPrize());
		}
		return cups;
	}

	// || tasks and rewards of a stage (level = map, stage = prize)

	public static String getTaskDescription(int level, int stage, int taskId) {
		return getModel(level, stage).getTaskText(taskId);
	}

	public static int getTaskNum(int level, int stage, int taskId) {
		return getModel(level, stage).getTaskCups(taskId);
	}

	/** True when the stage's best rank already meets the task. */
	public static boolean isTaskReady(int level, int stage, int taskId) {
		int best = getRanking(level, stage);
		return best > 0 && best <= getModel(level, stage).getTaskRank(taskId);
	}

	/** The stage's reward divided by the rank for the top three, a tenth of it otherwise. */
	public static int getGoldReward(int level, int stage, int rank) {
		int reward = getModel(level, stage).getReward();
		return rank >= 1 && rank <= 3 ? reward / rank : reward / 10;
	}

	/** Top speed of the stage's leading rival. */
	public static int getRivalPace(int level, int stage) {
		return getModel(level, stage).getPace();
	}

	// || gold race

	/** Milliseconds until the next free gold race, 0 when it is free now. */
	public static long getStartCooldown(int map, int stage) {
		long left = GameState.getInstance().goldRaceTime + GOLD_COOLDOWN - System.currentTimeMillis();
		return left > 0 ? left : 0;
	}

	public static long getGoldCountdown(int map, int stage) {
		return getStartCooldown(map, stage);
	}

	// || lookups

	private static MapInfo getMap(int map) {
		return ActivityFlags.maps.get(map - 1);
	}

	private static ModelInfo getModel(int map, int prize) {
		for (ModelInfo model : getMap(map).getModels()) {
			if (model.getPrize() == prize) {
				return model;
			}
		}
		throw new RuntimeException("no stage " + prize + " on map " + map);
	}

	private static TaskGroup getGroup(int map) {
		for (Object group : GameState.getInstance().taskGroups) {
			if (((TaskGroup) group).getId() == map) {
				return (TaskGroup) group;
			}
		}
		return null;
	}
}
