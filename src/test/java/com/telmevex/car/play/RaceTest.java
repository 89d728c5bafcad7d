/*
 * Drives real races through RaceActivity. startRace goes from SelectMap through TasksAndTools into
 * the race screen. enter reads the activity's private controller field by reflection to get the
 * RaceController and the player's entity. Time passes only through frames, which idles the main
 * looper for a given span. All tests but the first call GameMessenger.sendGameEvent instead of
 * running the countdown view. HostSurface gives every SurfaceView a holder whose lockCanvas
 * returns an 800 by 480 bitmap canvas and counts calls, so the countdown's drawing runs and can be
 * counted.
 */
package com.telmevex.car.play;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mjoys.wxcar.R;
import com.telmevex.car.GameTest;
import com.telmevex.car.main.RaceActivity;
import com.telmevex.car.play.buff.BuffType;
import com.telmevex.car.play.components.BuffComponent;
import com.telmevex.car.play.components.WaypointComponent;
import com.telmevex.car.util2.GameMessenger;
import com.telmevex.car.view2d.game.GameController;
import com.telmevex.car.view2d.game.StartCountdownView;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.selectmap.SelectMap;
import com.telmevex.car.view2d.skill.TasksAndTools;
import com.telmevex.car.view2d.util.GameUtils;
import com.telmevex.woo3d.util.CameraHolder;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.entity.MoveComponent;
import com.telmevex.woo3d.entity.VehicleEntity;
import com.threed.jpct.SimpleVector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shadow applies to every test in the class, so every surface view in the race screen gets
 * HostSurface's holder.
 */
@Config(shadows = RaceTest.HostSurface.class)
public class RaceTest extends GameTest
{
	/** The host's part of a surface: a canvas to draw on (Robolectric's holder has none); counts the images drawn. */
	@Implements(SurfaceView.class)
	public static class HostSurface extends ShadowSurfaceView
	{
		/**
		 * volatile because the test thread reads the count while the countdown may draw from
		 * another thread; the first test waits in real time for it.
		 */
		static volatile int drawn;
		private final SurfaceHolder holder = new FakeSurfaceHolder()
		{
			@Override
			public Canvas lockCanvas()
			{
				drawn++;
				// Each lock draws onto a fresh bitmap, so nothing drawn is kept.
				return new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
			}
		};

		@Implementation
		protected SurfaceHolder getHolder()
		{
			return holder;
		}
	}

	private ActivityController<RaceActivity> screen;
	private RaceActivity race;
	private RaceController controller;
	private Entity car;

