package com.telmevex.car.redeem;

public final class NumberUtil {
	/** The number in s, or 0 when s is not a number. */
	public static int parseInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
