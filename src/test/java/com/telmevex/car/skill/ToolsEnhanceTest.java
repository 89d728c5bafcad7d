/*
 * Robolectric tests of the ToolsEnhance upgrade screen. Each of the twelve tool icons shows a
 * priced detail panel, gold buys up to five levels that survive a reload, too little gold raises a
 * dialog that leads to the gold store, and a first-visit guide walks through two upgrades before
 * the screen can be left. The tests seed GameState in memory before opening the screen and reload
 * it from storage to check what was saved. tap runs the main looper after each click so dialogs
 * and redraws settle before the next assertion.
 */
package com.telmevex.car.skill;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mjoys.wxcar.R;
import com.telmevex.car.GameTest;
import com.telmevex.car.main.MainActivity;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.skill.ToolsEnhance;
import com.telmevex.car.view2d.skill.passive.PrecisionPassive;
import com.telmevex.car.view2d.store.StoreBuyGold;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ToolsEnhanceTest extends GameTest
{
	/**
	 * All twelve tool icons; the first test taps each one and expects a price and a visible
	 * enhance button.
	 */
	private static final int[] TOOLS = { R.id.missleToolsAccImg, R.id.missleToolsDoubleImg, R.id.missleToolsRangeImg,
			R.id.missleToolsCoolImg, R.id.mineToolsStopImg, R.id.mineToolsEarnImg, R.id.mineToolsCoolImg,
			R.id.shieldToolsLongImg, R.id.shieldToolsAbsorbImg, R.id.shieldToolsCoolImg, R.id.accToolsLongImg,
			R.id.accToolsCoolImg };

	private static String text(ToolsEnhance screen, int id)
	{
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void tap(ToolsEnhance screen, int id)
	{
		screen.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void eachToolShowsItsDetailAndGoldUpgradesItToFiveKeptAfterRestart() throws Exception
	{
		MainActivity main = open(MainActivity.class, launch());
		GameState.getInstance().shieldCoolLevel = 1; // an upgraded tool: no tutorial
		main.findViewById(R.id.skill).performClick();
		ToolsEnhance screen = (ToolsEnhance) follow(main);
		for (int id : TOOLS)
		{
			tap(screen, id);
			assertTrue(text(screen, R.id.detailDescrip).contains("强化价格:"));
			assertTrue(onScreen(screen.findViewById(R.id.detailEnhance)));
		}
		// Tapping imageMine instead of a tool leaves the enhance button invisible.
		tap(screen, R.id.imageMine);
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.detailEnhance).getVisibility());

		// acc long costs 1+10+64+157+257 (x10,000 gold) from level 0 to 5
		GameState.getInstance().gold = 4890007;
		tap(screen, R.id.accToolsLongImg);
		assertTrue(text(screen, R.id.detailDescrip).contains("强化价格:1万金币"));
		tap(screen, R.id.detailEnhance);
		// One 万 is 10,000 gold, the first-level price.
		assertEquals(4880007, GameState.getInstance().gold);
		assertEquals("1/5", text(screen, R.id.accToolsLongValue));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.detailIconLevel).getVisibility());
		assertTrue(text(screen, R.id.detailDescrip).contains("强化价格:10万金币"));
		// Four more taps take the tool from 1/5 to 5/5; the sixth tap below is at the top level,
		// takes no gold and opens no new dialog, which assertSame checks.
		for (int i = 0; i < 4; i++)
		{
			tap(screen, R.id.detailEnhance);
		}
		Dialog shown = ShadowDialog.getLatestDialog();
		tap(screen, R.id.detailEnhance);
		assertEquals(7, GameState.getInstance().gold);
		assertEquals("5/5", text(screen, R.id.accToolsLongValue));
		assertTrue(text(screen, R.id.detailDescrip).contains("最高等级"));
		assertSame(shown, ShadowDialog.getLatestDialog());

		// Reloading and then opening a new screen show that both the gold and the level were
		// saved.
		GameState.load(screen);
		assertEquals(7, GameState.getInstance().gold);
		ToolsEnhance again = open(ToolsEnhance.class, new Intent());
		assertEquals("5/5", text(again, R.id.accToolsLongValue));
	}

	@Test
	public void tooLittleGoldAsksAndOkOpensTheStore() throws Exception
	{
		launch();
		// 99,999 gold is below the price asked, so the upgrade is refused and gold and level stay
		// unchanged; shieldCoolLevel 1 skips the guide, as in the first test.
		GameState.getInstance().gold = 99999;
		GameState.getInstance().shieldCoolLevel = 1;
		ToolsEnhance screen = open(ToolsEnhance.class, new Intent());
		tap(screen, R.id.detailEnhance);
		assertEquals(99999, GameState.getInstance().gold);
		assertEquals("0/5", text(screen, R.id.missleToolsAccValue));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("金币不足！是否到商城购买金币?", shadowOf(dialog).getMessage().toString());
		// The positive button closes the dialog and opens StoreBuyGold.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertTrue(follow(screen) instanceof StoreBuyGold);
	}

	@Test
	public void theFirstVisitGuideTapsThroughToItsEndAndNotAgain() throws Exception
	{
		MainActivity main = open(MainActivity.class, launch());
		// With no upgraded tool the guide runs, and the two upgrades it leads through cost exactly
		// these 60,000 gold, which is why gold ends at 0.
		GameState.getInstance().gold = 60000;
		main.findViewById(R.id.skill).performClick();
		ToolsEnhance screen = (ToolsEnhance) follow(main);
		// During the guide, neither the back key nor the back button closes the screen, and tools
		// the guide has not reached are disabled.
		screen.onBackPressed();
		tap(screen, R.id.back);
		assertFalse(screen.isFinishing());
		assertFalse(screen.findViewById(R.id.accToolsLongImg).isEnabled());

		okGuide(R.string.enhance_guid2);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.enhance_missle_double_circel).getVisibility());
		assertTrue(screen.findViewById(R.id.missleToolsDoubleImg).isEnabled());
		tap(screen, R.id.missleToolsDoubleImg);
		okGuide(R.string.enhance_guid3);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.enhance_enhance_circel).getVisibility());
		tap(screen, R.id.detailEnhance);
		assertEquals("1/5", text(screen, R.id.missleToolsDoubleValue));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.enhance_acc_long_circel).getVisibility());
		tap(screen, R.id.accToolsLongImg);
		tap(screen, R.id.detailEnhance);
		assertEquals("1/5", text(screen, R.id.accToolsLongValue));
		assertEquals(0, GameState.getInstance().gold);
		okGuide(R.string.enhance_guid4);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.enhance_back_circel).getVisibility());
		assertTrue(screen.findViewById(R.id.mineToolsStopImg).isEnabled());
		// Once the guide's last step is confirmed, back closes the screen.
		tap(screen, R.id.back);
		assertTrue(screen.isFinishing());

		// After a reload the guide does not return: tools are enabled at once and back works.
		GameState.load(screen);
		main.findViewById(R.id.skill).performClick();
		ToolsEnhance again = (ToolsEnhance) follow(main);
		assertTrue(again.findViewById(R.id.accToolsLongImg).isEnabled());
		tap(again, R.id.back);
		assertTrue(again.isFinishing());
	}

	private static void okGuide(int textId)
	{
		Dialog guide = ShadowDialog.getLatestDialog();
		assertTrue(guide.isShowing());
		assertEquals(guide.getContext().getString(textId), ((TextView) guide.findViewById(R.id.guide_text)).getText().toString());
		guide.findViewById(R.id.guide_ok).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(guide.isShowing());
	}

	@Test
	public void aPassiveSkillGivesTheValueOfTheLevelAskedFor()
	{
		// Level 2 of PrecisionPassive is expected to give 54.
		assertEquals(54, new PrecisionPassive().getValueByLevel(2));
	}
}
