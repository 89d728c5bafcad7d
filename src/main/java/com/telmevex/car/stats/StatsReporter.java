package com.telmevex.car.stats;

import android.content.Context;

import com.telmevex.car.device.DeviceInfo;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.thirdparty.report.Report;

/**
 * Player and device figures for the analytics service.
 */
public final class StatsReporter
{
	/** One line: the player's gold, cups, cars and the device. */
	public static String getReportData()
	{
		GameState.Data data = GameState.getData();
		return "gold=" + data.gold + ",cups=" + data.cupCount + ",cars=" + data.unlockedCars
				+ ",screen=" + DeviceInfo.screenWidth + "x" + DeviceInfo.screenHeight
				+ ",simcard=" + DeviceInfo.simcard;
	}

	public static void report(Context context)
	{
		Report.tracker.report(getReportData());
	}
}
