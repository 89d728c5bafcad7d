package com.lib.math.util.interp;

public final class Interpolation {

	private Interpolation() {
	}

	/** a + (b - a) * t. */
	public static float lerp(float a, float b, float t) {
		return a + (b - a) * t;
	}
}
