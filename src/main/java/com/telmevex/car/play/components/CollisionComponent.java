/*
 * Holds a car's collision flags and wall normal, plus a fixed ellipsoid radius set at
 * construction.
 */
package com.telmevex.car.play.components;

import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.entity.Component;

/**
 * 碰撞状态 of the last collision query; radius is the car's collision ellipsoid.
 */
public class CollisionComponent extends Component {

	public final SimpleVector radius;
	public SimpleVector wallNormal = new SimpleVector();
	public boolean wallHit;
	public boolean inContact;
	public boolean reverse;
	public boolean hadCollision;
	public boolean blocked;
	public boolean stuck;

	public CollisionComponent(SimpleVector radius) {
		super(ComponentType.COLLISION);
		this.radius = radius;
	}

	/**
	 * Clears every flag and zeroes the normal in place, but keeps reverse; only reset also clears
	 * that.
	 */
	public void clearCollision() {
		hadCollision = false;
		wallHit = false;
		inContact = false;
		blocked = false;
		stuck = false;
		wallNormal.set(0, 0, 0);
	}

	@Override
	public void reset() {
		clearCollision();
		reverse = false;
	}
}
