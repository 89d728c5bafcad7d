package com.telmevex.thirdparty.pay.log;

import android.util.Log;

/** Log of gold changes. */
public final class GoldLogger {
	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}
}
