package com.telmevex.woo3d.debug;

import android.util.Log;

/**
 * Debug messages under the caller's own tag.
 */
public final class TagLog
{
	public static void log(String tag, String msg)
	{
		Log.d(tag, msg);
	}
}
