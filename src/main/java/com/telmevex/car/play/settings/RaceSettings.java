package com.telmevex.car.play.settings;

/**
 * 操控设置: velocity blend with the last move (0..1), and the steering factor and limit relative
 * to the car's steering angle (see CarEntity.applyTuning).
 */
public class RaceSettings {

	private final float defaultBlend;
	private final float steerFactor;
	private final float steerLimit;

	public RaceSettings(float defaultBlend, float steerFactor, float steerLimit) {
		this.defaultBlend = defaultBlend;
		this.steerFactor = steerFactor;
		this.steerLimit = steerLimit;
	}

	public float getDefaultBlend() {
		return defaultBlend;
	}

	public float getSteerFactor() {
		return steerFactor;
	}

	public float getSteerLimit() {
		return steerLimit;
	}
}
