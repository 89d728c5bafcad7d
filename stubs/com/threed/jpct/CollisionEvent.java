// Stand-in for the jPCT 3D engine (not available here): CollisionEvent, what a collision listener is told.
package com.threed.jpct;

public class CollisionEvent {

	private final Object3D source;
	private final Object3D[] targets;

	public CollisionEvent(Object3D source, Object3D[] targets) {
		this.source = source;
		this.targets = targets;
	}

	/** The objects hit. */
	public Object3D[] getTargets() {
		return targets;
	}

	/** The object that moved (the source). */
	public Object3D getSource() {
		return source;
	}
}
