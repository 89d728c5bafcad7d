// Stand-in for the jPCT 3D engine (not available here): Object3D keeps a real position, Y rotation and axes; no geometry, so a collision query finds nothing in the way.
package com.threed.jpct;

import java.util.ArrayList;

public class Object3D implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private final SimpleVector translation = new SimpleVector();
	private final Matrix rotation = new Matrix();
	private final ArrayList<CollisionListener> listeners = new ArrayList<CollisionListener>();
	private boolean collidable = true;
	private boolean selfCollision = true;

	public Object3D(int maxTriangles) {
	}

	/** Adds a collision listener. */
	public void addCollisionListener(CollisionListener listener) {
		listeners.add(listener);
	}

	/** Ellipsoid collision query: returns the allowed move. Nothing is in the way here, so the move as given. */
	public SimpleVector checkForCollisionEllipsoid(SimpleVector move, SimpleVector ellipsoid, int recursionDepth) {
		return SimpleVector.create(move);
	}

	/** Whether this object takes part in collisions. */
	public boolean g() {
		return collidable;
	}

	/** Sets whether this object takes part in collisions. */
	public void a(boolean collidable) {
		this.collidable = collidable;
	}

	/** Switches off this object's own collision (around a query it makes). */
	public void r() {
		selfCollision = false;
	}

	/** Switches this object's own collision back on. */
	public void s() {
		selfCollision = true;
	}

	/** Writes the Z (forward) axis in world space into out. */
	public void getZAxis(SimpleVector out) {
		out.set(getZAxis());
	}

	/** The transformed centre (world position). */
	public SimpleVector getTransformedCenter() {
		return SimpleVector.create(translation);
	}

	/** X axis in world space. */
	public SimpleVector getXAxis() {
		return axis(1, 0, 0);
	}

	/** Y axis in world space. */
	public SimpleVector getYAxis() {
		return axis(0, 1, 0);
	}

	/** Z axis in world space. */
	public SimpleVector getZAxis() {
		return axis(0, 0, 1);
	}

	private SimpleVector axis(float x, float y, float z) {
		SimpleVector axis = new SimpleVector(x, y, z);
		axis.rotate(rotation);
		return axis;
	}

	public void translate(SimpleVector v) {
		translation.add(v);
	}

	public SimpleVector getTranslation() {
		return SimpleVector.create(translation);
	}

	public void clearTranslation() {
		translation.set(0, 0, 0);
	}

	public void rotateY(float angle) {
		rotation.rotateY(angle);
	}

	public void clearRotation() {
		rotation.setIdentity();
	}
}
