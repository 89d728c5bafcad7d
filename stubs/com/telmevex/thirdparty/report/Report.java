// Stand-in for the analytics SDK Report (not available here): every call is only written to the log.
package com.telmevex.thirdparty.report;

import android.util.Log;

public final class Report
{
	private static final String TAG = "Report";

	public static final Reporter reporter = new Reporter();
	public static final Tracker tracker = new Tracker();
	public static final Currency currency = new Currency();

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
