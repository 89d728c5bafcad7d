package com.telmevex.car.view2d.game;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.mjoys.wxcar.R;
import com.telmevex.car.play.RaceMode;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.init2d.ModelInfo;
import com.telmevex.car.view2d.util.GameUtils;
import com.telmevex.woo3d.util.CameraHolder;

/**
 * HUD of the running race: the mode's panel, the start countdown, item counts, big item notices
 * and at the end the result screen. All methods run on the UI thread (the util2 tasks post to it).
 */
public class GameController {
	private static GameController instance;
	private static final int[] ITEM_BUTTONS = { R.id.hud_item1, R.id.hud_item2, R.id.hud_item3, R.id.hud_item4,
			R.id.hud_item5 };

	final Activity activity;
	/** Root of the race screen; the HUD's views are found in it. */
	final FrameLayout root;
	private final RaceMode mode;
	/** Panel of a TIMING or ELIMINATE race; null for NORMAL and GOLD. */
	private final RaceHudPanel panel;
	private final View hud;
	private final StartCountdownView startView;
	private View finishView;
	private int rank;
	private int total;
	private int lap;
	private int gold;
	/** NORMAL: the race time; GOLD: the time left (ms). */
	private long time;

	/** RaceActivity, on the UI thread once the 3D view is in root: new GameController(this, root, controller.getRaceMode()). */
	public GameController(Activity activity, FrameLayout root, RaceMode mode) {
		this.activity = activity;
		this.root = root;
		this.mode = mode;
		if (mode == RaceMode.ELIMINATE) {
			panel = new EliminatePanel(activity);
		} else if (mode == RaceMode.TIMING) {
			panel = new TimingPanel(activity);
		} else {
			panel = null;
		}
		if (panel != null) {
			root.addView(panel.getView());
		}
		hud = LayoutInflater.from(activity).inflate(R.layout.game_hud, root, false);
		root.addView(hud);
		startView = new StartCountdownView(activity);
		root.addView(startView);
		instance = this;
		refresh();
		showStatus();
	}

	public static GameController getInstance() {
		return instance;
	}

	/** The countdown's GO: the race clock starts at 0. */
	public void onRaceStart() {
		if (panel != null) {
			panel.hideCountdown();
			panel.showGameTime(0L);
		}
		refresh();
	}

	/** Before the race is run again (3402) or left for the next one (3406): clears the HUD and shows the countdown again. */
	public void reset() {
		if (finishView != null) {
			root.removeView(finishView);
			finishView = null;
		}
		rank = 0;
		total = 0;
		lap = 0;
		gold = 0;
		time = 0;
		if (panel != null) {
			panel.hideCountdown();
			panel.setFlashBlock(false, false);
			panel.showGameTime(0L);
		}
		hud.findViewById(R.id.hud_notice).setVisibility(View.INVISIBLE);
		hud.setVisibility(View.VISIBLE);
		showStatus();
		refresh();
		startView.setVisibility(View.VISIBLE);
	}

	/** Redraws the item buttons from GameState (after a purchase or a use in the race); each one's tag is its item. */
	public void refresh() {
		String[] names = { "导弹", "地雷", "护盾", "加速", "雷霆万钧" };
		int[] items = { 1, 2, 3, 4, 5 };
		if (mode == RaceMode.GOLD) {
			names = new String[] { "加时", "吸金", "翻倍" };
			items = new int[] { 7, 8, 10 };
		}
		for (int i = 0; i < ITEM_BUTTONS.length; i++) {
			TextView button = (TextView) hud.findViewById(ITEM_BUTTONS[i]);
			button.setVisibility(i < items.length ? View.VISIBLE : View.GONE);
			if (i < items.length) {
				button.setText(names[i] + " " + GameUtils.getItemCount(items[i]));
				button.setTag(items[i]);
			}
		}
	}

	/** End of a NORMAL, TIMING or ELIMINATE race: rank (0 = not placed) and race time in ms. */
	public void showFinish(int rank, long passTime) {
		showResult(new GameFinishView(activity, rank, passTime, completeTasks(rank)).getView());
	}