	/** Map 1's stage in the given slot with the given car (owned, strengthened or not), next, then TasksAndTools' start button. */
	private void startRace(int slot, int carId, boolean strengthened) throws Exception
	{
		launch();
		GameState.Data data = GameState.getData();
		// The five also set the starting item counts that the HUD test reads, such as the speed
		// item's 5.
		data.firstItemCount = data.secondItemCount = data.thirdItemCount = data.fourthItemCount = data.fifthItemCount = 5; // no pack offer
		data.selectedCar = carId;
		data.unlockedCars.add(carId);
		if (strengthened)
		{
			data.strengthenedCars.add(carId);
		}
		SelectMap map = open(SelectMap.class, null);
		// The slot picks the stage: the left image gives a normal race, the center a timing race
		// and the right an elimination race, as the tests assert.
		map.findViewById(slot).performClick();
		map.findViewById(R.id.next).performClick();
		TasksAndTools tools = (TasksAndTools) follow(map);
		((ViewGroup) ((ViewGroup) tools.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
		// The start button is child 2 of the TasksAndTools root, and the intent it queued is used
		// to build the race screen.
		enter(shadowOf(tools).getNextStartedActivity());
	}

	/** Starts the race screen the intent asks for. */
	private void enter(Intent intent) throws Exception
	{
		screen = Robolectric.buildActivity(RaceActivity.class, intent).setup();
		race = screen.get();
		// The field is private, so it is reached by name; renaming it breaks every test here.
		Field field = RaceActivity.class.getDeclaredField("controller");
		field.setAccessible(true);
		controller = (RaceController) field.get(race);
		// car is the player's entity; the rivals are in getRaceData().entities.
		car = controller.getRaceData().entity;
	}

	/** From the countdown's GO to the end of the race (FINISHING), at most 90 s. */
	private void runRace()
	{
		GameMessenger.sendGameEvent();
		// At most 180 steps of 500 ms, which is 90 s; the loop stops as soon as the state leaves
		// START.
		for (int s = 0; s < 180 && controller.getRaceState() == RaceState.START; s++)
		{
			frames(500);
		}
	}

	private static void frames(long ms)
	{
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	private SimpleVector position()
	{
		// The car's position is the translation of the model in its MODEL3D component.
		return ((VehicleEntity) car.getComponent(ComponentType.MODEL3D)).getModel().getTranslation();
	}

	private void touch()
	{
		// A single down event toggles pause, and the same call resumes.
		race.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void countdownThenTheCarLapsTheTrackPausesBoostsAndFinishesAfterTwoLaps() throws Exception
	{
		startRace(R.id.map_left_img, 0, false);
		assertEquals(RaceMode.NORMAL, controller.getRaceMode());
		StartCountdownView countdown = null;
		ViewGroup root = (ViewGroup) race.findViewById(R.id.race_root);
		for (int i = 0; i < root.getChildCount(); i++)
		{
			if (root.getChildAt(i) instanceof StartCountdownView)
			{
				countdown = (StartCountdownView) root.getChildAt(i);
			}
		}
		// The counter is reset just before the countdown, so only its draws are counted.
		HostSurface.drawn = 0;
		long begin = System.currentTimeMillis();
		// surfaceCreated starts the countdown. The loop polls in real time for up to 10 s until
		// the state leaves STOP.
		countdown.surfaceCreated(countdown.getHolder());
		while (controller.getRaceState() == RaceState.STOP && System.currentTimeMillis() - begin < 10000)
		{
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(RaceState.START, controller.getRaceState());
		// Four draws taking at least four real seconds, and the countdown view is then gone.
		assertEquals(4, HostSurface.drawn);
		assertTrue(System.currentTimeMillis() - begin >= 4000);
		assertEquals(View.GONE, countdown.getVisibility());

		// The car runs the loop (0,0,0) -> (0,0,3000) -> (2000,0,3000) -> (2000,0,0) waypoint by waypoint.
		WaypointComponent waypoints = (WaypointComponent) car.getComponent(ComponentType.WAYPOINT);
		StringBuilder passed = new StringBuilder();
		// Twenty one-second samples. Each checks the car against the track rectangle with a
		// 100-unit margin and records the waypoint index each time it changes.
		for (int s = 0; s < 20; s++)
		{
			frames(1000);
			SimpleVector p = position();
			assertTrue(p.toString(), p.x > -100 && p.x < 2100 && p.z > -100 && p.z < 3100);
			// charAt minus '0' turns the last recorded digit back into an index, which works for
			// single-digit indices such as 0 to 3.
			if (passed.length() == 0 || passed.charAt(passed.length() - 1) - '0' != waypoints.getCurrentIndex())
			{
				passed.append(waypoints.getCurrentIndex());
			}
		}
		// "01230" means all four waypoints were passed and the car is back at 0: one lap done,
		// with the HUD showing lap 2.
		assertEquals("01230", passed.toString());
		assertEquals(1, waypoints.getLaps());
		TextView status = (TextView) race.findViewById(R.id.hud_status);
		assertTrue(status.getText().toString(), status.getText().toString().endsWith("圈 2"));

		// A touch pauses: the clock and the car stand still; a touch resumes.
		touch();
		assertEquals(RaceState.PAUSE, controller.getRaceState());
		long time = controller.getRaceClock().getTime();
		SimpleVector at = position();
		// Two seconds paused: neither the race clock nor the position may change.
		frames(2000);
		assertEquals(time, controller.getRaceClock().getTime());
		assertEquals(at.toString(), position().toString());
		touch();
		assertEquals(RaceState.START, controller.getRaceState());
		frames(500);
		assertTrue(controller.getRaceClock().getTime() > time);

		// A speed buff raises the top speed for its time, then gives it back.
		MoveComponent move = (MoveComponent) car.getComponent(ComponentType.MOVE);
		float top = move.maxSpeed;
		((BuffComponent) car.getComponent(ComponentType.BUFF)).addBuff(BuffType.SPEED, 3000);
		frames(2900);
		assertTrue(move.maxSpeed > top);
		frames(200);
		assertEquals(top, move.maxSpeed, 0.01f);

		// Second lap done: FINISHING (3502), then FINISH (3503) with the result screen.
		for (int s = 0; s < 30 && controller.getRaceState() == RaceState.START; s++)
		{
			frames(500);
		}
		assertEquals(RaceState.FINISHING, controller.getRaceState());
		assertEquals(2, waypoints.getLaps());
		int views = root.getChildCount();
		// 1600 ms take FINISHING to FINISH and add exactly one view, the result screen.
		frames(1600);
		assertEquals(RaceState.FINISH, controller.getRaceState());
		assertEquals(views + 1, root.getChildCount());
		assertTrue(status.getText().toString(), status.getText().toString().endsWith("圈 2"));
	}

	@Test
	public void inEliminationTheLastCarDropsOutEveryTwentySeconds() throws Exception
	{
		startRace(R.id.map_right_img, 0, false);
		assertEquals(RaceMode.ELIMINATE, controller.getRaceMode());
		GameMessenger.sendGameEvent();
		// 20.1 s passes the first elimination at 20 s while the player is still racing, and the
		// status count reads "/5".
		frames(20100);
		// The slowest rival dropped out; the car runs on.
		assertEquals(RaceState.START, controller.getRaceState());
		TextView status = (TextView) race.findViewById(R.id.hud_status);
		assertTrue(status.getText().toString(), status.getText().toString().contains("/5"));
		// Held still, the car is last at 40 s and drops out itself.
		((BuffComponent) car.getComponent(ComponentType.BUFF)).addBuff(BuffType.WAIT, 30000);
		SimpleVector at = position();
		frames(19500);
		assertEquals(RaceState.START, controller.getRaceState());
		assertEquals(at.toString(), position().toString());
		frames(1000);
		assertEquals(RaceState.FINISHING, controller.getRaceState());
		assertTrue(status.getText().toString(), status.getText().toString().startsWith("名次 5/5"));
		frames(1600);
		assertEquals(RaceState.FINISH, controller.getRaceState());
	}

	@Test
	public void onTheTimingStageTheFirstCarRunsOutOfTimeWhereAFasterCarWins() throws Exception
	{
		startRace(R.id.map_center_img, 0, false);
		assertEquals(RaceMode.TIMING, controller.getRaceMode());
		runRace();
		WaypointComponent waypoints = (WaypointComponent) car.getComponent(ComponentType.WAYPOINT);
		assertEquals(RaceState.FINISHING, controller.getRaceState());
		assertEquals(1, waypoints.getLaps()); // out of time before the second lap is done
		assertEquals(View.VISIBLE, race.findViewById(R.id.game_colon_red).getVisibility());
		frames(1600);
		// After the car runs out of time, GameUtils.getRanking(1, 2) reads 0; after the
		// strengthened car 1 wins below, it reads 1.
		assertEquals(0, GameUtils.getRanking(1, 2));

		startRace(R.id.map_center_img, 1, true);
		runRace();
		assertEquals(2, ((WaypointComponent) car.getComponent(ComponentType.WAYPOINT)).getLaps());
		frames(1600);
		assertEquals(1, GameUtils.getRanking(1, 2));
	}

	@Test
	public void theFirstCarDropsOutFourthInEliminationAFastCarWinsAndNextKeepsTheCameraOnItsCar() throws Exception
	{
		// Car 0 in the elimination race drops out with rank 4 of 4.
		startRace(R.id.map_right_img, 0, false);
		runRace();
		frames(1600);
		TextView status = (TextView) race.findViewById(R.id.hud_status);
		assertTrue(status.getText().toString(), status.getText().toString().startsWith("名次 4/4"));

		startRace(R.id.map_left_img, 3, false);
		runRace();
		frames(1600);
		assertEquals(1, GameUtils.getRanking(1, 1));
		race.findViewById(R.id.finish_third).performClick(); // next: stage 2
		ShadowLooper.idleMainLooper();
		// The old screen is destroyed only after the next race screen is built. The check shows
		// that its teardown still leaves the camera following the new car.
		ActivityController<RaceActivity> last = screen;
		enter(shadowOf(race).getNextStartedActivity());
		last.pause().stop().destroy();
		assertEquals(RaceMode.TIMING, controller.getRaceMode());
		assertTrue(CameraHolder.controller.follower.isFollowing());
	}

	private String text(int id)
	{
		return ((TextView) race.findViewById(id)).getText().toString();
	}

	@Test
	public void theButtonsSteerUseTheItemsWhileTheirCountsLastAndTheItemsActThroughBuffs() throws Exception
	{
		startRace(R.id.map_left_img, 0, false);
		GameMessenger.sendGameEvent();
		// Two seconds into the race, before steering is tested.
		frames(2000);
		// Holding right turns the car off the first leg's line (x = 0); releasing ends the turn.
		View right = race.findViewById(R.id.hud_right);
		// Holding the right button sets steerDir to 1 and moves the car off x = 0; releasing it
		// sets steerDir back to 0 at once.
		right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		frames(500);
		MoveComponent move = (MoveComponent) car.getComponent(ComponentType.MOVE);
		assertEquals(1, move.steerDir);
		assertTrue(position().toString(), position().x > 1);
		right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(0, move.steerDir);

		// With none left, the mine button uses nothing.
		GameState.getData().secondItemCount = 0;
		// refresh makes the HUD pick up the zero count before the mine button is pressed.
		GameController.getInstance().refresh();
		race.findViewById(R.id.hud_item2).performClick();
		assertEquals(0, GameState.getData().secondItemCount);
		Entity[] rivals = controller.getRaceData().entities;
		for (Entity rival : rivals)
		{
			assertFalse(((BuffComponent) rival.getComponent(ComponentType.BUFF)).hasBuff(BuffType.WAIT));
		}

		// Missile: the nearest rival ahead is slowed to a stop and the car passes it.
		frames(7500);
		assertTrue(text(R.id.hud_status), text(R.id.hud_status).startsWith("名次 3/6"));
		race.findViewById(R.id.hud_item1).performClick();
		frames(1000);
		assertTrue(text(R.id.hud_status), text(R.id.hud_status).startsWith("名次 2/6"));

		// Speed: a faster top speed for the tool's 3 s, then back; the count drops and is saved.
		float top = move.maxSpeed;
		// The speed button label shows the count: 5 before use and 4 after.
		assertEquals("加速 5", text(R.id.hud_item4));
		race.findViewById(R.id.hud_item4).performClick();
		assertEquals("加速 4", text(R.id.hud_item4));
		frames(2900);
		assertTrue(move.maxSpeed > top);
		frames(200);
		assertEquals(top, move.maxSpeed, 0.01f);
		// Once the speed boost ends, both the top speed and the acceleration are back to their
		// base values.
		assertEquals(move.baseAcceleration, move.acceleration, 0.01f);
		GameState.load(race);
		assertEquals(4, GameState.getData().fourthItemCount);
		// The missile's 4 s are over: the rival it slowed has its own acceleration back.
		for (Entity rival : rivals)
		{
			MoveComponent rivalMove = (MoveComponent) rival.getComponent(ComponentType.MOVE);
			assertEquals(rivalMove.baseAcceleration, rivalMove.acceleration, 0.01f);
		}

		// The big item holds every rival for 3 s; then each runs again at its own acceleration.
		race.findViewById(R.id.hud_item5).performClick();
		for (Entity rival : rivals)
		{
			assertFalse(((MoveComponent) rival.getComponent(ComponentType.MOVE)).isRunning());
		}
		frames(3100);
		for (Entity rival : rivals)
		{
			MoveComponent rivalMove = (MoveComponent) rival.getComponent(ComponentType.MOVE);
			assertTrue(rivalMove.isRunning());
			assertEquals(rivalMove.baseAcceleration, rivalMove.acceleration, 0.01f);
		}
	}
}
