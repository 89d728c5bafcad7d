// Stand-in for the jPCT 3D engine (not available here): Camera with a real position and back (rotation) matrix.
package com.threed.jpct;

public class Camera implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private final SimpleVector position = new SimpleVector();
	private final Matrix back = new Matrix();

	public Camera() {
	}

	/** Rotates the camera about its X axis (radians). */
	public void rotateCameraX(float angle) {
		back.rotateX(angle);
	}

	/** Rotates the camera about its Y axis (radians). */
	public void rotateCameraY(float angle) {
		back.rotateY(angle);
	}

	/** Rotates the camera about its Z axis (radians). */
	public void rotateCameraZ(float angle) {
		back.rotateZ(angle);
	}

	/** The camera's back (rotation) matrix. */
	public Matrix getBack() {
		return back;
	}

	public void setPosition(SimpleVector v) {
		position.set(v);
	}

	/** Turns the camera (about Y only) to look at the point. */
	public void lookAt(SimpleVector target) {
		SimpleVector dir = target.calcSub(position);
		back.setIdentity();
		back.rotateY((float) Math.atan2(dir.x, dir.z));
	}
}
