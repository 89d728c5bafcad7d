package com.telmevex.woo3d.debug;

import android.util.Log;

/**
 * Debug messages of the engine and the game, under one log tag.
 */
public final class DebugLog
{
	private static final String TAG = "woo3d";

	public static void log(String msg)
	{
		Log.d(TAG, msg);
	}
}
