/*
 * Counts calendar days from a timestamp to now by stepping a Calendar forward one day at a time.
 */
package com.telmevex.car.redeem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class TimeUtil {
	/** Calendar days from the time (yyyy-MM-dd HH:mm:ss) to today: 0 the same day, 1 the day after. */
	public static int daysSince(String time) {
		Calendar then = Calendar.getInstance();
		try {
			then.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time));
		} catch (ParseException e) {
			throw new IllegalArgumentException("bad time: " + time, e);
		}
		Calendar today = Calendar.getInstance();
		int days = 0;
		// Stops once the year and day of year match today's, so a time today or in the future
		// gives 0. From Dec 31 to Jan 1 the year test holds, one step lands on Jan 1, and the
		// result is 1.
		while (then.get(Calendar.YEAR) < today.get(Calendar.YEAR)
				|| then.get(Calendar.DAY_OF_YEAR) < today.get(Calendar.DAY_OF_YEAR)
						&& then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
			then.add(Calendar.DAY_OF_YEAR, 1);
			days++;
		}
		return days;
	}
}
