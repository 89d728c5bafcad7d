package com.telmevex.woo3d.log;

import android.util.Log;

/**
 * Marks a point of the program flow in the log, with the calling method.
 */
public final class DebugTrace
{
	private static final String TAG = "trace";

	public static void trace(String msg)
	{
		StackTraceElement caller = new Throwable().getStackTrace()[1];
		Log.d(TAG, caller.getClassName() + "." + caller.getMethodName() + ": " + msg);
	}
}
