/*
 * Caches the screen size, screen density and SIM carrier in static fields that other code reads.
 * init loads everything once per process: it reads width, height and density from ScreenInfo,
 * swaps them so width is the larger side, picks the carrier from the subscriber ID prefix, then
 * logs the result. The fields keep their default values until init has run.
 */
package com.telmevex.car.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.telmevex.car.view2d.util.CarrierType;
import com.telmevex.woo3d.debug.DebugLog;
import com.telmevex.woo3d.display.ScreenInfo;

public class DeviceInfo {
	
	/**
	 * 屏幕
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static float screenDensity;
	
	/**
	 * simcard
	 */
	public static CarrierType simcard;

	
	/**
	 * init已经被调用了
	 */
	private static boolean initialized = false;
	
	/**
	 * 设定为横屏
	 */
	private static void orientLandscape() {
		// Keeps width >= height whatever orientation ScreenInfo reports; e.g. 720x1280 becomes
		// width 1280, height 720.
		if (screenWidth < screenHeight) {
			
			int tmp = screenHeight;
			screenHeight = screenWidth;
			screenWidth = tmp;
		}
		
	}
	
	public static void init(Context context) {
		if (!initialized) {
			loadScreenInfo(context);
			
			loadSimcard(context);
			
			logInfo();
			// Set only after every load step returns, so an exception thrown above leaves init
			// able to run again.
			initialized = true;
		}
	}
	
	/**
	 * 探察运营商
	 */
	private static CarrierType detectSimcard(Context context) {
		// CMCC is the fallback when the subscriber ID is null or matches none of the prefixes
		// below.
		CarrierType simcard = CarrierType.CMCC;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = tm.getSubscriberId();
		if (null != imsi) {
			if (imsi.startsWith("46001")) {
				/** 中国联通 */
				simcard = CarrierType.CUCC;
			} else if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
				/** 中国移动 */
				simcard = CarrierType.CMCC;
			} else if (imsi.startsWith("46003")) {
				/** 中国电信 */
				simcard = CarrierType.CTCC;
			}
		}
		
		return simcard;
	}
	
	/**
	 * 打印信息
	 */
	private static void logInfo() {
		DebugLog.log("---------------constant info--------------- ");
		DebugLog.log("screen width: " + screenWidth);
		DebugLog.log("screen height: " + screenHeight);
		DebugLog.log("screen density: " + screenDensity);
		DebugLog.log("simcard: " + simcard);
		DebugLog.log("---------------constant info end--------------- ");
	}

	
	/**
	 * 加载屏幕信息
	 */
	private static void loadScreenInfo(Context context) {
		ScreenInfo.init(context);
		screenDensity = ScreenInfo.getInstance().getDensity();
		screenWidth = ScreenInfo.getInstance().getWidth();
		screenHeight = ScreenInfo.getInstance().getHeight();
		
		//设定为横屏
		orientLandscape();
	}

	private static void loadSimcard(Context context) {
		simcard = detectSimcard(context);
	}
	

}
