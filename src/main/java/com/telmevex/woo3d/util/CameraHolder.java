package com.telmevex.woo3d.util;

import android.os.Handler;

import com.telmevex.woo3d.camera.CameraController;
import com.telmevex.woo3d.camera.GameCamera;

/**
 * 比赛期间共享的对象; set by the race screen, null outside a race.
 */
public final class CameraHolder {

	/** Race control messages (3400-3406), main looper. */
	public static Handler handler;
	/** Posts to the main looper. */
	public static Handler mainHandler;
	public static GameCamera camera;
	public static CameraController controller;

	private CameraHolder() {
	}
}
