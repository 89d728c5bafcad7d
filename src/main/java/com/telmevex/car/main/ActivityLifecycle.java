/*
 * Holds the shared setup and file check that a screen's onCreate runs through this class. A static
 * flag makes the one-time setup run once per process: saved game state, device info, sound, music,
 * then the payment factory. After that, every call checks that the three unpacked data files exist
 * and throws GameCorruptException if any is absent. The remaining hooks are empty.
 */
package com.telmevex.car.main;

import android.app.Activity;
import android.content.Context;

import com.telmevex.car.debug.GameCorruptException;
import com.telmevex.car.device.DeviceInfo;
import com.telmevex.car.pay.PaySdkSelector;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.thirdparty.pay.PaySdk;
import com.telmevex.woo3d.audio.BackgroundMusic;
import com.telmevex.woo3d.audio.SoundManager;

import java.io.File;

/**
 * Lifecycle hook of every screen: the first onCreate sets the game up, each onCreate checks the
 * unpacked game files.
 */
final class ActivityLifecycle
{
	private static boolean initialized = false;

	static void onCreate(Activity activity)
	{
		Context context = activity.getApplicationContext();
		if (!initialized)
		{
			GameState.load(context);
			DeviceInfo.init(context);
			SoundManager.getInstance().init(context);
			BackgroundMusic.getInstance().init(context);
			// Runs after GameState.load, since the music switch is read from the loaded data.
			BackgroundMusic.getInstance().setEnabled(GameState.getData().musicOn);
			PaySdk.setFactory(activity, new PaySdkSelector());
			// Set only after every step succeeds; if one throws, the next onCreate repeats the
			// whole setup.
			initialized = true;
		}
		checkGameFiles(context);
	}

	/** The files LogoActivity unpacks from the assets data and exdata. */
	private static void checkGameFiles(Context context)
	{
		File data = context.getFilesDir().getParentFile();
		File exdata = context.getExternalFilesDir(null).getParentFile();
		File[] files = { new File(data, "cars.xml"), new File(data, "maps.xml"),
				new File(exdata, "tracks.xml") };
		for (File file : files)
		{
			// isFile is false both for a missing path and for a directory of that name; the first
			// such file throws.
			if (!file.isFile())
			{
				throw new GameCorruptException("missing game file " + file);
			}
		}
	}

	static void onResume(Activity activity)
	{
	}

	static void onPause(Activity activity)
	{
	}

	static void onStop(Activity activity)
	{
	}

	static void onDestroy(Activity activity)
	{
	}
}
