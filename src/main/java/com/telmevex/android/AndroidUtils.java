package com.telmevex.android;

import android.content.Context;

import com.telmevex.car.device.DeviceInfo;

/** Device helpers. */
public final class AndroidUtils {

	public enum Simcard {
		CMCC, CUCC, CTCC
	}

	/** The carrier of the SIM, as DeviceInfo reads it from the IMSI prefix. */
	public static Simcard getSimcard(Context context) {
		DeviceInfo.init(context);
		return Simcard.valueOf(DeviceInfo.simcard.name());
	}
}
