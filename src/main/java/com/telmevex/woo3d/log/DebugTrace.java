package com.telmevex.woo3d.log;

import android.util.Log;

/**
 * Marks a point of the program flow in the log.
 */
public final class DebugTrace
{
	private static final String TAG = "trace";

	public static void trace(String msg)
	{
		Log.d(TAG, msg);
	}
}
