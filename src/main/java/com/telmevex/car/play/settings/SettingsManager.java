/*
 * Process-wide settings, held in static fields created at class load. The one exception is the
 * camera map, which lives on the singleton and is filled in its constructor. The activity stays
 * null until setActivity is called.
 */
package com.telmevex.car.play.settings;

import java.util.HashMap;

import android.app.Activity;

/**
 * 比赛设置: the race screen, the race setup and the tuning values.
 */
public final class SettingsManager {

	private static final SettingsManager instance = new SettingsManager();
	private static final RaceSetup raceSetup = new RaceSetup();
	private static final GameSettings gameSettings = new GameSettings();
	private static final RaceSettings raceSettings = new RaceSettings(0.2f, 12f, 35f);
	private static Activity activity;

	private final HashMap<String, CameraSettings> cameraSettings = new HashMap<String, CameraSettings>();

	private SettingsManager() {
		// This is the only camera entry; getSettings returns null for any other name.
		cameraSettings.put("main", new CameraSettings(300f, 1f, 0.35f, 0f));
	}

	public static SettingsManager getInstance() {
		return instance;
	}

	public CameraSettings getSettings(String name) {
		return cameraSettings.get(name);
	}

	public static RaceSetup getRaceSetup() {
		return raceSetup;
	}

	/** The race screen. */
	public static Activity getActivity() {
		return activity;
	}

	public static void setActivity(Activity raceActivity) {
		activity = raceActivity;
	}

	public static GameSettings getGameSettings() {
		return gameSettings;
	}

	public static RaceSettings getRaceSettings() {
		return raceSettings;
	}
}
