/*
 * Keeps the drift effect's strength, which is set through DriftEffect.setStrength.
 */
package com.telmevex.woo3d.camera;

/**
 * 比赛镜头效果 (the drift effect's strength).
 */
public class GameCamera {

	public final DriftEffect driftEffect = new DriftEffect();

	public static class DriftEffect {
		private float strength;

		public void setStrength(float strength) {
			this.strength = strength;
		}
	}
}
