package com.telmevex.car.main;

import android.app.AlertDialog;
import android.content.Intent;

import com.mjoys.wxcar.R;
import com.telmevex.car.GameTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends GameTest
{
	@Test
	public void logoUnpacksTheGameAndOpensTheMenuAfterTwoSeconds()
	{
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		assertTrue(new File(logo.getFilesDir().getParentFile(), "cars.xml").isFile());
		assertTrue(new File(logo.getExternalFilesDir(null).getParentFile(), "tracks.xml").isFile());
		logo.onBackPressed();
		ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
		assertFalse(logo.isFinishing());
		assertNull(shadowOf(logo).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(logo.isFinishing());
		Intent next = shadowOf(logo).getNextStartedActivity();
		MainActivity main = open(MainActivity.class, next);
		assertNotNull(main.findViewById(R.id.begin_page));
		System.out.println("Screen reached: " + main.getClass().getSimpleName());
	}

	@Test
	public void aMissingGameFileShowsTheDamagedDialogWhoseButtonQuits()
	{
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		assertTrue(new File(logo.getExternalFilesDir(null).getParentFile(), "tracks.xml").delete());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		MainActivity main = open(MainActivity.class, shadowOf(logo).getNextStartedActivity());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("很抱歉，游戏文件损坏，请卸载之后重新安装！", shadowOf(dialog).getMessage().toString());
		try
		{
			dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
			ShadowLooper.idleMainLooper();
			fail("the button quits");
		}
		catch (ExitCalled expected)
		{
		}
		assertTrue(main.isFinishing());
	}
}
