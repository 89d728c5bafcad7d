/*
 * Holds the race camera and, on each update, lets its CameraFollower place it when the view mode
 * is FOLLOW and a target is set.
 */
package com.telmevex.woo3d.camera;

import com.threed.jpct.Camera;
import com.threed.jpct.SimpleVector;

/**
 * 镜头控制: moves the camera by its view mode each frame.
 */
public class CameraController {

	public enum ViewModeType {
		FOLLOW
	}

	public final CameraFollower follower = new CameraFollower();

	private final Camera camera;
	private ViewModeType viewMode;

	public CameraController(Camera camera, SimpleVector position, SimpleVector lookAt) {
		this.camera = camera;
		camera.setPosition(position);
	}

	public Camera getCamera() {
		return camera;
	}

	public void setViewMode(ViewModeType viewMode) {
		this.viewMode = viewMode;
	}

	public boolean isActive() {
		// viewMode starts null, so the camera stays still until both setViewMode(FOLLOW) and
		// follower.follow have been called.
		return viewMode == ViewModeType.FOLLOW && follower.isFollowing();
	}

	public void update(long elapsed) {
		if (isActive()) {
			follower.update(camera);
		}
	}
}
