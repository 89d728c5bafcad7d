/*
 * Drives the main menu screen end to end: it checks that the background music plays, opens and
 * closes the drop-down menu, visits each sub-screen and backs out, and answers the exit question
 * both ways. The second half calls freshStart and reopens the menu, so the music switch turned off
 * earlier must still be off after the restart. The helpers back and next read the view tree and
 * the shadow's queue of started activities. Each click that starts a screen is checked right after
 * it, because next takes entries from that queue in order.
 */
package com.telmevex.car.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.mjoys.wxcar.R;
import com.telmevex.car.GameTest;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.selectcar.SelectCar;
import com.telmevex.car.view2d.skill.ToolsEnhance;
import com.telmevex.car.view2d.store.StoreBuyGold;
import com.telmevex.woo3d.audio.BackgroundMusic;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainMenuTest extends GameTest
{
	/** Taps a screen's last view, its back button, and sees the screen close. */
	private static void back(Activity screen)
	{
		// The content frame's first child is the screen's own layout root. This helper relies on
		// the back button being that root's last child, so adding a view after it in a layout
		// changes which view is clicked.
		ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		root.getChildAt(root.getChildCount() - 1).performClick();
		assertTrue(screen.isFinishing());
	}

	private static String next(Activity from)
	{
		// getNextStartedActivity takes the oldest queued start off the queue, so each call matches
		// exactly one earlier click.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void menuPlaysMusicOpensItsScreensAndAsksBeforeQuitting() throws Exception
	{
		// The host's media player plays the game's (silent) tracks.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The music must already be playing once the menu has launched.
		MainActivity main = open(MainActivity.class, launch());
		assertTrue(BackgroundMusic.getInstance().isPlaying());
		View menu = main.findViewById(R.id.main_menu);
		menu.performClick();
		// Idling a second of looper time lets the menu's show or hide finish before visibility is
		// read; the second click below hides every item again.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		for (View item : main.menuItems)
			assertEquals(View.VISIBLE, item.getVisibility());
		menu.performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		for (View item : main.menuItems)
			assertEquals(View.INVISIBLE, item.getVisibility());
		// The about and help screens are each opened and closed through their own back button.
		main.findViewById(R.id.main_about).performClick();
		back(follow(main));
		main.findViewById(R.id.main_help).performClick();
		back(follow(main));
		main.findViewById(R.id.main_set).performClick();
		Activity set = follow(main);
		// The music switch on the settings screen stops the music at once, not on leaving the
		// screen.
		set.findViewById(R.id.set_music).performClick();
		assertFalse(BackgroundMusic.getInstance().isPlaying());
		back(set);
		main.findViewById(R.id.store).performClick();
		assertEquals(StoreBuyGold.class.getName(), next(main));
		main.findViewById(R.id.skill).performClick();
		assertEquals(ToolsEnhance.class.getName(), next(main));
		// more is called directly with a null view; only the data string of the intent it starts
		// is checked.
		main.more(null);
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals("http://play.cn/", web.getDataString());
		main.findViewById(R.id.main_exit).performClick();
		// The negative button closes the exit question and leaves the menu running.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(main.isFinishing());
		// The gift is claimed first, because for a new player the begin button stays hidden until
		// then, as RewardsTest checks.
		main.findViewById(R.id.gift).performClick();
		main.findViewById(R.id.begin_page).performClick();
		assertEquals(SelectCar.class.getName(), next(main));
		assertTrue(main.isFinishing());

		// A restart keeps the music off; Back asks too, and its confirm quits.
		freshStart();
		main = open(MainActivity.class, launch());
		// After the restart the saved musicOn flag is false and the music does not start.
		assertFalse(GameState.getInstance().musicOn);
		assertFalse(BackgroundMusic.getInstance().isPlaying());
		// Back shows the same exit question; its neutral button ends the app.
		main.onBackPressed();
		try
		{
			// The click is expected to throw ExitCalled; fail is reached only if the confirm did
			// not quit.
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
			ShadowLooper.idleMainLooper();
			fail("confirm quits");
		}
		catch (ExitCalled expected)
		{
		}
		assertTrue(main.isFinishing());
	}
}
