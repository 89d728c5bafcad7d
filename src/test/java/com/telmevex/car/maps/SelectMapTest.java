/*
 * Exercises the map selection screen: moving between maps with the arrows and swipes, locked maps
 * that need paid activation, choosing a stage that leads through TasksAndTools to a race, and the
 * gold map's cooldown, free ticket and paid entry. openMap sets GameState.level before building
 * the screen, so level picks which map it starts on. closeMaps tears down the controller after
 * each test. The touch and image helpers come from SelectCarTest.
 */
package com.telmevex.car.maps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.mjoys.wxcar.R;
import com.telmevex.car.GameTest;
import com.telmevex.car.main.RaceActivity;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.init2d.TaskGroup;
import com.telmevex.car.view2d.selectcar.SelectCar;
import com.telmevex.car.view2d.selectmap.SelectMap;
import com.telmevex.car.view2d.skill.TasksAndTools;
import com.telmevex.thirdparty.pay.FreePaySdk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.telmevex.car.maps.SelectCarTest.image;
import static com.telmevex.car.maps.SelectCarTest.started;
import static com.telmevex.car.maps.SelectCarTest.swipe;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SelectMapTest extends GameTest
{
	private ActivityController<SelectMap> screen;

	@After
	public void closeMaps()
	{
		// Every test here calls openMap, so screen is set when this runs. Only the controller from
		// the latest openMap call is torn down.
		screen.pause().stop().destroy();
	}

	private SelectMap openMap(int map)
	{
		GameState.getInstance().level = map;
		screen = Robolectric.buildActivity(SelectMap.class).setup();
		return screen.get();
	}

	private static boolean visible(SelectMap map, int id)
	{
		// isShown is true only if the view and all of its ancestors are visible, so a view inside
		// a hidden layout counts as not visible.
		return map.findViewById(id).isShown();
	}

	/** Asserts the screen asked for the race with the gameData extra. */
	private static void raceStarted(Activity map)
	{
		ShadowLooper.idleMainLooper();
		// peek leaves the intent on the queue so that started can take it next, and the same
		// intent is still at hand for the extra check.
		Intent race = shadowOf(map).peekNextStartedActivity();
		assertEquals(RaceActivity.class.getName(), started(map));
		assertNotNull(race.getParcelableExtra("gameData"));
	}

	@Test
	public void browseLockedMapsStayLockedUnpaid()
	{
		launch();
		SelectMap map = openMap(1);
		// Map 1 is the first map, so it has no left arrow and no lock.
		assertFalse(visible(map, R.id.map_top_left_btn));
		assertTrue(visible(map, R.id.map_left_img) && visible(map, R.id.map_center_img) && visible(map, R.id.map_right_img));
		assertFalse(visible(map, R.id.map_lock));
		map.findViewById(R.id.map_top_right_btn).performClick();
		assertEquals(R.drawable.map_name2, image(map.findViewById(R.id.map_top_name_img)));
		assertTrue(visible(map, R.id.map_lock) && visible(map, R.id.cup_notice));
		map.findViewById(R.id.map_lockorcup_img).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming activation with the pay stub answering unpaid leaves the game inactive and
		// the map locked.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(GameState.getInstance().activated);
		assertTrue(visible(map, R.id.map_lock));
		// Next on a locked map shows the dialog again and starts nothing.
		map.findViewById(R.id.next).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(shadowOf(map).getNextStartedActivity());
		for (int i = 0; i < 3; i++)
		{
			// Three swipes to the left go from map 2 to map 5.
			swipe(map.findViewById(R.id.map_lock), -200);
		}
		assertEquals(R.drawable.map_name5, image(map.findViewById(R.id.map_top_name_img)));
		assertEquals(R.drawable.map_lock_img, image(map.findViewById(R.id.map_lockorcup_img)));
		assertFalse(visible(map, R.id.cup_notice));
		// Swiping back to the right reaches map 4, the gold map, which shows its gold layout and
		// no lock.
		swipe(map.findViewById(R.id.map_lock), 200);
		assertTrue(visible(map, R.id.map_gold_layout) && !visible(map, R.id.map_lock));
		// Swiping left again returns to a locked map, where Next with a paid answer activates the
		// game and removes the lock.
		swipe(map.findViewById(R.id.map_center), -200);
		FreePaySdk.answerPaid = true;
		map.findViewById(R.id.next).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(GameState.getInstance().activated && !visible(map, R.id.map_lock));
		assertEquals("恭喜你，游戏已激活！感谢支持正版！", ShadowToast.getTextOfLatestToast());
		map.onBackPressed();
		// Back returns to car selection.
		assertEquals(SelectCar.class.getName(), started(map));
	}

	@Test
	public void stageThenTasksAndToolsThenRace() throws Exception
	{
		launch();
		SelectMap map = openMap(1);
		((TaskGroup) GameState.getInstance().taskGroups.get(0)).getItems().get(0).setValue(1);
		map.findViewById(R.id.map_top_right_btn).performClick();
		map.findViewById(R.id.map_top_left_btn).performClick();
		assertEquals(R.drawable.map_ranking1, image(map.findViewById(R.id.map_left_ranking)));
		// The left and center models show different cup counts, 3 and 0.
		assertEquals("3", ((TextView) map.findViewById(R.id.left_model_cup_self)).getText().toString());
		assertEquals("0", ((TextView) map.findViewById(R.id.center_model_cup_self)).getText().toString());
		// Picking the center image and pressing Next selects stage 2 and opens TasksAndTools.
		map.findViewById(R.id.map_center_img).performClick();
		map.findViewById(R.id.next).performClick();
		assertEquals(2, GameState.getInstance().stage);
		TasksAndTools tasks = (TasksAndTools) follow(map);
		String text = ((TextView) tasks.findViewById(R.id.tasks_text)).getText().toString();
		// The task list names the first-place task and does not mark it done.
		assertTrue(text.contains("获得第一名") && !text.contains("已完成"));
		tasks.start(null);
		raceStarted(tasks);
		tasks.onBackPressed();
		// Back from TasksAndTools returns to map selection.
		assertEquals(SelectMap.class.getName(), started(tasks));
	}

	@Test
	public void goldMapFreeTicketAndCooldown() throws Exception
	{
		launch();
		// A gold race that has just been run puts map 4 on cooldown.
		GameState.getInstance().goldRaceTime = System.currentTimeMillis();
		SelectMap map = openMap(4);
		assertEquals(R.drawable.select_map_gold_counddown_text, image(map.findViewById(R.id.map_gold_show)));
		// Moving the stored time 30 minutes back ends the cooldown. The real 1.5 s sleep and the
		// idle let the screen's timer run and redraw the label.
		GameState.getInstance().goldRaceTime -= 30 * 60 * 1000;
		Thread.sleep(1500);
		ShadowLooper.idleMainLooper();
		assertEquals(R.drawable.select_map_can_gold_text, image(map.findViewById(R.id.map_gold_show)));
		map.findViewById(R.id.next).performClick();
		raceStarted(map);
		// With one ticket, the reopened screen shows it, and the race it starts uses it: the saved
		// count falls to 0.
		GameState.getInstance().goldTickets = 1;
		map = openMap(4);
		assertTrue(visible(map, R.id.map_gold_ticket));
		map.findViewById(R.id.next).performClick();
		raceStarted(map);
		GameState.load(map);
		assertEquals(0, GameState.getInstance().goldTickets);
		map = openMap(4);
		// With no ticket and a race just run, the cooldown shows again.
		assertEquals(R.drawable.select_map_gold_counddown_text, image(map.findViewById(R.id.map_gold_show)));
		map.findViewById(R.id.next).performClick();
		// Buying an entry while the pay stub answers unpaid starts nothing. Once it answers paid,
		// the race starts without spending tickets.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buy).performClick();
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(map).getNextStartedActivity());
		FreePaySdk.answerPaid = true;
		map.findViewById(R.id.next).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buy).performClick();
		raceStarted(map);
		assertEquals(0, GameState.getInstance().goldTickets);
	}
}
