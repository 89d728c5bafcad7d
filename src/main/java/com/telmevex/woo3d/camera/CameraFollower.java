package com.telmevex.woo3d.camera;

import com.threed.jpct.Camera;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.entity.VehicleEntity;

/**
 * 跟随镜头: keeps the camera behind the target, distance back and raised by pitch (radians), looking
 * at it. The y axis points down, as in jPCT.
 */
public class CameraFollower {

	private VehicleEntity target;
	private float roll;
	private float distance;
	private float pitch;

	public void follow(VehicleEntity target, float roll, float distance, float zoom, float pitch) {
		this.target = target;
		this.roll = roll;
		this.distance = distance;
		this.pitch = pitch;
	}

	public void reset() {
		target = null;
	}

	public boolean isFollowing() {
		return target != null;
	}

	void update(Camera camera) {
		Object3D model = target.getModel();
		SimpleVector pos = model.getTransformedCenter();
		SimpleVector back = model.getZAxis();
		back.scalarMul(-distance * (float) Math.cos(pitch));
		pos.add(back);
		pos.y -= distance * (float) Math.sin(pitch);
		camera.setPosition(pos);
		camera.lookAt(model.getTransformedCenter());
		camera.rotateCameraZ(roll);
	}
}
