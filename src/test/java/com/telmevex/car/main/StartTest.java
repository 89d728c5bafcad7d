/*
 * Checks the logo screen at startup. It unpacks game files into app storage, ignores Back, and
 * starts the main menu after two seconds. CutAssets makes every asset read return only the first
 * half of the file found under target/assets, so unpacking stops partway through an entry. That
 * test expects the cut file to be gone while cars.xml is still present. The last test deletes an
 * unpacked file and expects the menu to show the damaged-game dialog, whose button ends the app.
 */
package com.telmevex.car.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;

import com.mjoys.wxcar.R;
import com.telmevex.car.GameTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends GameTest
{
	@Test
	public void logoUnpacksTheGameAndOpensTheMenuAfterTwoSeconds()
	{
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		// cars.xml lands in the parent of the files directory, while tracks.xml lands in the
		// parent of the external files directory.
		assertTrue(new File(logo.getFilesDir().getParentFile(), "cars.xml").isFile());
		assertTrue(new File(logo.getExternalFilesDir(null).getParentFile(), "tracks.xml").isFile());
		// Back during the logo neither finishes it nor skips the wait.
		logo.onBackPressed();
		// At 1900 ms nothing has started yet. The next 100 ms reach the two-second mark, at which
		// point the logo finishes and starts the menu.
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

	/** The game's archives cut in half: unpacking fails inside an entry, as when storage fills up. */
	@Implements(AssetManager.class)
	public static class CutAssets extends ShadowArscAssetManager14
	{
		@Implementation
		protected InputStream open(String name) throws IOException
		{
			// The bytes are read from target/assets on disk, so the build must have copied the
			// assets there.
			byte[] whole = Files.readAllBytes(Paths.get("target/assets", name));
			// Half the length, rounded down: a 1000-byte file yields 500 bytes, and a 1-byte file
			// yields none.
			return new ByteArrayInputStream(Arrays.copyOf(whole, whole.length / 2));
		}
	}

	@Test
	@Config(shadows = CutAssets.class)
	public void aFileCutShortWhileUnpackingIsRemovedSoTheNextStartWritesItAgain()
	{
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		assertTrue(new File(logo.getFilesDir().getParentFile(), "cars.xml").isFile());
		// A file cut short is removed rather than left partly written.
		assertFalse(new File(logo.getFilesDir().getParentFile(), "maps.xml").exists());
	}

	@Test
	public void aMissingGameFileShowsTheDamagedDialogWhoseButtonQuits()
	{
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		// delete returns true only if the file existed, so this also proves the unpacking wrote
		// it.
		assertTrue(new File(logo.getExternalFilesDir(null).getParentFile(), "tracks.xml").delete());
		// Two seconds let the logo's delay pass so that it starts the menu.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		MainActivity main = open(MainActivity.class, shadowOf(logo).getNextStartedActivity());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog message is compared as exact text.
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
