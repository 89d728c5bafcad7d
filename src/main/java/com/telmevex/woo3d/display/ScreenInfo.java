/*
 * Takes a snapshot of the display's density and pixel size at init; getInstance returns null
 * before init, and the values stay fixed until init runs again.
 */
package com.telmevex.woo3d.display;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕信息.
 */
public final class ScreenInfo {

	private static ScreenInfo instance;

	private final float density;
	private final int width;
	private final int height;

	private ScreenInfo(DisplayMetrics dm) {
		density = dm.density;
		width = dm.widthPixels;
		height = dm.heightPixels;
	}

	public static void init(Context context) {
		// Each call builds a new instance and replaces the previous one.
		instance = new ScreenInfo(context.getResources().getDisplayMetrics());
	}

	public static ScreenInfo getInstance() {
		return instance;
	}

	public float getDensity() {
		return density;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
