/*
 * Robolectric tests that start a race from SelectMap, push it through its countdown, advance
 * simulated time until a result screen appears, and then check that screen. They check what it
 * shows (rank image, gold digits, task flag), what it saves to GameState and where its buttons
 * lead. The helpers build on each other: race ends by calling go, runTo moves the clock, and
 * digits and resOf read back which drawable resource each view was created from. Totals are read
 * before the race and GameState is reloaded after it, so the checks compare saved values with the
 * rewards shown.
 */
package com.telmevex.car.results;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mjoys.wxcar.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.telmevex.car.GameTest;
import com.telmevex.car.main.MainActivity;
import com.telmevex.car.main.RaceActivity;
import com.telmevex.car.play.RaceController;
import com.telmevex.car.play.RaceState;
import com.telmevex.car.util2.GameData;
import com.telmevex.car.util2.GameMessenger;
import com.telmevex.car.view2d.game.GameController;
import com.telmevex.car.view2d.game.StartCountdownView;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.selectcar.SelectCar;
import com.telmevex.car.view2d.selectmap.SelectMap;
import com.telmevex.car.view2d.util.GameUtils;
import com.telmevex.thirdparty.pay.FreePaySdk;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ResultsTest extends GameTest
{
	/** Stage 1 of a map raced from SelectMap (which sets up the stage records), after its countdown's GO. */
	static RaceActivity race(int level, int type) throws Exception
	{
		launch();
		SelectMap map = open(SelectMap.class, new Intent());
		// The map level, stage and car type are written to the shared data before startRace, so
		// the race that follow returns is started with them.
		GameState.Data data = GameState.getData();
		data.level = level;
		data.stage = 1;
		data.modelType = type;
		GameMessenger.startRace(map, GameData.create());
		// The cast makes the test fail with a ClassCastException if startRace opened any activity
		// other than a RaceActivity.
		RaceActivity race = (RaceActivity) follow(map);
		go();
		return race;
	}

	/** What StartViewHider does at the countdown's GO. */
	static void go()
	{
		GameMessenger.sendGameEvent();
		GameController.getInstance().onRaceStart();
	}

	/** Runs the race until a view with that id shows (at most 90 s), then lets its animations end. */
	static View runTo(Activity race, int id) throws Exception
	{
		// Moves the clock one simulated second at a time, so the race runs at most about a second
		// past the moment the view appears. If the view never appears within 90 s the loop simply
		// stops and the final lookup returns null.
		for (int s = 0; s < 90 && race.findViewById(id) == null; s++)
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Twenty rounds of a real 10 ms sleep plus 300 ms of looper time give 6 s of simulated
		// time in all. The real sleep lets the counter thread post its steps; idling the looper
		// alone only moves the simulated clock.
		for (int i = 0; i < 20; i++)
		{
			Thread.sleep(10); // the gold counter's thread posts each step
			ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		}
		return race.findViewById(id);
	}

	/** The number the gold digits show. */
	static String digits(Activity race, int id)
	{
		// Each child is read as one digit, left to right.
		ViewGroup group = (ViewGroup) race.findViewById(id);
		String shown = "";
		for (int i = 0; i < group.getChildCount(); i++)
		{
			ImageView digit = (ImageView) group.getChildAt(i);
			// A digit may carry its image as its drawable or as its background; when both exist
			// the drawable is used.
			Drawable image = digit.getDrawable() != null ? digit.getDrawable() : digit.getBackground();
			// Compares the resource id the image was created from with each of the ten gold-digit
			// drawables. A child that matches none adds nothing, so children built from 1, 5 and 0
			// give "150", and an empty group gives "".
			for (int d = 0; d < 10; d++)
				if (shadowOf(image).getCreatedFromResId() == GameUtils.getGoldDigitDrawable(d))
					shown += d;
		}
		return shown;
	}

	/**
	 * Gives the resource id the view's background was created from; it throws a
	 * NullPointerException if no view has that id.
	 */
	static int resOf(Activity race, int id)
	{
		return shadowOf(race.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void aNormalRaceEndsOnItsResultWhoseButtonsGoOn() throws Exception
	{
		// Level 1, car 1: a plain race whose item offer appears within 26 simulated seconds, as
		// the next assertion checks.
		RaceActivity race = race(1, 1);
		// Read before the race ends so the saved totals can later be compared with the reward
		// shown.
		int gold = GameState.getData().gold;
		int cups = GameState.getData().cupCount;
		ShadowLooper.idleMainLooper(26, TimeUnit.SECONDS);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		// The controller field is private, so reflection is used to read the race state.
		Field field = RaceActivity.class.getDeclaredField("controller");
		field.setAccessible(true);
		RaceController controller = (RaceController) field.get(race);
		assertEquals(RaceState.PAUSE, controller.getRaceState()); // the race waits behind the offer
		offer.findViewById(R.id.ggame_buy_item_close).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(offer.isShowing());
		assertEquals(RaceState.START, controller.getRaceState());
		// Taken before the race ends so its final text can be parsed once the result shows.
		TextView status = (TextView) race.findViewById(R.id.hud_status);
		View again = runTo(race, R.id.finish_again);
		for (int id : new int[] { R.id.finish_again, R.id.finish_menu, R.id.finish_third, R.id.feichelibao_btn, R.id.gold_package_btn, R.id.weixin_share })
			assertTrue(onScreen(race.findViewById(id)));
		// The fourth character of the status text is the rank digit: a status starting "名次 2/"
		// gives 2.
		int rank = status.getText().charAt(3) - '0';
		int reward = GameUtils.getGoldReward(1, 1, rank);
		// Maps ranks 1 to 3 to their images; a rank of 4 or more would throw
		// ArrayIndexOutOfBoundsException here, so this check needs a top-three finish.
		assertEquals(new int[] { R.drawable.no1, R.drawable.no2, R.drawable.no3 }[rank - 1], resOf(race, R.id.ranking_num));
		assertEquals(String.valueOf(reward), digits(race, R.id.finish_gold_layout));
		assertEquals(R.drawable.task_finish_sign, resOf(race, R.id.finish_task1_flag));
		// Reloading from storage shows the reward was saved and not only held in memory.
		GameState.load(race);
		assertEquals(gold + reward, GameState.getData().gold);
		assertEquals(rank, GameUtils.getRanking(1, 1));
		// Cups rise by 4 minus the rank: 3 for first place, 1 for third.
		assertEquals(cups + 4 - rank, GameState.getData().cupCount);

		GameState.Data data = GameState.getData();
		data.firstItemCount = data.secondItemCount = data.thirdItemCount = data.fourthItemCount = data.fifthItemCount = 5;
		again.performClick();
		ShadowLooper.idleMainLooper();
		assertNull(race.findViewById(R.id.finish_again));
		// After "again" the result is removed and the status line is back to rank 0/0, time 00:00,
		// lap 0.
		assertEquals("名次 0/0  时间 00:00  圈 0", status.getText().toString());
		// The replay starts again at its countdown, so the race does not run until go is called.
		go();
		runTo(race, R.id.finish_third).performClick(); // enough items: no offer this time
		// The latest dialog is still the first offer, which shows that no new dialog was created
		// during the replay.
		assertSame(offer, ShadowDialog.getLatestDialog());
		ShadowLooper.idleMainLooper();
		// From this result the third button leads to the next stage: a new RaceActivity opens, the
		// old one finishes and the stage becomes 2.
		RaceActivity next = (RaceActivity) follow(race);
		assertTrue(race.isFinishing());
		assertEquals(2, GameState.getData().stage);
		// Shows a rank-4 result directly on the new race instead of running it.
		GameController.getInstance().showFinish(4, 20000);
		ShadowLooper.idleMainLooper();
		next.findViewById(R.id.finish_menu).performClick(); // rank 4: no gold count
		ShadowLooper.idleMainLooper();
		assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
		assertTrue(next.isFinishing());
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void aGoldRaceEndsOnTheGoldResultAndAPurchaseInTheRaceShowsOnTheHud() throws Exception
	{
		// Level 4 with car 5 is a gold race, which ends on the gold result layout.
		RaceActivity race = race(4, 5);
		int gold = GameState.getData().gold;
		ShadowLooper.idleMainLooper(26, TimeUnit.SECONDS);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		// From here FreePaySdk answers every purchase as paid, so buying from the offer credits
		// the items that the HUD then shows.
		FreePaySdk.answerPaid = true;
		offer.findViewById(R.id.dialog_buy).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(offer.isShowing());
		TextView doubled = (TextView) race.findViewById(R.id.hud_item3);
		assertEquals("翻倍 5", doubled.getText().toString());
		// double and extra time (twice the race time) used
		doubled.performClick();
		race.findViewById(R.id.hud_item1).performClick();
		assertEquals("翻倍 4", doubled.getText().toString());
		TextView status = (TextView) race.findViewById(R.id.hud_status);
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		// Sixty more seconds are not yet enough for the result, because the extra time has
		// lengthened the race.
		assertNull(race.findViewById(R.id.gold_finish_menu));
		runTo(race, R.id.gold_finish_menu);
		assertTrue(onScreen(race.findViewById(R.id.gold_finish_menu)) && onScreen(race.findViewById(R.id.gold_finish_next)));
		// The number in the second space-separated word of the status, doubled because the double
		// item was used, is the expected win: a second word of 150 expects 300.
		int won = 2 * Integer.parseInt(status.getText().toString().split(" ")[1]);
		assertEquals(String.valueOf(won), digits(race, R.id.gold_finish_gold_num));
		GameState.load(race);
		assertEquals(gold + won, GameState.getData().gold);
		race.findViewById(R.id.gold_finish_next).performClick(); // the gold map has no next stage
		ShadowLooper.idleMainLooper();
		assertEquals(SelectMap.class.getName(), shadowOf(race).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theResultIsHandedToWeChatOnlyWhenItIsInstalled() throws Exception
	{
		RaceActivity race = race(1, 1);
		// Shows a rank-5 result directly; 5 s of looper time then let it settle before the share
		// button is used.
		GameController.getInstance().showFinish(5, 50000);
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		race.findViewById(R.id.weixin_share).performClick();
		Dialog icons = ShadowDialog.getLatestDialog();
		icons.findViewById(R.id.wx_friends).performClick();
		assertFalse(icons.isShowing());
		AlertDialog text = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) text.findViewById(R.id.wx_share_text)).setText("第五名!");
		// With no WeChat package installed, sending gives a toast saying the client is not
		// installed, and the text dialog stays open.
		text.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("微信客户端未安装，请确认", ShadowToast.getTextOfLatestToast());
		assertTrue(text.isShowing());

		// Registers the WeChat package and an activity that accepts ACTION_SEND with text/plain,
		// so the second send can resolve to it.
		PackageInfo wx = new PackageInfo();
		wx.packageName = "com.tencent.mm";
		ComponentName share = new ComponentName(wx.packageName, "com.tencent.mm.ShareUI");
		ShadowPackageManager pm = shadowOf(race.getPackageManager());
		pm.installPackage(wx);
		pm.addActivityIfNotPresent(share);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addDataType("text/plain");
		pm.addIntentFilterForActivity(share, filter);
		text.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent sent = shadowOf(race).getNextStartedActivity();
		assertEquals(wx.packageName, sent.getPackage());
		assertEquals("第五名!", sent.getStringExtra(Intent.EXTRA_TITLE));
		// The wx_friends choice is sent as the timeline scene.
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.getIntExtra("scene", -1));
		assertFalse(text.isShowing());
		GameState.load(race);
		// Reloading shows that the share was recorded in saved state.
		assertTrue(GameState.getData().wxShared);
		// below the top three with cars left to buy: the third button buys
		assertEquals(R.drawable.finish_buy, resOf(race, R.id.finish_third));
		race.findViewById(R.id.finish_third).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(SelectCar.class.getName(), shadowOf(race).getNextStartedActivity().getComponent().getClassName());
	}
}
