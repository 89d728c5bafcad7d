/*
 * Checks the rewards that the main menu hands out on start: a new player's first-run gift, the
 * seven-day login reward (at most one claim per calendar day), and the item reward given after an
 * hour. Time is moved by editing stored state rather than the clock. lastClaimYesterday rewrites
 * the "reward7day" preferences, and the item test backdates lastItemRewardTime and saves it before
 * launch. claimDay reloads GameState from storage after each claim, so the gold it compares is the
 * saved value, not only the in-memory one.
 */
package com.telmevex.car.main;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.mjoys.wxcar.R;
import com.telmevex.car.GameTest;
import com.telmevex.car.view2d.dialog.SevenDayRewardDialog;
import com.telmevex.car.view2d.init2d.GameState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

public class RewardsTest extends GameTest
{
	private MainActivity restart() throws Exception
	{
		// Each restart runs freshStart and then opens a new menu screen on the same stored data.
		freshStart();
		return open(MainActivity.class, launch());
	}

	/** Claims the day's reward shown last and checks the gold saved. */
	private static void claimDay(MainActivity main, int gold)
	{
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The seven-day dialog must be the latest dialog when claimDay runs.
		assertTrue(dialog instanceof SevenDayRewardDialog);
		int before = GameState.getInstance().gold;
		dialog.findViewById(R.id.reward_7day_btn).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(dialog.isShowing());
		// Reloading before the comparison proves the claim was written to storage.
		GameState.load(main);
		assertEquals(before + gold, GameState.getInstance().gold);
	}

	/** Moves the last claim to yesterday's last second: the next start is another calendar day. */
	private static void lastClaimYesterday(MainActivity main, String day)
	{
		// 86400000 ms is one day. Fixing the time at 23:59:59 keeps the stored claim on
		// yesterday's date even when the test runs just after midnight: at 00:00:05 it is only six
		// seconds earlier, but it falls on another date.
		String login = new SimpleDateFormat("yyyy-MM-dd 23:59:59").format(new Date(System.currentTimeMillis() - 86400000L));
		// "day" holds the number of the last claimed day. After "1" the next start offers day 2
		// (200000 gold). After "7" the next start shows the notice instead of a reward.
		main.getSharedPreferences("reward7day", 0).edit().putString("login", login).putString("day", day).commit();
	}

	@Test
	public void firstRunGiftThenOneDailyRewardEachCalendarDay() throws Exception
	{
		MainActivity main = open(MainActivity.class, launch());
		View begin = main.findViewById(R.id.begin_page);
		// A new player's begin button stays hidden until the gift is claimed.
		assertEquals(View.GONE, begin.getVisibility());
		assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
		main.findViewById(R.id.gift).performClick();
		assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, begin.getVisibility());
		// Day 1 pays 100000 gold; claiming it also clears newPlayer.
		claimDay(main, 100000);
		assertFalse(GameState.getInstance().newPlayer);

		main = restart();
		// A second start on the same day shows the notice, not another reward.
		assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
		lastClaimYesterday(main, "1");
		main = restart();
		assertEquals(View.VISIBLE, main.findViewById(R.id.begin_page).getVisibility());
		claimDay(main, 200000);

		lastClaimYesterday(main, "7");
		restart();
		assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
	}

	@Test
	public void anHourAfterTheLastItemRewardItemsAreAddedAndListed() throws Exception
	{
		GameState.Data data = GameState.getInstance();
		data.newPlayer = false;
		long start = System.currentTimeMillis();
		// Exactly one hour (3600000 ms) before now, which is enough for the item reward to be due.
		data.lastItemRewardTime = start - 3600000L;
		GameState.save(RuntimeEnvironment.getApplication());
		MainActivity main = open(MainActivity.class, launch());
		Dialog items = null;
		// The item dialog is found by its OK button among all shown dialogs rather than assumed to
		// be the latest.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.findViewById(R.id.item_reward_ok) != null)
				items = dialog;
		GameState.load(main);
		data = GameState.getInstance();
		// Showing the reward stamps lastItemRewardTime with the current time, which restarts the
		// hour.
		assertTrue(data.lastItemRewardTime >= start);
		int[] counts = { data.firstItemCount, data.secondItemCount, data.thirdItemCount };
		int[] ids = { R.id.item_reward_item1, R.id.item_reward_item2, R.id.item_reward_item3 };
		for (int i = 0; i < 3; i++)
			assertTrue(((TextView) items.findViewById(ids[i])).getText().toString().endsWith(" x " + counts[i]));
		assertTrue(counts[0] > 0);
		items.findViewById(R.id.item_reward_ok).performClick();
		assertFalse(items.isShowing());
		assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());

		// Within the hour: none.
		int shown = ShadowDialog.getShownDialogs().size();
		restart();
		for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size()))
			assertNull(dialog.findViewById(R.id.item_reward_ok));
	}
}