	/** The result screen over the race, in place of the HUD. */
	private void showResult(View view) {
		finishView = view;
		root.addView(view);
		hud.setVisibility(View.INVISIBLE);
	}

	/** Ids of the stage's tasks this rank does for the first time; their cups are won (GameFinishView saves). */
	private int[] completeTasks(int rank) {
		GameState.Data data = GameState.getData();
		ModelInfo model = null;
		for (ModelInfo m : ActivityFlags.maps.get(data.level - 1).getModels()) {
			if (m.getPrize() == data.stage) {
				model = m;
			}
		}
		List<Integer> done = new ArrayList<Integer>();
		for (int t = 1; t <= model.getTaskCount(); t++) {
			if (rank >= 1 && rank <= model.getTaskRank(t) && !GameUtils.isTaskReady(data.level, data.stage, t)) {
				done.add(t);
				data.cupCount += model.getTaskCups(t);
			}
		}
		int[] ids = new int[done.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = done.get(i);
		}
		return ids;
	}

	/** End of a GOLD race: gold collected (the panel multiplies it) and gold of it already granted (multiplied). */
	public void showGoldFinish(long goldNum, long lastRecordGoldNum) {
		showResult(new GoldFinishPanel(activity, goldNum, lastRecordGoldNum).getView());
	}

	/** Race time in ms (GOLD: the time left); the panel shows it, else the status line. */
	public void showRaceTime(long time) {
		if (panel != null) {
			panel.showGameTime(time);
		} else {
			this.time = time;
			showStatus();
		}
	}

	/** Race time in ms, running out (red colons). */
	public void showRedRaceTime(long time) {
		if (panel != null) {
			panel.showRedGameTime(time);
		}
	}

	/** The flashing block by the time: shown or not, red or yellow. */
	public void setFlashBlock(boolean show, boolean red) {
		if (panel != null) {
			panel.setFlashBlock(show, red);
		}
	}

	/** Seconds (0 to 8) until the next elimination; a negative value hides them. */
	public void showCountdown(int countdown) {
		if (panel != null) {
			panel.showCountdownNumber(countdown);
			panel.onCountdownTick(countdown);
		}
	}

	/** Hides the elimination countdown. */
	public void hideCountdown() {
		if (panel != null) {
			panel.hideCountdown();
		}
	}

	/** Cars still in the race. */
	public void showCarsLeft(int number) {
		if (panel != null) {
			panel.showTotalNum(number);
			panel.onNumberChanged(number);
		}
	}

	/** The "N eliminated" banner (2 to 6). */
	public void showEliminated(int playerNum) {
		if (panel != null) {
			panel.showEliminated(playerNum);
		}
	}

	/** Stage of the race. */
	public void setStage(int stage) {
		if (panel != null) {
			panel.onStageChange(stage);
		}
	}

	/** Big item notice, kind 1 to 6 (item_big_notice_one to six). */
	public void showBigNotice(int kind) {
		CameraHolder.handler.post(new BigNoticeTask(this, kind));
	}

	/** Lap, 1-based. */
	public void setLap(int lap) {
		this.lap = lap;
		showStatus();
	}

	/** The player's rank among total cars. */
	public void setRank(int rank, int total) {
		this.rank = rank;
		this.total = total;
		showStatus();
	}

	/** Gold collected so far in a GOLD race. */
	public void setGold(int gold) {
		this.gold = gold;
		showStatus();
	}

	/** A text notice over the race, hidden again 2 s later. */
	public void showNotice(String text) {
		TextView notice = (TextView) hud.findViewById(R.id.hud_notice);
		notice.setText(text);
		notice.setVisibility(View.VISIBLE);
		CameraHolder.handler.postDelayed(new EliminatedHider(panel, notice), 2000L);
	}

	private void showStatus() {
		String clock = String.format("%02d:%02d", time / 60000, time / 1000 % 60);
		String status = "名次 " + rank + "/" + total + (panel == null ? "  时间 " + clock : "") + "  圈 " + lap;
		if (mode == RaceMode.GOLD) {
			status = "金币 " + gold + "  剩余 " + clock + "  圈 " + lap;
		}
		((TextView) hud.findViewById(R.id.hud_status)).setText(status);
	}
}
