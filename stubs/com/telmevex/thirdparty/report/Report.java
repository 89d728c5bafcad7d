// Stand-in for the analytics SDK Report (not available here): every call is only written to the log.
package com.telmevex.thirdparty.report;

import android.content.Context;
import android.util.Log;

public final class Report
{
	private static final String TAG = "Report";

	public static final Reporter reporter = new Reporter();
	public static final Tracker tracker = new Tracker();
	public static final Currency currency = new Currency();

	/** Session start of a screen. */
	public static void onResume(Context context)
	{
		Log.i(TAG, "onResume " + context.getClass().getSimpleName());
	}

	/** Session end of a screen. */
	public static void onPause(Context context)
	{
		Log.i(TAG, "onPause " + context.getClass().getSimpleName());
	}

	public static final class Reporter
	{
		public void onEvent(String event)
		{
			Log.i(TAG, "onEvent " + event);
		}

		public void onEventCount(String event)
		{
			Log.i(TAG, "onEventCount " + event);
		}
	}

	public static final class Tracker
	{
		public void report(String data)
		{
			Log.i(TAG, "report " + data);
		}

		public void track(String event)
		{
			Log.i(TAG, "track " + event);
		}

		public void onGoldGained(int gold, String reason)
		{
			Log.i(TAG, "onGoldGained " + gold + " " + reason);
		}
	}

	public static final class Currency
	{
		public void reward(long amount, String reason)
		{
			Log.i(TAG, "reward " + amount + " " + reason);
		}
	}
}
