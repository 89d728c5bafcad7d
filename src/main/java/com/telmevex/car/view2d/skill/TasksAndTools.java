/*
 * Shows the screen before a race. Its text is built from the stage in GameState (level, stage) and
 * the five item counts. Start closes this screen and launches the race. The back button and system
 * back both explicitly start SelectMap and close this screen.
 */
package com.telmevex.car.view2d.skill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mjoys.wxcar.R;
import com.telmevex.car.main.BaseActivity;
import com.telmevex.car.util2.GameData;
import com.telmevex.car.util2.GameMessenger;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.selectmap.SelectMap;
import com.telmevex.car.view2d.util.GameUtils;

/**
 * Before a race: the chosen stage's three tasks and the items taken. Start runs the race, back
 * returns to SelectMap.
 */
public class TasksAndTools extends BaseActivity {
	/**
	 * The order matches the five counts from GameUtils.getItems, so index i names items[i].
	 */
	private static final String[] ITEM_NAMES = { "导弹", "地雷", "护盾", "加速", "大招" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tasks_and_tools);
		GameState.Data data = GameState.getInstance();
		StringBuilder tasks = new StringBuilder("任务：");
		// Each of the stage's three tasks gets one line: its description, its cup count and a done
		// mark once the best rank meets it.
		for (int t = 1; t <= 3; t++) {
			tasks.append('\n').append(GameUtils.getTaskDescription(data.level, data.stage, t))
					.append("  奖杯×").append(GameUtils.getTaskNum(data.level, data.stage, t));
			if (GameUtils.isTaskReady(data.level, data.stage, t)) {
				tasks.append("  已完成");
			}
		}
		((TextView) findViewById(R.id.tasks_text)).setText(tasks);
		int[] items = GameUtils.getItems(data.gold);
		StringBuilder tools = new StringBuilder("道具：");
		// Loops over the counts, not the names, so each count is labelled by the name at the same
		// index.
		for (int i = 0; i < items.length; i++) {
			tools.append(' ').append(ITEM_NAMES[i]).append('×').append(items[i]);
		}
		((TextView) findViewById(R.id.tools_text)).setText(tools);
	}

	public void start(View view) {
		// Finish comes before the race is started, so this screen is not left behind the race.
		finish();
		GameMessenger.startRace(this, GameData.create());
	}

	public void back(View view) {
		back();
	}

	@Override
	public void onBackPressed() {
		back();
	}

	private void back() {
		startActivity(new Intent(getApplicationContext(), SelectMap.class));
		finish();
	}
}
