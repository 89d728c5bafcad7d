/*
 * Immutable set of one camera's distance, zoom, pitch and roll, stored as given with no range
 * checks; SettingsManager keeps them by name.
 */
package com.telmevex.car.play.settings;

/**
 * 镜头设置: distance behind the car, zoom, pitch and roll (radians).
 */
public class CameraSettings {

	private final float distance;
	private final float zoom;
	private final float pitch;
	private final float roll;

	public CameraSettings(float distance, float zoom, float pitch, float roll) {
		this.distance = distance;
		this.zoom = zoom;
		this.pitch = pitch;
		this.roll = roll;
	}

	public float getDistance() {
		return distance;
	}

	public float getZoom() {
		return zoom;
	}

	public float getPitch() {
		return pitch;
	}

	public float getRoll() {
		return roll;
	}
}
