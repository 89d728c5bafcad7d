// Stand-in for the jPCT 3D engine (not available here): d, the collision event (obfuscated name the game imports).
package com.threed.jpct;

public class d {

	private final Object3D source;
	private final Object3D[] targets;

	public d(Object3D source, Object3D[] targets) {
		this.source = source;
		this.targets = targets;
	}

	/** The objects hit. */
	public Object3D[] b() {
		return targets;
	}

	/** The object that moved (the source). */
	public Object3D c() {
		return source;
	}
}
