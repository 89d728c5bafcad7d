package com.telmevex.android;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Device helpers. */
public final class AndroidUtils {

	public enum Simcard {
		CMCC, CTCC, CUCC, UNKNOWN
	}

	/** The carrier of the SIM, from the IMSI prefix. */
	public static Simcard getSimcard(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi;
		try {
			imsi = tm.getSubscriberId();
		} catch (SecurityException e) {
			return Simcard.UNKNOWN;
		}
		if (imsi == null)
			return Simcard.UNKNOWN;
		if (imsi.startsWith("46000") || imsi.startsWith("46002"))
			return Simcard.CMCC;
		if (imsi.startsWith("46001"))
			return Simcard.CUCC;
		if (imsi.startsWith("46003"))
			return Simcard.CTCC;
		return Simcard.UNKNOWN;
	}
}
