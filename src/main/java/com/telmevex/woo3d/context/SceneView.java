/*
 * Holds the 3D scene's pause flag; it is volatile so that other threads see each change.
 */
package com.telmevex.woo3d.context;

/**
 * 3D画面状态 (paused or running).
 */
public class SceneView {

	private volatile boolean paused;

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}
}
